/*
 * The texts sit one level down, in RECORDINGSUCCESS, beside the two status codes.
 */
package parser;

/** The texts shown once a profile video has been sent (GetVideoContent). */
public class VideoContentResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public RecordingSuccess RECORDINGSUCCESS;

    public static class RecordingSuccess {
        public String HEADING;
        public String CONTENT;
    }
}
