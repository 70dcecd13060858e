/*
 * Holds the shared static sort values of the match lists and searches.
 */
package com.seldenor.search;

/** The sort orders of the match lists and searches (the sort screen itself belongs to the larger app). */
public class SortActivity {
    public static String[] sortByArray = {"1", "1", "1", "1", "1"};
}
