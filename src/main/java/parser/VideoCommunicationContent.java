/*
 * Holds two text lines and one button, whose action has a text label and a numeric ID.
 */
package parser;

/** The offer shown instead of a video call: two texts and the action of the button. */
public class VideoCommunicationContent {
    public String CONTENT1;
    public String CONTENT2;
    public PrimaryAction PRIMARYACTION;

    public static class PrimaryAction {
        public String LABEL;
        public int ID;
    }
}
