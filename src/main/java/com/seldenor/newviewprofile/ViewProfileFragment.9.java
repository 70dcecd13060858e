package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.AnalyticsManager;
import com.seldenor.common.Constants;
import com.seldenor.editprof.BulkEiPromo;
import com.seldenor.home.HomeScreen;
import com.seldenor.search.SearchResultFragment;

import g.n.a.h_2;
import p.nb;
import p.ob;

import q.j_2;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public Intent returnIntent;
    public Activity Ainstance;
    public String profileName, profileMatriId;
    public String photourl = "";

    public int temp_position;
    public Button add_photo_button;
    public ImageView pref_part_img;
    public nb vp_obj;
    public Handler eiHandler;
    public Runnable eiRunnable;
    public Handler eiunHandler;
    public Runnable eiunRunnable;
    public int COMACTIONTYPE = 0;
    public String COMACTIONTAG = "";
    public String COMACTIONHEADING = "";
    public String COMACTIONCONTENT = "";
    public String PRIMARYLABEL = "";
    public String SECONDARYLABEL = "";
    public String COMDATE = "";
    public TextView vp_shortlist, read_message_action, conType, conDesc, conDate, vp_viewcmmn_primary_action, vp_viewcmmn_secondary_action, vp_viewcmmn_pending_action,
            my_ei_result;
    public String vp_shortlist_check;
    public RelativeLayout vp_subicons_container, vp_subicons_unblock_container, vp_secsubicons;
    public int PRIMARYACTION;
    public int SECONDARYACTION;
    public String COMINFOID;
    public boolean eipmsubflag = false;
    public String blocked_profile = null;
    public String ignored_profile = null;
    public int vp_interest_sent_flag = 0;
    public boolean showViewSimilarTop = false;
    public ob viewSimilarProfiles;
    public boolean fromInterestAccept = false;
    public boolean showViewSimilarTopScroll = false;
    public String COMM_MSG = "";
    public boolean fromPMReplied = false;


    // Applies the result of a finished profile action to this screen and to the shared AppState
    // lists. Photo-request callbacks (1200, 1204), the shortlist callback (1032) and the
    // interest/message callbacks (17, 30 and the rest) each take their own path below. The rest of
    // the method is skipped when no return intent remains.
    private void callforactivityresult(Intent intent, int callbackID) {

        Intent returnIntent_erigcstatus = intent;

        // Callbacks 1200 and 1204 both mark a request as sent. Both may then offer the
        // express-interest promo if no communication exists yet.
        if (callbackID == 1200 || callbackID == 1204) {
            if (callbackID == 1200) {
                // This only checks that the list is non-empty. temp_position must still be a valid
                // index into Basiclist.
                if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0) {
                    AppState.getInstance().Basiclist.get(temp_position).PHOTOREQUESTSENT = 1;
                }
                int Reqsent = R.drawable.icn_request_sent;
                add_photo_button.setBackgroundResource(Reqsent);
            } else if (callbackID == 1204) {
                setRequestSentSuccefullyValue(19);
            }
            // A non-null intent is expected to carry CONTEXTUAL. The promo is offered only when it
            // is "0".
            if (intent != null && intent.getStringExtra("CONTEXTUAL").equals("0")) {
                // The promo is offered only when no message or interest has been sent: either
                // there is no skip-privacy record, or both of its statuses are 0.
                if((vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null) || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS == 0)){
                    // It also needs either no communication record (COMINFOID "0" or empty) or
                    // neither side having declined.
                    if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") || vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("") || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED == 0)) {
                        String mEIProfileCard = (String) new r.a_2().a("REQTOEI_" + AppState.getInstance().getMemberMatriID(), "");
                        // The stored REQTOEI_<member id> value equals this profile id when the
                        // promo was already raised for it, so it is not shown twice.
                        if (!mEIProfileCard.equals(profileMatriId)) {
                            new VpCommonDet().callShortlisttoEIPromo(this, getActivity(), profileName, profileMatriId, photourl, 4, callbackID);
                        }
                    }
                }
            }
        }

        // The shortlist path runs for callback 1032 or when the photo flow set
        // FROM_VIEWPROFILE_PHOTO. The flag is cleared first so it fires only once.
        if ((callbackID == 1032) || (AppState.getInstance().FROM_VIEWPROFILE_PHOTO)) {
            AppState.getInstance().FROM_VIEWPROFILE_PHOTO = false;
            vp_shortlist.setCompoundDrawablesWithIntrinsicBounds(R.drawable.vp_shortlisted, 0, 0, 0);
            vp_obj.PROFILEDET.OTHERINFO.PROFILESHORTLISTED = "Y";
            vp_shortlist.refreshDrawableState();
            vp_shortlist.setText(getString(R.string.srch_basic_shortlisted));
            // && binds tighter than ||, so this reads as blocked == "Y" or ignored == "Y".
            if (blocked_profile != null && (blocked_profile.equals("Y")) || ignored_profile != null && (ignored_profile.equals("Y"))) {
                if (intent.getAction() != null) {//set flag N when shortlist is done
                    blocked_profile = "N";
                    ignored_profile = "N";
                }
            }
            vp_shortlist_check = "Y";
            if((vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null) || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY != null && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS == 0)){
                if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("0") || vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID.equals("") || vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY == null || (vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMDECLINED == 0 && vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMDECLINED == 0)) {
                    if (intent != null && intent.getStringExtra("OPEN_EI_PROMO") != null && intent.getStringExtra("OPEN_EI_PROMO").equals("TRUE")) {
                        new VpCommonDet().callShortlisttoEIPromo(this, getActivity(), profileName, profileMatriId, photourl, 2, 0);
                    }
                }
            }
            // The bound is inclusive, so tabs 0..HomeScreenTabCount are reset, except the visible
            // one. With a count of 3 and tab 1 selected, tabs 0, 2 and 3 are reset.
            for (int tab = 0; tab <= AppState.getInstance().HomeScreenTabCount; tab++) {
                if (HomeScreen.tab_selected != tab) {
                    AppState.getInstance().resetProfileArrayList(tab);
                }
            }
            // The shortlist popup's result replaces the incoming intent and is cleared so it is
            // consumed once. If it is null, all of the handling below is skipped.
            returnIntent_erigcstatus = AppState.getInstance().SHORTLIST_POPUP_RETURNDATA;
            AppState.getInstance().SHORTLIST_POPUP_RETURNDATA = null;

        }

        // This is published before the null check, so AppState.returnIntent can become null here.
        AppState.getInstance().returnIntent = returnIntent_erigcstatus;
        if (returnIntent_erigcstatus != null) {
            // Callback 17 is the interest path. Its screen update is deferred through eiunHandler.
            if (callbackID == 17) {
                AppState.getInstance().ViewMemberProfile = false;
                if (AppState.getInstance().Basiclist.size() > 0) {
                    // EIPMDET becomes 2 on this path and 5 on callback 30.
                    AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 2;
                }
                // ViewMemberProfile was set false just above, so only the second operand decides
                // this.
                if ((!AppState.getInstance().ViewMemberProfile) && (i.a.b.a.a_2.c((Object) "F"))) {
                    if (vp_obj.PROFILEDET.OTHERINFO != null && vp_obj.PROFILEDET.OTHERINFO.HIGHLIGHTTYPE.equalsIgnoreCase("AM")) {
                        InvokeAssistedDialog(pref_part_img, profileMatriId);
                    }
                }

                // The card is removed from the shortlist-to-interest list only when the screen was
                // opened from that card. A position of -1 means the argument is absent.
                if(getArguments().getInt("CARDVIEWPOSITION", -1) >= 0 && (getArguments().getString("FROMPAGE") != null && (getArguments().getString("FROMPAGE").equals("SHORTLIST2EICARDVIEW")))){
                    SearchResultFragment.removeShortListToEIPage(getArguments().getInt("CARDVIEWPOSITION", -1));
                }

                if (eiHandler != null) {
                    eiRunnable = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };

                    eiHandler.postDelayed(eiRunnable, 4000L);
                    // The sub-icon rows are hidden immediately. The deferred update below hides
                    // them again.
                    vp_subicons_container.setVisibility(View.GONE);
                    vp_subicons_unblock_container.setVisibility(View.GONE);

                }
                // The anonymous Runnable needs an effectively final reference, and
                // returnIntent_erigcstatus is reassigned above.
                final Intent finalData = returnIntent_erigcstatus;
                eiunRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // When opened from bulk interest, the action is flagged and the activity
                        // closes instead of updating the card.
                        if(getArguments().getString("FROMPAGE") != null && (getArguments().getString("FROMPAGE").equals("BULKEI"))){
                            BulkEiPromo.ViewProfileActionTaken = 1;
                            Ainstance.finish();
                        }else{
                            if (viewSimilarProfiles != null && viewSimilarProfiles.TOTAL_FOUND > 0 && viewSimilarProfiles.PROFILEDET.SIMILARPROFILES != null) {
                                showViewSimilarTop = true;
                                showViewSimilarTopScroll = true;
                                callSimilarProfile(viewSimilarProfiles);
                            }

                            vp_secsubicons.setVisibility(View.VISIBLE);
                            vp_subicons_container.setVisibility(View.GONE);
                            vp_subicons_unblock_container.setVisibility(View.GONE);

                            eipmsubflag = false;
                            // Setting COMINFOID to "1" and a fresh skip-privacy record with
                            // INTERESTCOMSTATUS 1 makes the promo checks above, which need status
                            // 0, fail from now on.
                            COMINFOID = "1";
                            vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = "1";
                            vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY = new nb.x();
                            vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.INTERESTCOMSTATUS = 1;
                            vp_interest_sent_flag = 1;

                            PRIMARYACTION = finalData.getIntExtra("PrimaryId", 0);
                            SECONDARYACTION = finalData.getIntExtra("SecondaryId", 0);
                            PRIMARYLABEL = finalData.getStringExtra("PrimaryLabel");
                            SECONDARYLABEL = finalData.getStringExtra("SecondaryLabel");
                            COMACTIONTYPE = finalData.getIntExtra("ComActionType", 0);
                            COMACTIONTAG = finalData.getStringExtra("ComActionTag");
                            COMACTIONHEADING = finalData.getStringExtra("ComActionHeading");
                            COMACTIONCONTENT = finalData.getStringExtra("ComActionContent");
                            COMDATE = finalData.getStringExtra("ComDate");
                            COMM_MSG = COMACTIONCONTENT;
                            if (Ainstance instanceof ViewProfilePagerActivity) {
                                // The communication panel is refreshed only in single-page-load
                                // mode (preference value 1) and on the pager adapter's first call.
                                if ((int) new r.a_2("RememberPassword").b("viewProfileSinglePageLoad", 0) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                                    setCommunicationvalue(finalData, COMACTIONCONTENT);
                                }
                            }

                            // Only types 1 to 4 have an arrow icon. Any other value leaves the
                            // previous icon in place.
                            if (COMACTIONTYPE == 1) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_received, 0, 0, 0);
                            } else if (COMACTIONTYPE == 2) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                            } else if (COMACTIONTYPE == 3) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_red, 0, 0, 0);
                            } else if (COMACTIONTYPE == 4) {
                                conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_red, 0, 0, 0);
                            }
                            if (COMACTIONTAG != null) {
                                conType.setText(Constants.fromAppHtml(COMACTIONTAG.trim()));
                            }
                            if (COMACTIONHEADING != null) {
                                conDesc.setText(Constants.fromAppHtml(COMACTIONHEADING));
                            }

                            // Action 0 hides the primary button. Action 18 gets a leading
                            // non-breaking space before its label.
                            if (PRIMARYACTION == 0) {
                                vp_viewcmmn_primary_action.setVisibility(View.GONE);
                            } else if (PRIMARYACTION == 18) {
                                if (PRIMARYLABEL != null) {
                                    vp_viewcmmn_primary_action.setText(Constants.fromAppHtml("&nbsp;" + PRIMARYLABEL));
                                    vp_viewcmmn_primary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                                }
                            } else {
                                if (PRIMARYLABEL != null) {
                                    vp_viewcmmn_primary_action.setText(Constants.fromAppHtml(PRIMARYLABEL));
                                    vp_viewcmmn_primary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                                }
                            }

                            // Action 0 hides the secondary button. Action 13 keeps its current
                            // visibility. Every other action forces it visible.
                            if (SECONDARYACTION == 0) {
                                vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                            } else if (SECONDARYACTION == 13) {
                                if (SECONDARYLABEL != null) {
                                    vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                                    vp_viewcmmn_secondary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                                }
                            } else {
                                vp_viewcmmn_secondary_action.setVisibility(View.VISIBLE);
                                if (SECONDARYLABEL != null) {
                                    vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                                    vp_viewcmmn_secondary_action.setOnClickListener(ViewProfileFragment.this);
                                    new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                                }
                            }

                            if (COMDATE != null) {
                                conDate.setText(Constants.fromAppHtml(new VpCommonDet().formatDate(COMDATE)));
                            }

                            // PendingCount includes the conversation already shown, so one is
                            // subtracted: "3" gives "+2 more". A count of 1 or less leaves the
                            // view unchanged, and a non-numeric value makes parseInt throw
                            // NumberFormatException.
                            if (!(finalData.getStringExtra("PendingCount") == null) && !finalData.getStringExtra("PendingCount").equals("")) {
                                int pending_count = Integer.parseInt(finalData.getStringExtra("PendingCount")) - 1;
                                if (pending_count > 0) {
                                    vp_viewcmmn_pending_action.setText("+" + pending_count + " " + Ainstance.getResources().getString(R.string.more_conversation));
                                    vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                                    vp_viewcmmn_pending_action.setOnClickListener(ViewProfileFragment.this);
                                }
                            }
                        }
                    }
                };

                // The update runs after 1000 ms. Unlike eiHandler, eiunHandler is used here
                // without a null check, so it must already be set.
                eiunHandler.postDelayed(eiunRunnable, 1000);
            } else {

                // Every non-17 callback with a return intent lands here, including 30, 2 and 7.
                // Each one is recorded as a sent message.
                if (callbackID == 30) {

                    if (viewSimilarProfiles != null && viewSimilarProfiles.TOTAL_FOUND > 0 && viewSimilarProfiles.PROFILEDET.SIMILARPROFILES != null) {
                        showViewSimilarTop = true;
                        showViewSimilarTopScroll = true;
                        callSimilarProfile(viewSimilarProfiles);
                    }
                    if (AppState.getInstance().Basiclist.size() > 0) {
                        AppState.getInstance().Basiclist.get(temp_position).EIPMDET = 5;
                    }
                    vp_subicons_container.setVisibility(View.GONE);

                }
                vp_secsubicons.setVisibility(View.VISIBLE);
                unblockLayoutChange();
                eipmsubflag = false;
                COMINFOID = "1";
                vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = "1";
                // A fresh record replaces the old one, so any earlier INTERESTCOMSTATUS is reset
                // to its default.
                vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY = new nb.x();
                vp_obj.PROFILEDET.OTHERINFO.SKIPPRIVACY.MESSAGECOMSTATUS = 1;

                PRIMARYACTION = returnIntent_erigcstatus.getIntExtra("PrimaryId", 0);
                SECONDARYACTION = returnIntent_erigcstatus.getIntExtra("SecondaryId", 0);
                PRIMARYLABEL = returnIntent_erigcstatus.getStringExtra("PrimaryLabel");
                SECONDARYLABEL = returnIntent_erigcstatus.getStringExtra("SecondaryLabel");
                COMACTIONTYPE = returnIntent_erigcstatus.getIntExtra("ComActionType", 0);
                COMACTIONTAG = returnIntent_erigcstatus.getStringExtra("ComActionTag");
                COMACTIONHEADING = returnIntent_erigcstatus.getStringExtra("ComActionHeading");
                COMACTIONCONTENT = returnIntent_erigcstatus.getStringExtra("ComActionContent");
                COMDATE = returnIntent_erigcstatus.getStringExtra("ComDate");
                COMM_MSG = COMACTIONCONTENT;
                if (Ainstance instanceof ViewProfilePagerActivity) {
                    if ((int) new r.a_2("RememberPassword").b("viewProfileSinglePageLoad", 0) == 1 && ((ViewProfilePagerActivity) Ainstance).mPagerAdapter.firstcall) {
                        setCommunicationvalue(returnIntent_erigcstatus, COMACTIONCONTENT);
                    }
                }

                // This is the same value as COMACTIONHEADING. It is shown in my_ei_result only
                // when MOVE_NEXT_PROFILE is true.
                String myeistatus = returnIntent_erigcstatus.getStringExtra("ComActionHeading");
                if (COMACTIONTYPE == 1) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.arrow_received, 0, 0, 0);
                } else if (COMACTIONTYPE == 2) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_green, 0, 0, 0);
                } else if (COMACTIONTYPE == 3) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.up_arrow_red, 0, 0, 0);
                } else if (COMACTIONTYPE == 4) {
                    conType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.down_arrow_red, 0, 0, 0);
                }

                if (COMACTIONTAG != null) {
                    conType.setText(Constants.fromAppHtml(COMACTIONTAG.trim()));
                }
                if (COMACTIONHEADING != null) {
                    conDesc.setText(Constants.fromAppHtml(COMACTIONHEADING));
                }
                if (PRIMARYACTION == 0) {
                    vp_viewcmmn_primary_action.setVisibility(View.GONE);
                } else if (PRIMARYACTION == 18) {
                    if (PRIMARYLABEL != null) {
                        // On this path, action 18 gets no leading space and is rendered with
                        // Html.fromHtml.
                        vp_viewcmmn_primary_action.setText(Html.fromHtml(PRIMARYLABEL));
                        vp_viewcmmn_primary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                    }
                } else {
                    if (PRIMARYLABEL != null) {
                        vp_viewcmmn_primary_action.setText(Constants.fromAppHtml(PRIMARYLABEL));
                        vp_viewcmmn_primary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), PRIMARYACTION, PRIMARYLABEL, vp_viewcmmn_primary_action, 1);
                    }
                }
                if (SECONDARYACTION == 0) {
                    vp_viewcmmn_secondary_action.setVisibility(View.GONE);
                } else if (SECONDARYACTION == 13) {
                    if (SECONDARYLABEL != null) {
                        vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                        vp_viewcmmn_secondary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                    }
                } else {
                    vp_viewcmmn_secondary_action.setVisibility(View.VISIBLE);
                    if (SECONDARYLABEL != null) {
                        vp_viewcmmn_secondary_action.setText(Constants.fromAppHtml(SECONDARYLABEL));
                        // The black text color is applied to the secondary label only on this
                        // path.
                        vp_viewcmmn_secondary_action.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.bm_black));
                        vp_viewcmmn_secondary_action.setOnClickListener(this);
                        new VpCommonDet().setPrimarySecondaryActionIcon(getActivity(), SECONDARYACTION, SECONDARYLABEL, vp_viewcmmn_secondary_action, 2);
                    }
                }
                if (COMDATE != null) {
                    // Here the date is set as plain text, without HTML rendering.
                    conDate.setText(new VpCommonDet().formatDate(COMDATE));
                }
                if (!(returnIntent_erigcstatus.getStringExtra("PendingCount") == null) && !returnIntent_erigcstatus.getStringExtra("PendingCount").equals("")) {
                    int pending_count = Integer.parseInt(returnIntent_erigcstatus.getStringExtra("PendingCount")) - 1;
                    if (pending_count > 0) {
                        vp_viewcmmn_pending_action.setText("+" + pending_count + " " + Ainstance.getResources().getString(R.string.more_conversation));
                        vp_viewcmmn_pending_action.setVisibility(View.VISIBLE);
                        vp_viewcmmn_pending_action.setOnClickListener(this);
                    }
                }
                if (returnIntent_erigcstatus.getBooleanExtra("MOVE_NEXT_PROFILE", false)) {
                    my_ei_result.setText(myeistatus);
                }
            }
            // For callback 30, the returned ComInfoId is stored in j_2.d. A missing or empty id
            // falls back to "1". vp_obj is updated only when its COMINFOID is already non-null.
            if (callbackID == 30) {
                if (returnIntent_erigcstatus.getStringExtra("ComInfoId") != null && !returnIntent_erigcstatus.getStringExtra("ComInfoId").equals("")) {
                    j_2.d = returnIntent_erigcstatus.getStringExtra("ComInfoId");
                    if (vp_obj != null) {
                        if (vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID != null) {
                            vp_obj.PROFILEDET.COMMUNICATIONACTION.COMINFOID = returnIntent_erigcstatus.getStringExtra("ComInfoId");
                        }
                    }
                } else {
                    j_2.d = "1";
                }
                new VpCommonDet().MailSendAlert(getActivity(), returnIntent_erigcstatus.getStringExtra("ComActionContent"), read_message_action);
            } else if (callbackID == 2) {
                if (fromPMReplied) {
                    AnalyticsManager.sendEvent("PM Replied", "ViewProfile", "Replied");
                    fromPMReplied = false;
                }
            }
            // In the unified mailbox, result 1030 is returned with ACTIONTAKEN so the calling
            // screen knows an action happened.
            if (AppState.getInstance().MAILBOX_UNIFIED) {
                returnIntent_erigcstatus.putExtra("ACTIONTAKEN", true);
                Ainstance.setResult(1030, returnIntent_erigcstatus);
            }

            // The accept-interest flag is consumed once, on callback 7 when the "P" check passes.
            // It is cleared before the reply screen opens.
            if (VpCommonDet.mAcceptInterest) {
                if (callbackID == 7) {
                    if (i.a.b.a.a_2.c("P")) {
                        fromInterestAccept = true;
                        VpCommonDet.mAcceptInterest = false;
                        callSendorReplyActivity();
                    }
                }
            }
        }
    }
}
