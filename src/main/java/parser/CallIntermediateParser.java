/*
 * Holds the status codes, a payment-promo int, the texts MESSAGE, VIDEO, REGID, APPTYPE and
 * VOIPTOKEN, and the content offered in place of a call.
 */
package parser;

/** Answer of the video-call intermediate request: whether the call may start, and with whom. */
public class CallIntermediateParser {
    public int RESPONSECODE;
    public int ERRCODE;
    public int PAYMENTPROMO;
    public String MESSAGE;
    public String VIDEO;
    public String REGID;
    public String APPTYPE;
    public String VOIPTOKEN;
    public VideoCommunicationContent VIDEOCALLINTIATION;
}
