/*
 * Two static values shared by every caller and kept until overwritten; o starts at 0.
 */
package i.f.b.b.l;

/** The profile whose horoscope is shown (i_3) and the start of the list being paged (o). */
public class HoroscopeViewState {
    public static String i_3;
    public static int o;
}
