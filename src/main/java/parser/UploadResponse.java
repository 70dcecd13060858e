/*
 * Holds the two status codes and a MSG text.
 */
package parser;

/** The answer of a photo or video upload. */
public class UploadResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public String MSG;
}
