/*
 * Shows one list in the closed spinner and a second, parallel list in its drop-down: the base
 * adapter renders items, and getDropDownView replaces each row's text with the entry of details at
 * the same position.
 */
package com.seldenor.home;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/** The toolbar spinner's items (title list, and the list shown in the drop-down). */
public class CustomSpinnerAdapter extends ArrayAdapter<String> {
    private final ArrayList<String> details;

    public CustomSpinnerAdapter(Context context, ArrayList<String> items, ArrayList<String> details) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.details = details;
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @Override
    public android.view.View getDropDownView(int position, android.view.View convertView, android.view.ViewGroup parent) {
        android.widget.TextView view = (android.widget.TextView) super.getDropDownView(position, convertView, parent);
        // details needs at least as many entries as items, or this get throws for the last rows;
        // the row view is the platform's drop-down item, a TextView.
        view.setText(details.get(position));
        return view;
    }
}
