package q;

/** Whether the mailbox must be reloaded when it is shown again. */
public class h_2 {
    public static boolean ea;
}
