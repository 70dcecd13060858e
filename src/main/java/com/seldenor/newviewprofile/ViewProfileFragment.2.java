package com.seldenor.newviewprofile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import com.seldenor.AppState;
import com.seldenor.R;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.search.SearchResultBasicView;

import d.i_2;
import g.n.a.h_2;

import java.io.IOException;
import p.Pa;
import p.Qa;
import p.Sa;
import retrofit2.Response;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2 implements d.b_2, VPRequestListener, View.OnClickListener, ViewProfileActivity.moveVoiceInterface, FragmentCommunicator {

    public Activity Ainstance;
    public int page_type;
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    /**
     * This method construct search response
     */
    private void ConstructSearchResult(Response response, int RequestCode) {
        try {
            Qa SearchResult = i_2.d().a(response, Qa.class);
            if (SearchResult != null) {
                if (SearchResult.RESPONSECODE == 1 && SearchResult.ERRCODE == 0) {
                    if (SearchResult.TOTALRESULTS > 0) {
                        int listsize = 0;
                        // With no SEARCHRES, listsize stays 0 and the loop never touches the map.
                        if (SearchResult.SEARCHRES != null)
                            listsize = SearchResult.SEARCHRES.get("PROFILE").size();
                        // For page_type 1213 the total shown is MATCHINGCOUNT rather than
                        // TOTALRESULTS.
                        if (page_type == 1213) {
                            AppState.getInstance().SEARCH_TOTAL_CNT = SearchResult.MATCHINGCOUNT;
                        } else {
                            AppState.getInstance().SEARCH_TOTAL_CNT = SearchResult.TOTALRESULTS;
                        }
                        // LLTIMESTAMP is kept only from the first page (ST_LIMIT still 0). This
                        // must run before ST_LIMIT is advanced below, or the first page would
                        // never set it.
                        if (AppState.getInstance().ST_LIMIT == 0) {
                            AppState.getInstance().LLTIMESTAMP = SearchResult.LLTIMESTAMP;
                        }
                        // ST_LIMIT grows by every profile the server returned, including ones
                        // filtered out below. For example, 20 returned with 5 rejected adds 20 to
                        // ST_LIMIT but only 15 to Basiclist.
                        AppState.getInstance().ST_LIMIT = AppState.getInstance().ST_LIMIT + listsize;
                        for (int index = 0; index < listsize; index++) {
                            Pa SearchProfile = SearchResult.SEARCHRES.get("PROFILE").get(index);
                            // Only phone-verified profiles with status 0, 3 or 6 reach the list.
                            if (SearchProfile != null && SearchProfile.PHONEVERIFIED.equals("Y")) {
                                if (SearchProfile.PROFILESTATUS == 0 || SearchProfile.PROFILESTATUS == 3 || SearchProfile.PROFILESTATUS == 6) {
                                    SearchProfile.BasicDetails = SearchResultBasicView.SearchBasicView(SearchProfile, Ainstance);
                                    // check_matriId and Basiclist grow together so a profile seen
                                    // on an earlier page is not listed twice. With an empty set,
                                    // no contains check is needed.
                                    if (AppState.getInstance().check_matriId.size() > 0) {
                                        if (!AppState.getInstance().check_matriId.contains(SearchProfile.MATRIID)) {
                                            AppState.getInstance().Basiclist.add(SearchProfile);
                                            AppState.getInstance().check_matriId.add(SearchProfile.MATRIID);
                                        }
                                    } else {
                                        AppState.getInstance().check_matriId.add(SearchProfile.MATRIID);
                                        AppState.getInstance().Basiclist.add(SearchProfile);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            // On a parse failure, nothing in AppState is changed; the request code and raw
            // response are reported.
            exe_track.TrackResponseCatch(e, String.valueOf(RequestCode), response);
        }
    }

    /**
     * This method construct shortlist response
     */
    private void ConstructShortlistResult(Response key) {
        Sa ShortlistResult = null;
        try {
            ShortlistResult = i_2.d().a(key, Sa.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ShortlistResult != null && ShortlistResult.RESPONSECODE == 1 && ShortlistResult.ERRCODE == 0) {
            if (ShortlistResult.TOTALSHORTLIST > 0) {
                int listSize = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                // SEARCH_TOTAL_CNT is replaced only for page_type 1016. Otherwise the earlier
                // value is kept while the offset still advances.
                if (page_type == 1016) {
                    AppState.getInstance().SEARCH_TOTAL_CNT = ShortlistResult.TOTALSHORTLIST;
                }
                // As in the search path, the offset counts all returned entries, not just those
                // added to Basiclist.
                AppState.getInstance().ST_LIMIT = AppState.getInstance().ST_LIMIT
                        + ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                Sa.b_2 SAObj;
                // The label is read once, outside the loop.
                String welcomeTime = getString(R.string.shrt_prof_title_timings);
                for (int index = 0; index < listSize; index++) {
                    SAObj = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").get(index);
                    if (SAObj != null && SAObj.PROFILE.PHONEVERIFIED.equals("Y")) {
                        if (SAObj.PROFILE.PROFILESTATUS == 0 || SAObj.PROFILE.PROFILESTATUS == 3 || SAObj.PROFILE.PROFILESTATUS == 6) {
                            // Tags each profile with the list it came from, so later handling can
                            // tell shortlist entries apart.
                            SAObj.PROFILE.SEARCHRESTYPE = 1016;
                            // The trailing space separates the label from the shortlist date that
                            // follows it.
                            SAObj.PROFILE.DATELABEL = welcomeTime + " ";
                            SAObj.PROFILE.DATE = SAObj.SHLSTDATE;
                            SAObj.PROFILE.BasicDetails = SearchResultBasicView.SearchBasicView(SAObj.PROFILE, Ainstance);
                            if (AppState.getInstance().check_matriId.size() > 0) {
                                if (!AppState.getInstance().check_matriId.contains(SAObj.PROFILE.MATRIID)) {
                                    // On pull to refresh, new entries go to the front of
                                    // Basiclist. When the set was empty they are always appended.
                                    if (AppState.getInstance().pull_to_refresh_chk)
                                        AppState.getInstance().Basiclist.add(0, SAObj.PROFILE);
                                    else
                                        AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                                    AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                }
                            } else {
                                AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This method construct who shortlist me response
     */
    private void ConstructWhoShortlistResult(Response key) {
        Sa ShortlistResult = null;
        try {
            ShortlistResult = i_2.d().a(key, Sa.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (ShortlistResult != null && ShortlistResult.RESPONSECODE == 1 && ShortlistResult.ERRCODE == 0) {
            if (ShortlistResult.TOTALSHORTLIST > 0) {
                int listSize = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                // SEARCH_TOTAL_CNT is replaced only for page_type 1300.
                if (page_type == 1300) {
                    AppState.getInstance().SEARCH_TOTAL_CNT = ShortlistResult.TOTALSHORTLIST;
                }
                AppState.getInstance().ST_LIMIT = AppState.getInstance().ST_LIMIT
                        + ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").size();
                Sa.b_2 SAObj;
                String welcomeTime = getString(R.string.shrt_prof_title_timings);
                for (int index = 0; index < listSize; index++) {
                    SAObj = ShortlistResult.SHORTLISTEDIDS.get("SHLSTID").get(index);
                    if (SAObj != null && SAObj.PROFILE.PHONEVERIFIED.equals("Y")) {
                        if (SAObj.PROFILE.PROFILESTATUS == 0 || SAObj.PROFILE.PROFILESTATUS == 3 || SAObj.PROFILE.PROFILESTATUS == 6) {
                            // Same tagging as the shortlist path, but with 1300 for this list.
                            SAObj.PROFILE.SEARCHRESTYPE = 1300;
                            SAObj.PROFILE.DATELABEL = welcomeTime + " ";
                            SAObj.PROFILE.DATE = SAObj.SHLSTDATE;
                            SAObj.PROFILE.BasicDetails = SearchResultBasicView.SearchBasicView(SAObj.PROFILE, Ainstance);
                            if (AppState.getInstance().check_matriId.size() > 0) {
                                if (!AppState.getInstance().check_matriId.contains(SAObj.PROFILE.MATRIID)) {
                                    if (AppState.getInstance().pull_to_refresh_chk)
                                        AppState.getInstance().Basiclist.add(0, SAObj.PROFILE);
                                    else
                                        AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                                    AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                }
                            } else {
                                AppState.getInstance().check_matriId.add(SAObj.PROFILE.MATRIID);
                                AppState.getInstance().Basiclist.add(SAObj.PROFILE);
                            }
                        }
                    }
                }
            }
        }
    }
}
