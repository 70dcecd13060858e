/*
 * Holds one static int, shared by the whole process, starting at 0.
 */
package com.google.common.base;

/** App state (placed here by the build's shrinker): the offset of the next shortlist page. */
public class ShortlistPageOffset {
    public static int R;
}
