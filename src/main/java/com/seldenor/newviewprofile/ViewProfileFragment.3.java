package com.seldenor.newviewprofile;

import RetrofitBase.BmApiInterface;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.seldenor.AppState;
import com.seldenor.BmAppstate;
import com.seldenor.R;
import com.seldenor.common.Config;
import com.seldenor.common.Constants;
import com.seldenor.common.ExceptionTrack;
import com.seldenor.home.HomeScreen;
import com.seldenor.modifiedunified.UnifiedHomeFragment;
import com.seldenor.notification.NotificationUtil;
import com.seldenor.search.SortActivity;
import com.seldenor.viewprofile.PaidPromoDialogActivity;

import d.i_2;
import g.n.a.h_2;
import java.util.List;

import m.p_2;
import p.Qa;
import p.Sa;
import p.eb;

import retrofit2.Call;

@SuppressLint({"SimpleDateFormat", "NewApi"})
public class ViewProfileFragment extends h_2
        implements d.b_2, VPRequestListener,
        View.OnClickListener,
        ViewProfileActivity.moveVoiceInterface,
        FragmentCommunicator {
    public ExceptionTrack exe_track = ExceptionTrack.getInstance();
    public Activity Ainstance;
    public d.b_2 mListener = this;

    public int page_type;
    public boolean fromparentcontact = false;

    // Requests the next page of profiles for the current page_type, and does nothing when there is
    // no network. start_limit is the paging offset, and 0 means the first page. Each branch passes
    // a request id to i_2.d().a(), and that id decides how the response is handled.
    private void FetchNextSetProfiles(final int start_limit) {
        if (Config.getInstance().isNetworkAvailable()) {
            // The Handler is bound to the calling thread's Looper, so the request is built and
            // sent on a later pass of that loop rather than inline.
            new Handler().post(new Runnable() {
                public void run() {
                    // A first-page load clears LLTIMESTAMP before anything else runs.
                    if (start_limit == 0)
                        AppState.getInstance().LLTIMESTAMP = 0;

                    // The offset is stored here before any call is built, for every page type.
                    i.f.b.b.l.b_2.o = start_limit;
                    if (page_type == 1270) {
                        // Filter codes: 23 and 24 give "23~24", only 23 gives "23~", and only 24
                        // gives "24". With neither, it falls back to "23~24", so an empty filter
                        // is never sent.
                        String mPendingFilter = UnifiedHomeFragment.PendingFilter.contains(23)
                                ? "23~"
                                : "";
                        if (UnifiedHomeFragment.PendingFilter.contains(24))
                            mPendingFilter = mPendingFilter + "24";
                        if (mPendingFilter.equals(""))
                            mPendingFilter = "23~24";
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.a_2.b(appVersion, "~");
                        Call<eb> call_vershort;
                        call_vershort = RetroApiCall.appinboxui(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                Constants.constructApiUrlMap(new s.a_2().a(
                                        1270,
                                        new String[]{String.valueOf(1),
                                                String.valueOf(16),
                                                UnifiedHomeFragment.mPendingFilter, mPendingFilter,
                                                String.valueOf(start_limit), "1"})));
                        i_2.d().a(call_vershort, mListener, 1270);
                        i_2.b.add(call_vershort);
                    }
                    // 1213 and 1390 send the same request, and both are handled under id 1213.
                    if (page_type == 1213 || page_type == 1390) {

                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.a_2.b(appVersion, "~");
                        Call<Qa> call_who =
                                RetroApiCall.appwhoviewedprofile(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.a_2().a(
                                                "WHO_VIEWED_MYPROFILE", new String[]{""})));
                        i_2.d().a(call_who, mListener, 1213);
                        i_2.b.add(call_who);

                    } else if (page_type == 1016) {
                        // 1016 and 1343 call the same endpoint and both record the offset in
                        // q.d_2.z. They differ only in the key and the request id.
                        q.d_2.z = start_limit;
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.a_2.b(appVersion, "~");
                        Call<Sa> call_myshort =
                                RetroApiCall.viewshortlistids(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.a_2().a(
                                                "ShortlistedProfileList", new String[]{"", ""})));

                        i_2.d().a(call_myshort, mListener, 1016);
                        i_2.b.add(call_myshort);
                    } else if (page_type == 1343) {
                        q.d_2.z = start_limit;
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.a_2.b(appVersion, "~");
                        Call<Sa> call_mshort =
                                RetroApiCall.viewshortlistids(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.a_2().a(
                                                "ShortlistedProfileListNotify", new String[]{"", ""})));

                        i_2.d().a(call_mshort, mListener, 1343);
                        i_2.b.add(call_mshort);
                    } else if (page_type == 1300) {
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.a_2.b(appVersion, "~");
                        Call<Sa> call_who =
                                RetroApiCall.whoshortlistedme(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.a_2().a(
                                                "WhoShortistMe", new String[]{""})));
                        i_2.d().a(call_who, mListener, 1300);
                    } else if (1015 == page_type) {
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.a_2.b(appVersion, "~");
                        Call<Qa> call =
                                RetroApiCall.appsearchresCity(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.a_2().a(
                                                "SearchResultsCity", new String[]{""})));
                        i_2.d().a(call, mListener, 1014);
                        i_2.b.add(call);
                    } else if (page_type == 1387) {

                        // With no matching URL, an empty string is sent instead of null.
                        String Url = "";
                        if (AppState.getInstance().Member_PP_Matching_Url != null) {
                            Url = AppState.getInstance().Member_PP_Matching_Url;
                        }
                        StringBuilder appVersion = new StringBuilder();
                        i.a.b.a.a_2.b(appVersion, "~");
                        Call<Qa> call =
                                RetroApiCall.getDashboardOnlineMembers(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                        Constants.constructApiUrlMap(new s.a_2().a(
                                                "DashboardOnlineMatches",
                                                new String[]{Url, String.valueOf(AppState.getInstance().ST_LIMIT)})));
                        i_2.d().a(call, mListener, 1387);
                        i_2.b.add(call);
                    } else if (page_type == 1500) {
                        // The node endpoints use the retrofitSearchNode client and pass the member
                        // id twice.
                        String partner_pref = AppState.getInstance().getMemberNodePPUrl();
                        Call<Qa> call = retrofitSearchNode.getMutualMatchesList(AppState.getInstance().getMemberMatriID(),
                                AppState.getInstance().getMemberMatriID(),
                                Constants.constructApiUrlMap(new s.a_2().a("MUTUAL_MATCHES_NODE",
                                        new String[]{partner_pref})));
                        i_2.d().a(call, mListener, 1500);
                    } else if (page_type == 1501) {
                        String partner_pref = AppState.getInstance().getMemberNodePPUrl();
                        // A null, empty or whitespace-only preference URL sends no request. This
                        // return leaves only run().
                        if (partner_pref == null || partner_pref.trim().equals("")) return;
                        Call<Qa> call = retrofitSearchNode.getMLFMList(AppState.getInstance().getMemberMatriID(),
                                AppState.getInstance().getMemberMatriID(),
                                Constants.constructApiUrlMap(new s.a_2().a("MLFM_MATCHES_NODE",
                                        new String[]{partner_pref})));
                        i_2.d().a(call, mListener, 1501);
                    } else if (page_type == 1512) {
                        String partner_pref = AppState.getInstance().getMemberNodePPUrl();
                        if (partner_pref == null || partner_pref.trim().equals("")) return;
                        List<String> horoMatchesList;
                        // At most 6 horoscope ids are sent. With 10 stored ids the first 6 are
                        // joined with commas, and with 3 all are sent. With none, "^HOROSCOPEIDS="
                        // is appended with nothing after it.
                        int horoCount = AppState.getInstance().horomatchMatridIDs.size();
                        int newCount = 6;
                        if (horoCount < newCount) {
                            horoMatchesList = AppState.getInstance().horomatchMatridIDs;
                        } else {
                            horoMatchesList = AppState.getInstance().horomatchMatridIDs.subList(0, newCount);
                        }
                        partner_pref += "^HOROSCOPEIDS=" + TextUtils.join(",", horoMatchesList);

                        Call<Qa> call = retrofitSearchNode.getHoroMatchesList(AppState.getInstance().getMemberMatriID(),
                                AppState.getInstance().getMemberMatriID(),
                                Constants.constructApiUrlMap(new s.a_2().a("DASHBOARD_HORO_BASIC_VIEW_NODE",
                                        new String[]{partner_pref})));
                        i_2.d().a(call, mListener, 1512);
                    } else {
                        // When the in-memory URL is missing, it is reloaded from stored
                        // "RememberPassword"/"PPUrl". If it is still missing, MakePartPrefQuery()
                        // runs instead of a search.
                        if (AppState.getInstance().Member_PP_Url == null ||
                                AppState.getInstance().Member_PP_Url.isEmpty()) {
                            AppState.getInstance().Member_PP_Url =
                                    (String) i.a.b.a.a_2.b("RememberPassword", "PPUrl", (Object) null);
                        }
                        if (AppState.getInstance().Member_PP_Url == null ||
                                AppState.getInstance().Member_PP_Url.isEmpty())
                            MakePartPrefQuery();
                        else {

                            String SearchUrl = "";
                            if (page_type == 1017) {

                                String Matching_URL = "";
                                // The refined URL is used only when refine slot 0 is active and
                                // home tab 0 is selected.
                                if (AppState.getInstance().SortRefineActive[0] && HomeScreen.tab_selected == 0)
                                    Matching_URL = AppState.getInstance().SortRefine_Matches;
                                else
                                    Matching_URL = AppState.getInstance().Member_PP_Matching_Url;
                                if (Matching_URL == null) {
                                    // The reloaded URL seeds both Member_PP_Matching_Url and
                                    // Member_PP_NewMatching_Url.
                                    AppState.getInstance().Member_PP_Url =
                                            (String) i.a.b.a.a_2.b("RememberPassword", "PPUrl", (Object) null);
                                    if (AppState.getInstance().Member_PP_Url == null)
                                        MakePartPrefQuery();
                                    else {
                                        AppState.getInstance().Member_PP_NewMatching_Url =
                                                AppState.getInstance().Member_PP_Matching_Url =
                                                        AppState.getInstance().Member_PP_Url;
                                        Matching_URL = AppState.getInstance().Member_PP_Matching_Url;
                                    }
                                }
                                SearchUrl = Matching_URL + "^OptionSelected=" +
                                        SortActivity.sortByArray[0];

                                // These assignments replace SearchUrl rather than extend it, so
                                // the OptionSelected part is dropped. A later match wins: the
                                // STYPE variants below override the PAIDRESPONSE one.
                                if (AppState.getInstance().PremiumMember == 1) {
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^PAIDRESPONSE=1";
                                }

                                if (AppState.getInstance().yetobeviewednotify) {
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^STYPE=MWYTVM";
                                } else if (AppState.getInstance().isMailerpmwPushForSTYPE == 1) {
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^STYPE=PMW";
                                }

                                // LOGRANDOMNO is added only when ST_LIMIT is non-zero.
                                if (AppState.getInstance().ST_LIMIT != 0)
                                    SearchUrl = SearchUrl + "^LOGRANDOMNO=" +
                                            AppState.getInstance().getUidMatches();
                                // VIEWED=1 is appended at most once.
                                if (AppState.getInstance().ALREADYVIEWED && !SearchUrl.contains(
                                        "VIEWED=1"))
                                    SearchUrl += "^VIEWED=1";
                                if (AppState.getInstance().getMemberStats() != null) {
                                    String PartPref =
                                            (String) i.a.b.a.a_2.a((Object) "PARTNERPREFSET");
                                    if (PartPref != null)
                                        SearchUrl += "^PPSET=" + PartPref;
                                }
                                // The yet-to-be-viewed flag applies to one request only and is
                                // cleared once the URL is built.
                                AppState.getInstance().yetobeviewednotify = false;
                                q.h_2.ea = true;
                            } else if (page_type == 1024) {
                                if (AppState.getInstance().Member_PP_NewMatching_Url == null) {
                                    if (AppState.getInstance().Member_PP_Url == null)
                                        AppState.getInstance().Member_PP_Url =
                                                (String) i.a.b.a.a_2.b("RememberPassword", "PPUrl", (Object) null);
                                    if (AppState.getInstance().Member_PP_Url == null)
                                        MakePartPrefQuery();
                                    else
                                        AppState.getInstance().Member_PP_NewMatching_Url =
                                                AppState.getInstance().Member_PP_Url;
                                }

                                // A mailer push takes precedence over an active refine, and both
                                // end up with an STYPE value.
                                if (AppState.getInstance().isMailerPushForSTYPE)
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url +
                                                    "^STYPE=MWP";
                                else if (AppState.getInstance().SortRefineActive[1]) {
                                    // On first use, the refined URL is seeded from the new-matches
                                    // URL.
                                    if (AppState.getInstance().SortRefine_NewMatches == null) {
                                        AppState.getInstance().SortRefine_NewMatches =
                                                AppState.getInstance().Member_PP_NewMatching_Url;
                                    }
                                    SearchUrl =
                                            AppState.getInstance().SortRefine_NewMatches + "^STYPE=" +
                                                    "TMW";
                                } else
                                    SearchUrl =
                                            AppState.getInstance().Member_PP_NewMatching_Url + "^STYPE=" +
                                                    "TMW";

                                if (AppState.getInstance().ST_LIMIT != 0)
                                    SearchUrl = SearchUrl + "^LOGRANDOMNO=" +
                                            AppState.getInstance().getUidNewMatches();
                                if (AppState.getInstance().ALREADYVIEWED && !SearchUrl.contains(
                                        "VIEWED=1"))
                                    SearchUrl += "^VIEWED=1";
                                // Here OptionSelected is appended after STYPE and LOGRANDOMNO. In
                                // page 1017 it follows the base URL directly.
                                SearchUrl =
                                        SearchUrl + "^OptionSelected=" + SortActivity.sortByArray[1];

                                q.h_2.ea = true;
                            } else if (page_type == 1342) {
                                String PREMIUMMEMBER_Matching_URL = "";
                                if (AppState.getInstance().SortRefineActive[4])
                                    PREMIUMMEMBER_Matching_URL =
                                            AppState.getInstance().SortRefine_Premium;
                                else {
                                    if (AppState.getInstance().Member_PP_NewMatching_Url == null)
                                        MakePartPrefQuery();
                                    PREMIUMMEMBER_Matching_URL =
                                            AppState.getInstance().Member_PP_NewMatching_Url;
                                }

                                SearchUrl = PREMIUMMEMBER_Matching_URL +
                                        "^OptionSelected=" + SortActivity.sortByArray[4];
                                if (AppState.getInstance().ALREADYVIEWED)
                                    if (!SearchUrl.contains("VIEWED=1"))
                                        SearchUrl = SearchUrl + "^VIEWED=1";
                                SearchUrl += "^memtype=" + "p" + "^STYPE=premem";
                                // Landing ids from a notification are sent once, with all three
                                // counters set to "0". They are then cleared, so later pages do
                                // not repeat them.
                                if (NotificationUtil.LANDING_IDS != null &&
                                        !NotificationUtil.LANDING_IDS.equalsIgnoreCase("")) {
                                    String CONTACTED = "0";
                                    String VIEWED = "0";
                                    String SHORTLISTED = "0";
                                    SearchUrl += "^FROMINAPP=1" + "^" + "INAPPIDS=" +
                                            NotificationUtil.LANDING_IDS + "^" + "CONTACTED=" +
                                            CONTACTED + "^" + "VIEWED=" +
                                            VIEWED + "^" + "SHORTLISTED=" +
                                            SHORTLISTED;
                                    NotificationUtil.LANDING_IDS = "";
                                }
                                q.h_2.ea = true;

                            } else if (page_type == 1386) {
                                SearchUrl = AppState.getInstance().Member_PP_Url + "&STYPE=" +
                                        "TMW";

                            } else if (page_type == 1389) {
                                SearchUrl = AppState.getInstance().Member_PP_Url +
                                        "^memtype=" + "p" + "^STYPE=premem";
                            } else if (page_type == 1388) {
                                SearchUrl = AppState.getInstance().Member_PP_Url;
                                StringBuilder excludeIds = new StringBuilder();
                                // Ids to exclude are collected only while ST_LIMIT is 0 and the
                                // list is non-empty. They are joined with "~", so A, B and C
                                // become "A~B~C". Otherwise EXCLUDEIDS is sent empty.
                                if (AppState.getInstance().ST_LIMIT == 0 && AppState.getInstance().Basiclist != null
                                        && AppState.getInstance().Basiclist.size() > 0) {
                                    for (int i = 0; i < AppState.getInstance().Basiclist.size(); i++) {
                                        excludeIds.append(AppState.getInstance().Basiclist.get(i).MATRIID);
                                        if (i != (AppState.getInstance().Basiclist.size() - 1)) {
                                            excludeIds.append("~");
                                        }
                                    }
                                }
                                SearchUrl += "^EXTENDEDMATCHES=1^EXCLUDEIDS=" + excludeIds.toString();
                                // The pattern contains no regex metacharacters, so every literal
                                // "PPMETER=1" is removed and the separators around it are left in
                                // place.
                                SearchUrl = SearchUrl.replaceAll("PPMETER=1", "");
                            } else
                                SearchUrl = AppState.getInstance().Member_PP_Url;
                            StringBuilder appVersion = new StringBuilder();
                            i.a.b.a.a_2.b(appVersion, "~");
                            Call<Qa> call =
                                    RetroApiCall.appsearchresCity(appVersion.append(Constants.APPVERSIONCODE).toString(),
                                            Constants.constructApiUrlMap(new s.a_2().a(
                                                    "SearchResults", new
                                                    String[]{SearchUrl})));
                            // Every URL-based search variant shares this endpoint and request id
                            // 1014.
                            i_2.d().a(call, mListener, 1014);
                            i_2.b.add(call);
                        }
                    }
                }
            });
        }
    }

    // Shows an onboarding prompt only when onboard is true and the target is mutual_icon or
    // score_parent; any other view shows nothing. It calls getActivity(), so the fragment must be
    // attached. Exceptions are logged, not rethrown.
    private void IdealOnboardDemo(boolean onboard, int iconId, final View targetView, String title, String msg) {
        try {
            if (targetView.getId() == R.id.mutual_icon && onboard) {
                m.r_2 prompt = new p_2.b_2(Ainstance);
                prompt.a(targetView);
                prompt.i_3 = g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.holo_blue_light);
                prompt.j = g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.blue1);
                prompt.a(g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.white));
                prompt.e = title;
                prompt.k = 1.0f;
                prompt.J = false;
                prompt.b(R.dimen._18sdp);
                prompt.c(R.dimen._10sdp);
                prompt.f = msg;
                prompt.s = true;
                prompt.v = true;
                prompt.z = true;
                prompt.t = new p_2.c_2() {
                    @Override
                    public void onPromptStateChanged(p_2 p_2, int i) {
                        // When the mutual prompt reports state 3 or 8, idealistwopromo is cleared,
                        // so that promo flag is reset once the prompt reaches either state.
                        if (i == 3 || i == 8) {
                            if (targetView.getId() == R.id.mutual_icon) {
                                if (AppState.getInstance().idealistwopromo)
                                    AppState.getInstance().idealistwopromo = false;
                            }
                        }
                    }
                };
                prompt.e();
            } else if (targetView.getId() == R.id.score_parent && onboard) {

                m.r_2 prompt = new p_2.b_2(Ainstance);
                prompt.a(targetView);
                prompt.i_3 = g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.holo_blue_light);
                prompt.j = g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.blue1);
                prompt.a(g.i.b.a_2.a(getActivity().getApplicationContext(), R.color.white));
                prompt.e = title;
                prompt.b(R.dimen._18sdp);
                prompt.c(R.dimen._10sdp);
                prompt.f = msg;
                prompt.s = true;
                prompt.v = true;
                prompt.z = true;
                // The score prompt ignores state changes, so it changes no flag.
                prompt.t = new p_2.c_2() {
                    @Override
                    public void onPromptStateChanged(p_2 p_2, int i) {
                    }
                };
                prompt.e();
            }

        } catch (Exception e) {
            exe_track.TrackLog(e);
        }
    }

    // Opens the assisted-contact dialog for MatriId, and the result comes back under request code
    // 999. The pronoun in the title switches on the helper's check of "M".
    private void InvokeAssistedDialog(ImageView viewProfilePhoto, String MatriId) {
        String contactTitle = "Contact his Relationship Manager right away - ";
        if (i.a.b.a.a_2.b((Object) "M")) {
            contactTitle = "Contact her Relationship Manager right away- ";
        }
        Intent intent = new Intent(BmAppstate
                .getInstance()
                .getContext(), PaidPromoDialogActivity.class);
        intent.putExtra("CommonMsg", "" + contactTitle);
        // The compressed photo extras are merged into the intent alongside the other values.
        intent.putExtras(Config.getInstance().CompressImage(viewProfilePhoto));
        intent.putExtra("flag_assisted", 1);
        intent.putExtra("Matriid", MatriId);
        intent.putExtra("fromparentcontact", fromparentcontact);
        startActivityForResult(intent, 999);
    }

    // Both API clients are created when the fragment object is constructed. retrofitSearchNode is
    // built from a separate base created by i_2.d().h().
    public BmApiInterface RetroApiCall = (BmApiInterface) i.a.b.a.a_2.a(BmApiInterface.class);
    public BmApiInterface retrofitSearchNode = i_2.d().h().create(BmApiInterface.class);

}
