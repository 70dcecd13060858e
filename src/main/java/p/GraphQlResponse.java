/*
 * Holds only the status codes of the insert answer, both 0 when unset.
 */
package p;

/** Answer to the GraphQL "viewed profile" insert (1509). */
public class GraphQlResponse {
    public int RESPONSECODE;
    public int ERRCODE;
}
