/*
 * Static helpers that set a resource string on a text view, read the member id from AppState, and
 * send an analytics event.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.TextView;

import com.seldenor.AppState;
import com.seldenor.common.AnalyticsManager;

/** App helpers (not an AppCompat class). */
public class TextAndEventHelpers {
    public static void g(Context context, int textId, TextView view) {
        view.setText(context.getResources().getString(textId));
    }

    /** The signed-in member's id. */
    public static String c() {
        return AppState.getInstance().getMemberMatriID();
    }

    public static void j(StringBuilder sb, String prefix, String suffix, String category, String label) {
        // Appends to the caller's builder, so the builder keeps prefix and suffix afterwards; the
        // joined text is passed between category and label.
        AnalyticsManager.sendEvent(category, sb.append(prefix).append(suffix).toString(), label);
    }
}
