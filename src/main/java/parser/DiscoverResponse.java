package parser;

/** Answer of the dashboard discover request: a page of profiles. */
public class DiscoverResponse extends MatchesResponse {
}
