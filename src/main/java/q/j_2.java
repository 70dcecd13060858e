package q;

/** The communication id the last mail or reply returned. */
public class j_2 {
    public static String d;
}
