/*
 * Shows a caller-owned list of ChkBoxArrayClass rows as a multi-choice list, where any row keyed
 * 505050 or more becomes a bold header with no tap handler. The adapter keeps the caller's own
 * list, so a tap flips the checked field of that very object. getSelected later reads those fields
 * back, and the caller sees the ticks without any copy.
 */
package com.seldenor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.seldenor.common.ChkBoxArrayClass;

import java.util.ArrayList;

/** The rows of a filter drawer: checkable items, with keys from 505050 up drawn as group headers. */
public class MultiSelectListAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ChkBoxArrayClass> rows;

    public MultiSelectListAdapter(Context context, ArrayList<ChkBoxArrayClass> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public ChkBoxArrayClass getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's key is the id, so two rows with the same key report the same id.
        return rows.get(position).key;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ChkBoxArrayClass row = rows.get(position);
        if (row.key >= 505050) {
            TextView header = (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            header.setText(row.Value);
            header.setTypeface(null, Typeface.BOLD);
            return header;
        }
        final CheckedTextView item = (CheckedTextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_multiple_choice, parent, false);
        item.setText(row.Value);
        // A null checked counts as unticked.
        item.setChecked(Boolean.TRUE.equals(row.checked));
        item.setOnClickListener(v -> {
            // The toggle starts from the model value, not the view, so null becomes true; the view
            // is then set from the model so both agree.
            row.checked = !Boolean.TRUE.equals(row.checked);
            item.setChecked(row.checked);
        });
        return item;
    }

    /** The checked rows, in order. */
    public ArrayList<ChkBoxArrayClass> getSelected() {
        ArrayList<ChkBoxArrayClass> selected = new ArrayList<>();
        // Header keys are skipped even when their checked field is true.
        for (ChkBoxArrayClass row : rows) if (row.key < 505050 && Boolean.TRUE.equals(row.checked)) selected.add(row);
        return selected;
    }
}
