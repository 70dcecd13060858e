package com.seldenor.common;

/** One row of a multi-select list: its key, label and checked state. */
public class ChkBoxArrayClass {
    public int key;
    public String value;
    public Boolean checked;

    public ChkBoxArrayClass(int key, String value, Boolean checked) {
        this.key = key;
        this.value = value;
        this.checked = checked;
    }
}
