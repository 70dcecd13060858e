package com.seldenor.common;

/** Request codes of the newer screens' requests. */
public class RequestTypeNew {
    public static final int VIDEO_INTER_MEDIATE = 1409;
}
