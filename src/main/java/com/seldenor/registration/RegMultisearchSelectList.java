/*
 * Shows the shared static items list as a checkable list under an OK label, keeping each row's
 * tick in that list's checked field. The ticks are restored from items when the view is built and
 * written back on every tap. This means the state lives in items, and the view only reflects it.
 * Pressing OK collects the ticked entries and passes them to the hosting activity through
 * RegSrchListInterface.
 */
package com.seldenor.registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.seldenor.common.ChkBoxArrayClass;

import java.util.ArrayList;

/** The multi-select list of the registration side drawer: Done hands the ticked entries to the activity. */
public class RegMultisearchSelectList extends Fragment {
    /** The entries to choose from, set by the page that opens the list. */
    public static ArrayList<ChkBoxArrayClass> items = new ArrayList<>();

    /**
     * Must be implemented by the hosting activity; the OK handler casts requireActivity() to it,
     * so any other host throws ClassCastException on OK.
     */
    public interface RegSrchListInterface {
        void getUserSelectedMultiVal(ArrayList<ChkBoxArrayClass> selected);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        TextView done = new TextView(requireContext());
        done.setText(android.R.string.ok);
        done.setPadding(24, 24, 24, 24);
        layout.addView(done);
        ArrayList<String> labels = new ArrayList<>();
        // The labels are built in the same order as items, so a list position indexes items
        // directly.
        for (ChkBoxArrayClass item : items) labels.add(item.Value);
        ListView list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_multiple_choice, labels));
        // A null checked counts as unticked, because Boolean.TRUE.equals is false for null.
        for (int i = 0; i < items.size(); i++) list.setItemChecked(i, Boolean.TRUE.equals(items.get(i).checked));
        // Writes the row's new state straight into the static items entry, so the ticks survive
        // the view being rebuilt.
        list.setOnItemClickListener((parent, view, position, id) -> items.get(position).checked = list.isItemChecked(position));
        done.setOnClickListener(v -> {
            ArrayList<ChkBoxArrayClass> selected = new ArrayList<>();
            // The selection keeps the order of items and holds the same objects, not copies.
            for (ChkBoxArrayClass item : items) if (Boolean.TRUE.equals(item.checked)) selected.add(item);
            ((RegSrchListInterface) requireActivity()).getUserSelectedMultiVal(selected);
        });
        layout.addView(list);
        return layout;
    }
}
