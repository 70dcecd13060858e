/*
 * Adds one result message text to BaseResponse's two status codes.
 */
package parser;

public class ResultMessageResponse extends BaseResponse {
    public String RESMESSAGE;
}
