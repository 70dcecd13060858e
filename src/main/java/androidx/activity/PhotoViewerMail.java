/*
 * Static mutable strings shared across screens, each starting empty.
 */
package androidx.activity;

/** App globals (not an AndroidX class): x is the message text sent from the photo viewer; w, y are cleared with a withdrawn interest. */
public class PhotoViewerMail {
    public static String w = "", x = "", y = "";
}
