/*
 * Builds and sends the HTTP requests behind the match lists, dashboard cards, searches,
 * shortlists, discover pages and horoscope matches, and relays their replies to one listener. A
 * caller sets the listener, then calls callMatchesAPI with a request type, a paging start, extra
 * parameters and an optional partner-preference URL. That method saves these in fields and hands
 * control to one builder method. Most builders start from the shared default parameter map, add
 * their own keys, create a Retrofit Call from one of three service interfaces and queue it through
 * RetroConnectNew with this object as listener and an integer request code. Replies come back to
 * onReceiveResult or onReceiveError and are passed on. Horoscope ID-list replies instead drive a
 * loop that collects IDs and fetches profiles in batches, using the horoscope fields this class
 * keeps between calls.
 */
package com.seldenor.view.matches

import Util.ApiClient
import Util.SessionUtil
import RetrofitBase.RetrofitManager
import RetrofitBase.StringUtils
import storage.PreferenceStore
import webservice.ApiParamBuilder

import android.os.Build
import android.text.TextUtils

import androidx.camera.camera2.internal.StoredSetting

import com.seldenor.AppState
import com.seldenor.common.Constants
import com.seldenor.common.ConstantsNew
import com.seldenor.common.RequestTypeNew
import com.seldenor.model.api.NetRequestListenerNew
import com.seldenor.model.api.RetroConnectNew
import com.seldenor.model.api.entity.ApiInterface
import com.seldenor.notification.NotificationUtil
import com.seldenor.search.SortActivity

import parser.DiscoverResponse
import parser.HoroIdsResponse
import parser.MatchesResponse
import parser.ShortlistResponse

import retrofit2.Call
import retrofit2.Response

class MatchesApiUtil : NetRequestListenerNew {

    /**
     * Receives every reply and error this class passes on. It is lateinit, so
     * setMatchesApiUtilCallback must run before the first reply arrives; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mCallback: NetRequestListenerNew
    /**
     * Service built from the search-node Retrofit instance; most list, search, discover and
     * horoscope builders use it. If the factory returned null this stays null and those builders
     * queue nothing.
     */
    private var retroSearchNodeApiCall: ApiInterface? = null
    /**
     * Service built from the viewed-search-node Retrofit instance; only the viewed-list builders
     * use it.
     */
    private var retroViewedSearchNodeApiCall: ApiInterface? = null
    /**
     * Service built from the default Retrofit instance, used by the viewed-me, recently viewed,
     * shortlist, in-app and online builders.
     */
    private var retroApiCall: ApiInterface? = null
    /**
     * Extra key/value pairs from the latest callMatchesAPI call. Builders that merge it test
     * isInitialized first, so a builder reached before any dispatch skips the merge instead of
     * throwing.
     */
    lateinit var mDiffParams: Map<String, String>
    /**
     * Request type of the latest dispatch. getAllMatches, getViewedAllMatches, getInAppMatchesList
     * and getOnlineMatches queue their call under this code, and getMatchesDefaultParams checks it
     * to zero the contacted, shortlisted and viewed flags.
     */
    var mApiRequestType: Int = 0
    /**
     * Offset sent with each horoscope ID-list request. Zero marks the first page, whose reply is
     * also passed to the listener, and each page step adds HOROSCOPE_PROFILE_LIMIT to it.
     */
    var horoIdStartIndex = 0
    /**
     * Paging offset copied from callMatchesAPI and sent as START or STLIMIT, depending on the
     * endpoint.
     */
    var mStartIndex: Int = 0
    var mEndIndex: Int = 0
    /**
     * Number of horoscope ID-list requests sent since the last reset; getHoroMatchesIds sends
     * nothing once it reaches AppState's APIHITLIMIT.
     */
    var apiHitcount: Int = 0
    /**
     * Queue of horoscope entries shaped "MatriId~PPER" that still need a profile fetch;
     * callHoroMatches takes items from its front.
     */
    var horoIdsList: ArrayList<String> = ArrayList()
    /**
     * Last non-empty member search URL seen by callMatchesAPI, used when a search is dispatched
     * without a changed URL.
     */
    var searchResultUrl = ""
    /**
     * Platform API level as text (for example "33"), sent as DOS with most requests.
     */
    private val deviceOS: String

    /**
     * Creates the three service interfaces once per instance, so every request from this object
     * reuses them.
     */
    init {
        retroSearchNodeApiCall = RetroConnectNew.INSTANCE.retrofitForSearchNode()?.create(ApiInterface::class.java)
        retroViewedSearchNodeApiCall = RetroConnectNew.INSTANCE.retrofitForViewedSearchNode()?.create(ApiInterface::class.java)
        retroApiCall = RetroConnectNew.INSTANCE.retrofit()?.create(ApiInterface::class.java)
        deviceOS = Build.VERSION.SDK_INT.toString()
    }

    /**
     * Must be called before any reply can arrive, because onReceiveResult and onReceiveError
     * dereference mCallback without a check.
     */
    fun setMatchesApiUtilCallback(callback: NetRequestListenerNew) {
        mCallback = callback
    }


    /**
     * Saves the paging, extra parameters and request type in fields so the builders and
     * getMatchesDefaultParams can read them, then calls the builder chosen by the type. A type
     * with no matching branch sends nothing. For example, SEARCH_PROFILES with changedPPUrl "" and
     * a stored search URL "AGE=25^CITY=4" becomes getSearchResult("AGE=25^CITY=4", 0).
     */
    fun callMatchesAPI(
        mApiRequestType: Int,
        mStartIndex: Int,
        mEndIndex: Int,
        diffParams: androidx.collection.ArrayMap<String, String>,
        changedPPUrl: String) {

        this.mStartIndex = mStartIndex
        this.mEndIndex = mEndIndex
        mDiffParams = diffParams
        this.mApiRequestType = mApiRequestType

        // The stored search URL is replaced only when AppState holds a non-empty one; otherwise
        // the value from an earlier call stays.
        if (AppState.getInstance().Member_Search_Url != null && AppState.getInstance().Member_Search_Url != "") {
            searchResultUrl = AppState.getInstance().Member_Search_Url
        }

        when {
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_BY_YOU_ALL_MATCHES || mApiRequestType == RequestTypeNew.NODE_ALL_MATCHES) -> getAllMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_NEW_MATCHES) -> getNewMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_PREMIUM_MATCHES) -> getPremiumMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_MUTUAL_MATCHES) -> getMutualMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_MLFM_MATCHES) -> getMLFMMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_SHORTLISTED_ME_MATCHES) -> getShortlistedMeMatches()
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_ME_MATCHES) -> getViewedMeMatches()
            (mApiRequestType == RequestTypeNew.NODE_NEARBY_MATCHES) -> getNearbyMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_HORO_MATCHES) -> callHoroMatches(true)
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_BY_YOU_MATCHES || mApiRequestType == RequestTypeNew.NODE_VIEWED_ALL_MATCHES) -> getViewedAllMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_NEW_MATCHES) -> getViewedNewMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_PREMIUM_MATCHES) -> getViewedPremiumMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_MUTUAL_MATCHES) -> getViewedMutualMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_MLFM_MATCHES) -> getViewedMLFMMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_VIEWED_NEARBY_MATCHES) -> getViewedNearbyMatches(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_EXTENDED_MATCHES) -> getExtendedMatches(changedPPUrl)
            (mApiRequestType == 1386) -> getNewMatches_dash(changedPPUrl)
            (mApiRequestType == 1389) -> getPremiumMatches_dash(changedPPUrl)
            (mApiRequestType == 1388) -> getExtendMatchesDashboard(changedPPUrl)
            (mApiRequestType == 1403) -> getAllMatches_dash(changedPPUrl)
            (mApiRequestType == 1016) -> getshortlistmatches()
            (mApiRequestType == 1526) -> getshortlistmatches_dashboard()
            (mApiRequestType == 1301) -> getrecently_viewed()
            (mApiRequestType == 1349) -> getDiscover_dash(changedPPUrl)
            (mApiRequestType == RequestTypeNew.SEARCH_PROFILES) ->
                if (changedPPUrl == "" && searchResultUrl != "") {
                    // An empty changed URL falls back to the last stored search URL, and
                    // searchType 0 selects the plain search endpoint.
                    getSearchResult(searchResultUrl, 0)
                } else {
                    // This branch also runs when both URLs are empty; getSearchResult then builds
                    // its map from the refine URL, SORT, PIINFO and the fixed keys only.
                    getSearchResult(changedPPUrl, 0)
                }
            (mApiRequestType == RequestTypeNew.NODE_PPMETER) -> getPPMeterCount(changedPPUrl)
            (mApiRequestType == RequestTypeNew.NODE_SAVE_SEARCH_RESULT) -> {
                // Turns '&'-separated pairs into '^'-separated ones, the separator getSearchResult
                // splits on. The field itself keeps the converted text, so "A=1&B=2" is stored as
                // "A=1^B=2".
                searchResultUrl = searchResultUrl.replace("&", "^")
                if (changedPPUrl == "") {
                    // searchType 1 makes getSearchResult use the saved-search endpoint and the
                    // NODE_SAVE_SEARCH_RESULT code.
                    getSearchResult(searchResultUrl, 1)
                }else{
                    getSearchResult(changedPPUrl, 1)
                }
            }
            (mApiRequestType == RequestTypeNew.NODE_MATCH_OF_THE_DAY) -> getMatchOfDayMatch()
            (mApiRequestType == RequestTypeNew.NODE_RECENTLY_JOINED) -> getRecentlyJointedMatches()
            (mApiRequestType == RequestTypeNew.NODE_YESTERDAY_VERIFIED) -> getYesterdayVerifiedMatches()
            (mApiRequestType == RequestTypeNew.NODE_DISCOVER_LOCATION) -> getDiscoverLocation()
            (mApiRequestType == RequestTypeNew.NODE_DISCOVER_PROFESSION) -> getDiscoverProfession()
            (mApiRequestType == RequestTypeNew.NODE_DISCOVER_STAR) -> getDiscoverStar()
            (mApiRequestType == RequestTypeNew.NODE_DISCOVER_EDUCATION) -> getDiscoverEducation()
            (mApiRequestType == RequestTypeNew.NODE_DISCOVER_FEATURE) -> getDiscoverFeatures()
            (mApiRequestType == 1612) -> getInAppMatchesList()
            (mApiRequestType == 1387) -> getOnlineMatches()
        }
    }

    /**
     * Starts from the default map, then merges mDiffParams last, so a diff key such as START
     * overrides the default START. The call is queued under mApiRequestType, so both request types
     * that reach here get their own code back in the reply.
     */
    fun getAllMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)
        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getAllMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, mApiRequestType)
        }
        // Called whether or not a call was created, so it may receive null.
        SessionUtil.updateSessionApi(RetroConnectNew, allMatchesApi, allMatchesApi)
    }

    /**
     * Builds the defaults from the stored preference URL only (it passes "" instead of
     * changedPPUrl) and does not merge mDiffParams. It then turns off banners, limits the card to
     * 3 profiles and tags the request as a dashboard one.
     */
    fun getAllMatches_dash(changedPPUrl: String) {

        var params = getMatchesDefaultParams("")
        params.put("BANNERFLAG", "0")
        params.put("APIFOR", "DASHBOARD")
        params.put("LIMIT", "3")
        // LASTLOGIN is added only when a last-login value is stored (non-zero) and the dashboard
        // new tag has not been clicked.
        if (AppState.getInstance().lastlogin != 0 && AppState.getInstance().new_tag_clicked_dashboard == false) {
            params.put("LASTLOGIN", AppState.getInstance().lastlogin.toString())
        }

        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getAllMatches(AppState.getInstance().getMemberMatriID(), params)
        }

        if (allMatchesApi != null) {
            // Queued under 1403, the same code callMatchesAPI dispatched on, so the listener can
            // match the reply.
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, 1403)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, allMatchesApi, allMatchesApi)
    }

    /**
     * Builds its own map instead of using getMatchesDefaultParams. mDiffParams goes in first, so
     * every fixed key written afterwards overrides a diff key with the same name, the opposite
     * order from getAllMatches.
     */
    fun getDiscoverLocation() {
        val params = androidx.collection.ArrayMap<String, String>()

        PreferenceStore.prepare()
        // TIMECREATED is read once here and written near the end of the map as TIMECREATED.
        val str = PreferenceStore.getValue("0", "TIMECREATED") as String

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        params.put("ID", AppState.getInstance().getMemberMatriID())
        params.put("ENCID", ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID()))

        PreferenceStore.prepare()
        params.put("ENTRYTYPE", PreferenceStore.getValue("", "User_Type") as String)

        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["START"] = mStartIndex.toString()
        params["TIMECREATED"] = str
        params["LIMIT"] = ConstantsNew.API_MATCHES_LIMIT
        params["BLOCKED"] = "1"
        params["IGNORED"] = "1"
        params["BANNERFLAG"] = "1"
        params["CONTACTED"] = "1"
        params["VIEWED"] = "1"
        params["SHORTLISTED"] = "1"
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["REFINE"] = "1"
        params["DOS"] = deviceOS


        // The reply is a MatchesResponse, queued under NODE_DISCOVER_LOCATION whatever code was
        // dispatched.
        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getLocationDiscoverMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, RequestTypeNew.NODE_DISCOVER_LOCATION)
        }
    }

    /**
     * Uses the default map, then sets dashboard values over it: no banners, refine on, empty photo
     * and horoscope options, and 8 profiles. The reply type is DiscoverResponse rather than
     * MatchesResponse.
     */
    fun getDiscover_dash(changedPPUrl: String) {
        val params = getMatchesDefaultParams(changedPPUrl)
        params.put("BANNERFLAG", "0")
        params.put("REFINE", "1")
        params.put("PHOTO_OPT", "")
        params.put("HOROSCOPE_OPT", "")
        params.put("LIMIT", "8")
        params.put("APIFOR", "DASHBOARD")
        // Same last-login rule as the other dashboard builders: sent only when non-zero and the
        // new tag is unclicked.
        if (AppState.getInstance().lastlogin != 0 && AppState.getInstance().new_tag_clicked_dashboard == false) {
            params.put("LASTLOGIN", AppState.getInstance().lastlogin.toString())
        }

        var allMatchesApi: Call<DiscoverResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getDiscover(AppState.getInstance().getMemberMatriID(), params)
        }
        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, 1349)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, allMatchesApi, allMatchesApi)
    }


     /**
      * Dashboard version of the extended matches list: defaults with banners off and 8 profiles,
      * with no APIFOR key and no mDiffParams merge.
      */
     fun getExtendMatchesDashboard(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)
        params.put("BANNERFLAG", "0")
        params.put("LIMIT", "8")
        if (AppState.getInstance().lastlogin != 0 && AppState.getInstance().new_tag_clicked_dashboard == false) {
            params.put("LASTLOGIN", AppState.getInstance().lastlogin.toString())
        }

        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getExtendedMatchesProfile(AppState.getInstance().getMemberMatriID(), params)
        }

        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, 1388)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, allMatchesApi, allMatchesApi)
    }

    /**
     * Sends the default map unchanged, so mDiffParams has no effect on this list.
     */
    fun getExtendedMatches(changedPPUrl: String) {

        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getExtendedMatchesProfile(AppState.getInstance().getMemberMatriID(), getMatchesDefaultParams(changedPPUrl))
        }

        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, RequestTypeNew.NODE_EXTENDED_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, allMatchesApi, allMatchesApi)
    }

    /**
     * Sends the default map unchanged; the viewed variant of this list, by contrast, merges
     * mDiffParams.
     */
    fun getMLFMMatches(changedPPUrl: String) {

        var mlfmMatches: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            mlfmMatches = retroSearchNodeApiCall?.getMLFMMatches(AppState.getInstance().getMemberMatriID(), getMatchesDefaultParams(changedPPUrl))
        }

        if (mlfmMatches != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(mlfmMatches, this, RequestTypeNew.NODE_MLFM_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, mlfmMatches, mlfmMatches)
    }

    /**
     * Builds the base parameter map in layers. It first parses the preference URL, then writes
     * fixed session, app and filter keys over it, so a URL pair can never replace ID, TOKENID,
     * START or the other fixed keys. It also has side effects: it updates AppState's piinfo and
     * clears the PAID_MATCHES setting once it has been sent.
     */
    fun getMatchesDefaultParams(changedPPUrl: String): androidx.collection.ArrayMap<String, String> {

        val ppUrl = AppState.getInstance().getMemberNodePPUrl()
        // An empty changed URL means the stored node preference URL is used; the !! below then
        // requires that stored URL to be non-null.
        val strUrl =  if (changedPPUrl == "") ppUrl else changedPPUrl

        val params = androidx.collection.ArrayMap<String, String>()
        // Splits on '^' into pairs and on '=' into key and value, and keeps only pairs whose key
        // and value are both non-empty. For example "AGE=20^CITY=^H=5" yields AGE=20 and H=5; CITY
        // is dropped.
        for (eachValue in strUrl!!.split("^")) {
            val eachVal = eachValue.split("=")
            if (eachVal[0] != "" && eachVal[1] != "") {
                params[eachVal[0]] = eachVal[1]
            }
        }


        // The value assigned to AppState's piinfo here is what PIINFO carries further down.
        AppState.getInstance().piinfo = StoredSetting.h("PIINFO", "", "null cannot be cast to non-null type kotlin.String") as String
        // Sort order is taken from slot 0 of SortActivity.sortByArray; getSearchResult uses slot 3
        // instead.
        params["SORT"] = SortActivity.sortByArray[0].toString()

        params["FREEMEMPROMOCHECK"] = AppState.getInstance().FREEMEMPROMOCHECK.toString()
        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())

        PreferenceStore.prepare()
        params["ENTRYTYPE"] = PreferenceStore.getValue("", "User_Type") as String

        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["START"] = mStartIndex.toString()
        params["LIMIT"] = ConstantsNew.API_MATCHES_LIMIT
        params["BLOCKED"] = "1"
        params["IGNORED"] = "1"
        params["BANNERFLAG"] = "1"
        params["PIINFO"] = AppState.getInstance().piinfo
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["DOS"] = deviceOS

        // A member type of "p" in either case is sent as R for both login keys; every other type
        // is sent as F.
        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }

        // The check is on the raw URL text: VIEWED=1 is added unless the text already contains
        // "VIEWED=1". The viewed-type branch further down can still reset it to 0.
        if (!strUrl.contains("VIEWED=1")) {
            params["VIEWED"] = "1"
        }
        if (AppState.getInstance().memberStats != null && StringUtils.valueFor("PARTNERPREFSET") != null) {
            params["PPSET"] = AppState.getInstance().getMemberStats()["PARTNERPREFSET"]
        }

        // PPSET ends as "1" only when the PARTNERPREFSET value equals "Y" ignoring case. Any other
        // value, including null, sends "0".
        if ((StringUtils.valueFor("PARTNERPREFSET") as String?).equals("Y", ignoreCase = true)) {
            params.put("PPSET", "1");
        } else {
            params.put("PPSET", "0");
        }

        // Works as a one-shot flag: when the stored value is 1 it is sent as PaidMatches and the
        // setting is reset to 0, so later requests leave the key out.
        val PAID_MATCHES = ApiClient.readStoredValue(0, "PAID_MATCHES", "null cannot be cast to non-null type kotlin.Int") as Int
        if (PAID_MATCHES == 1) {
           params.put("PaidMatches", PAID_MATCHES.toString());
           PreferenceStore.prepareSettings()
           PreferenceStore.putSetting("PAID_MATCHES", 0)
        }

        params["STRICTPP"] = StoredSetting.h("EXCLUDEOCCUPATIONIDS", "", "null cannot be cast to non-null type kotlin.String") as String

        PreferenceStore.prepare()
        params["TIMECREATED"] = (PreferenceStore.getValue("0", "TIMECREATED") as String)
        // API version and language come from ConstantsNew and are the same on every default-based
        // request.
        params["APIVERSION"] = ConstantsNew.API_VERSION
        params["LANG"] = ConstantsNew.API_LANGUAGE

        // Runs after the VIEWED default, so for request types ConstantsNew counts as viewed lists
        // the contacted, shortlisted and viewed flags all end at "0".
        if (ConstantsNew.isViewedMatchesApi(mApiRequestType)) {
            params["CONTACTED"] = "0"
            params["SHORTLISTED"] = "0"
            params["VIEWED"] = "0"
        }
        // MATCHOFTHEDAY is always present, empty when AppState holds no match-of-the-day ID.
        if ( AppState.getInstance().modMatriId!=null){
            params["MATCHOFTHEDAY"] = AppState.getInstance().modMatriId
        }else{
            params["MATCHOFTHEDAY"] = ""
        }

        return params
    }


    /**
     * Sends the default map with no mDiffParams merge.
     */
    fun getMutualMatches(changedPPUrl: String) {

        var mutualMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            mutualMatchesApi = retroSearchNodeApiCall?.getMutualMatches(AppState.getInstance().getMemberMatriID(), getMatchesDefaultParams(changedPPUrl))
        }
        if (mutualMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(mutualMatchesApi, this, RequestTypeNew.NODE_MUTUAL_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, mutualMatchesApi, mutualMatchesApi)
    }

    /**
     * Defaults first, then mDiffParams, so any diff key overrides the defaults.
     */
    fun getNewMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)
        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        var newMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            newMatchesApi = retroSearchNodeApiCall?.getNewMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (newMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(newMatchesApi, this, RequestTypeNew.NODE_NEW_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, newMatchesApi, newMatchesApi)
    }

    /**
     * Dashboard variant of new matches: defaults plus banners off, 8 profiles and the dashboard
     * tag, queued under 1386.
     */
    fun getNewMatches_dash(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)
        params.put("BANNERFLAG", "0")
        params.put("LIMIT", "8")
        params.put("APIFOR", "DASHBOARD")

        if (AppState.getInstance().lastlogin != 0 && AppState.getInstance().new_tag_clicked_dashboard == false) {
            params.put("LASTLOGIN", AppState.getInstance().lastlogin.toString())
        }

        var newMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            newMatchesApi = retroSearchNodeApiCall?.getNewMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (newMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(newMatchesApi, this, 1386)
        }

        SessionUtil.updateSessionApi(RetroConnectNew, newMatchesApi, newMatchesApi)
    }

    /**
     * Uses the same default map as the lists. The reply is queued under NODE_PPMETER and parsed as
     * a MatchesResponse.
     */
    fun getPPMeterCount(changedPPUrl: String) {

        var ppMeterCountsApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            ppMeterCountsApi = retroSearchNodeApiCall?.getPPMeterCount(AppState.getInstance().getMemberMatriID(), getMatchesDefaultParams(changedPPUrl))
        }

        if (ppMeterCountsApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(ppMeterCountsApi, this, RequestTypeNew.NODE_PPMETER)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, ppMeterCountsApi, ppMeterCountsApi)
    }

    /**
     * Defaults, then mDiffParams on top, as in getNewMatches.
     */
    fun getPremiumMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)
        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }

        var premiumMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            premiumMatchesApi = retroSearchNodeApiCall?.getPremiumMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (premiumMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(premiumMatchesApi, this, RequestTypeNew.NODE_PREMIUM_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, premiumMatchesApi, premiumMatchesApi)
    }


    /**
     * Dashboard premium card: banners off and 3 profiles, queued under 1389; mDiffParams is not
     * merged.
     */
    fun getPremiumMatches_dash(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)
        params.put("BANNERFLAG", "0")
        params.put("LIMIT", "3")
        params.put("APIFOR", "DASHBOARD")

        if (AppState.getInstance().lastlogin != 0 && AppState.getInstance().new_tag_clicked_dashboard == false) {
            params.put("LASTLOGIN", AppState.getInstance().lastlogin.toString())
        }

        var premiumMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            premiumMatchesApi = retroSearchNodeApiCall?.getPremiumMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (premiumMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(premiumMatchesApi, this, 1389)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, premiumMatchesApi, premiumMatchesApi)
    }

    /**
     * Layers the map so that later sources win: the sort/refine URL first, then API_URL with SORT
     * and PIINFO appended, then mDiffParams, then the fixed session keys. For example, refine
     * "AGE=30^CASTE=4" with API_URL "AGE=25" gives AGE=25 and CASTE=4, plus SORT from slot 3 of
     * sortByArray.
     */
    fun getSearchResult(API_URL: String, searchType: Int) {

        PreferenceStore.prepareSettings()
        // piinfo is re-read from settings on every search, so the PIINFO appended below reflects
        // the current stored value.
        AppState.getInstance().piinfo = PreferenceStore.getSetting("", "PIINFO") as String

        // Converting into ^ separated string with sort order and PIINFO appended
        val str = API_URL + "^SORT=" + SortActivity.sortByArray[3] + "^PIINFO=" + AppState.getInstance().piinfo


        val params = androidx.collection.ArrayMap<String, String>()

        var eachValue: String
        var eachVal: List<String>
        val paramsArray = str.split("^")
        // The refine URL is applied only when it is non-null and non-empty; its pairs are parsed
        // with the same empty-key and empty-value rule as the main URL.
        if (AppState.getInstance().getSortRefinePPUrl() != null && AppState.getInstance().getSortRefinePPUrl() != "") {
            eachValue = AppState.getInstance().getSortRefinePPUrl()
            for (eachParam in eachValue.split("^")) {
                eachVal = eachParam.split("=")
                if (eachVal[0] != "" && eachVal[1] != "") {
                    params[eachVal[0]] = eachVal[1]
                }
            }
        }

        // Parsing each param
        for (eachVal_String in paramsArray) {
            eachVal = eachVal_String.split("=")
            if (eachVal[0] != "" && eachVal[1] != "") {
                params[eachVal[0]] = eachVal[1]
            }
        }

        // Diff keys override both URLs but are themselves overridden by the fixed keys written
        // next.
        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        PreferenceStore.prepare()
        params["ENTRYTYPE"] = PreferenceStore.getValue("", "User_Type") as String

        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["START"] = mStartIndex.toString()
        params["LIMIT"] = ConstantsNew.API_MATCHES_LIMIT
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["BLOCKED"] = "1"


        // Same member-type rule as the defaults: "p" in any case gives R, anything else gives F.
        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }


        PreferenceStore.prepare()
        params["TIMECREATED"] = (PreferenceStore.getValue("0", "TIMECREATED") as String)
        params["DOS"] = deviceOS

        var searchResultApi: Call<MatchesResponse>? = null

        // searchType 0 sends to the search-now endpoint under SEARCH_PROFILES; any other value
        // sends to the saved-search endpoint under NODE_SAVE_SEARCH_RESULT.
        if (searchType == 0) {

            if (retroSearchNodeApiCall != null) {
                searchResultApi = retroSearchNodeApiCall?.getSearchNow(AppState.getInstance().getMemberMatriID(), params)
            }

            if (searchResultApi != null) {
                RetroConnectNew.INSTANCE.addToEnqueue(searchResultApi, this, RequestTypeNew.SEARCH_PROFILES)
            }

            SessionUtil.updateSessionApi(RetroConnectNew, searchResultApi, searchResultApi)

        } else {
            if (retroSearchNodeApiCall != null) {
                searchResultApi = retroSearchNodeApiCall?.getSavedSearchProfile(AppState.getInstance().getMemberMatriID(), params)
            }

            if (searchResultApi != null) {
                RetroConnectNew.INSTANCE.addToEnqueue(searchResultApi, this, RequestTypeNew.NODE_SAVE_SEARCH_RESULT)
            }

            SessionUtil.updateSessionApi(RetroConnectNew, searchResultApi, searchResultApi)
        }
    }

    /**
     * Same map as getAllMatches but sent through the viewed-search service. It is queued under
     * mApiRequestType because two request types reach this method.
     */
    fun getViewedAllMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        var allViewedMatchesApi: Call<MatchesResponse>? = null

        if (retroViewedSearchNodeApiCall != null) {
            allViewedMatchesApi = retroViewedSearchNodeApiCall?.getAllViewedMatches(AppState.getInstance().getMemberMatriID(), params)
        }

        if (allViewedMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allViewedMatchesApi, this, mApiRequestType)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, allViewedMatchesApi, allViewedMatchesApi)
    }

    /**
     * Defaults with mDiffParams on top, sent through the viewed service; getMatchesDefaultParams
     * has already zeroed the viewed flags if this type counts as a viewed list.
     */
    fun getViewedMLFMMatches(changedPPUrl: String) {
        val params = getMatchesDefaultParams(changedPPUrl)

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        var viewedMLFMMatchesApi: Call<MatchesResponse>? = null

        if (retroViewedSearchNodeApiCall != null) {
            viewedMLFMMatchesApi = retroViewedSearchNodeApiCall?.getViewedMLFMMatches(AppState.getInstance().getMemberMatriID(), params)
        }

        if (viewedMLFMMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedMLFMMatchesApi, this, RequestTypeNew.NODE_VIEWED_MLFM_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedMLFMMatchesApi, viewedMLFMMatchesApi)
    }

    /**
     * Viewed mutual list: defaults plus mDiffParams, sent through the viewed service.
     */
    fun getViewedMutualMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        var viewedMutualMatchesApi: Call<MatchesResponse>? = null

        if (retroViewedSearchNodeApiCall != null) {
            viewedMutualMatchesApi = retroViewedSearchNodeApiCall?.getViewedMutualMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (viewedMutualMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedMutualMatchesApi, this, RequestTypeNew.NODE_VIEWED_MUTUAL_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedMutualMatchesApi, viewedMutualMatchesApi)
    }

    /**
     * NEARBY is written after the diff merge, so it is "1" even if mDiffParams carried another
     * value.
     */
    private fun getViewedNearbyMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        params.put("NEARBY", "1")

        var viewedNearbyMatchesApi: Call<MatchesResponse>? = null

        if (retroViewedSearchNodeApiCall != null) {
            viewedNearbyMatchesApi = retroViewedSearchNodeApiCall?.getViewedNearbyMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (viewedNearbyMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedNearbyMatchesApi, this, RequestTypeNew.NODE_VIEWED_NEARBY_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedNearbyMatchesApi, viewedNearbyMatchesApi)
    }
    /**
     * Same map as the viewed nearby list, including the forced NEARBY=1, but sent through the
     * search-node service under NODE_NEARBY_MATCHES.
     */
    private fun getNearbyMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        params.put("NEARBY", "1")

        var viewedNearbyMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            viewedNearbyMatchesApi = retroSearchNodeApiCall?.getNearbyMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (viewedNearbyMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedNearbyMatchesApi, this, RequestTypeNew.NODE_NEARBY_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedNearbyMatchesApi, viewedNearbyMatchesApi)
    }

    /**
     * Viewed new list: defaults plus mDiffParams, sent through the viewed service.
     */
    fun getViewedNewMatches(changedPPUrl: String) {

        val params = getMatchesDefaultParams(changedPPUrl)

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }

        var viewedNewMatchesApi: Call<MatchesResponse>? = null

        if (retroViewedSearchNodeApiCall != null) {
            viewedNewMatchesApi = retroViewedSearchNodeApiCall?.getViewedNewMatches(AppState.getInstance().getMemberMatriID(), params)
        }

        if (viewedNewMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedNewMatchesApi, this, RequestTypeNew.NODE_VIEWED_NEW_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedNewMatchesApi, viewedNewMatchesApi)
    }

    /**
     * Viewed premium list: defaults plus mDiffParams, sent through the viewed service.
     */
    fun getViewedPremiumMatches(changedPPUrl: String) {


        val params = getMatchesDefaultParams(changedPPUrl)
        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }

        var viewedPremiumMatchesApi: Call<MatchesResponse>? = null

        if (retroViewedSearchNodeApiCall != null) {
            viewedPremiumMatchesApi = retroViewedSearchNodeApiCall?.getViewedPremiumMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (viewedPremiumMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedPremiumMatchesApi, this, RequestTypeNew.NODE_VIEWED_PREMIUM_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedPremiumMatchesApi, viewedPremiumMatchesApi)
    }




    /**
     * Builds its own map for the profiles that viewed the member: pages of 20 records starting at
     * STLIMIT. It is sent through the default service and ignores mDiffParams.
     */
    private fun getViewedMeMatches() {

        AppState.getInstance().piinfo = StoredSetting.h("PIINFO", "", "null cannot be cast to non-null type kotlin.String") as String
        val params = androidx.collection.ArrayMap<String, String>()

        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["PIINFO"] = AppState.getInstance().piinfo
        params["RECCNT"] = "20"
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["STLIMIT"] = mStartIndex.toString()
        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["BANNERFLAG"] = "1"
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["MID"] = AppState.getInstance().getMemberMatriID()
        params["GENDER"] = AppState.getInstance().getMemberGender()
        params["TIMECREATED"] = AppState.getInstance().getProfileTimeCreated()
        params["DOS"] = deviceOS

        // One-shot notification hand-off: when landing IDs are set they are sent with the in-app
        // flag and with the contacted, viewed and shortlisted flags at "0". The IDs are then
        // cleared so the next request goes without them.
        if (NotificationUtil.LANDING_IDS != null && !NotificationUtil.LANDING_IDS.equals("", ignoreCase = true)) {
            params["FROMINAPP"] = "1"
            params["INAPPIDS"] = NotificationUtil.LANDING_IDS
            params["CONTACTED"] = "0"
            params["VIEWED"] = "0"
            params["SHORTLISTED"] = "0"
            NotificationUtil.LANDING_IDS = ""
        }

        // Also one-shot: the push-notification marker is sent once and the flag is cleared
        // immediately.
        if (Constants.fromWVMPnotification) {
            params["PUSHNOTIFICATION"] = "1";
            Constants.fromWVMPnotification = false;
        }

        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }

        var viewedMeMatchesApi: Call<MatchesResponse>? = null
        if (retroApiCall != null) {
            viewedMeMatchesApi = retroApiCall?.getViewedMyProfiles(AppState.getInstance().getMemberMatriID(), params)
        }
        if (viewedMeMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedMeMatchesApi, this, RequestTypeNew.NODE_VIEWED_ME_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedMeMatchesApi, viewedMeMatchesApi)
    }


    /**
     * Recently viewed list in pages of 20 from mStartIndex, sent through the default service under
     * 1301.
     */
    private fun getrecently_viewed() {

        AppState.getInstance().piinfo = StoredSetting.h("PIINFO", "", "null cannot be cast to non-null type kotlin.String") as String
        val params = androidx.collection.ArrayMap<String, String>()

        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["GENDER"] = AppState.getInstance().getMemberGender()
        params["STLIMIT"] = mStartIndex.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["PIINFO"] = AppState.getInstance().piinfo
        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["RECCNT"] = "20"
        params["TIMECREATED"] = AppState.getInstance().getProfileTimeCreated()
        params["DOS"] = deviceOS

        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }

        var viewedRecentlyMatchesApi: Call<MatchesResponse>? = null

        if (retroApiCall != null) {
            viewedRecentlyMatchesApi = retroApiCall?.getRecentlyViewAPI(AppState.getInstance().getMemberMatriID(), params)
        }
        if (viewedRecentlyMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(viewedRecentlyMatchesApi, this, 1301)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, viewedRecentlyMatchesApi, viewedRecentlyMatchesApi)
    }

    /**
     * Shortlist request for a small list of 8 records. Its STLIMIT does not come from mStartIndex,
     * and LASTLOGIN follows the same rule as the dashboard builders.
     */
    private fun getshortlistmatches() {

        AppState.getInstance().piinfo = StoredSetting.h("PIINFO", "", "null cannot be cast to non-null type kotlin.String") as String
        val params = androidx.collection.ArrayMap<String, String>()

        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["GENDER"] = AppState.getInstance().getMemberGender()
        params["STLIMIT"] = com.google.common.base.ShortlistPageOffset.R.toString()
        params["RECCNT"] = "8"
        params["NOOFREC"] = "8"
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["PIINFO"] = AppState.getInstance().piinfo
        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()

        if (AppState.getInstance().lastlogin != 0 && AppState.getInstance().new_tag_clicked_dashboard == false) {
            params["LASTLOGIN"]=AppState.getInstance().lastlogin.toString()
        }

        params["TIMECREATED"] = AppState.getInstance().getProfileTimeCreated()
        params["DOS"] = deviceOS

        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }


        // The reply type is ShortlistResponse, queued under 1016.
        var shortlistMatchesApi: Call<ShortlistResponse>? = null

        if (retroApiCall != null) {
            shortlistMatchesApi = retroApiCall?.viewshortlistids(AppState.getInstance().getMemberMatriID(), params)
        }
        if (shortlistMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(shortlistMatchesApi, this, 1016)
        }

        SessionUtil.updateSessionApi(RetroConnectNew, shortlistMatchesApi, shortlistMatchesApi)

    }

    /**
     * Dashboard shortlist: pages by START from mStartIndex with 20 records, sends no LASTLOGIN,
     * and is queued under 1526 against the same endpoint as getshortlistmatches.
     */
    private fun getshortlistmatches_dashboard() {

        AppState.getInstance().piinfo = StoredSetting.h("PIINFO", "", "null cannot be cast to non-null type kotlin.String") as String
        val params = androidx.collection.ArrayMap<String, String>()

        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["GENDER"] = AppState.getInstance().getMemberGender()
        params["START"] = mStartIndex.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["PIINFO"] = AppState.getInstance().piinfo
        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["NOOFREC"] = "20"
        params["TIMECREATED"] = AppState.getInstance().getProfileTimeCreated()
        params["DOS"] = deviceOS

        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }

        var shortlistMatchesApi: Call<ShortlistResponse>? = null

        if (retroApiCall != null) {
            shortlistMatchesApi = retroApiCall?.viewshortlistids(AppState.getInstance().getMemberMatriID(), params)
        }
        if (shortlistMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(shortlistMatchesApi, this, 1526)
        }

        SessionUtil.updateSessionApi(RetroConnectNew, shortlistMatchesApi, shortlistMatchesApi)

    }

    /**
     * Profiles that shortlisted the member, in pages of 20 from mStartIndex with banners on. It is
     * sent through the default service, and the reply is parsed as a ShortlistResponse.
     */
    private fun getShortlistedMeMatches() {

        AppState.getInstance().piinfo = StoredSetting.h("PIINFO", "", "null cannot be cast to non-null type kotlin.String") as String
        val params = androidx.collection.ArrayMap<String, String>()

        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["GENDER"] = AppState.getInstance().getMemberGender()
        params["STLIMIT"] = mStartIndex.toString()
        params["BANNERFLAG"] = "1"
        params["RECCNT"] = "20"
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["PIINFO"] = AppState.getInstance().piinfo
        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TIMECREATED"] = AppState.getInstance().getProfileTimeCreated()
        params["DOS"] = deviceOS

        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }

        var shortlistMeMatchesApi: Call<ShortlistResponse>? = null
        if (retroApiCall != null) {
            shortlistMeMatchesApi = retroApiCall?.getShortlistMeProfiles(AppState.getInstance().getMemberMatriID(), params)
        }
        if (shortlistMeMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(shortlistMeMatchesApi, this, RequestTypeNew.NODE_SHORTLISTED_ME_MATCHES)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, shortlistMeMatchesApi, shortlistMeMatchesApi)
    }

    /**
     * Single match-of-the-day request with no paging keys. Its blocked and ignored flags use the
     * *FLAG key names instead of BLOCKED and IGNORED.
     */
    private fun getMatchOfDayMatch(){
        val params = androidx.collection.ArrayMap<String, String>()

        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())

        PreferenceStore.prepare()
        params["ENTRYTYPE"] = PreferenceStore.getValue("", "User_Type") as String

        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["BLOCKEDFLAG"] = "1"
        params["IGNOREDFLAG"] = "1"
        params["VIEWED"] = "1"
        params["DOS"] = deviceOS
        params["TIMECREATED"] = AppState.getInstance().getProfileTimeCreated()
        if (AppState.getInstance().getMemberType().equals("p", ignoreCase = true)) {
            params["LOGINENTRY"] = "R"
            params["LOGINTYPE"] = "R"
        } else {
            params["LOGINENTRY"] = "F"
            params["LOGINTYPE"] = "F"
        }
        var matchOfDayApi:Call<MatchesResponse>? = null
        if (retroSearchNodeApiCall!=null){
            matchOfDayApi = retroSearchNodeApiCall?.getMatchoftheDayAPI(AppState.getInstance().getMemberMatriID(),params)
        }
        if (matchOfDayApi!=null){
            RetroConnectNew.INSTANCE.addToEnqueue(matchOfDayApi, this, RequestTypeNew.NODE_MATCH_OF_THE_DAY)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, matchOfDayApi, matchOfDayApi)
    }

    /**
     * Uses defaults built from the stored preference URL ("" passed), so any changed URL is not
     * applied here.
     */
    private fun getRecentlyJointedMatches(){

        var recentlyJointedMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            recentlyJointedMatchesApi = retroSearchNodeApiCall?.getRecentlyJoinedMatches(AppState.getInstance().getMemberMatriID(), getMatchesDefaultParams(""))
        }
        if (recentlyJointedMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(recentlyJointedMatchesApi, this, RequestTypeNew.NODE_RECENTLY_JOINED)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, recentlyJointedMatchesApi, recentlyJointedMatchesApi)
    }

    /**
     * Same stored-URL defaults as the recently joined list, sent to the yesterday-verified
     * endpoint.
     */
    private fun getYesterdayVerifiedMatches(){

        var yesterdatMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            yesterdatMatchesApi = retroSearchNodeApiCall?.getYesterdayMatches(AppState.getInstance().getMemberMatriID(), getMatchesDefaultParams(""))
        }
        if (yesterdatMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(yesterdatMatchesApi, this, RequestTypeNew.NODE_YESTERDAY_VERIFIED)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, yesterdatMatchesApi, yesterdatMatchesApi)
    }

    /**
     * Same map shape as getDiscoverLocation: diff keys go in first and the fixed keys override
     * them. The reply is queued under NODE_DISCOVER_PROFESSION.
     */
    private fun getDiscoverProfession() {
        val params = androidx.collection.ArrayMap<String, String>()

        PreferenceStore.prepare()
        val str = PreferenceStore.getValue("0", "TIMECREATED") as String

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())

        PreferenceStore.prepare()
        params["ENTRYTYPE"] = PreferenceStore.getValue("", "User_Type") as String

        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["START"] = mStartIndex.toString()
        params["TIMECREATED"] = str
        params["LIMIT"] = ConstantsNew.API_MATCHES_LIMIT
        params["BLOCKED"] = "1"
        params["IGNORED"] = "1"
        params["CONTACTED"] = "1"
        params["VIEWED"] = "1"
        params["SHORTLISTED"] = "1"
        params["BANNERFLAG"] = "1"
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["REFINE"] = "1"
        params["DOS"] = deviceOS

        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getDiscoverProfessionMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, RequestTypeNew.NODE_DISCOVER_PROFESSION)
        }
    }

    /**
     * Identical parameter layering to the other discover builders, sent to the star endpoint.
     */
    private fun getDiscoverStar() {

        val params = androidx.collection.ArrayMap<String, String>()

        PreferenceStore.prepare()
        val str = PreferenceStore.getValue("0", "TIMECREATED") as String

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())

        PreferenceStore.prepare()
        params["ENTRYTYPE"] = PreferenceStore.getValue("", "User_Type") as String

        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["START"] = mStartIndex.toString()
        params["TIMECREATED"] = str
        params["LIMIT"] = ConstantsNew.API_MATCHES_LIMIT
        params["BLOCKED"] = "1"
        params["IGNORED"] = "1"
        params["CONTACTED"] = "1"
        params["VIEWED"] = "1"
        params["SHORTLISTED"] = "1"
        params["BANNERFLAG"] = "1"
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["REFINE"] = "1"
        params["DOS"] = deviceOS
        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getDiscoverStarMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, RequestTypeNew.NODE_DISCOVER_STAR)
        }
    }
    /**
     * Identical parameter layering to the other discover builders, sent to the education endpoint.
     */
    private fun getDiscoverEducation() {

        val params = androidx.collection.ArrayMap<String, String>()


        PreferenceStore.prepare()
        val str = PreferenceStore.getValue("0", "TIMECREATED") as String

        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }
        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())

        PreferenceStore.prepare()
        params["ENTRYTYPE"] = PreferenceStore.getValue("", "User_Type") as String

        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["TIMECREATED"] = str
        params["START"] = mStartIndex.toString()
        params["LIMIT"] = ConstantsNew.API_MATCHES_LIMIT
        params["BLOCKED"] = "1"
        params["IGNORED"] = "1"
        params["CONTACTED"] = "1"
        params["VIEWED"] = "1"
        params["SHORTLISTED"] = "1"
        params["BANNERFLAG"] = "1"
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["REFINE"] = "1"
        params["DOS"] = deviceOS

        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getDiscoverEducationMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, RequestTypeNew.NODE_DISCOVER_EDUCATION)
        }

    }

    /**
     * Unlike the other discover builders this one does not merge mDiffParams, so only the fixed
     * keys are sent.
     */
    private fun getDiscoverFeatures() {

        PreferenceStore.prepare()
        val str = PreferenceStore.getValue("0", "TIMECREATED") as String
        val params = androidx.collection.ArrayMap<String, String>()

        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        PreferenceStore.prepare()
        params["ENTRYTYPE"] = PreferenceStore.getValue("", "User_Type") as String
        params["APPVERSION"] = Constants.APPVERSION.toString()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["START"] = mStartIndex.toString()
        params["TIMECREATED"] = str
        params["LIMIT"] = ConstantsNew.API_MATCHES_LIMIT
        params["BLOCKED"] = "1"
        params["IGNORED"] = "1"
        params["CONTACTED"] = "1"
        params["VIEWED"] = "1"
        params["SHORTLISTED"] = "1"
        params["BANNERFLAG"] = "1"
        params["LOGINGEN"] = AppState.getInstance().getMemberGender()
        params["REFINE"] = "1"
        params["DOS"] = deviceOS

        var allMatchesApi: Call<MatchesResponse>? = null

        if (retroSearchNodeApiCall != null) {
            allMatchesApi = retroSearchNodeApiCall?.getDiscoverFeaturesMatches(AppState.getInstance().getMemberMatriID(), params)
        }
        if (allMatchesApi != null) {
            RetroConnectNew.INSTANCE.addToEnqueue(allMatchesApi, this, RequestTypeNew.NODE_DISCOVER_FEATURE)
        }

    }

    /**
     * Builds the in-app matches request from mDiffParams plus fixed keys. The fixed keys are
     * written after the merge, so they win on any clash.
     */
    private fun getInAppMatchesList() {
        val params = androidx.collection.ArrayMap<String, String>()
        if (::mDiffParams.isInitialized) {
            params.putAll(mDiffParams)
        }

        params["ID"] = AppState.getInstance().getMemberMatriID()
        params["OUTPUTTYPE"] = "2"
        params["APPTYPE"] = Constants.APPTYPE.toString()
        // Sent as a Double's text, so a whole value such as 5 goes out as "5.0".
        params["APPVERSION"] = Constants.APPVERSION.toDouble().toString()
        params["ENCID"] = ApiParamBuilder.encodeId(AppState.getInstance().getMemberMatriID())
        params["TOKENID"] = AppState.getInstance().getMemberTokenID()
        params["APPVERSIONCODE"] = Constants.APPVERSIONCODE.toString()
        params["FROMINAPP"] = "1"
        params["DOS"] = deviceOS
        params["TIMECREATED"] = AppState.getInstance().getProfileTimeCreated()
        var onlineforInappApi:Call<MatchesResponse>? = null

        // Requests the opposite gender: a member gender of "M" in either case sends "F", and every
        // other value sends "M".
        params["GENDER"] = "M"
        if (AppState.getInstance().getMemberGender().equals("M", ignoreCase = true)) {
            params["GENDER"] = "F"
        }

        if (retroApiCall!=null){
            val builder = StringBuilder()
            android.support.v4.media.session.MemberIdAppender.r(builder, '~')
            // The first argument is the builder's text with APPVERSIONCODE appended. The reply is
            // queued under mApiRequestType.
            onlineforInappApi = retroApiCall?.getInAppMatches(builder.append(Constants.APPVERSIONCODE).toString(), params)
        }
        if (onlineforInappApi!=null){
            RetroConnectNew.INSTANCE.addToEnqueue(onlineforInappApi, this, mApiRequestType)
        }
    }

    /**
     * Sends nothing when the matching URL is null or blank. Otherwise it asks for 20 online
     * members from mStartIndex, using a URL template filled with that URL, the start and the
     * count.
     */
    private fun getOnlineMatches() {

        val url = AppState.getInstance().Member_PP_Matching_Url

        if (url == null || url.trim() == "") {
            return
        }
        var onlineApi:Call<MatchesResponse>? = null
        if (retroApiCall!=null){
            val builder = StringBuilder()
            android.support.v4.media.session.MemberIdAppender.r(builder, '~')
            onlineApi = retroApiCall?.getDashboardOnlineMembers(builder.append(Constants.APPVERSIONCODE).toString(),
                Constants.constructApiUrlMap(ApiParamBuilder().buildApiUrl("OnlineMatches", arrayOf(url, mStartIndex.toString(), "20"))))
        }
        if (onlineApi!=null){
            RetroConnectNew.INSTANCE.addToEnqueue(onlineApi, this, mApiRequestType)
        }
        SessionUtil.updateSessionApi(RetroConnectNew, onlineApi, onlineApi)
    }

    /**
     * Errors for every request code, horoscope ones included, go straight to the listener.
     */
    override fun onReceiveError(requestCode: Int, Error: String, apiurl: String) {

        mCallback.onReceiveError(requestCode, Error, apiurl)
    }

    /**
     * Passes every reply through, except successful horoscope ID-list replies, which feed the
     * batching loop. For example, with a limit of 40 and a first page of 10 IDs: the reply is
     * forwarded because the offset is 0, the offset moves to 40, the queue holds 10 entries, and
     * callHoroMatches sends the first batch.
     */
    override fun onReceiveResult(requestType: Int, response: Response<*>, apiurl: String) {

        if (requestType == RequestTypeNew.NODE_HORO_IDS_LIST) {
            RetrofitManager.getInstance()
            val data = RetrofitManager.parseResponse(response, HoroIdsResponse::class.java) as HoroIdsResponse
            // A reply counts as successful only with RESPONSECODE 1 and ERRCODE 0; any other reply
            // is forwarded unchanged.
            if (data.RESPONSECODE == 1 && data.ERRCODE == 0) {

                // Only the first ID page is shown to the listener; later pages stay internal and
                // only add IDs to the queue.
                if (horoIdStartIndex == 0) {
                    mCallback.onReceiveResult(requestType, response, apiurl)
                }

                // A stored limit of 0 is replaced by 40 before it is used as the page step.
                if (AppState.getInstance().HOROSCOPE_PROFILE_LIMIT == 0) {
                    AppState.getInstance().HOROSCOPE_PROFILE_LIMIT = 40
                }

                if (data.RESULT.size > 0) {
                    for (eachId in data.RESULT) {
                        // Each entry keeps the ID and its PPER value joined by '~', which is the
                        // form later sent in HOROSCOPEIDS.
                        horoIdsList.add(eachId.MatriId + "~" + eachId.PPER)
                    }
                    horoIdStartIndex += AppState.getInstance().HOROSCOPE_PROFILE_LIMIT

                    callHoroMatches(true)
                } else {
                    // An empty page moves to the next offset without resetting apiHitcount, so
                    // retries stop once APIHITLIMIT is reached; the empty reply is then forwarded.
                    if (apiHitcount < AppState.getInstance().APIHITLIMIT) {
                        horoIdStartIndex += AppState.getInstance().HOROSCOPE_PROFILE_LIMIT
                        callHoroMatches(false)
                    } else {
                        mCallback.onReceiveResult(requestType, response, apiurl)
                    }
                }
            } else {
                mCallback.onReceiveResult(requestType, response, apiurl)
            }
        } else {

            mCallback.onReceiveResult(requestType, response, apiurl)
        }
    }

    /**
     * Chooses the next horoscope step from the queue size, using LISTVIEWLIMIT (6 when unset or
     * not positive). Enough entries: send one full batch. Three up to limit-1 entries: send them
     * all. Two or fewer: fetch more IDs. For example, with limit 6: 9 entries sends 6 and leaves
     * 3; 4 entries sends 4; 2 entries requests another ID page.
     */
    private fun callHoroMatches(needProfiles: Boolean) {

        if (AppState.getInstance().LISTVIEWLIMIT <= 0) {
            AppState.getInstance().LISTVIEWLIMIT = 6
        }

        if (horoIdsList.size >= AppState.getInstance().LISTVIEWLIMIT) {
            val matriIds = ArrayList<String>()
            // Copies the front entries into a new list rather than passing the subList view, whose
            // backing list is changed by removeAll straight after.
            matriIds.addAll(horoIdsList.subList(0, AppState.getInstance().LISTVIEWLIMIT))

            getHoroMatches(matriIds)

            // After Calling API, Remove matrIds from horoIdsList
            horoIdsList.removeAll(matriIds)
        } else {
            // The lower bound of 3 means one or two leftover entries are held back until more IDs
            // arrive.
            if (horoIdsList.size > 2 && horoIdsList.size < AppState.getInstance().LISTVIEWLIMIT) {
                getHoroMatches(horoIdsList)
                horoIdsList.clear()
            } else {
                // A fresh request for profiles resets the hit counter; retries after an empty page
                // pass false, so they keep counting toward APIHITLIMIT.
                if (needProfiles) {
                    apiHitcount = 0
                }
                getHoroMatchesIds()
            }
        }
    }

    /**
     * Requests the next page of horoscope IDs, built from the stored preference URL and
     * horoIdStartIndex. When the URL is missing or blank, or the hit limit is reached, it sends
     * nothing and the loop stops without a further reply.
     */
    private fun getHoroMatchesIds() {
        val ppUrl = AppState.getInstance().getMemberNodePPUrl()
        if (ppUrl != null) {
            // The trim drops leading and trailing characters up to space, including control
            // characters, so a URL of only whitespace counts as empty.
            if (ppUrl.trim { it <= ' ' } != "" && apiHitcount < AppState.getInstance().APIHITLIMIT) {
                // Counted before the call is created, so an attempt counts toward the limit even
                // if no call gets queued.
                apiHitcount++
                var horoApi: Call<HoroIdsResponse>? = null

                if (retroSearchNodeApiCall != null) {
                    horoApi = retroSearchNodeApiCall?.getHoroMatridIdsList(AppState.getInstance().getMemberMatriID(), AppState.getInstance().getMemberMatriID(),
                        Constants.constructApiUrlMap(ApiParamBuilder().buildApiUrl("DASHBOARD_HORO_MATRIIDS_NODE", arrayOf(ppUrl, horoIdStartIndex.toString())))
                    )
                }

                if (horoApi != null) {
                    RetroConnectNew.INSTANCE.addToEnqueue(horoApi, this, RequestTypeNew.NODE_HORO_IDS_LIST)
                }

                SessionUtil.updateSessionApi(RetroConnectNew, horoApi, horoApi)
            }
        }
    }

    /**
     * Fetches profiles for one batch by appending the entries to the stored preference URL. For
     * example, entries "M1~80" and "M2~75" add "^HOROSCOPEIDS=M1~80,M2~75". Nothing is sent when
     * that URL is null or blank.
     */
    private fun getHoroMatches(matriIds: List<String>) {

        val ppUrl = AppState.getInstance().getMemberNodePPUrl()
        if (ppUrl != null) {
            if (ppUrl.trim { it <= ' ' } != "") {
                val horoUrl = ppUrl + "^HOROSCOPEIDS=" + TextUtils.join(",", matriIds)


                var horoMatchesApi: Call<MatchesResponse>? = null

                if (retroSearchNodeApiCall != null) {
                    horoMatchesApi = retroSearchNodeApiCall?.getHoroMatchesList(AppState.getInstance().getMemberMatriID(), AppState.getInstance().getMemberMatriID(),
                        Constants.constructApiUrlMap(ApiParamBuilder().buildApiUrl("DASHBOARD_HORO_BASIC_VIEW_NODE", arrayOf(horoUrl)))
                    )
                }
                if (horoMatchesApi != null) {
                    // Replies are queued under NODE_HORO_MATCHES, which onReceiveResult forwards
                    // straight to the listener.
                    RetroConnectNew.INSTANCE.addToEnqueue(horoMatchesApi, this, RequestTypeNew.NODE_HORO_MATCHES)
                }

                SessionUtil.updateSessionApi(RetroConnectNew, horoMatchesApi, horoMatchesApi)
            }
        }
    }
}
