package q;

/** The mail being written: receiver (a), message (b) and subject (c). */
public class b_2 {
    public static String a, b, c;
}
