package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.seldenor.AppState;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.common.GAVariables;

import g.n.a.BaseFragment;

import java.util.ArrayList;

import p.DiscoverData;
import p.BasicProfile;
import p.ViewProfileResponse;

import r.PrefStore;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends BaseFragment implements d.DialogCallback, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface,FragmentCommunicator {

    public String profileMatriId;
    public String LASTCOMMUNICATIONID;

    public int selectdiscoverlist;

    public Activity Ainstance;


    public int page_type;
    public int searchlist_position = 0;

    public ViewProfileResponse vp_obj;
    public long loadingViewprofileStart = 0;
    public Handler eiHandler, eiunHandler;

    public ExceptionTrack exe_track = ExceptionTrack.getInstance();

    @Override
    public void onStart() {
        super.onStart();
        // Start time of the view profile load, reset on every onStart.
        loadingViewprofileStart = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted callbacks and messages are dropped on stop, so none run after the fragment leaves
        // the screen.
        if(eiHandler != null)
            eiHandler.removeCallbacksAndMessages(null);
        if(eiunHandler != null)
            eiunHandler.removeCallbacksAndMessages(null);
        i.b.a.RequestManager.b(getActivity().getApplicationContext()).a();
    }

    // Rebuilds Basiclist as the profile on screen followed by the chosen discover list, opens view
    // profile at the tapped item, then finishes the activity. It reads PROFILEDET and its
    // PERSONALINFO, LOCATIONINFO, RELIGIOUSINFO, PROFESSIONALINFO and OTHERINFO from vp_obj
    // without null checks.
    public void openViewProfileFromDiscover(int pos) {
        AppState.getInstance().fromDiscoverSingleVp = true;
        final ArrayList<BasicProfile> vpBasiclist = new ArrayList();

        // The current Basiclist is copied aside before being cleared, so this flow starts from an
        // empty list. When Basiclist is null, a fresh list is used instead.
        AppState.getInstance().Basiclist_For_Discover_SingleProf = new ArrayList<>();

        if (AppState.getInstance().Basiclist != null) {
            AppState.getInstance().Basiclist_For_Discover_SingleProf.addAll(AppState.getInstance().Basiclist);
            AppState.getInstance().Basiclist.clear();
        } else AppState.getInstance().Basiclist = new ArrayList();

        BasicProfile curvExpBasicVO = new BasicProfile();
        curvExpBasicVO.MATRIID = profileMatriId;
        curvExpBasicVO.NAME = vp_obj.PROFILEDET.PERSONALINFO.NAME;
        curvExpBasicVO.AGE = vp_obj.PROFILEDET.PERSONALINFO.AGE;
        curvExpBasicVO.CITY = vp_obj.PROFILEDET.LOCATIONINFO.CITY;
        curvExpBasicVO.PROFILESTATUS = 0;
        curvExpBasicVO.HEIGHT = vp_obj.PROFILEDET.PERSONALINFO.HEIGHT;
        curvExpBasicVO.RELIGION = vp_obj.PROFILEDET.RELIGIOUSINFO.RELIGION;
        curvExpBasicVO.CASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.CASTE;
        curvExpBasicVO.SUBCASTE = vp_obj.PROFILEDET.RELIGIOUSINFO.SUBCASTE;
        curvExpBasicVO.STAR = vp_obj.PROFILEDET.RELIGIOUSINFO.STAR;
        curvExpBasicVO.STATE = vp_obj.PROFILEDET.LOCATIONINFO.STATE;
        curvExpBasicVO.COUNTRY = vp_obj.PROFILEDET.LOCATIONINFO.COUNTRY;
        curvExpBasicVO.EDUCATION = vp_obj.PROFILEDET.PROFESSIONALINFO.EDUCATIONCATEGORY;
        curvExpBasicVO.OCCUPATION = vp_obj.PROFILEDET.PROFESSIONALINFO.OCCUPATION;
        if (vp_obj.PROFILEDET.PHOTOINFO == null) {
            curvExpBasicVO.PHOTOAVAILABLE = "N";
        } else {
            curvExpBasicVO.PHOTOAVAILABLE = vp_obj.PROFILEDET.PHOTOINFO.PHOTOAVAILABLE;
            curvExpBasicVO.PHOTOPROTECTED = "N";

            // The "NodeCallFromApi" value selects the thumbnail source: 0 reads THUMBIMGS and 1
            // reads THUMBIMGSDET. Any other value, or a null source, leaves THUMBNAME unset.
            Integer nodeCallFromApi = (Integer) (new PrefStore()).a("NodeCallFromApi", 0);

            if(nodeCallFromApi == 0) {
                if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS != null) {
                    curvExpBasicVO.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGS.THUMBIMG[0];
                }
            }
            else if(nodeCallFromApi == 1) {
                if (vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET != null)
                    curvExpBasicVO.THUMBNAME = vp_obj.PROFILEDET.PHOTOINFO.THUMBIMGSDET.get(0);
            }
        }
        curvExpBasicVO.PHONEVERIFIED = vp_obj.PROFILEDET.OTHERINFO.PHONEVERIFIED;
        curvExpBasicVO.ONLINESTATUS = vp_obj.PROFILEDET.OTHERINFO.ONLINESTATUS;
        curvExpBasicVO.LASTLOGIN = vp_obj.PROFILEDET.OTHERINFO.LASTLOGIN;
        curvExpBasicVO.IDEALMATCH = "N";
        curvExpBasicVO.HIGHLIGHTTYPE = "";
        curvExpBasicVO.PROFILESHORTLISTED = "N";
        curvExpBasicVO.LASTCOMMUNICATION = 0;
        curvExpBasicVO.LASTCOMMUNICATIONDATE = "0000-00-00";
        curvExpBasicVO.LASTCOMMUNICATIONID = "N";
        curvExpBasicVO.PROFILEHIGHLIGHTTYPE = 0;
        curvExpBasicVO.IGNORED = "N";
        curvExpBasicVO.BLOCKED = "N";
        curvExpBasicVO.EIPMDET = 1;
        curvExpBasicVO.NRITAG = 0;
        // The profile on screen is tagged with selectdiscoverlist, while discover entries get 0.
        curvExpBasicVO.RANDOMDISCOVERID = selectdiscoverlist;
        vpBasiclist.add(curvExpBasicVO);

        ArrayList<DiscoverData.DiscoverItem> tempDiscoverData = new ArrayList();
        // selectdiscoverlist 0 to 4 picks both the source list and the analytics action. Any other
        // value keeps the empty list, so only the profile on screen is added.
        switch (selectdiscoverlist) {
            case 0:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredLocation;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-City";
                break;
            case 1:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredProf;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Profession";
                break;
            case 2:
                tempDiscoverData = AppState.getInstance().DiscoverCompatibleStar;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Matchesstar";
                break;
            case 3:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredEduc;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Education";
                break;
            case 4:
                tempDiscoverData = AppState.getInstance().DiscoverFeaturedProfiles;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Featured";
                break;
        }
        // Discover items carry only id, name, age, city and thumbnail; every other field is null
        // or a fixed default.
        for (int v = 0; v < tempDiscoverData.size(); v++) {
            BasicProfile object = new BasicProfile();
            object.MATRIID = tempDiscoverData.get(v).MATRIID;
            object.NAME = tempDiscoverData.get(v).NAME;
            object.AGE = tempDiscoverData.get(v).AGE;
            object.CITY = tempDiscoverData.get(v).CITY;
            object.THUMBNAME = tempDiscoverData.get(v).THUMBNAME;
            object.PROFILESTATUS = 0;
            object.HEIGHT = null;
            object.RELIGION = null;
            object.CASTE = null;
            object.SUBCASTE = null;
            object.STAR = null;
            object.STATE = null;
            object.COUNTRY = null;
            object.EDUCATION = null;
            object.OCCUPATION = null;
            object.PHOTOAVAILABLE = null;
            object.PHOTOPROTECTED = "N";
            object.PHONEVERIFIED = null;
            object.ONLINESTATUS = null;
            object.LASTLOGIN = null;
            object.IDEALMATCH = "N";
            object.HIGHLIGHTTYPE = "";
            object.PROFILESHORTLISTED = "N";
            object.LASTCOMMUNICATION = 0;
            object.LASTCOMMUNICATIONDATE = "0000-00-00";
            object.LASTCOMMUNICATIONID = "N";
            object.PROFILEHIGHLIGHTTYPE = 0;
            object.IGNORED = "N";
            object.BLOCKED = "N";
            object.EIPMDET = 1;
            object.NRITAG = 0;
            object.RANDOMDISCOVERID = 0;
            vpBasiclist.add(object);
        }

        // Index 0 of the built list is the profile on screen, so discover item pos lands at pos +
        // 1. Tapping the third item (pos 2) opens index 3.
        final int vpPosition = pos + 1;
        // The list is built on the caller's thread, while changes to the shared Basiclist and the
        // navigation happen on the UI thread.
        Ainstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (AppState.getInstance().loadedDiscoverSingleVP != null && AppState.getInstance().loadedDiscoverSingleVP.size() > 0) {

                    try {
                        for (String matriId : AppState.getInstance().loadedDiscoverSingleVP) {
                            // Only the first Basiclist entry matching each recorded id is removed.
                            // If anything in the loop throws, the exception is logged and the id
                            // list is not cleared, so the same ids are tried again next time.
                            for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(matriId)) {
                                    AppState.getInstance().Basiclist.remove(i);
                                    break;
                                }

                            }
                        }

                        AppState.getInstance().loadedDiscoverSingleVP.clear();
                    }catch (Exception e){
                        exe_track.TrackLog(e);

                    }
                }

                int i = 0, j=0;
                for (BasicProfile bPrifle : vpBasiclist) {
                    AppState.getInstance().Basiclist.add(i, bPrifle);
                    // j > 0 skips the profile on screen, so only the discover entries are recorded
                    // in loadedDiscoverSingleVP. Those are the entries stripped from Basiclist on
                    // the next call.
                    if(j>0)
                        AppState.getInstance().loadedDiscoverSingleVP.add(AppState.getInstance().Basiclist.get(i).MATRIID);
                    j++;
                    i++;
                }

                ViewProfileIntentData mViewProfileIntentData = new ViewProfileIntentData();
                mViewProfileIntentData.position = vpPosition;
                mViewProfileIntentData.page_type = page_type;
                Constants.callViewProfile(getActivity(), mViewProfileIntentData, false, 1);

                // The tapped item is dropped from its source list after the view is launched.
                // vpBasiclist was built earlier, so it still holds that item. The size check skips
                // a position that is already out of range.
                switch(selectdiscoverlist)
                {
                    case 0:
                        if (AppState.getInstance().DiscoverPreferredLocation != null &&
                                AppState.getInstance().DiscoverPreferredLocation.size() > pos) {
                            AppState.getInstance().DiscoverPreferredLocation.remove(pos);
                        }
                        break;
                    case 1:
                        if (AppState.getInstance().DiscoverPreferredProf != null &&
                                AppState.getInstance().DiscoverPreferredProf.size() > pos) {
                            AppState.getInstance().DiscoverPreferredProf.remove(pos);
                        }
                        break;
                    case 2:
                        if (AppState.getInstance().DiscoverCompatibleStar != null &&
                                AppState.getInstance().DiscoverCompatibleStar.size() > pos) {
                            AppState.getInstance().DiscoverCompatibleStar.remove(pos);
                        }
                        break;
                    case 3:
                        if (AppState.getInstance().DiscoverPreferredEduc != null &&
                                AppState.getInstance().DiscoverPreferredEduc.size() > pos) {
                            AppState.getInstance().DiscoverPreferredEduc.remove(pos);
                        }
                        break;
                    case 4:
                        if (AppState.getInstance().DiscoverFeaturedProfiles != null &&
                                AppState.getInstance().DiscoverFeaturedProfiles.size() > pos) {
                            AppState.getInstance().DiscoverFeaturedProfiles.remove(pos);
                        }
                        break;
                }
                // Closes the hosting activity only after the new view profile screen has been
                // started.
                Ainstance.finish();
            }
        });
    }

    // Inserts the chosen discover list into the existing Basiclist, right after the saved search
    // position or at its end for page_type 1270, and opens view profile at the tapped item.
    public void openViewProfileFromDiscover_ViewPager(int pos) {

        // Both branches put "DISCOVER" at the front, since add on an empty list matches add(0,
        // ...).
        if(AppState.getInstance().current_vsp_or_msv.size() == 0){
            AppState.getInstance().current_vsp_or_msv.add("DISCOVER");
        }
        else{
            AppState.getInstance().current_vsp_or_msv.add(0, "DISCOVER");
        }

        final ArrayList<BasicProfile> vpBasiclist = new ArrayList();

        ArrayList<DiscoverData.DiscoverItem> tempDiscoverData = new ArrayList();
        switch (selectdiscoverlist) {
            case 0:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredLocation;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-City";
                break;
            case 1:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredProf;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Profession";
                break;
            case 2:
                tempDiscoverData = AppState.getInstance().DiscoverCompatibleStar;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Matchesstar";
                break;
            case 3:
                tempDiscoverData = AppState.getInstance().DiscoverPreferredEduc;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Education";
                break;
            case 4:
                tempDiscoverData = AppState.getInstance().DiscoverFeaturedProfiles;
                GAVariables.EVENT_PRE_ACTION="DiscoverinVP-Featured";
                break;
        }
        for (int v = 0; v < tempDiscoverData.size(); v++) {
            BasicProfile object = new BasicProfile();
            object.MATRIID = tempDiscoverData.get(v).MATRIID;
            object.NAME = tempDiscoverData.get(v).NAME;
            object.AGE = tempDiscoverData.get(v).AGE;
            object.CITY = tempDiscoverData.get(v).CITY;
            object.THUMBNAME = tempDiscoverData.get(v).THUMBNAME;
            object.PROFILESTATUS = 0;
            object.HEIGHT = null;
            object.RELIGION = null;
            object.CASTE = null;
            object.SUBCASTE = null;
            object.STAR = null;
            object.CITY = tempDiscoverData.get(v).CITY;
            object.STATE = null;
            object.COUNTRY = null;
            object.EDUCATION = null;
            object.OCCUPATION = null;
            object.PHOTOAVAILABLE = tempDiscoverData.get(v).PHOTOAVAILABLE;
            object.PHOTOPROTECTED = "N";
            object.PHONEVERIFIED = null;
            object.ONLINESTATUS = null;
            object.LASTLOGIN = null;
            object.IDEALMATCH = "N";
            object.HIGHLIGHTTYPE = "";
            object.PROFILESHORTLISTED = "N";
            object.LASTCOMMUNICATION = 0;
            object.LASTCOMMUNICATIONDATE = "0000-00-00";
            object.LASTCOMMUNICATIONID = "N";
            object.PROFILEHIGHLIGHTTYPE = 0;
            object.IGNORED = "N";
            object.BLOCKED = "N";
            object.EIPMDET = 1;
            object.NRITAG = 0;
            vpBasiclist.add(object);
        }

        final int vpPosition = pos + 1;
        Ainstance.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int searchpos = 0;
                // With page_type 1270 and no saved position, the anchor becomes the last index of
                // Basiclist. Any other page type falls back to searchlist_position on the next
                // line. The saved value is reused by later calls until it is set back to -1.
                if (page_type == 1270
                        && AppState.getInstance().save_searchpos_fordiscovervp == -1)
                    AppState.getInstance().save_searchpos_fordiscovervp =
                            AppState.getInstance().Basiclist.size() - 1;

                AppState.getInstance().save_searchpos_fordiscovervp = (AppState.getInstance().save_searchpos_fordiscovervp == -1) ? searchlist_position : AppState.getInstance().save_searchpos_fordiscovervp;
                searchpos = AppState.getInstance().save_searchpos_fordiscovervp;

                if (AppState.getInstance().loadedDiscoverProfile != null && AppState.getInstance().loadedDiscoverProfile.size() > 0) {
                    try {
                        // Same removal as for single-profile ids: first match per id only, and the
                        // id list stays uncleared if the loop throws.
                        for (String matriId : AppState.getInstance().loadedDiscoverProfile) {
                            for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(matriId)) {
                                    AppState.getInstance().Basiclist.remove(i);
                                    break;

                                }

                            }
                        }

                        AppState.getInstance().loadedDiscoverProfile.clear();
                    }catch (Exception e){
                        exe_track.TrackLog(e);

                    }
                }

                if (AppState.getInstance().loadedDiscoverSingleVP != null && AppState.getInstance().loadedDiscoverSingleVP.size() > 0) {
                    try{
                        for (String matriId : AppState.getInstance().loadedDiscoverSingleVP) {
                            for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                if (AppState.getInstance().Basiclist.get(i).MATRIID.equals(matriId)) {
                                    AppState.getInstance().Basiclist.remove(i);
                                    break;
                                }

                            }
                        }

                        AppState.getInstance().loadedDiscoverSingleVP.clear();
                        // Once the earlier single-profile entries are removed, insertion restarts
                        // at index 1, right after the first entry.
                        searchpos = 0;
                    }catch (Exception e){
                        exe_track.TrackLog(e);

                    }
                }
                // Insert the discover profiles right after the saved search position
                int i = 1;
                if (AppState.getInstance().fromDiscoverSingleVp) {
                    for (BasicProfile curvExpBasicVO : vpBasiclist) {
                        int pos = searchpos + i;
                        AppState.getInstance().Basiclist.add(pos, curvExpBasicVO);
                        AppState.getInstance().loadedDiscoverSingleVP.add(AppState.getInstance().Basiclist.get(pos).MATRIID);
                        i++;
                    }
                } else {
                    for (BasicProfile curvExpBasicVO : vpBasiclist) {
                        int pos = searchpos + i;
                        if (page_type == 1270) {
                            int size = AppState.getInstance().Basiclist.size();
                            // For 1270 the profile is appended, so its id is read back at the old
                            // size, which is the index it was added at.
                            AppState.getInstance().Basiclist.add(curvExpBasicVO);
                            AppState.getInstance().loadedDiscoverProfile.add(AppState.getInstance().Basiclist.get(size).MATRIID);
                        } else {
                            AppState.getInstance().Basiclist.add(pos, curvExpBasicVO);
                            AppState.getInstance().loadedDiscoverProfile.add(AppState.getInstance().Basiclist.get(pos).MATRIID);
                        }
                        i++;
                    }
                }

                int targetPosition;
                if (page_type == 1270 && AppState.getInstance().pending_flag == 0) {
                    // On the first 1270 call the profiles were appended at the end, so the tapped
                    // item's index is worked back from the list size. Example: 10 entries before
                    // and 5 appended give size 15, and i ends at 6. Then pos 2 gives 15 - 6 + 3 =
                    // 12, which is 10 + 2. Setting pending_flag to 1 sends later calls to the
                    // searchpos branch.
                    targetPosition = AppState.getInstance().Basiclist.size() - i + vpPosition;
                    AppState.getInstance().pending_flag = 1;
                } else {
                    // Inserted items start at searchpos + 1, so item pos sits at searchpos + pos +
                    // 1. Example: searchpos 4 and pos 2 give index 7.
                    targetPosition = searchpos + vpPosition;
                }

                // page_type stays 1349 on this fragment after this call, so later reads of the
                // field see 1349 rather than the caller's value.
                page_type = 1349;
                ViewProfileIntentData mViewProfileIntentData = new ViewProfileIntentData();
                mViewProfileIntentData.position = targetPosition;
                mViewProfileIntentData.page_type = page_type;
                Constants.callViewProfile(getActivity(), mViewProfileIntentData, false, 1);


                switch(selectdiscoverlist) {
                    case 0:
                        if (AppState.getInstance().DiscoverPreferredLocation.size() > pos) {
                            AppState.getInstance().DiscoverPreferredLocation.remove(pos);
                        }
                        break;
                    case 1:
                        if (AppState.getInstance().DiscoverPreferredProf.size() > pos) {
                            AppState.getInstance().DiscoverPreferredProf.remove(pos);
                        }
                        break;
                    case 2:
                        if (AppState.getInstance().DiscoverCompatibleStar.size() > pos) {
                            AppState.getInstance().DiscoverCompatibleStar.remove(pos);
                        }
                        break;
                    case 3:
                        if (AppState.getInstance().DiscoverPreferredEduc.size() > pos) {
                            AppState.getInstance().DiscoverPreferredEduc.remove(pos);
                        }
                        break;
                    case 4:
                        if (AppState.getInstance().DiscoverFeaturedProfiles.size() > pos) {
                            AppState.getInstance().DiscoverFeaturedProfiles.remove(pos);
                        }
                        break;
                }
                Ainstance.finish();
            }
        });
    }
}
