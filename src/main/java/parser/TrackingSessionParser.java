/*
 * Unlike the other answers, the fields here are camelCase; a reader must check data and
 * setTrackingSession for null before taking the value.
 */
package parser;

/** The answer of SPLASH_TRACKING (LoginViewModel key 15611): data.setTrackingSession.sessionValue. */
public class TrackingSessionParser {
    public Data data;

    public static class Data {
        public SetTrackingSession setTrackingSession;
    }

    public static class SetTrackingSession {
        public String sessionValue;
    }
}
