package i.a.b.a;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldenor.AppState;

/** Small shared helpers of the screens: stored values, the member's gender and type, inflating, text decoration. */
public class a_2 {

    /** A value of the default preferences file. */
    public static Object a(String key, Object def) {
        return new r.a_2().a(key, def);
    }

    /** A value of the named preferences file. */
    public static Object a(String file, String key, Object def) {
        return new r.a_2(file).a(key, def);
    }

    /** A value of the member's stats. */
    public static Object a(Object key) {
        return AppState.getInstance().getMemberStats().get(String.valueOf(key));
    }

    /** Whether the member's gender is the given one. */
    public static boolean b(String gender) {
        return gender.equalsIgnoreCase(AppState.getInstance().getMemberGender());
    }

    public static boolean b(Object gender) {
        return b(String.valueOf(gender));
    }

    /** Whether the member's type is the given one ("P" paid, "F" free). */
    public static boolean c(String type) {
        return type.equalsIgnoreCase(AppState.getInstance().getMemberType());
    }

    /** Arguments holding one int. */
    public static Bundle b(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    /** The member's id followed by suffix (a per-member key). */
    public static String a(StringBuilder sb, String suffix) {
        return sb.append(AppState.getInstance().getMemberMatriID()).append(suffix).toString();
    }

    public static View a(ViewGroup from, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(from.getContext()).inflate(layout, root, attach);
    }

    public static void a(Activity activity, int color, TextView view) {
        view.setTextColor(ContextCompat.getColor(activity, color));
    }

    /** Sets the drawable as the view's left compound drawable, keeping the other three given. */
    public static void a(Activity activity, int drawable, TextView view, Drawable top, Drawable right, Drawable bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, drawable), top, right, bottom);
    }

    /** The string resource formatted with the built text. */
    public static String a(Activity activity, int string, StringBuilder sb) {
        return sb.append(activity.getString(string)).toString();
    }
}
