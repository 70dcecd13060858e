/*
 * Shows the shared static items list as plain rows under a Cancel label, and reports the user's
 * choice to the hosting activity through RegSearchListInterface. Tapping a row passes that items
 * entry to getUserSelectedVal, and Cancel calls emptyUserSelVal. The activity is cast when the
 * view is created, so a host that does not implement the interface fails at once.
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

import com.seldenor.common.ArrayClass;

import java.util.ArrayList;

/** The single-select list of the registration side drawer: a tap hands the entry to the activity. */
public class RegSearchSelectList extends Fragment {
    /** The entries to choose from, set by the page that opens the list. */
    public static ArrayList<ArrayClass> items = new ArrayList<>();

    /**
     * Must be implemented by the hosting activity; onCreateView casts to it before building
     * anything.
     */
    public interface RegSearchListInterface {
        void emptyUserSelVal();

        void getUserSelectedVal(ArrayClass ac);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The listener is captured once and used by both click handlers.
        RegSearchListInterface listener = (RegSearchListInterface) requireActivity();
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        TextView close = new TextView(requireContext());
        close.setText(android.R.string.cancel);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> listener.emptyUserSelVal());
        layout.addView(close);
        ArrayList<String> labels = new ArrayList<>();
        // The labels follow the order of items, so the clicked position indexes items directly.
        for (ArrayClass item : items) labels.add(item.value);
        ListView list = new ListView(requireContext());
        list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
        // Passes the entry object itself, read from items at click time.
        list.setOnItemClickListener((parent, view, position, id) -> listener.getUserSelectedVal(items.get(position)));
        layout.addView(list);
        return layout;
    }
}
