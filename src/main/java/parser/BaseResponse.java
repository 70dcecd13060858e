/*
 * Shared status header; subclasses add their own fields beside the two codes.
 */
package parser;

/** The header of every API answer. */
public class BaseResponse {
    public int RESPONSECODE, ERRCODE;
}
