package com.seldenor.common;

/** Records errors and exceptions for the logs. */
public class ExceptionTrack {
}
