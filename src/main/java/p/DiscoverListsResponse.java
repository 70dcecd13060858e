/*
 * Holds every discover list of the answer, one DiscoverData per kind.
 */
package p;

import java.util.List;

/** Answer to request 1349: discover lists. */
public class DiscoverListsResponse {
    public int RESPONSECODE;
    public int ERRCODE;
    public List<DiscoverData> DISCOVERLISTALL;
}
