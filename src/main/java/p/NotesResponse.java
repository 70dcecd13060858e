/*
 * Carries both ERRCODE and ERRORCODE and two message fields; each note is just its COMMENTS text.
 */
package p;

import java.util.List;

/** Answer to the notes requests (1363 save, 1364 read, 1365 delete). */
public class NotesResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public int ERRORCODE;
    public String MESSAGE;
    public String ERR_MESSAGE;
    public List<Note> NOTESLIST;

    public static class Note {
        public String COMMENTS;
    }
}
