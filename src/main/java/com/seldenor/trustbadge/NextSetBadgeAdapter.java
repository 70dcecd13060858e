/*
 * Shows each BadgeOrder's name as a padded TextView row. A tap passes the row's current adapter
 * position to an optional listener.
 */
package com.seldenor.trustbadge;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.R;
import com.seldenor.model.api.entity.BadgeOrder;

import java.util.List;

/** The strip of badges suggested next; a tap tells the listener the badge's position. */
public class NextSetBadgeAdapter extends RecyclerView.Adapter<NextSetBadgeAdapter.Holder> {

    public interface OnNextSetItemClickListener {
        void onNextSetClick(int position);
    }

    private final List<BadgeOrder> badges;
    /**
     * This may stay null, in which case taps are ignored.
     */
    private OnNextSetItemClickListener listener;

    public NextSetBadgeAdapter(List<BadgeOrder> badges) {
        this.badges = badges;
    }

    public void setOnNextSetItemClickListener(OnNextSetItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // The horizontal padding is the full dimension and the vertical padding is half of it.
        int pad = parent.getResources().getDimensionPixelSize(R.dimen._17sdp);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.name.setText(badges.get(position).BADGENAME);
        holder.name.setOnClickListener(v -> {
            // The position is read at tap time, so it stays correct after items shift. It can be
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            if (listener != null) listener.onNextSetClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return badges.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * The row view itself, which carries the badge name.
         */
        final TextView name;

        Holder(TextView view) {
            super(view);
            name = view;
        }
    }
}
