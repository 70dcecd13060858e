/*
 * One adapter serves two sources. The first constructor takes similar profiles and keeps the
 * view-more card; the second takes discover items and turns it off. Exactly one of similar and
 * discover is non-null, and every method branches on which one. getItemCount records the card
 * position, and binding reads it back.
 */
package com.seldenor.newviewprofile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.R;

import java.util.ArrayList;

import p.DiscoverData;
import p.SimilarProfilesResponse;

/**
 * The strip of similar profiles (or of one discover list) under a profile: one card a profile, and a last
 * "view more" card while more can be fetched. A tap opens that profile (in the pager when the host pages).
 */
public class SimilarProfileAdapter extends RecyclerView.Adapter<SimilarProfileAdapter.Holder> {
    public boolean VIEWMOREAVAILABLE = true;
    /**
     * Set as a side effect of getItemCount, so binding relies on RecyclerView having asked for the
     * count first.
     */
    public int VIEWMOREPOSITION;
    private final Activity activity;
    private final ArrayList<SimilarProfilesResponse.Profile> similar;
    private final ArrayList<DiscoverData.DiscoverItem> discover;
    private final ViewProfileFragment fragment;

    public SimilarProfileAdapter(Activity activity, ArrayList<SimilarProfilesResponse.Profile> similar, ViewProfileFragment fragment) {
        this.activity = activity;
        this.similar = similar;
        this.discover = null;
        this.fragment = fragment;
    }

    public SimilarProfileAdapter(Activity activity, ArrayList<DiscoverData.DiscoverItem> discover, ViewProfileFragment fragment, boolean fromDiscover, int list) {
        this.activity = activity;
        this.similar = null;
        this.discover = discover;
        this.fragment = fragment;
        // Discover strips never show the view-more card, so viewSimilarRequest is reached only
        // from the similar list.
        VIEWMOREAVAILABLE = false;
    }

    @Override
    public int getItemCount() {
        // For example, 5 similar profiles give VIEWMOREPOSITION 5 and 6 items, while 5 discover
        // items give 5 items.
        int count = similar != null ? similar.size() : discover.size();
        VIEWMOREPOSITION = count;
        return VIEWMOREAVAILABLE ? count + 1 : count;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(activity);
        // Cards are plain TextViews built in code with 24-pixel padding; there is no layout file
        // and only one view type.
        card.setPadding(24, 24, 24, 24);
        return new Holder(card);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Checked on every bind, since the same adapter is used both under a single profile screen
        // and inside the pager.
        final boolean pager = activity instanceof ViewProfilePagerActivity;
        if (position == VIEWMOREPOSITION && VIEWMOREAVAILABLE) {
            holder.text.setText(R.string.inbox_more_read);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.viewSimilarRequest();
                }
            });
            return;
        }
        if (similar != null) {
            SimilarProfilesResponse.Profile p = similar.get(position);
            holder.text.setText(p.NAME + ", " + p.AGE + ", " + p.CITY);
        } else {
            DiscoverData.DiscoverItem p = discover.get(position);
            holder.text.setText(p.NAME + ", " + p.AGE + ", " + p.CITY);
        }
        // The listener is set anew on each bind because card views are recycled between positions.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // There are four targets, source (similar or discover) times host (pager or not),
                // and each is given the bound position.
                if (similar != null) {
                    if (pager) fragment.openViewProfileFromSimilar_ViewPager(position);
                    else fragment.openViewProfileFromSimilar(position);
                } else if (pager) fragment.openViewProfileFromDiscover_ViewPager(position);
                else fragment.openViewProfileFromDiscover(position);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
