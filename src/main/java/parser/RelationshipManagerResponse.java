/*
 * Adds the manager's name, phone number and gender, all as text, to the status codes.
 */
package parser;

/** The relationship manager who handles a member. */
public class RelationshipManagerResponse extends BaseResponse {
    public String NAME, PHONENO, GENDER;
}
