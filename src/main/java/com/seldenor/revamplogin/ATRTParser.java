/*
 * Holds the fields of an access-token response, with codes and the two tokens.
 */
package com.seldenor.revamplogin;

/** The answer of the access-token request (LoginViewModel key 1421). */
public class ATRTParser {
    public int RESPONSECODE;
    public int ERRCODE;
    public String ACCESSTOKEN;
    public String REFRESHTOKEN;
}
