/*
 * Adapts the shared list of also-viewed profiles to one TextView card each, showing name, age and
 * city. While VIEWMOREAVAILABLE is set, one extra card past the end calls back into the fragment
 * to fetch more.
 */
package com.seldenor.newviewprofile;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.R;

import java.util.ArrayList;

import p.AlsoViewedResponse;

/** The strip of profiles that members who viewed this one also viewed, with a "view more" card while more can be fetched. */
public class MemberAlsoViewedAdapter extends RecyclerView.Adapter<MemberAlsoViewedAdapter.Holder> {
    /**
     * Changing this does not refresh the strip by itself; nothing here calls a notify method.
     */
    public boolean VIEWMOREAVAILABLE = true;
    private final Activity activity;
    /**
     * This is the caller's list itself, so profiles added to it appear after a notify.
     */
    private final ArrayList<AlsoViewedResponse.Profile> profiles;
    private final ViewProfileFragment fragment;

    public MemberAlsoViewedAdapter(Activity activity, ArrayList<AlsoViewedResponse.Profile> profiles, ViewProfileFragment fragment) {
        this.activity = activity;
        this.profiles = profiles;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // With 3 profiles and more available the strip has 4 items, and the last of them is the
        // view-more card.
        return VIEWMOREAVAILABLE ? profiles.size() + 1 : profiles.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView card = new TextView(activity);
        card.setPadding(24, 24, 24, 24);
        return new Holder(card);
    }

    @Override
    public void onBindViewHolder(Holder holder, final int position) {
        // Comparing with profiles.size() is enough, because when VIEWMOREAVAILABLE is false that
        // position is never bound.
        if (position == profiles.size()) {
            holder.text.setText(R.string.inbox_more_read);
            holder.text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.peopleAlsoViewedRequest();
                }
            });
            return;
        }
        AlsoViewedResponse.Profile p = profiles.get(position);
        holder.text.setText(p.NAME + ", " + p.AGE + ", " + p.CITY);
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one captured at bind time; a pager host gets the pager
                // variant of the open call.
                if (activity instanceof ViewProfilePagerActivity) fragment.openViewProfileFromMemberAlsoViewed_ViewPager(position);
                else fragment.openViewProfileFromMemberAlsoViewed(position);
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
