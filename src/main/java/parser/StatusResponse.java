/*
 * Adds a map of member stats, string to string, beside BaseResponse's codes.
 */
package parser;

/** An answer that carries its status (and, for an added photo, the member's new photo stats). */
public class StatusResponse extends BaseResponse {
    public java.util.Map<String, String> MEMBERSTATS;
}
