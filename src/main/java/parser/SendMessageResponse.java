/*
 * Adds an output message and, of the record, only its heading to the status codes.
 */
package parser;

/** The answer to an interest or a message. */
public class SendMessageResponse extends BaseResponse {
    public String OUTPUTMESSAGE;
    public RecordList RECORDLIST;

    public static class RecordList {
        public String COMACTIONHEADING;
    }
}
