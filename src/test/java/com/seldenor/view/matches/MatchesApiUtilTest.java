/*
 * Calls MatchesApiUtil.callMatchesAPI for many list types against a StubServer and checks both the
 * parameters the server received and the profiles it returned. signIn fills the member fields in
 * AppState and installs a listener that appends each answered type to types, or its negation on
 * error, and keeps each response in answers. Each test calls the util, waits with await for a
 * given number of callbacks, then reads the last request and decodes answers with names.
 */
package com.seldenor.view.matches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.collection.ArrayMap;

import com.seldenor.AppState;
import com.seldenor.common.RequestTypeNew;
import com.seldenor.model.api.NetRequestListenerNew;
import com.seldenor.notification.NotificationUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import RetrofitBase.RetrofitManager;
import parser.HoroIdsResponse;
import parser.MatchesResponse;
import retrofit2.Response;
import storage.PreferenceStore;
import stubs.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MatchesApiUtilTest {
    private StubServer server;
    /**
     * Results add the type and errors add its negation, so an error still counts toward await but
     * fails any check on the type.
     */
    private final List<Integer> types = new ArrayList<>();
    /**
     * Only results are stored here, so once an error is recorded the indexes of answers no longer
     * line up with those of types.
     */
    private final List<Response<?>> answers = new ArrayList<>();
    private MatchesApiUtil util;

    @Before
    public void signIn() {
        server = StubServer.start();
        AppState state = AppState.getInstance();
        state.memberMatriID = "SEL1001";
        state.memberGender = "F";
        state.memberType = "F";
        state.memberTokenID = "tok";
        // Caret-separated parameters; the match list sends GENDER taken from here.
        state.memberNodePPUrl = "GENDER=M^AGEFROM=25";
        util = new MatchesApiUtil();
        util.setMatchesApiUtilCallback(new NetRequestListenerNew() {
            @Override
            public void onReceiveError(int type, String error, String url) {
                types.add(-type);
            }

            @Override
            public void onReceiveResult(int type, Response<?> response, String url) {
                types.add(type);
                answers.add(response);
            }
        });
    }

    /**
     * Waits up to 200 rounds of idling plus a 20 ms sleep, then requires exactly count callbacks,
     * so an extra callback fails as well.
     */
    private void await(int count) throws InterruptedException {
        for (int i = 0; i < 200 && types.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(count, types.size());
    }

    private StubServer.Request last() {
        return server.received.get(server.received.size() - 1);
    }

    private List<String> names(int answer) {
        List<String> out = new ArrayList<>();
        // Parses the stored response as MatchesResponse and lists each profile's MATRIID in the
        // order returned.
        for (MatchesResponse.Profile p : RetrofitManager.parseResponse(answers.get(answer), MatchesResponse.class).PROFILES) out.add(p.MATRIID);
        return out;
    }

    @Test
    public void matchListSendsTheMemberParamsAndItsChangesAndReturnsTheMatches() throws Exception {
        ArrayMap<String, String> diff = new ArrayMap<>();
        diff.put("AGETO", "32");
        // The diff map adds AGETO on top of the member's stored parameters, so both GENDER from
        // memberNodePPUrl and AGETO reach the server.
        util.callMatchesAPI(RequestTypeNew.NODE_ALL_MATCHES, 0, 20, diff, "");
        await(1);
        StubServer.Request request = last();
        assertEquals("SEL1001", request.param("ID"));
        assertEquals("M", request.param("GENDER"));
        assertEquals("32", request.param("AGETO"));
        // The all-matches list sends VIEWED "1"; the viewed mutual list at the end sends "0".
        assertEquals("1", request.param("VIEWED"));
        assertEquals(RequestTypeNew.NODE_ALL_MATCHES, (int) types.get(0));
        assertTrue(names(0).containsAll(List.of("SEL1002", "SEL2001")));
        assertFalse(names(0).contains("SEL1003"));
    }

    @Test
    public void listsHoldWhatTheirTypeAndSearchName() throws Exception {
        // Marking SEL1002 as paid makes it the only premium match.
        server.state.member("SEL1002").addProperty("paid", true);
        util.callMatchesAPI(RequestTypeNew.NODE_PREMIUM_MATCHES, 0, 20, new ArrayMap<>(), "");
        await(1);
        util.callMatchesAPI(1612, 0, 20, new ArrayMap<>(), "");
        await(2);
        // The search string goes in as the last argument, and its answer is the third entry in
        // answers.
        util.callMatchesAPI(RequestTypeNew.SEARCH_PROFILES, 0, 20, new ArrayMap<>(), "GENDER=M^AGEFROM=28^AGETO=30^MOTHERTONGUE=1~3~4");
        await(3);
        assertEquals(List.of("SEL1002"), names(0));
        assertEquals(List.of("SEL2001", "SEL2005"), names(1));
        assertEquals(List.of("SEL1002", "SEL2002", "SEL2005"), names(2));
    }

    @Test
    public void dashboardTeaserAsksForThreeProfiles() throws Exception {
        // Asking for 3 profiles under type 1403 must send APIFOR DASHBOARD and get exactly three
        // back.
        util.callMatchesAPI(1403, 0, 3, new ArrayMap<>(), "");
        await(1);
        assertEquals("DASHBOARD", last().param("APIFOR"));
        assertEquals(1403, (int) types.get(0));
        assertEquals(3, names(0).size());
    }

    @Test
    public void horoscopeMatchesPageTheIdsThenAskForTheirProfiles() throws Exception {
        // With a limit of 6, the horoscope list makes two calls, answered in order under their own
        // types: first the ID list, then the profiles for those IDs. The second request sends the
        // IDs joined by "~", starting with the first ID.
        AppState.getInstance().LISTVIEWLIMIT = 6;
        util.callMatchesAPI(RequestTypeNew.NODE_HORO_MATCHES, 0, 20, new ArrayMap<>(), "");
        await(2);
        assertEquals(List.of(RequestTypeNew.NODE_HORO_IDS_LIST, RequestTypeNew.NODE_HORO_MATCHES), types);
        HoroIdsResponse ids = RetrofitManager.parseResponse(answers.get(0), HoroIdsResponse.class);
        assertEquals(6, ids.RESULT.size());
        assertEquals(6, names(1).size());
        assertTrue(last().param("HOROSCOPEIDS").startsWith(ids.RESULT.get(0).MatriId + "~"));
    }

    @Test
    public void savedSearchSendsTheStoredSearch() throws Exception {
        // The saved search separates parameters with "&", and its CITY value must reach the
        // request.
        AppState.getInstance().Member_Search_Url = "GENDER=M&CITY=Pune";
        util.callMatchesAPI(RequestTypeNew.NODE_SAVE_SEARCH_RESULT, 0, 20, new ArrayMap<>(), "");
        await(1);
        assertEquals("Pune", last().param("CITY"));
        assertEquals(RequestTypeNew.NODE_SAVE_SEARCH_RESULT, (int) types.get(0));
    }

    @Test
    public void viewedMeListSendsNotificationIdsOnce() throws Exception {
        // Landing IDs from a notification are sent once as INAPPIDS and then cleared from
        // NotificationUtil.
        NotificationUtil.LANDING_IDS = "SEL2002";
        util.callMatchesAPI(RequestTypeNew.NODE_VIEWED_ME_MATCHES, 0, 20, new ArrayMap<>(), "");
        await(1);
        assertEquals("SEL2002", last().param("INAPPIDS"));
        assertEquals("", NotificationUtil.LANDING_IDS);
        assertEquals(List.of("SEL2002"), names(0));
    }

    @Test
    public void paidMatchesFlagGoesWithTheNextRequestOnly() throws Exception {
        // The stored PAID_MATCHES setting is sent as PaidMatches on the first request and is
        // absent from the next one, which also sends START 20 from its start argument.
        PreferenceStore.putSetting("PAID_MATCHES", 1);
        util.callMatchesAPI(RequestTypeNew.NODE_NEW_MATCHES, 0, 20, new ArrayMap<>(), "");
        await(1);
        assertEquals("1", last().param("PaidMatches"));
        util.callMatchesAPI(RequestTypeNew.NODE_NEW_MATCHES, 20, 40, new ArrayMap<>(), "");
        await(2);
        assertEquals(null, last().param("PaidMatches"));
        assertEquals("20", last().param("START"));
    }

    @Test
    public void everyListTypeIsAnsweredUnderItsType() throws Exception {
        AppState.getInstance().Member_PP_Matching_Url = "GENDER=M";
        int[] all = {RequestTypeNew.NODE_VIEWED_BY_YOU_ALL_MATCHES, RequestTypeNew.NODE_PREMIUM_MATCHES, RequestTypeNew.NODE_MUTUAL_MATCHES,
                RequestTypeNew.NODE_MLFM_MATCHES, RequestTypeNew.NODE_SHORTLISTED_ME_MATCHES, RequestTypeNew.NODE_NEARBY_MATCHES,
                RequestTypeNew.NODE_VIEWED_ALL_MATCHES, RequestTypeNew.NODE_VIEWED_NEW_MATCHES, RequestTypeNew.NODE_VIEWED_PREMIUM_MATCHES,
                RequestTypeNew.NODE_VIEWED_MUTUAL_MATCHES, RequestTypeNew.NODE_VIEWED_MLFM_MATCHES, RequestTypeNew.NODE_VIEWED_NEARBY_MATCHES,
                RequestTypeNew.NODE_EXTENDED_MATCHES, 1386, 1389, 1388, 1016, 1526, 1301, 1349, RequestTypeNew.SEARCH_PROFILES,
                RequestTypeNew.NODE_PPMETER, RequestTypeNew.NODE_MATCH_OF_THE_DAY, RequestTypeNew.NODE_RECENTLY_JOINED,
                RequestTypeNew.NODE_YESTERDAY_VERIFIED, RequestTypeNew.NODE_DISCOVER_LOCATION, RequestTypeNew.NODE_DISCOVER_PROFESSION,
                RequestTypeNew.NODE_DISCOVER_STAR, RequestTypeNew.NODE_DISCOVER_EDUCATION, RequestTypeNew.NODE_DISCOVER_FEATURE, 1612, 1387};
        // Each round waits for exactly one more callback than recorded so far and checks that the
        // newest carries the type just requested, so a list answered under another type, or an
        // error, fails here.
        for (int type : all) {
            util.callMatchesAPI(type, 0, 20, new ArrayMap<>(), "GENDER=M");
            await(types.size() + 1);
            assertEquals(type, (int) types.get(types.size() - 1));
        }
    }

    @Test
    public void viewedMutualListSendsItsChanges() throws Exception {
        ArrayMap<String, String> diff = new ArrayMap<>();
        diff.put("AGETO", "32");
        util.callMatchesAPI(RequestTypeNew.NODE_VIEWED_MUTUAL_MATCHES, 0, 20, diff, "");
        await(1);
        assertEquals("32", last().param("AGETO"));
        assertEquals("0", last().param("VIEWED"));
    }
}
