/*
 * Holds one selectable entry; checked is a Boolean object and may be null, which
 * MultiSelectListAdapter treats as unticked.
 */
package com.seldenor.common;

/** One entry of a multi-select list: its key, its label and whether it is ticked. */
public class ChkBoxArrayClass {
    public int key;
    public String Value;
    public Boolean checked;

    public ChkBoxArrayClass(int key, String value, Boolean checked) {
        this.key = key;
        this.Value = value;
        this.checked = checked;
    }
}
