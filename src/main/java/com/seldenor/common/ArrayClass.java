/*
 * Holds an int key and its label; both fields are public and writable.
 */
package com.seldenor.common;

/** One entry of a selection list: its key and its label. */
public class ArrayClass {
    public int key;
    public String value;

    public ArrayClass(int key, String value) {
        this.key = key;
        this.value = value;
    }
}
