package parser;

/** Answer of a shortlist request: a page of profiles. */
public class ShortlistResponse extends MatchesResponse {
}
