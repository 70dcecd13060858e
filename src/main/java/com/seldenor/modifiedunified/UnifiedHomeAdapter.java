/*
 * Turns a list of MailboxResponse.Row objects into RecyclerView rows for the unified inbox and
 * sent tabs. For each position it chooses a header, a load-more footer, an identity-badge banner
 * or a normal conversation row. getItemViewType picks the type from the row data.
 * onCreateViewHolder inflates the matching layout; for headers it also picks a promo from
 * adapterfor, the mailbox visit count and stored flags. onBindViewHolder fills the views inside a
 * try block that logs any exception. Taps on action buttons go through setOnClickAction into
 * PrimarySecondaryAction, a switch on the row's action id that calls back into the hosting
 * fragment (cast to Unified_frag_for_list wherever its methods are used) or into MailboxUtil.
 */
package com.seldenor.modifiedunified;

import Util.CircleImageView;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.MailboxUtil;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.GAVariables;
import com.seldenor.editprof.ProfileAnalyzer;
import com.seldenor.search.ViewUtil;
import com.seldenor.upgrade.UpgradeMain;
import com.seldenor.view.identitybadge.IdentityBadgeActivity;

import d.RequestClient;

import androidx.fragment.app.Fragment;

import i.a.b.a.ScreenHelpers;

import java.util.ArrayList;

import p.MailboxResponse;

/**
 * Keeps the caller's list object in DataSet rather than a copy, so rows the fragment adds or
 * changes appear after the next notify call. Item count equals the list size; header and footer
 * rows are entries of that list, not extra slots.
 */
public class UnifiedHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; these four
     * values are the only ones the adapter produces.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_IDENTITY_BANNER = 3;
    /**
     * Static, so one value is shared by every adapter instance; only case 40 of
     * PrimarySecondaryAction writes them, and there mActionType is always set to 2.
     */
    public static int mPos, mActionType;
    /**
     * Row captured by case 40 of PrimarySecondaryAction together with mPos, before
     * firstTimePMAccept is called on the fragment.
     */
    public static MailboxResponse.Row mItem;
    /**
     * Used for the chat shortcut on the online indicator and for the paid-promo dialog of action
     * 18.
     */
    private final Communication communication = new Communication();
    /**
     * Adapter positions currently marked in multi-select mode; rows whose position is in this list
     * get both overlay views made visible on bind. getSelection hands out this same list object,
     * so callers see and change the live selection.
     */
    public ArrayList<Integer> selectedArray = new ArrayList<>();
    /**
     * Tab code compared against "00", "01", "02", "10" and "11" to pick header layouts, status
     * icons and analytics labels; "10" and "11" are reported as SentAll and SentAwaitingReply in
     * the reminder events.
     */
    public String adapterfor;
    /**
     * Highest item position bound so far; it only grows, and only TYPE_ITEM bindings update it.
     */
    int lastPosition = 0;
    /**
     * Written by getItemViewType each time it classifies a position as the load-more footer.
     */
    int footer_position = 0;
    Fragment fragment;
    private Activity activity;
    private ArrayList<MailboxResponse.Row> DataSet;
    private ExceptionTrack exe_track;
    private ViewUtil mViewUtil;
    private ArrayList<String> headerlist;
    /**
     * Outputs of Confirm_EI_popup_PhotoURL, read right after that call by
     * Constants.openConfirmEIpoup; they live in fields rather than locals, so each call overwrites
     * the previous values.
     */
    private String memPhotoUrl, blur_value;
    /**
     * Refreshed from StoredSettings on every onCreateViewHolder call; a value of 0 makes the
     * matching declined-tab promo header eligible, and the promo click handlers pass 1 under the
     * same key expressions.
     */
    public int profileanalyzer_init, assist_decline_init;
    /**
     * Static copy of the fragment from the most recently constructed adapter; a new adapter
     * replaces it for all readers.
     */
    public static Fragment frgment;

    /**
     * Takes the row list, the hosting fragment and its activity, the tab code and the header
     * strings used by the banner and promo headers. The selectedList argument is not stored;
     * selection always starts as a fresh empty list.
     */
    public UnifiedHomeAdapter(ArrayList<MailboxResponse.Row> data, Fragment session,Activity act,String adapter_for,ArrayList<String> headerlist,ArrayList<Integer> selectedList) {
        exe_track = ExceptionTrack.getInstance();
        this.fragment = session;
        this.activity = act;
        this.mViewUtil = new ViewUtil(session);
        this.DataSet = data;
        this.adapterfor = adapter_for;
        this.headerlist = headerlist;
        frgment=session;
    }

    /**
     * Add-photo promo header, created only for tab "11" on even visit counts when no photo thumb
     * is found. The analytics event fires when the holder is created, not on every bind, so
     * recycled headers do not resend it.
     */
    class AWPhoto extends RecyclerView.ViewHolder {

        public TextView promo_photo_btn, promo_txt1;
        public CircleImageView mem_image_photo;

        public AWPhoto(View view) {
            super(view);
            promo_photo_btn = (TextView) view.findViewById(R.id.promo_photo_btn);
            promo_txt1 = (TextView) view.findViewById(R.id.promo_txt1);
            mem_image_photo = (CircleImageView) view.findViewById(R.id.mem_image_photo);
            AnalyticsManager.sendEvent("AddPhoto", "SentAwaitingReply", "Opened");
            promo_photo_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MailboxUtil.getInstance().AddPhotoDialog(activity, "");
                }
            });
        }
    }

    /**
     * Footer holder; binding only makes the load-more text visible, and nothing in the adapter
     * triggers the load itself.
     */
    private class ViewHolderProgressBar extends RecyclerView.ViewHolder {
        public TextView load_more_tab_view;

        public ViewHolderProgressBar(View itemView) {
            super(itemView);
            load_more_tab_view = (TextView) itemView.findViewById(R.id.load_more_tab_view);
        }
    }

    /**
     * Header for tab "00" showing the pending-highlight count; a tap anywhere on the header view
     * opens the fragment's highlight popup.
     */
    class PendingHeader extends RecyclerView.ViewHolder {

        public TextView headerContent, headerContent1;
        public LinearLayout pendinghighlight, pendinghighlightnew;

        public PendingHeader(View view) {
            super(view);

            headerContent = (TextView) itemView.findViewById(R.id.headerContent);
            headerContent1 = (TextView) itemView.findViewById(R.id.headerContent1);
            pendinghighlight = (LinearLayout) itemView.findViewById(R.id.pendingcount);
            pendinghighlightnew = (LinearLayout) itemView.findViewById(R.id.pendingcountnew);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Unified_frag_for_list) fragment).openPopupHighLight();
                }
            });

        }
    }

    /**
     * Profile-analyzer promo for the declined tab. Its click opens ProfileAnalyzer and passes 1
     * under the same key expression that onCreateViewHolder reads into profileanalyzer_init, so
     * later header creations skip this promo.
     */
    class DeclineHeader extends RecyclerView.ViewHolder {

        public TextView promo_btn_photo;

        public DeclineHeader(View view) {
            super(view);
            promo_btn_photo = view.findViewById(R.id.promo_btn_photo);
            AnalyticsManager.sendEvent("AddPhoto", "InboxDeclined", "Opened");
            promo_btn_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.startActivity(new Intent(activity, ProfileAnalyzer.class));
                    // Must use exactly the key built in onCreateViewHolder for
                    // profileanalyzer_init, otherwise the promo would keep being chosen.
                    new r.StoredSettings("RememberPassword").a(ScreenHelpers.a(new StringBuilder(), "_Profile_Analyzer"), Integer.valueOf(1), new int[0]);
                    AnalyticsManager.sendEvent("Profile-Analyzer-"+activity.getResources().getString(R.string.app_name),"decline","click");
                }
            });
        }
    }

    /**
     * Assist promo for the declined tab. The contact number is read once when the holder is
     * created and is used both in the call-to-action text and in the dial intent.
     */
    class DeclineAssistHeader extends RecyclerView.ViewHolder {

        public LinearLayout inbox_dec_assist_lay;
        public TextView consultation;

        public DeclineAssistHeader(View view) {
            super(view);
            consultation = view.findViewById(R.id.consultation);
            inbox_dec_assist_lay = view.findViewById(R.id.inbox_dec_assist_lay);
            String assistContactno = new r.StoredSettings().a("AssistContactno", "");
            consultation.setText(activity.getResources().getString(R.string.assist_decline_cta_txt,assistContactno));
            inbox_dec_assist_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passing 1 under the _Assist_decline_promo key makes assist_decline_init
                    // non-zero at the next header creation, which retires this promo.
                    new r.StoredSettings("RememberPassword").a(ScreenHelpers.a(new StringBuilder(), "_Assist_decline_promo"), Integer.valueOf(1), new int[0]);
                    ((Unified_frag_for_list) fragment).callassistservice();
                    // With no stored number, the click still notifies the fragment through
                    // callassistservice but does not open the dialer. ACTION_DIAL only fills in
                    // the dialer; it does not place the call.
                    if(assistContactno != null && !assistContactno.equals("")) {
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel:" + assistContactno.trim()));
                        activity.startActivity(dialIntent);
                    }
                }
            });
        }
    }

    /**
     * Upgrade banner used for every header that no other branch claims. Its texts and images come
     * from headerlist indices 0 to 3 at bind time.
     */
    class VHItem extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView bannertext, upgradetxt;
        public ImageView bannerimg, upgrade_button;

        public VHItem(View view) {
            super(view);
            bannertext = (TextView) view.findViewById(R.id.bannertext);
            upgradetxt = (TextView) view.findViewById(R.id.upgradetxt);
            bannerimg = (ImageView) view.findViewById(R.id.bannerimg);
            upgrade_button = (ImageView) view.findViewById(R.id.upgrade_button);
            upgrade_button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            AnalyticsManager.sendEvent("UpgradePromoBanner", GAVariables.EVENT_ACTION_MOD_UNIFIED, "Clicked");
            Intent intent = new Intent(BmAppstate.getInstance().getContext(), UpgradeMain.class);
            // The source extra is "51" on tab 2 and "54" on tab 5; any other tab opens UpgradeMain
            // without a source extra.
            if (UnifiedHomeFragment.tracktabselect == 2) {
                intent.putExtra("source", "51");
            } else if (UnifiedHomeFragment.tracktabselect == 5) {
                intent.putExtra("source", "54");
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Conversation row holder. Only the main profile area listens for taps here; the buttons get
     * their own listeners in onBindViewHolder each time the row is bound.
     */
    static class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public LinearLayout singleLayout, secondLinearLyt;
        public TextView unified_name, unified_matriId, unified_online, unified_action_tag, unified_sr_time, unified_sent_rec_txt, tv_unified_readmsg;
        public TextView unified_primary_action, unified_secondary_action, unified_pending_action_txt, messge_rec_text, unified_blur_text, percenttxt, unifieddivider, unifieddivider1;
        public ViewHolderClicks mListener;
        public RelativeLayout unified_below_name_matriId;
        public FrameLayout primary_secondary_action_layout;
        public View overlaylayout_action, overlaylayout;
        public ImageView unified_photo,more_options;

        public ViewHolder(View rowView, ViewHolderClicks listener) {
            super(rowView);
            mListener = listener;
            unified_name = (TextView) rowView.findViewById(R.id.unified_name);
            percenttxt = (TextView) rowView.findViewById(R.id.percenttxt);
            unified_matriId = (TextView) rowView.findViewById(R.id.unified_matriId);
            unified_online = (TextView) rowView.findViewById(R.id.unified_online);
            unified_action_tag = (TextView) rowView.findViewById(R.id.unified_action_tag);
            unified_sr_time = (TextView) rowView.findViewById(R.id.unified_sr_time);
            unified_sent_rec_txt = (TextView) rowView.findViewById(R.id.unified_sent_rec_txt);
            tv_unified_readmsg = (TextView) rowView.findViewById(R.id.tv_unified_readmsg);
            unified_pending_action_txt = (TextView) rowView.findViewById(R.id.unified_pending_action_txt);
            unified_secondary_action = (TextView) rowView.findViewById(R.id.unified_secondary_action);
            unified_primary_action = (TextView) rowView.findViewById(R.id.unified_primary_action);
            unified_blur_text = (TextView) rowView.findViewById(R.id.unified_blur_text);
            unifieddivider1 = (TextView) rowView.findViewById(R.id.unifieddivider1);
            messge_rec_text = (TextView) rowView.findViewById(R.id.messge_rec_text);
            unified_photo = (ImageView) rowView.findViewById(R.id.unified_photo);
            more_options=(ImageView)rowView.findViewById(R.id.more_options);
            unifieddivider=(TextView)rowView.findViewById(R.id.unifieddivider);
            unified_below_name_matriId = (RelativeLayout) rowView.findViewById(R.id.unified_below_name_matriId);
            primary_secondary_action_layout = (FrameLayout) rowView.findViewById(R.id.primary_secondary_action_layout);
            singleLayout = rowView.findViewById(R.id.Unified_SingleProfile);
            secondLinearLyt = (LinearLayout) rowView.findViewById(R.id.secondLinearLyt);
            overlaylayout = rowView.findViewById(R.id.overlaylayout);
            overlaylayout_action = rowView.findViewById(R.id.overlaylayout_action);
            singleLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.Unified_SingleProfile) {
                // getAdapterPosition is read at tap time, so it reflects moves since binding; it
                // is RecyclerView.NO_POSITION (-1) if the row was removed before the tap.
                mListener.profileClick(singleLayout, getAdapterPosition());
            }
        }

        /**
         * Callback supplied by onCreateViewHolder, which forwards the position to the fragment's
         * InvokeViewProfileCall.
         */
        interface ViewHolderClicks {
            void profileClick(View caller, int position);
        }
    }

    /**
     * One listener instance per bound view, capturing the row position, action id, row object and
     * photo view at bind time. onClick switches on the id of the tapped view, so the same class
     * serves the pending text, both action buttons, the read-message link and the online
     * indicator.
     */
    class setOnClickAction implements View.OnClickListener {

        public final int actiontype;
        public final int position;
        public final MailboxResponse.Row item;
        public final View image;

        public setOnClickAction(int position, int actiontype, MailboxResponse.Row matri_id, View imageView) {
            this.position = position;
            this.item = matri_id;
            this.image = imageView;
            this.actiontype = actiontype;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.unified_pending_action_txt:
                    // Dropping status 1 to 2 changes how the row renders: onBindViewHolder gives
                    // status-1 rows in tab "00" the unread background, so the highlight clears on
                    // the next bind.
                    if (item.COMSTATUS == 1) item.COMSTATUS = 2;
                    // GENDER is set to the opposite letter of the one passed to the check, before
                    // the profile is handed to the threaded view.
                    if (ScreenHelpers.b((Object) "M")) {
                        item.PROFILE.GENDER = "F";
                    } else {
                        item.PROFILE.GENDER = "M";
                    }
                    ((Unified_frag_for_list) fragment).InvokeThreadedView(this.position, item.PROFILE.MATRIID, item.PROFILE.NAME, item.PROFILE.PHOTOAVAILABLE.equals("Y"), item.PROFILE.PHOTOPROTECTED, (ImageView) image, item);
                    // Screen names exist only for tabs 1 to 5; any other tab value opens the
                    // threaded view without a screen event.
                    switch (UnifiedHomeFragment.tracktabselect) {
                        case 1:
                            AnalyticsManager.sendScreenViewFA(activity,"InboxPending/ThreadedView");
                            break;
                        case 2:
                            AnalyticsManager.sendScreenViewFA(activity,"InboxAccepted/ThreadedView");
                            break;
                        case 3:
                            AnalyticsManager.sendScreenViewFA(activity,"InboxDeclined/ThreadedView");
                            break;
                        case 4:
                            AnalyticsManager.sendScreenViewFA(activity,"SentAll/ThreadedView");
                            break;
                        case 5:
                            AnalyticsManager.sendScreenViewFA(activity,"SentAwaitingReply/ThreadedView");
                            break;
                    }
                    break;

                case R.id.unified_primary_action:
                    // While the fragment's long-press flag is set, taps on the action buttons do
                    // nothing, so selecting rows cannot trigger actions.
                    if (!Unified_frag_for_list.IsLongPressListener) {
                        ((Unified_frag_for_list) fragment).list_update_position = position;
                        ((Unified_frag_for_list) fragment).secondaryactiontaken = false;
                        Unified_frag_for_list.pri_sec_actiontaken = true;
                        Unified_frag_for_list.makeacceptedcallfrompending = true;
                        // When offline, the fragment flags above are already set, but no action
                        // runs and no message is shown here.
                        if (Config.getInstance().isNetworkAvailable()) {
                            // The last argument is a tracking code: primary taps send "55" on tabs
                            // 4 and 5 and "53" on tab 2, secondary taps "56" and "52"; only
                            // actions 13 and 18 pass it on.
                            if (UnifiedHomeFragment.tracktabselect == 4 ||
                                    UnifiedHomeFragment.tracktabselect == 5) {
                                PrimarySecondaryAction(position, actiontype, item, (ImageView) image, "55");
                            } else if (UnifiedHomeFragment.tracktabselect == 2) {
                                PrimarySecondaryAction(position, actiontype, item, (ImageView) image, "53");
                            } else {
                                PrimarySecondaryAction(position, actiontype, item, (ImageView) image, "");
                            }
                        }
                    }
                    // Primary taps also set pri_sec_actiontaken and makeacceptedcallfrompending,
                    // which secondary taps leave untouched; secondary taps instead set
                    // secondaryactiontaken to true.
                    break;
                case R.id.unified_secondary_action:
                    if (!Unified_frag_for_list.IsLongPressListener) {
                        ((Unified_frag_for_list) fragment).list_update_position = position;
                        ((Unified_frag_for_list) fragment).secondaryactiontaken = true;
                        if (Config.getInstance().isNetworkAvailable()) {
                            if (UnifiedHomeFragment.tracktabselect == 4 ||
                                    UnifiedHomeFragment.tracktabselect == 5) {
                                PrimarySecondaryAction(position, actiontype, item, (ImageView) image, "56");
                            } else if (UnifiedHomeFragment.tracktabselect == 2) {
                                PrimarySecondaryAction(position, actiontype, item, (ImageView) image, "52");
                            } else {
                                PrimarySecondaryAction(position, actiontype, item, (ImageView) image, "");
                            }
                        }
                    }
                    break;
                // Shows the row's full message content in a plain dialog; the action id stored in
                // this listener plays no part here.
                case R.id.tv_unified_readmsg:
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(Constants.fromAppHtml(item.COMACTIONCONTENT));
                    builder.setPositiveButton("OK", null);
                    builder.show();
                    break;
                // Starts a chat with the row's member, passing photo, blocked and ignored state so
                // the chat side gets the same profile data the row shows.
                case R.id.unified_online:
                    communication.Invokechat(item.PROFILE.MATRIID, item.PROFILE.NAME, item.PROFILE.PHOTOAVAILABLE, item.PROFILE.PHOTOPROTECTED, item.PROFILE.THUMBNAME,item.PROFILE.BLOCKED,item.PROFILE.IGNORED);
                    break;
            }
        }
    }

    /**
     * Holder for rows whose TRUSTBADGE is "1" while the member's IdentityBadgeVerified value is
     * still "0".
     */
    private class IdentityBannerViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout identityRowBgView;
        public TextView nameTxt, actionTxt, messageTxt, timeTxt, buttonTxt;

        public IdentityBannerViewHolder(View view) {
            super(view);
            nameTxt = (TextView) view.findViewById(R.id.domain_name_txt);
            actionTxt = (TextView) view.findViewById(R.id.identity_action_tag);
            messageTxt = (TextView) view.findViewById(R.id.identity_message_txt);
            timeTxt = (TextView) view.findViewById(R.id.identity_badge_time);
            buttonTxt = (TextView) view.findViewById(R.id.button_txt);
            identityRowBgView = (LinearLayout) view.findViewById(R.id.identity_parent_row);
        }
    }

    /**
     * Fills memPhotoUrl and blur_value for the confirm-interest popup. Example: PHOTOAVAILABLE
     * "Y", THUMBNAME "a.jpg", PHOTOPROTECTED "N" gives "a.jpg" and "0"; the same with
     * PHOTOPROTECTED "C" gives "a.jpg" and "1"; PHOTOAVAILABLE "N" gives "" and "0". When
     * PHOTOAVAILABLE is "Y" but THUMBNAME is null, memPhotoUrl is left as set by the previous
     * call.
     */
    private void Confirm_EI_popup_PhotoURL(MailboxResponse.Member profileData) {
        blur_value = null;
        if (profileData.PHOTOAVAILABLE.equals("Y") && profileData.THUMBNAME != null) {
            if (profileData.PHOTOPROTECTED.equalsIgnoreCase("N")) {
                memPhotoUrl = profileData.THUMBNAME;
            }
        } else if (profileData.PHOTOAVAILABLE.equals("N")) {
            memPhotoUrl = "";
        }

        if (profileData.PHOTOAVAILABLE.equals("Y") && profileData.THUMBNAME != null) {
            if (profileData.PHOTOPROTECTED.equalsIgnoreCase("Y") || profileData.PHOTOPROTECTED.equalsIgnoreCase("C")) {
                memPhotoUrl = profileData.THUMBNAME;
                blur_value = "1";
            }
        }
        // blur_value is cleared at the start, so it is "1" only for protected ("Y" or "C") photos
        // that have a thumb; every other case falls back to "0".
        if (blur_value == null) {
            blur_value = "0";
        }
    }

    /**
     * Empties the selection and redraws every row so all overlays are hidden.
     */
    @SuppressLint("UseSparseArrays")
    public void clearSelection() {
        selectedArray.clear();
        notifyDataSetChanged();
    }

    /**
     * The parameter is a boxed Integer, so remove(Object) removes the value rather than the
     * element at that index. Example: with [3, 7], setNewSelection(7) leaves [3], and a second
     * call adds 7 back.
     */
    public void setNewSelection(Integer position) {
        if (selectedArray.contains(position)) {
            selectedArray.remove(position);
        } else {
            selectedArray.add(position);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<Integer> getSelection() {
        return selectedArray;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;
        RecyclerView.ViewHolder holder = null;

        // Both flags are fetched again whenever any holder is created, so a promo clicked during
        // this session changes which header the next created holder shows.
        profileanalyzer_init = new r.StoredSettings("RememberPassword").a(ScreenHelpers.a(new StringBuilder(), "_Profile_Analyzer"), Integer.valueOf(0));
        assist_decline_init = new r.StoredSettings("RememberPassword").a(ScreenHelpers.a(new StringBuilder(), "_Assist_decline_promo"), Integer.valueOf(0));
        if (viewType == TYPE_ITEM) {
            // Every created holder is inflated through the same ScreenHelpers call with parent,
            // layout id, parent and false.
            v = ScreenHelpers.a(parent, R.layout.unified_listview, parent, false);
            // Row taps go to the fragment's InvokeViewProfileCall with the position that
            // ViewHolder reads when the tap happens.
            holder = new ViewHolder(v, new ViewHolder.ViewHolderClicks() {
                @Override
                public void profileClick(View caller, int position) {
                    ((Unified_frag_for_list) fragment).InvokeViewProfileCall(position);
                }
            });
        } else if (viewType == TYPE_HEADER) {
            // horoscope_init and star feed only the declined-tab promo choice below; star of "" or
            // "0" counts as missing.
            int horoscope_init = new r.StoredSettings("RememberPassword").a("Horoscope_available", Integer.valueOf(0));
            String star = (String) ScreenHelpers.a("RememberPassword", "Star", (Object) "");
            // Tab "00" always gets the pending-highlight header; how it looks is decided at bind
            // time from the stored count.
            if (adapterfor.equalsIgnoreCase("00")) {
                v = ScreenHelpers.a(parent, R.layout.inbox_pending_highlight_header, parent, false);
                holder = new PendingHeader(v);
            } else if (adapterfor.equalsIgnoreCase("02")) {
                // alternate visits show the profile analyzer and the assist promo first
                if(AppState.getInstance().MAILBOX_VISIT_COUNT%2 == 0) {
                    // By Java precedence this is profileanalyzer_init == 0 AND any one of: member
                    // stats loaded with PHOTOAVAILABLE not "Y", horoscope_init 0, star empty, or
                    // star "0". Even visit counts try this promo before the assist promo; odd ones
                    // reverse the order.
                    if (profileanalyzer_init == 0 && ((AppState.getInstance().getMemberStats() != null && !((String) ScreenHelpers.a((Object) "PHOTOAVAILABLE")).equals("Y")) || horoscope_init == 0 ||
                            star.equals("") || star.equals("0"))) {
                        v = ScreenHelpers.a(parent, R.layout.inbox_declined_promo, parent, false);
                        holder = new DeclineHeader(v);
                    } else if (assist_decline_init == 0) {
                        v = ScreenHelpers.a(parent, R.layout.inbox_declined_assist_promo, parent, false);
                        holder = new DeclineAssistHeader(v);
                    }
                } else {
                    if (assist_decline_init == 0) {
                        v = ScreenHelpers.a(parent, R.layout.inbox_declined_assist_promo, parent, false);
                        holder = new DeclineAssistHeader(v);
                    } else if (profileanalyzer_init == 0 && ((AppState.getInstance().getMemberStats() != null && !((String) ScreenHelpers.a((Object) "PHOTOAVAILABLE")).equals("Y"))||horoscope_init == 0 ||
                            star.equals("") || star.equals("0"))) {
                        v = ScreenHelpers.a(parent, R.layout.inbox_declined_promo, parent, false);
                        holder = new DeclineHeader(v);
                    }
                }
                // When neither promo qualifies, a holder around an empty View is returned instead
                // of null, so RecyclerView gets a valid holder; onBindViewHolder matches none of
                // its instanceof branches and leaves it blank.
                if (holder == null) {
                    holder = new RecyclerView.ViewHolder(new View(parent.getContext())) {};
                }
            } else if(adapterfor.equalsIgnoreCase("11") && AppState.getInstance().MAILBOX_VISIT_COUNT%2 == 0 && ScreenHelpers.a((Object) "PHOTOTHUMB") == null){
                v = ScreenHelpers.a(parent, R.layout.awreply_addphoto, parent, false);
                holder = new AWPhoto(v);
            } else {
                v = ScreenHelpers.a(parent, R.layout.header_list_item, parent, false);
                holder = new VHItem(v);
            }
        } else if (viewType == TYPE_FOOTER) {
            v = ScreenHelpers.a(parent, R.layout.load_more_footer, parent, false);
            holder = new ViewHolderProgressBar(v);
        } else if (viewType == TYPE_IDENTITY_BANNER) {
            v = ScreenHelpers.a(parent, R.layout.adap_mailbox_identity_badge, parent, false);
            holder = new IdentityBannerViewHolder(v);
        }
        // holder is null only for a view type outside the four constants, which getItemViewType
        // never returns.
        return holder;
    }

    /**
     * Checks run in a fixed order: header flag first, then load-more footer, then identity banner,
     * else a normal row. Example: with 20 rows loaded and totalRecCount 45, position 19 becomes
     * the footer unless that row is a header; once 45 rows are loaded, no footer is returned.
     */
    @Override
    public int getItemViewType(int position) {
        String identityBadgeVerified;
        // Read on every call, so a change to the stored badge state takes effect at the next
        // layout pass without rebuilding the adapter.
        identityBadgeVerified = new r.StoredSettings("RememberPassword").a("IdentityBadgeVerified", "0");
        if(position<DataSet.size() && DataSet.get(position).isHeader){
            return TYPE_HEADER;
        } else if ((DataSet.size() - 1) == position && DataSet.size() < ((Unified_frag_for_list) fragment).totalRecCount) {
            footer_position = position;
            return TYPE_FOOTER;
        }else if((position<DataSet.size() && DataSet.get(position).TRUSTBADGE != null) && DataSet.get(position).TRUSTBADGE.equals("1") && identityBadgeVerified.equals("0")){
            return TYPE_IDENTITY_BANNER;
        }
        else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return DataSet.size();
    }

    /**
     * Binds by holder class rather than by view type. Any exception in the try block is logged
     * through exe_track and the rest of that holder's binding is skipped, so a bad row shows
     * partly filled views instead of crashing the list.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int listposition) {

        try {
            if (holder instanceof ViewHolder) {
                final ViewHolder holderListItem = (ViewHolder) holder;
                // Holders are recycled, so visibility, overlays and backgrounds are reset on every
                // bind before the row's own state is applied.
                holderListItem.singleLayout.setVisibility(View.VISIBLE);
                final MailboxResponse.Row commItem = DataSet.get(listposition);
                holderListItem.overlaylayout.setVisibility(View.GONE);
                holderListItem.overlaylayout_action.setVisibility(View.GONE);
                // Selected rows show both overlays and keep whatever background the holder already
                // has; unread rows in tab "00" use mailbox_unread; all others get white. setImage
                // runs later and may override this for tabs "01" and "02".
                if(selectedArray.contains(listposition)){
                    holderListItem.overlaylayout.setVisibility(View.VISIBLE);
                    holderListItem.overlaylayout_action.setVisibility(View.VISIBLE);
                } else if (adapterfor.equalsIgnoreCase("00")&&commItem.COMSTATUS==1){
                    holderListItem.primary_secondary_action_layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.mailbox_unread));
                    holderListItem.secondLinearLyt.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.mailbox_unread));
                } else {
                    holderListItem.primary_secondary_action_layout.setBackgroundColor(Color.WHITE);
                    holderListItem.secondLinearLyt.setBackgroundColor(Color.WHITE);
                }
                final String blocked_status = commItem.PROFILE.BLOCKED;
                // COMTOTALACTION counts the shown action too, so 3 gives "+2 more conversations",
                // 2 gives the singular "+1 more conversation", and 1 or less hides the text.
                final int action_count = (commItem.COMTOTALACTION - 1);
                // The match percentage appears only in tab "00" and only for a positive score.
                if(adapterfor.equals("00") && commItem.MATCHSCORE>0){
                    holderListItem.percenttxt.setVisibility(View.VISIBLE);
                    holderListItem.percenttxt.setText(Constants.fromAppHtml(commItem.MATCHSCORE+ "% match"));
                } else {
                    holderListItem.percenttxt.setVisibility(View.GONE);
                }
                if (action_count > 0) {
                    holderListItem.unifieddivider.setVisibility(View.INVISIBLE);
                    holderListItem.unified_pending_action_txt.setVisibility(View.VISIBLE);
                    holderListItem.tv_unified_readmsg.setVisibility(View.GONE);
                    // The pending text opens the threaded view only for rows with a non-null
                    // BLOCKED value other than "Y"; for blocked rows blockLayoutChange later
                    // clears its listener.
                    if(blocked_status != null&&!blocked_status.equalsIgnoreCase("Y")){
                    holderListItem.unified_pending_action_txt.setOnClickListener(new setOnClickAction(listposition, commItem.COMMUNICATIONACTION.PRIMARYACTION.ID, commItem,holderListItem.unified_photo));
                    }
                    if (action_count == 1) {
                        holderListItem.unified_pending_action_txt.setText(Constants.fromAppHtml("+" + action_count + " " + activity.getResources().getString(R.string.more_conversation)));
                    } else {
                        holderListItem.unified_pending_action_txt.setText(Constants.fromAppHtml("+" + action_count + " " + activity.getResources().getString(R.string.more_conversations)));
                    }
                } else {
                    holderListItem.unifieddivider.setVisibility(View.GONE);
                    holderListItem.unified_pending_action_txt.setVisibility(View.GONE);
                    // A single-action row tagged "Personalised Message" gets a read link that
                    // shows the full text in a dialog.
                    if (commItem.COMACTIONTAG.equals("Personalised Message")) {
                        holderListItem.tv_unified_readmsg.setVisibility(View.VISIBLE);
                        holderListItem.tv_unified_readmsg.setOnClickListener(new setOnClickAction(listposition, 2, commItem,holderListItem.unified_photo));
                    } else {
                        holderListItem.tv_unified_readmsg.setVisibility(View.GONE);
                    }
                }

                String phone_verified = commItem.PROFILE.PHONEVERIFIED;
                // The matri-id and divider are made visible here and setName may hide them again
                // for deleted or unverified profiles, so setName must run after these two lines.
                holderListItem.unified_matriId.setVisibility(View.VISIBLE);
                holderListItem.unifieddivider1.setVisibility(View.VISIBLE);
                holderListItem.unified_matriId.setText(Constants.fromAppHtml("(" + commItem.PROFILE.MATRIID.trim() + ")"));
                setName(commItem,holderListItem);
                setImage(commItem,holderListItem,listposition);
                holderListItem.unified_sent_rec_txt.setText(Constants.fromAppHtml(commItem.COMACTIONHEADING.trim()));
                // COMTYPE is a string; a non-numeric value throws here, and the catch block leaves
                // the rest of the row unbound.
                int comtype = Integer.valueOf(commItem.COMTYPE);
                // The heading is copied into COMMUNICATIONACTION before serialization, so the JSON
                // handed to ReplyView carries it.
                commItem.COMMUNICATIONACTION.ACTIONHEADING = commItem.COMACTIONHEADING;
                final String jsonInString = RequestClient.d().e().toJson(commItem.COMMUNICATIONACTION);
                // only these communication types carry a message preview
                if (comtype == 1 || comtype == 2 || comtype == 167
                        || comtype == 168 || comtype == 4
                        || comtype == 3 || comtype == 5
                        || comtype == 6 || comtype == 15 || comtype == 16){
                    // Only the listed communication types show a preview, and only with non-empty
                    // content; every other case hides the preview view.
                    if (commItem.COMACTIONCONTENT != null && !commItem.COMACTIONCONTENT.isEmpty()) {
                        holderListItem.messge_rec_text.setVisibility(View.VISIBLE);
                        String comactioncontent=commItem.COMACTIONCONTENT;
                        // Newlines and <br> tags are removed so the preview stays on one line
                        // before it is cut to length.
                        if(comactioncontent.contains("\n") || comactioncontent.contains("<br>")){
                            comactioncontent=comactioncontent.replaceAll("\n","").replaceAll("<br>","");
                        }
                        // Content longer than 30 characters keeps its first 30 and ends with the
                        // inbox_more_read string instead of a closing quote; e.g. a 45-character
                        // message shows an opening quote, 30 characters, then that string.
                        if (comactioncontent.length() > 30) {
                            holderListItem.messge_rec_text.setText(Constants.fromAppHtml("\"" + comactioncontent.substring(0, 30) + activity.getResources().getString(R.string.inbox_more_read)));
                        } else {
                            holderListItem.messge_rec_text.setText(Constants.fromAppHtml("\"" + comactioncontent + "\""));
                        }
                        holderListItem.messge_rec_text.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(final View v) {
                                if (!Unified_frag_for_list.IsLongPressListener) {
                                    // Primary action 2 or 40 opens ReplyView through the fragment
                                    // with request code 100, so the result goes to the fragment;
                                    // list_update_position is set first so it knows which row to
                                    // refresh.
                                    if (commItem.COMMUNICATIONACTION.PRIMARYACTION != null && (commItem.COMMUNICATIONACTION.PRIMARYACTION.ID == 2 || commItem.COMMUNICATIONACTION.PRIMARYACTION.ID == 40)) {
                                        Intent intent = new Intent(BmAppstate.getInstance().getContext(), ReplyView.class);
                                        Bundle b = new Bundle();
                                        b.putString("BUNDLEDATA", jsonInString);
                                        intent.putExtra("MEMBERNAME", commItem.PROFILE.NAME);
                                        intent.putExtra("MEMBERID", commItem.PROFILE.MATRIID);
                                        intent.putExtra("BUNDLESTRING", b);
                                        intent.putExtra("MEMBERMESSAGE", commItem.COMACTIONCONTENT);
                                        intent.putExtra("PHOTOPROTECTED_STATUS", String.valueOf(commItem.SKIPPRIVPWDSENT));
                                        intent.putExtra("MEMBERPHOTO", commItem.PROFILE.THUMBNAME);
                                        ((Unified_frag_for_list) fragment).list_update_position = listposition;
                                        fragment.startActivityForResult(intent, 100);
                                        activity.overridePendingTransition(R.anim.left_right, R.anim.right_left);
                                    } else if (commItem.COMMUNICATIONACTION.PRIMARYACTION != null) {
                                        // Any other primary action shows the full text in a
                                        // TransAlertTheme dialog; rows with no primary action use
                                        // the default dialog style.
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.TransAlertTheme);
                                        builder.setMessage(Constants.fromAppHtml(commItem.COMACTIONCONTENT));
                                        builder.setPositiveButton("OK", null);
                                        TextView msgView = (TextView) builder.show().findViewById(android.R.id.message);
                                        // From API 26 the message text is made selectable; on
                                        // older versions phone numbers are turned into tappable
                                        // links instead.
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            msgView.setTextIsSelectable(true);
                                        } else {
                                            msgView.setMovementMethod(LinkMovementMethod.getInstance());
                                            Linkify.addLinks(msgView, Linkify.PHONE_NUMBERS);
                                        }
                                    } else {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                                        builder.setMessage(Constants.fromAppHtml(commItem.COMACTIONCONTENT));
                                        builder.setPositiveButton("OK", null);
                                        TextView msgView = (TextView) builder.show().findViewById(android.R.id.message);
                                        if (Build.VERSION.SDK_INT >= 26) {
                                            msgView.setTextIsSelectable(true);
                                        } else {
                                            msgView.setMovementMethod(LinkMovementMethod.getInstance());
                                            Linkify.addLinks(msgView, Linkify.PHONE_NUMBERS);
                                        }
                                    }
                                    // The ReadMore screen event is sent only when a primary action
                                    // exists, whichever path was taken.
                                    if (commItem.COMMUNICATIONACTION.PRIMARYACTION != null) {
                                        AnalyticsManager.sendScreenViewFA(activity, GAVariables.EVENT_ACTION_MOD_UNIFIED + "/ReadMore");
                                    }
                                }
                            }
                        });
                    } else {
                        holderListItem.messge_rec_text.setVisibility(View.GONE);
                    }
                } else {
                    holderListItem.messge_rec_text.setVisibility(View.GONE);
                }

                Config config = Config.getInstance();
                // Only the text before the first comma of the formatted date is kept for the row.
                String strToDisplay = config.InbroundOfDate(DataSet.get(listposition).COMDATE);
                if(strToDisplay.contains(",")){
                    strToDisplay = strToDisplay.substring(0,strToDisplay.indexOf(","));
                }
                holderListItem.unified_sr_time.setText(Constants.fromAppHtml(strToDisplay));

                // The online indicator shows only for online members whose profile status is 0, 3,
                // 6 or negative, whose phone is not unverified and who are not blocked. Its chat
                // listener is attached whenever the member is online, even when the indicator is
                // hidden.
                if (commItem.PROFILE.ONLINESTATUS.equals("Y")) {
                    if (commItem.PROFILE.PROFILESTATUS > 0 && commItem.PROFILE.PROFILESTATUS != 6 && commItem.PROFILE.PROFILESTATUS != 3 ||
                            phone_verified != null && phone_verified.equals("N") || blocked_status != null && blocked_status.equalsIgnoreCase("Y") ){
                        holderListItem.unified_online.setVisibility(View.GONE);
                    } else {
                        holderListItem.unified_online.setVisibility(View.VISIBLE);
                    }
                    holderListItem.unified_online.setOnClickListener(new setOnClickAction(listposition, 2, commItem,holderListItem.unified_photo));

                } else {
                    holderListItem.unified_online.setVisibility(View.GONE);
                }

                // By Java precedence this reads: status positive and not 6 or 3, OR (phone
                // unverified AND BLOCKED non-null AND not "Y"); either case hides the whole action
                // area.
                if (commItem.PROFILE.PROFILESTATUS > 0 && commItem.PROFILE.PROFILESTATUS != 6 && commItem.PROFILE.PROFILESTATUS != 3 ||
                        phone_verified != null && phone_verified.equals("N") && blocked_status != null && !blocked_status.equalsIgnoreCase("Y")) {
                    holderListItem.primary_secondary_action_layout.setVisibility(View.GONE);
                } else if(commItem.COMMUNICATIONACTION  == null || (commItem.COMMUNICATIONACTION.PRIMARYACTION == null && commItem.COMMUNICATIONACTION.SECONDARYACTION == null)) {
                    holderListItem.primary_secondary_action_layout.setVisibility(View.GONE);
                } else {
                    if (commItem.COMMUNICATIONACTION.PRIMARYACTION != null && commItem.COMMUNICATIONACTION.PRIMARYACTION.ID > 0) {
                        holderListItem.unified_primary_action.setVisibility(View.VISIBLE);
                        // Not-blocked rows reset alpha, enabled state and backgrounds because a
                        // recycled holder may still carry the dimmed look set by
                        // blockLayoutChange. blocked_status is dereferenced directly from here on.
                        if(!blocked_status.equalsIgnoreCase("Y")) {
                            holderListItem.singleLayout.setAlpha(1.0f);
                            holderListItem.secondLinearLyt.setAlpha(1.0f);
                            holderListItem.singleLayout.setEnabled(true);
                            holderListItem.secondLinearLyt.setEnabled(true);
                            holderListItem.singleLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                            holderListItem.primary_secondary_action_layout.setVisibility(View.VISIBLE);
                            holderListItem.unified_primary_action.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.theme_orange));
                            holderListItem.unified_primary_action.setTextColor(androidx.core.content.ContextCompat.getColor(activity.getApplicationContext(), R.color.white));
                            holderListItem.unified_primary_action.setBackground(androidx.core.content.ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.state_active_drawable));
                            holderListItem.unified_primary_action.setText(Constants.fromAppHtml(commItem.COMMUNICATIONACTION.PRIMARYACTION.LABEL.trim()));
                            // The label is trimmed for display but passed untrimmed to
                            // setPrimarySecondaryView, which compares it to "YES" for the tick
                            // icon.
                            setPrimarySecondaryView(commItem.COMMUNICATIONACTION.PRIMARYACTION.ID, commItem.COMMUNICATIONACTION.PRIMARYACTION.LABEL, holderListItem.unified_primary_action, 1);
                            holderListItem.unified_primary_action.setOnClickListener(new setOnClickAction(listposition, commItem.COMMUNICATIONACTION.PRIMARYACTION.ID, commItem,holderListItem.unified_photo));
                        }else {
                            if (blocked_status.equalsIgnoreCase("Y")) {
                                blockLayoutChange(holderListItem);
                            }
                        }
                    } else {
                        holderListItem.unified_primary_action.setVisibility(View.GONE);
                    }

                    // For blocked rows this listener replaces any earlier one on the primary
                    // button, so a tap unblocks the member through the fragment.
                    if (blocked_status.equalsIgnoreCase("Y")) {
                        holderListItem.unified_primary_action.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ((Unified_frag_for_list) fragment).unblockProfile(commItem.PROFILE.MATRIID, commItem.PROFILE.NAME);
                            }
                        });
                    }
                    // Every loop pass writes to the same single secondary view, so with several
                    // entries the last one decides whether it stays visible. One entry shows its
                    // label and action; more than one shows only the unified_more icon with empty
                    // text.
                    for (int int_i = 0; commItem.COMMUNICATIONACTION.SECONDARYACTION != null && int_i < commItem.COMMUNICATIONACTION.SECONDARYACTION.size(); int_i++) {
                        if (commItem.COMMUNICATIONACTION.SECONDARYACTION != null && commItem.COMMUNICATIONACTION.SECONDARYACTION.get(int_i).LABEL.length() > 0) {
                            holderListItem.unified_secondary_action.setVisibility(View.VISIBLE);
                            if (commItem.COMMUNICATIONACTION.SECONDARYACTION.size() == 1) {
                                if(!commItem.PROFILE.BLOCKED.equalsIgnoreCase("Y")) {
                                    holderListItem.unified_secondary_action.setText(Constants.fromAppHtml(commItem.COMMUNICATIONACTION.SECONDARYACTION.get(int_i).LABEL.trim()));
                                    setPrimarySecondaryView(commItem.COMMUNICATIONACTION.SECONDARYACTION.get(int_i).ID, commItem.COMMUNICATIONACTION.SECONDARYACTION.get(int_i).LABEL, holderListItem.unified_secondary_action, 2);
                                    holderListItem.unified_secondary_action.setOnClickListener(new setOnClickAction(listposition, commItem.COMMUNICATIONACTION.SECONDARYACTION.get(int_i).ID, commItem, holderListItem.unified_photo));
                                }else
                                    holderListItem.unified_secondary_action.setVisibility(View.GONE);
                            } else {
                                if(!blocked_status.equalsIgnoreCase("Y")) {
                                    holderListItem.unified_secondary_action.setText("");
                                    holderListItem.unified_secondary_action.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.unified_more), null, null, null);
                                }else
                                    holderListItem.unified_secondary_action.setVisibility(View.GONE);
                            }
                        } else {
                            holderListItem.unified_secondary_action.setVisibility(View.GONE);
                        }
                    }
                    // A third action adds the overflow menu; without one the menu button is
                    // hidden.
                    if(commItem.COMMUNICATIONACTION.THIRDACTION!=null){
                        holderListItem.more_options.setVisibility(View.VISIBLE);
                        holderListItem.more_options.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(!Unified_frag_for_list.IsLongPressListener) {
                                    // The filter item is reused as the single visible entry:
                                    // members of type "F" see the interest string, everyone else
                                    // sees the third action's label.
                                    PopupMenu popup = new PopupMenu(activity,holderListItem.more_options, 0);
                                    MenuInflater inflater = popup.getMenuInflater();
                                    inflater.inflate(R.menu.unified_inbox_menu, popup.getMenu());
                                    MenuItem menuItem = popup.getMenu().findItem(R.id.unified_filter_menu);
                                    popup.getMenu().findItem(R.id.unified_search_menu).setVisible(false);
                                    popup.getMenu().findItem(R.id.unified_WCVCM_menu).setVisible(false);
                                    if (AppState.getInstance().getMemberType().equals("F"))
                                        menuItem.setTitle(activity.getResources().getString(R.string.interest));
                                    else
                                        menuItem.setTitle(Constants.fromAppHtml(commItem.COMMUNICATIONACTION.THIRDACTION.LABEL));
                                    popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                                        @Override
                                        public boolean onMenuItemClick(MenuItem item) {
                                            // Interest is sent at once unless confirm_EI_falg is 1
                                            // or the member's own photo is protected ("Y"); then
                                            // the fragment's EIACCEPT fields are set and the
                                            // confirmation popup opens. Case 17 of
                                            // PrimarySecondaryAction follows the same rule.
                                            int confirm_EI_falg = new r.StoredSettings().a("confirm_EI_falg", 0);
                                            String mempProtect = (String) new r.StoredSettings("RememberPassword").a("Mem_Photo_protected", (Object) null);
                                            if (confirm_EI_falg != 1 && (mempProtect == null || !mempProtect.equals("Y"))) {
                                                MailboxUtil.getInstance().callExpressSendMail(activity, fragment, commItem.PROFILE.NAME, commItem.PROFILE.MATRIID, holderListItem.unified_photo);
                                            } else {
                                                ((Unified_frag_for_list) fragment).EIACCEPT_NAME = commItem.PROFILE.NAME;
                                                ((Unified_frag_for_list) fragment).EIACCEPT_MATRIID = commItem.PROFILE.MATRIID;
                                                ((Unified_frag_for_list) fragment).EIACCEPT_IMAGE = holderListItem.unified_photo;

                                                String basic_details = Constants.Confirm_EI_popup_BasicDetails(commItem.PROFILE.COUNTRY, commItem.PROFILE.STATE, commItem.PROFILE.CITY, commItem.PROFILE.HEIGHT, commItem.PROFILE.AGE);
                                                Confirm_EI_popup_PhotoURL(commItem.PROFILE);
                                                Constants.openConfirmEIpoup(null, fragment, commItem.PROFILE.MATRIID, commItem.PROFILE.NAME, basic_details, memPhotoUrl, blur_value);
                                            }
                                            return true;
                                        }
                                    });
                                    popup.show();
                                }

                            }
                        });
                    }else {
                        holderListItem.more_options.setVisibility(View.GONE);
                    }
                }
                // The ternary only matters for negative positions, which cannot pass the
                // comparison with a non-negative lastPosition.
                if (listposition > lastPosition) {
                    lastPosition = listposition >= 0 ? listposition:lastPosition;
                }

            } else if (holder instanceof VHItem) {

                // Uses headerlist as: 0 banner text (shown only when non-empty), 1 upgrade text, 2
                // banner image, 3 button image; a list with fewer than four entries ends in the
                // catch block.
                VHItem item = (VHItem) holder;
                if (!headerlist.get(0).isEmpty()) {
                    item.bannertext.setText(Constants.fromAppHtml(headerlist.get(0)));
                    item.bannertext.setVisibility(View.VISIBLE);
                }

                item.upgradetxt.setText(Constants.fromAppHtml(headerlist.get(1)));
                item.upgradetxt.setTypeface(null, Typeface.BOLD_ITALIC);
                item.upgradetxt.setTypeface(null, Typeface.BOLD);

                Constants.loadGlideImage(activity.getApplicationContext(), headerlist.get(3), item.upgrade_button,-1,-1,1);
                Constants.loadGlideImage(activity.getApplicationContext(), headerlist.get(2), item.bannerimg,-1,-1,1);

            } else if (holder instanceof PendingHeader) {

                // Nothing changes when headerlist[0] is empty. Otherwise a count above 10 shows
                // the new-style box, 1 to 10 the older box, and 0 hides both; e.g. 12 fills
                // pending_header_new_txt with "12", and 4 fills pending_header with "4".
                PendingHeader pending_header = (PendingHeader) holder;
                if (!headerlist.get(0).isEmpty()) {
                    int pendingcnt = (Integer) r.StoredSettings.c().a("PENDINGHIGHLIGHT_CNT", Integer.valueOf(0));
                    if (pendingcnt > 10) {
                        pending_header.pendinghighlight.setVisibility(View.GONE);
                        pending_header.pendinghighlightnew.setVisibility(View.VISIBLE);
                        pending_header.headerContent1.setText(Constants.fromAppHtml(String.format(activity.getResources().getString(R.string.pending_header_new_txt), pendingcnt + "")));
                    } else if (pendingcnt > 0) {
                        pending_header.pendinghighlight.setVisibility(View.VISIBLE);
                        pending_header.pendinghighlightnew.setVisibility(View.GONE);
                        pending_header.headerContent.setText(Constants.fromAppHtml(String.format(activity.getResources().getString(R.string.pending_header), pendingcnt + "")));
                    } else {
                        pending_header.pendinghighlight.setVisibility(View.GONE);
                        pending_header.pendinghighlightnew.setVisibility(View.GONE);
                    }
                }
            } else if (holder instanceof ViewHolderProgressBar) {
                ViewHolderProgressBar view = (ViewHolderProgressBar) holder;
                view.load_more_tab_view.setVisibility(View.VISIBLE);

            } else if (holder instanceof AWPhoto) {
                // The promo text comes from headerlist[0] and the photo URL from headerlist[1]; an
                // empty URL shows a placeholder, the add_photo_f avatar for member gender "M" and
                // add_photo_m otherwise.
                AWPhoto photo = (AWPhoto) holder;
                photo.promo_txt1.setText(Constants.fromAppHtml(headerlist.get(0)));

                if (!headerlist.get(1).equalsIgnoreCase("")) {
                    Constants.loadGlideImage(activity.getApplicationContext(), headerlist.get(1), photo.mem_image_photo,-1,-1,1);
                } else {
                    int image = AppState.getInstance().getMemberGender().equals("M") ? R.drawable.add_photo_f_75x75_avatar : R.drawable.add_photo_m_75x75_avatar;
                    photo.mem_image_photo.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(BmAppstate.getInstance().getContext(), image));
                }
            }else if(holder instanceof IdentityBannerViewHolder){
                // Fills the badge banner from the row's own fields, shows the same date cut as
                // normal rows, and tints unread (COMSTATUS 1) banners with mailbox_unread.
                IdentityBannerViewHolder bannerHolder = (IdentityBannerViewHolder)holder;

                final MailboxResponse.Row commItem = DataSet.get(listposition);
                bannerHolder.nameTxt.setText(commItem.NAME);
                bannerHolder.messageTxt.setText(commItem.COMACTIONHEADING);
                bannerHolder.buttonTxt.setText(commItem.BUTTON);
                Config config = Config.getInstance();
                String strToDisplay = config.InbroundOfDate(commItem.COMDATE);
                if(strToDisplay.contains(",")){
                    strToDisplay = strToDisplay.substring(0,strToDisplay.indexOf(","));
                }
                bannerHolder.timeTxt.setText(Constants.fromAppHtml(strToDisplay));
                bannerHolder.timeTxt.setCompoundDrawablesWithIntrinsicBounds(androidx.core.content.ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.in),null, null, null);
                bannerHolder.timeTxt.setCompoundDrawablePadding(5);
                bannerHolder.actionTxt.setText(commItem.COMACTIONTAG);
                bannerHolder.identityRowBgView.setBackgroundColor(commItem.COMSTATUS == 1 ? activity.getResources().getColor(R.color.mailbox_unread) : activity.getResources().getColor(R.color.white));

                bannerHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AnalyticsManager.sendEvent("TrustBadgePromo","trust badge promo source","InboxPen-AddIdBadge-Click");
                        // An unread banner first calls the fragment's readTrackApi; only a read
                        // banner opens IdentityBadgeActivity, after setting MAILBOX_REFRESH_FLAG
                        // so the mailbox can react on return.
                        if(commItem.COMSTATUS == 1){
                            ((Unified_frag_for_list)fragment).readTrackApi();
                        }else{
                            Intent identityIntent = new Intent(activity, IdentityBadgeActivity.class);
                            Constants.MAILBOX_REFRESH_FLAG = true;
                            activity.startActivity(identityIntent);
                        }
                    }
                });

            }
        } catch (Exception ex) {
            exe_track.TrackLog(ex);
        }
    }

    /**
     * Maps an action id to its handler. tracktabposition is used only by actions 13 and 18. Ids
     * not listed, such as 31, 34 and 100, do nothing on tap, even though setPrimarySecondaryView
     * gives them icons.
     */
    private void PrimarySecondaryAction(final int list_update_position, int ActionType, MailboxResponse.Row dataSet, ImageView Image, String tracktabposition) {

        switch (ActionType) {
            case 1:
            case 4:
            case 7:
            case 11:
            case 22:
            case 25:
            case 32:
            case 33:
                // For these actions the EIACCEPT fields are filled before the dialog only when
                // ScreenHelpers.c("P") holds.
                if (ScreenHelpers.c("P")) {
                    ((Unified_frag_for_list) fragment).EIACCEPT_NAME = dataSet.PROFILE.NAME;
                    ((Unified_frag_for_list) fragment).EIACCEPT_MATRIID = dataSet.PROFILE.MATRIID;
                    ((Unified_frag_for_list) fragment).EIACCEPT_IMAGE = Image;
                }
                ((Unified_frag_for_list) fragment).viewCommunicationDialogActivity(list_update_position, dataSet, ActionType, Image, 0, "");
                // Reminder events are sent only for action 1 and only in tabs "10" and "11".
                if (ActionType == 1) {
                    if (adapterfor.equals("10")) {
                        AnalyticsManager.sendEvent("PM Reminder", "SentAll", "Reminder Sent");
                    } else if (adapterfor.equals("11")) {
                        AnalyticsManager.sendEvent("PM Reminder", "SentAwaitingReply", "Reminder Sent");
                    }
                }
                break;
            // Reply actions open the reply screen through MailboxUtil with the row and action id.
            case 2:
            case 10:
                MailboxUtil.getInstance().callReplyActivity(1, activity, fragment, dataSet, ActionType, dataSet.PROFILE.MATRIID, dataSet.PROFILE.NAME, Image);
                break;
            // These ids all lead to the fragment's matching-profiles view; the row itself is not
            // used.
            case 5:
            case 29:
            case 35:
                ((Unified_frag_for_list) fragment).ViewMatchingProfiles();
                break;
            // Same as the first group but always passes "57" as the last argument to
            // viewCommunicationDialogActivity.
            case 6:
                if (ScreenHelpers.c("P")) {
                    ((Unified_frag_for_list) fragment).EIACCEPT_NAME = dataSet.PROFILE.NAME;
                    ((Unified_frag_for_list) fragment).EIACCEPT_MATRIID = dataSet.PROFILE.MATRIID;
                    ((Unified_frag_for_list) fragment).EIACCEPT_IMAGE = Image;
                }
                ((Unified_frag_for_list) fragment).viewCommunicationDialogActivity(list_update_position, dataSet, ActionType, Image, 0, "57");
                break;
            case 13:
                // With the "F" check true, the call display opens and paidPromo is set to 1;
                // otherwise the member's profile opens instead.
                if (ScreenHelpers.c("F")) {
                    MailboxUtil.getInstance().viewCallDisplay(activity, fragment, dataSet.PROFILE.NAME, Image, tracktabposition);
                    Unified_frag_for_list.paidPromo = 1;
                } else {
                    MailboxUtil.getInstance().ViewProfileCall(activity, fragment, dataSet.PROFILE.MATRIID, dataSet.PROFILE.NAME);
                }
                break;
            case 17:
                int confirm_EI_falg = new r.StoredSettings().a("confirm_EI_falg", Integer.valueOf(0));
                String mempProtect = (String) ScreenHelpers.a("RememberPassword", "Mem_Photo_protected", (Object) null);
                // Shows the confirm popup when confirm_EI_falg is 1 or the member's photo is
                // protected; otherwise interest is sent directly. The EIACCEPT fields are set
                // first so the fragment knows whom the popup concerns.
                if (confirm_EI_falg == 1 || mempProtect != null && mempProtect.equals("Y")) {
                    ((Unified_frag_for_list) fragment).EIACCEPT_NAME = dataSet.PROFILE.NAME;
                    ((Unified_frag_for_list) fragment).EIACCEPT_MATRIID = dataSet.PROFILE.MATRIID;
                    ((Unified_frag_for_list) fragment).EIACCEPT_IMAGE = Image;

                    String basic_details = Constants.Confirm_EI_popup_BasicDetails(dataSet.PROFILE.COUNTRY, dataSet.PROFILE.STATE, dataSet.PROFILE.CITY, dataSet.PROFILE.HEIGHT, dataSet.PROFILE.AGE);
                    Confirm_EI_popup_PhotoURL(dataSet.PROFILE);
                    Constants.openConfirmEIpoup(null, fragment, dataSet.PROFILE.MATRIID, dataSet.PROFILE.NAME, basic_details, memPhotoUrl, blur_value);
                } else {
                    MailboxUtil.getInstance().callExpressSendMail(activity, fragment, dataSet.PROFILE.NAME, dataSet.PROFILE.MATRIID, Image);
                }
                break;
            case 18:
                // Opens the paid-promo dialog with the tab tracking code and sets paidPromo to 1.
                communication.InvokePaidPromoDialog("", Image, tracktabposition);
                Unified_frag_for_list.paidPromo = 1;
                break;
            case 20:
                MailboxUtil.getInstance().AddPhotoDialog(activity, dataSet.PROFILE.MATRIID);
                break;
            case 21:
            case 37:
                // Marks the row read locally before opening the profile, like the pending-text tap
                // does.
                if (dataSet.COMSTATUS == 1) dataSet.COMSTATUS = 2;
                MailboxUtil.getInstance().ViewProfileCall(activity, fragment, dataSet.PROFILE.MATRIID, dataSet.PROFILE.NAME);
                break;
            case 23:
                // The row is looked up again in DataSet by the position captured at bind time, so
                // that position must still point at the same row.
                MailboxUtil.getInstance().callEditProfile(fragment, activity, DataSet.get(list_update_position).PROFILE.MATRIID, 2);
                AnalyticsManager.sendEvent("Horoscope Request", GAVariables.EVENT_ACTION_MOD_UNIFIED, "Click");
                break;
            case 24:
                ((Unified_frag_for_list) fragment).callViewHoroscope(dataSet, Image);
                break;
            case 30:
                // A member with no photo gets an empty THUMBNAME in the row itself before the
                // send-mail screen receives it.
                if (dataSet.PROFILE.PHOTOAVAILABLE.equals("N")) {
                    dataSet.PROFILE.THUMBNAME = "";
                }
                MailboxUtil.getInstance().callSendmailActivity(1, activity, fragment, dataSet, ActionType, dataSet.PROFILE.MATRIID, dataSet.PROFILE.NAME, dataSet.PROFILE.THUMBNAME);
                break;
            case 36:
                // COMTYPE and matri-id are stored on AppState before particularfrag runs; COMTYPE
                // is parsed as an integer for the call, so a non-numeric value throws here.
                AppState.getInstance().UNIFIED_COMTYPE_ADD = DataSet.get(list_update_position).COMTYPE;
                AppState.getInstance().UNIFIED_ADD_INFO_MATRIID = DataSet.get(list_update_position).PROFILE.MATRIID;
                if (fragment != null) {
                    ((Unified_frag_for_list) fragment).list_update_position = list_update_position;
                }
                MailboxUtil.getInstance().particularfrag(fragment, activity, Integer.valueOf(DataSet.get(list_update_position).COMTYPE), DataSet.get(list_update_position).PROFILE.MATRIID, true);
                break;
            case 40:
                // These statics remember the pending accept, since firstTimePMAccept receives only
                // the matri-id.
                mPos = list_update_position;
                mItem = dataSet;
                mActionType = 2;
                ((Unified_frag_for_list) fragment).firstTimePMAccept(dataSet.PROFILE.MATRIID);
                break;
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 59:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
                ((Unified_frag_for_list) fragment).viewCommunicationDialogActivity(list_update_position, dataSet, ActionType, Image, 1, "");
                break;
            case 58:
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
                ((Unified_frag_for_list) fragment).viewCommunicationDialogActivity(list_update_position, dataSet, ActionType, Image, 0, "");
                break;
            default:
                break;
        }

    }

    /**
     * Turns a blocked row into an Unblock button: clears the pending-text listener, relabels and
     * restyles the primary action, and dims and disables both row areas. onBindViewHolder then
     * attaches the unblock listener to the primary button.
     */
    private void blockLayoutChange(ViewHolder holderListItem) {

        holderListItem.unified_pending_action_txt.setOnClickListener(null);
        holderListItem.primary_secondary_action_layout.setVisibility(View.VISIBLE);
        holderListItem.primary_secondary_action_layout.setBackgroundColor(Color.WHITE);
        holderListItem.unified_primary_action.setText(Constants.fromAppHtml(activity.getResources().getString(R.string.unblock)));
        ScreenHelpers.a(activity, R.color.white, holderListItem.unified_primary_action);
        holderListItem.unified_primary_action.setBackground(androidx.core.content.ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.interest_drawablegreen));
        holderListItem.unified_primary_action.setVisibility(View.VISIBLE);
        holderListItem.secondLinearLyt.setBackgroundColor(Color.WHITE);
        holderListItem.singleLayout.setEnabled(false);
        holderListItem.secondLinearLyt.setEnabled(false);
        holderListItem.secondLinearLyt.setAlpha(0.2f);
        holderListItem.unified_below_name_matriId.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the status icons, action tag text and photo for a row; it runs after the background
     * choice in onBindViewHolder and may override it.
     */
    private void setImage(MailboxResponse.Row commItem, ViewHolder holderListItem, int listposition) {

        String blocked_status = commItem.PROFILE.BLOCKED;

        String phone_verified = commItem.PROFILE.PHONEVERIFIED;

        // Sent tabs: the tag shows delivered for unread (status 1) and read otherwise; the time
        // shows in for type 1, green up for 2, red up for anything else.
        if (adapterfor.equalsIgnoreCase("10") || adapterfor.equalsIgnoreCase("11")) {
            if (commItem.COMSTATUS == 1) {
                ScreenHelpers.a(activity, R.drawable.icn_delivered, holderListItem.unified_action_tag, null, null, null);
                holderListItem.unified_action_tag.setCompoundDrawablePadding(5);
            } else {
                ScreenHelpers.a(activity, R.drawable.icn_read, holderListItem.unified_action_tag, null, null, null);
                holderListItem.unified_action_tag.setCompoundDrawablePadding(5);
            }

            int imgResId;
            if (commItem.COMACTIONTYPE == 1) {
                imgResId = R.drawable.in;
            } else if (commItem.COMACTIONTYPE == 2) {
                imgResId = R.drawable.up_arrow_green;
            } else {
                imgResId = R.drawable.up_arrow_red;
            }

            ScreenHelpers.a(activity, imgResId, holderListItem.unified_sr_time, null, null, null);
            holderListItem.unified_sr_time.setCompoundDrawablePadding(5);

        } else if (adapterfor.equalsIgnoreCase("01") || adapterfor.equalsIgnoreCase("02")||adapterfor.equalsIgnoreCase("00")) {
            int imgResId;
            // Tab "02" uses red arrows (down for type 1); tabs "00" and "01" use the in icon for
            // type 1 and green up otherwise.
            if(!(adapterfor.equalsIgnoreCase("01")) && !(adapterfor.equalsIgnoreCase("00"))){
                if (commItem.COMACTIONTYPE == 1) {
                    imgResId = R.drawable.down_arrow_red;
                } else {
                    imgResId = R.drawable.up_arrow_red;
                }
            }else{
                if (commItem.COMACTIONTYPE == 1) {
                    imgResId = R.drawable.in;
                } else {
                    imgResId = R.drawable.up_arrow_green;
                }
            }

            ScreenHelpers.a(activity, imgResId, holderListItem.unified_sr_time, null, null, null);
            holderListItem.unified_sr_time.setCompoundDrawablePadding(5);

            // Rows whose COMTYPE is in AppState's COMTYPE list get delivered/read tags. Otherwise
            // unread, unselected rows in tabs "01" and "02" get an rgb(234,252,251) background,
            // and other rows in those tabs lose their tag icons.
            if (AppState.getInstance().COMTYPE.contains(commItem.COMTYPE)) {
                if (commItem.COMSTATUS == 1) {
                    ScreenHelpers.a(activity, R.drawable.icn_delivered, holderListItem.unified_action_tag, null, null, null);
                    holderListItem.unified_action_tag.setCompoundDrawablePadding(5);
                } else {
                    ScreenHelpers.a(activity, R.drawable.icn_read, holderListItem.unified_action_tag, null, null, null);
                    holderListItem.unified_action_tag.setCompoundDrawablePadding(5);
                }
            }
            else if ((adapterfor.equalsIgnoreCase("01") || adapterfor.equalsIgnoreCase("02")) && commItem.COMSTATUS==1
                    && !(selectedArray.contains(listposition))){
                holderListItem.unified_action_tag.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
                holderListItem.primary_secondary_action_layout.setBackgroundColor(Color.rgb(234, 252, 251));
                holderListItem.secondLinearLyt.setBackgroundColor(Color.rgb(234, 252, 251));
            }else if(adapterfor.equalsIgnoreCase("02")||adapterfor.equalsIgnoreCase("01")) {
                holderListItem.unified_action_tag.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            }

        } else {
            if (commItem.COMACTIONTYPE == 1) {
                ScreenHelpers.a(activity, R.drawable.in, holderListItem.unified_action_tag, null, null, null);
                holderListItem.unified_action_tag.setCompoundDrawablePadding(5);
            } else {
                ScreenHelpers.a(activity, R.drawable.out, holderListItem.unified_action_tag, null, null, null);
                holderListItem.unified_action_tag.setCompoundDrawablePadding(5);
            }
        }

        if (!commItem.COMACTIONTAG.equals("")) {
            holderListItem.unified_action_tag.setVisibility(View.VISIBLE);

            String tag_txt = "";
            // The tag is upper-cased only when the device locale reported by
            // getcurrentlocaleofdevice is "en"; other locales keep the server's casing.
            if (!Constants.getcurrentlocaleofdevice(1).equals("en")) {
                tag_txt = commItem.COMACTIONTAG.trim();
            } else {
                tag_txt = commItem.COMACTIONTAG.trim().toUpperCase();
            }

            holderListItem.unified_action_tag.setText(Constants.fromAppHtml(tag_txt));
            // In tab "00", incoming rows replace all tag icons: a bubble on the right when
            // SHOWBUBBLE is "1", otherwise none, which also clears any delivered/read icon set
            // above.
            if (adapterfor.equalsIgnoreCase("00")) {
                if (commItem.COMACTIONTYPE == 1) {
                    if ( commItem.SHOWBUBBLE != null && commItem.SHOWBUBBLE.equals("1")) {
                        holderListItem.unified_action_tag.setCompoundDrawablesWithIntrinsicBounds(null, null, androidx.core.content.ContextCompat.getDrawable(activity.getApplicationContext(), R.drawable.dash_menu_new), null);
                        holderListItem.unified_action_tag.setCompoundDrawablePadding(5);
                    } else {
                        holderListItem.unified_action_tag.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    }
                }
            }
        } else {
            holderListItem.unified_action_tag.setVisibility(View.GONE);
        }

        holderListItem.unified_blur_text.setVisibility(View.GONE);

        int profileStatus = commItem.PROFILE.PROFILESTATUS;

        // Same grouping as the action-area check in onBindViewHolder: such rows get a
        // deleted-profile placeholder, female when the "M" check holds and male otherwise.
        if ((profileStatus > 0 && profileStatus != 6 && profileStatus != 3 ||
                (phone_verified != null && phone_verified.equals("N")) && blocked_status != null && !blocked_status.equalsIgnoreCase("Y"))) {

            if (ScreenHelpers.b((Object) "M")) {
                holderListItem.unified_photo.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(BmAppstate.getInstance().getContext(), R.drawable.female_profile_deleted));
            } else {
                holderListItem.unified_photo.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(BmAppstate.getInstance().getContext(), R.drawable.male_profile_deleted));
            }
        } else {
            if (commItem.PROFILE.PHOTOAVAILABLE.equals("Y")) {
                // Java's string switch throws on a null PHOTOPROTECTED, which onBindViewHolder's
                // catch then logs. "Y" uses setMemberImage mode 1, "C" mode 3, and any other value
                // loads the thumb directly when present.
                switch (commItem.PROFILE.PHOTOPROTECTED) {
                    case "Y":
                        if (ScreenHelpers.b((Object) "M"))
                            mViewUtil.setMemberImage(holderListItem.unified_photo, commItem.PROFILE.THUMBNAME, holderListItem.unified_blur_text, 1);
                        else
                            mViewUtil.setMemberImage(holderListItem.unified_photo, commItem.PROFILE.THUMBNAME, holderListItem.unified_blur_text, 1);
                        break;

                    default:
                        if (commItem.PROFILE.THUMBNAME != null) {
                            Constants.loadGlideImage(activity.getApplicationContext(), commItem.PROFILE.THUMBNAME, holderListItem.unified_photo,-1,-1,1);
                        }
                        break;

                    case "C":
                        if (ScreenHelpers.b((Object) "M")) {
                            mViewUtil.setMemberImage(holderListItem.unified_photo, commItem.PROFILE.THUMBNAME, holderListItem.unified_blur_text, 3);
                        } else {
                            mViewUtil.setMemberImage(holderListItem.unified_photo, commItem.PROFILE.THUMBNAME, holderListItem.unified_blur_text, 3);
                        }
                        break;
                }
            } else {
                // No photo: the add-photo avatar, female when the "M" check holds and male
                // otherwise.
                int avatar = (ScreenHelpers.b((Object) "M")) ? R.drawable.add_photo_f_75x75_avatar : R.drawable.add_photo_m_75x75_avatar;
                holderListItem.unified_photo.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(BmAppstate.getInstance().getContext(), avatar));
            }
        }

        // The blur text is hidden again after the image calls, so it ends hidden whatever those
        // calls did with it.
        holderListItem.unified_blur_text.setVisibility(View.GONE);
    }

    /**
     * Picks the display name. Blocked members keep their name; unverified phones show the
     * temporarily-deleted text; other inactive statuses show the deleted text. Both of those hide
     * the matri-id, and blocked is checked before phone state.
     */
    private void setName(MailboxResponse.Row commItem, ViewHolder holderListItem){

        String blocked_status = commItem.PROFILE.BLOCKED;
        String phone_verified = commItem.PROFILE.PHONEVERIFIED;

        if (commItem.PROFILE.NAME != null) {
            String nameText;
            int profileStatus = commItem.PROFILE.PROFILESTATUS;

            if (profileStatus > 0 && profileStatus != 6 && profileStatus != 3 ||
                    blocked_status != null && blocked_status.equalsIgnoreCase("Y") || phone_verified != null && phone_verified.equals("N")) {

                holderListItem.unified_below_name_matriId.setVisibility(View.GONE);
                if(blocked_status != null && blocked_status.equalsIgnoreCase("Y")){
                    holderListItem.unified_below_name_matriId.setVisibility(View.VISIBLE);
                    holderListItem.unified_name.setVisibility(View.VISIBLE);
                    nameText = commItem.PROFILE.NAME.trim();
                } else if (phone_verified != null && phone_verified.equals("N")) {
                    holderListItem.unified_matriId.setVisibility(View.GONE);
                    holderListItem.unifieddivider1.setVisibility(View.GONE);
                    StringBuilder HeaderStrBuilder = new StringBuilder()
                            .append(activity.getResources().getString(R.string.mailbox_del_profile)).append(" (")
                            .append(commItem.PROFILE.MATRIID).append(") ");
                    nameText = ScreenHelpers.a(activity, R.string.mailbox_temp_deleted_profile, HeaderStrBuilder);
                } else {
                    holderListItem.unified_matriId.setVisibility(View.GONE);
                    holderListItem.unifieddivider1.setVisibility(View.GONE);
                    StringBuilder HeaderStrBuilder = new StringBuilder()
                            .append(activity.getResources().getString(R.string.mailbox_del_profile)).append(" (")
                            .append(commItem.PROFILE.MATRIID).append(") ");
                    nameText = ScreenHelpers.a(activity, R.string.mailbox_deleted_profile, HeaderStrBuilder);
                }
            } else {
                holderListItem.unified_below_name_matriId.setVisibility(View.VISIBLE);
                holderListItem.unified_name.setVisibility(View.VISIBLE);
                nameText = commItem.PROFILE.NAME.trim();
            }
            // The name is wrapped in italic markup, converted through fromAppHtml, turned back
            // into a trimmed string, then converted again for display.
            String NameStrCont = "<br><I>" + nameText + "</I></br>";
            NameStrCont = Constants.fromAppHtml(NameStrCont).toString().trim();
            holderListItem.unified_name.setText(Constants.fromAppHtml(NameStrCont));
        } else {
            // A null name leaves the name view empty, without touching the matri-id or layout
            // visibility.
            holderListItem.unified_name.setText("");
        }
    }

    // actionType 1 styles the primary button, 2 the secondary one
    private void setPrimarySecondaryView(int actionId, String label, TextView actionView, int actionType) {
        // The view is made visible first; unknown ids hide it and return without an icon. For
        // several ids, a primary label equal to "YES" (any case) swaps in the tick icon. For ids
        // 13, 17, 18, 30 and 60 to 76, an actionType other than 1 or 2 leaves icon at 0, so the
        // view stays visible with no icon.
        actionView.setVisibility(View.VISIBLE);
        int icon = 0;
        switch (actionId) {
            case 1:
                icon = R.drawable.reminder_orange;
                break;
            case 2:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.reply_inbox;
                } else {
                    icon = R.drawable.reply_orange;
                }
                break;
            case 4:
            case 11:
            case 32:
            case 33:
                icon = R.drawable.unified_inbox_cross;
                break;
            case 5:
            case 35:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.matches_inbox;
                } else {
                    icon = R.drawable.matches_orange;
                }
                break;
            case 6:
                icon = R.drawable.reminder_inbox;
                break;
            case 7:
            case 40:
            case 58:
                icon = R.drawable.unified_inbox_tick;
                break;
            case 13:
                if (actionType == 1) {
                    icon = R.drawable.phone_inbox;
                } else if (actionType == 2) {
                    icon = R.drawable.phone_orange;
                }
                break;
            case 17:
                if (actionType == 1) {
                    icon = R.drawable.send_interest_inbox;
                } else if (actionType == 2) {
                    icon = R.drawable.send_interest_orange;
                }
                break;
            case 18:
                if (actionType == 1) {
                    icon = R.drawable.send_paid_inbox;
                } else if (actionType == 2) {
                    icon = R.drawable.send_paid_orange;
                }
                break;
            case 20:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.add_photo_inbox;
                } else {
                    icon = R.drawable.add_photo_orange;
                }
                break;
            case 22:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.photo_password_inbox;
                } else {
                    icon = R.drawable.photo_password;
                }
                break;
            case 23:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.add_horoscope_inbox;
                } else {
                    icon = R.drawable.accept_horoscope_orange;
                }
                break;
            case 24:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.horoscope_vp_inbox;
                } else {
                    icon = R.drawable.horoscope_vp;
                }
                break;
            case 25:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.approve_horoscope_inbox;
                } else {
                    icon = R.drawable.approve_horoscope_green;
                }
                break;
            case 29:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.view_reference_inbox;
                } else {
                    icon = R.drawable.view_reference_orange;
                }
                break;
            case 30:
                if (actionType == 1) {
                    icon = R.drawable.send_mail_inbox;
                } else if (actionType == 2) {
                    icon = R.drawable.send_orange;
                }
                break;
            case 31:
            case 34:
                icon = R.drawable.send_mail_inbox;
                break;
            case 36:
            case 37:
                if (actionType == 1) {
                    icon = label.equalsIgnoreCase("YES") ? R.drawable.unified_inbox_tick : R.drawable.unified_editrequst_inbox;
                } else {
                    icon = R.drawable.unified_editrequst;
                }
                break;
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 51:
            case 52:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 59:
            case 77:
            case 78:
            case 79:
            case 80:
            case 81:
            case 82:
            case 83:
            case 84:
            case 85:
            case 86:
            case 87:
            case 88:
            case 89:
            case 90:
            case 91:
            case 92:
            case 93:
                icon = R.drawable.unified_inbox_cross;
                break;
            case 60:
            case 61:
            case 62:
            case 63:
            case 64:
            case 65:
            case 66:
            case 67:
            case 68:
            case 69:
            case 70:
            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
            case 76:
                if (actionType == 1) {
                    icon = R.drawable.unified_inbox_tick;
                } else if (actionType == 2) {
                    icon = R.drawable.accepted_orange;
                }
                break;
            case 100:
                icon = R.drawable.icn_unlock;
                break;
            default:
                actionView.setVisibility(View.GONE);
                return;
        }
        // A zero icon skips the drawable call, so the view keeps whatever compound drawable it
        // already had.
        if (icon != 0) {
            ScreenHelpers.a(activity, icon, actionView, null, null, null);
        }
    }
}
