/*
 * RESULT starts as an empty list, not null; each entry holds MatriId and PPER, both as text.
 */
package parser;

import java.util.ArrayList;

/** Answer of the horoscope-match id request: a page of ids with their match percentage. */
public class HoroIdsResponse {
    public int RESPONSECODE, ERRCODE;
    public ArrayList<Result> RESULT = new ArrayList<>();

    public static class Result {
        public String MatriId, PPER;
    }
}
