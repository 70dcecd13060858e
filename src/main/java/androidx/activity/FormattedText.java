/*
 * Formats with String.format in the default locale and sets the result; mismatched arguments throw
 * IllegalFormatException.
 */
package androidx.activity;

import android.widget.TextView;

/** App helper (not an AndroidX class): sets a formatted text. */
public class FormattedText {
    public static void p(String format, Object[] args, TextView view) {
        view.setText(String.format(format, args));
    }
}
