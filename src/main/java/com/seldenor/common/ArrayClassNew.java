/*
 * Holds a text key and its display value, both public and writable.
 */
package com.seldenor.common;

/** A key and its display value (the notification, mailer and sms mappings). */
public class ArrayClassNew {
    public String key;
    public String value;

    public ArrayClassNew(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
