package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.ViewProfileUtil;
import com.seldenor.common.BMThread;
import com.seldenor.common.Constants;
import com.seldenor.editprof.AddRequestPopup;
import com.seldenor.viewprofile.BounceEmailDialogActivity;
import g.n.a.h_2;
import java.util.Random;

/**
 * Picks one of five discover lists at random for the profile being viewed. When the chosen list is
 * missing or empty, a non-empty fallback is recorded on the current profile entry and selection
 * runs again.
 */
@SuppressLint({ "SimpleDateFormat", "NewApi" })
public class ViewProfileFragment extends h_2 implements
        d.b_2, VPRequestListener, View.OnClickListener,
        ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    // The fragment itself is the callback handed to callVPService, so service responses come back
    // to this instance.
    public d.b_2 mListener = this;
    public LinearLayout discover_list_container;
    public int selectdiscoverlist;
    public int page_type;
    public SimilarProfileAdapter discoversimilarProfileAdapter;
    public RecyclerView discoverSmililarProfiles;
    public TextView discoversimilartext;
    // Index of the profile being shown in the active result list. It must be below that list's
    // size before RANDOMDISCOVERID is written, and every write below checks this.
    public int searchlist_position = 0;
    public boolean chk = true;

    // Picks one of the discover lists at random; if it is empty, records another non-empty
    // list for the current profile and tries again.
    private void displayDiscoverList() {
        // Hidden first so the section stays hidden unless some branch finds a non-empty list and
        // makes it visible.
        discover_list_container.setVisibility(View.GONE);
        Random random = new Random();
        // The range is 0 to 4 and matches the five cases: location, profession, star, education,
        // featured.
        selectdiscoverlist = random.nextInt(5);
        switch (selectdiscoverlist) {
            case 0:
                if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_loc);
                    // selectdiscoverlist is passed so the adapter knows which discover list it
                    // renders.
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverPreferredLocation, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // The fallback order differs per case. If no other list is non-empty,
                    // selectdiscoverlist keeps the index drawn above, and that value is what gets
                    // recorded.
                    if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    // Page type 1270 uses unified_matriId_list. Any other page type uses
                    // Basiclist. Both writes check the size against searchlist_position so get()
                    // cannot go out of range.
                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    // The guard only checks that some other list is non-null, not that it is
                    // non-empty. The recursive call draws a new random index, so the fallback
                    // chosen above only reaches RANDOMDISCOVERID and is not necessarily the list
                    // that ends up shown.
                    if (AppState.getInstance().DiscoverPreferredProf != null ||
                            AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredEduc != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        try {
                            displayDiscoverList();
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                }
                break;

            case 1:
                if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_prof);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverPreferredProf, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with profession excluded and a different
                    // priority order.
                    if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredEduc != null ||
                            AppState.getInstance().DiscoverPreferredLocation != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        displayDiscoverList();
                    }
                }
                break;

            case 2:
                if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_star);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverCompatibleStar, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with star excluded.
                    if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverPreferredProf != null || AppState.getInstance().DiscoverPreferredLocation != null ||
                            AppState.getInstance().DiscoverPreferredEduc != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        displayDiscoverList();
                    }
                }
                break;

            case 3:
                if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_edu);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverPreferredEduc, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with education excluded.
                    if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                        selectdiscoverlist = 4;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredProf != null ||
                            AppState.getInstance().DiscoverPreferredLocation != null || AppState.getInstance().DiscoverFeaturedProfiles != null) {
                        displayDiscoverList();
                    }
                }
                break;

            case 4:
                if (AppState.getInstance().DiscoverFeaturedProfiles != null && AppState.getInstance().DiscoverFeaturedProfiles.size() > 0) {
                    discover_list_container.setVisibility(View.VISIBLE);
                    discoversimilartext.setText(R.string.discover_featured);
                    discoversimilarProfileAdapter = new SimilarProfileAdapter(Ainstance, AppState.getInstance().DiscoverFeaturedProfiles, this, true, selectdiscoverlist);
                    discoverSmililarProfiles.setAdapter(discoversimilarProfileAdapter);
                } else {
                    // Same fallback pattern as case 0, with featured excluded. Featured is never a
                    // fallback here, and it is the last fallback in the other cases.
                    if (AppState.getInstance().DiscoverCompatibleStar != null && AppState.getInstance().DiscoverCompatibleStar.size() > 0) {
                        selectdiscoverlist = 2;
                    } else if (AppState.getInstance().DiscoverPreferredProf != null && AppState.getInstance().DiscoverPreferredProf.size() > 0) {
                        selectdiscoverlist = 1;
                    } else if (AppState.getInstance().DiscoverPreferredLocation != null && AppState.getInstance().DiscoverPreferredLocation.size() > 0) {
                        selectdiscoverlist = 0;
                    } else if (AppState.getInstance().DiscoverPreferredEduc != null && AppState.getInstance().DiscoverPreferredEduc.size() > 0) {
                        selectdiscoverlist = 3;
                    }

                    if (page_type == 1270 && AppState.getInstance().unified_matriId_list != null && AppState.getInstance().unified_matriId_list.size() > 0 && AppState.getInstance().unified_matriId_list.size() > searchlist_position) {
                        AppState.getInstance().unified_matriId_list.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    } else {
                        if (AppState.getInstance().Basiclist != null && AppState.getInstance().Basiclist.size() > 0 && AppState.getInstance().Basiclist.size() > searchlist_position)
                            AppState.getInstance().Basiclist.get(searchlist_position).RANDOMDISCOVERID = selectdiscoverlist;
                    }
                    if (AppState.getInstance().DiscoverCompatibleStar != null || AppState.getInstance().DiscoverPreferredProf != null ||
                            AppState.getInstance().DiscoverPreferredLocation != null || AppState.getInstance().DiscoverPreferredEduc != null) {
                        displayDiscoverList();
                    }
                }
                break;

        }
    }

    // Shows the family-details prompt as a clickable strip. Tapping it opens the add-request popup
    // for the viewer to fill in their own details.
    private void enableBlur() {
        int padding = (int) getResources().getDimension(R.dimen._25sdp);

        abt_my_fmly.setVisibility(View.VISIBLE);

        // The height of 110 is in raw pixels, while the left padding comes from a dimension
        // resource. The two do not scale the same way across screen densities.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 110);
        abt_my_fmly.setLayoutParams(lp);
        abt_my_fmly.setPadding(padding, 0, 10, 0);

        abt_my_fmly.setGravity(Gravity.CENTER_VERTICAL);
        // The prompt text is HTML, with a gender-dependent word filled into the string resource.
        abt_my_fmly.setText(Constants.fromAppHtml(getResources().getString(R.string.add_your_details, ViewProfileUtil.getInstance().getGenderText(getActivity()))));

        abt_my_fmly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent addphoto = new Intent(getActivity(), AddRequestPopup.class);
                addphoto.putExtra("ADDREQUEST", 11);
                addphoto.putExtra("FromPage", "ViewProfile");
                // Request code 111 and ADDREQUEST 11 identify this flow when the popup returns a
                // result to this fragment.
                startActivityForResult(addphoto, 111);
            }
        });
    }

    public ProgressDialog progressPM;

    // Accepts a personalised message from the given sender id. Members with login status 3 get the
    // bounce-email dialog instead, and no request is sent.
    private void firstTimePMAccept(String id) {

        if(AppState.getInstance().getLoginMemberStatus() == 3){
            Intent intent = new Intent(BmAppstate.getInstance().getContext(), BounceEmailDialogActivity.class);
            Ainstance.startActivity(intent);
            return;
        } else {
            // The progress dialog and the service call both start one second later, on the thread
            // that created this Handler.
            new Handler().postDelayed(new BMThread() {
                @Override
                public void run() {
                    // Kept in a field rather than a local so the dialog outlives this runnable. It
                    // is not cancelable, so it stays on screen until something dismisses it
                    // through this field.
                    progressPM = new ProgressDialog(Ainstance);
                    progressPM.setIndeterminate(true);
                    progressPM.setCancelable(false);
                    progressPM.setMessage(Ainstance.getString(R.string.load_pls_w));
                    progressPM.show();
                    Bundle getperbundle = new Bundle();
                    // Request id 1306 is sent both in the bundle and as the callVPService
                    // argument, so the two values must stay equal.
                    getperbundle.putInt("UNIFIED_INBOX_PMACCEPT", 1306);
                    getperbundle.putString("urlConstant", "UNIFIED_INBOX_PMACCEPT");
                    getperbundle.putString("UNIFIED_INBOX_PMACCEPT_SENDERID", id);
                    new VpCommonDet().callVPService(getperbundle, 1306, mListener);
                }
            }, 1000L);
        }

    }

    public boolean fromDaily6;
    public Menu menu;

    // Strips or greys out the profile overflow actions. Nothing happens when the menu has not been
    // created yet.
    private void hide_menu() {

        // Coming from Daily6, or with chk false, the items are removed outright. Otherwise they
        // stay visible but disabled.
        if (menu != null)
            if (fromDaily6 != false || !chk) {
                menu.removeItem(R.id.vp_horoscope);
                menu.removeItem(R.id.vp_sms);
                menu.removeItem(R.id.vp_ignore);
                menu.removeItem(R.id.vp_block_unblock);
                menu.removeItem(R.id.vp_report);
                menu.removeItem(R.id.vp_share);
                menu.removeItem(R.id.vp_safe_matrimony);
                menu.removeItem(R.id.vp_notes);
            } else {
                // findItem returns null for an item that is no longer in the menu. So this branch
                // expects all eight items to be present, for example not removed by an earlier
                // call.
                menu.findItem(R.id.vp_horoscope).setEnabled(false);
                menu.findItem(R.id.vp_sms).setEnabled(false);
                menu.findItem(R.id.vp_ignore).setEnabled(false);
                menu.findItem(R.id.vp_block_unblock).setEnabled(false);
                menu.findItem(R.id.vp_report).setEnabled(false);
                menu.findItem(R.id.vp_share).setEnabled(false);
                menu.findItem(R.id.vp_safe_matrimony).setEnabled(false);
                menu.findItem(R.id.vp_notes).setEnabled(false);
            }
    }

    public TextView abt_my_fmly;

    public Activity Ainstance;
}
