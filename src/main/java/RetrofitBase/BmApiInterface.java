/*
 * Declares the server endpoints as Retrofit methods, and ApiClient.create turns the interface into
 * a service on the configured base URL. Each method returns a Call that callers pass to
 * RetrofitManager.enqueue with a key. The annotations decide where each argument goes: @Query and
 * @QueryMap go into the URL, @FieldMap becomes a form body (only with @FormUrlEncoded), @Body is
 * written as JSON by the Gson converter, @Path fills a segment, and @Url replaces the path. Paths
 * have no leading slash, so they resolve relative to the base URL's path.
 */
package RetrofitBase;

import java.util.Map;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {
    // --- registration and reminders ---
    @retrofit2.http.GET("contactus")
    retrofit2.Call<p.ContactUs> getContactUs();

    // --- start and login ---
    @FormUrlEncoded
    @POST("login/matriidflag")
    Call<parser.MatriIdFlagParser> getMatriIdFlag(@FieldMap Map<String, String> params);

    /**
     * The version goes in the URL query and the map becomes the form body; a null map, or a null
     * value inside it, makes Retrofit throw when the request is built.
     */
    @FormUrlEncoded
    @POST("login/assetversion")
    Call<parser.AssetVersionParser> getArrayVersionAPI(@Query("version") String version, @FieldMap Map<String, String> params);

    /**
     * Same split as getArrayVersionAPI: the version goes in the URL and the rest goes in the form
     * body.
     */
    @FormUrlEncoded
    @POST("login/dynamicpopulate")
    Call<parser.DynamicPopulateParser> getDynamicPopulateAPI(@Query("version") String version, @FieldMap Map<String, String> params);

    /**
     * All arguments go in the form body; nothing is added to the URL.
     */
    @FormUrlEncoded
    @POST("login/atrt")
    Call<com.seldenor.revamplogin.ATRTParser> getATRT(@FieldMap Map<String, String> params);

    /**
     * A form POST like getATRT, whose answer the Gson converter parses into the tracking type.
     */
    @FormUrlEncoded
    @POST("login/splashtracking")
    Call<parser.TrackingSessionParser> splashTracking(@FieldMap Map<String, String> params);
    // --- mailbox: the rows of a mailbox tab, and the actions on them (stubs/server MailboxApi) ---
    @retrofit2.http.GET("{id}/appinboxui")
    retrofit2.Call<p.MailboxResponse> appinboxui(@retrofit2.http.Path("id") String id, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    /**
     * The action string fills the last path segment and is percent-encoded, so "delete" gives
     * mailbox/delete, while a slash inside it would not add a segment.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("mailbox/{action}")
    retrofit2.Call<p.MailboxResponse> mailboxAction(@retrofit2.http.Path("action") String action, @retrofit2.http.FieldMap java.util.Map<String, String> params);
    // profile video: the texts shown once the video is sent
    @retrofit2.http.GET("appvideos/getvideocontent")
    retrofit2.Call<parser.VideoContentResponse> getVideoContent(@retrofit2.http.Header("Authorization") String header,
            @retrofit2.http.QueryMap java.util.Map<String, String> params);

    // --- trust badges ---
    /** The member's trust badges with their verification status (TrustBadgeTabsActivity). */
    @retrofit2.http.GET("appphotos/trustbadges.php")
    retrofit2.Call<com.seldenor.model.api.entity.TrustBadgeParser> getTrustBadges(@retrofit2.http.Query("ID") String matriId,
                                                                                 @retrofit2.http.Query("TOKENID") String tokenId);

    // --- photos: first argument "<own id>~<app version code>", then the query of api.ApiParams ---
    @retrofit2.http.GET("ManagePhoto")
    retrofit2.Call<parser.PhotoDetailResponse> enlargephotodisplay(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                                   @retrofit2.http.QueryMap java.util.Map<String, String> query);

    /**
     * Same query shape and response type as enlargephotodisplay, on the EnlargePhoto path;
     * MemberIdAppender.r(sb, '~') builds the part before the version code.
     */
    @retrofit2.http.GET("EnlargePhoto")
    retrofit2.Call<parser.PhotoDetailResponse> enlargephoto(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                            @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST
    retrofit2.Call<parser.StatusResponse> photodelete(@retrofit2.http.Url String url,
                                                      @retrofit2.http.FieldMap java.util.Map<String, String> form);

    /**
     * Same id-plus-query shape as the other photo calls, answered only with a status.
     */
    @retrofit2.http.GET("MainPhoto")
    retrofit2.Call<parser.StatusResponse> mainphoto(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                    @retrofit2.http.QueryMap java.util.Map<String, String> query);

    /**
     * Shares the SEDBMMATRIID form with the photo calls but answers with p.ActionResponse.
     */
    @retrofit2.http.GET("UnBlock")
    retrofit2.Call<p.ActionResponse> unblockfromChat(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                          @retrofit2.http.QueryMap java.util.Map<String, String> query);

    /**
     * Uses the Action path that ApiParams.buildActionUrl also builds as its request type.
     */
    @retrofit2.http.GET("Action")
    retrofit2.Call<p.SendResponse> appeisend2(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                          @retrofit2.http.QueryMap java.util.Map<String, String> query);

    /**
     * The id stays in the URL query while the map goes in the form body, unlike the GET calls
     * around it.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("SendMessage")
    retrofit2.Call<p.SendResponse> sendmsg(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                       @retrofit2.http.FieldMap java.util.Map<String, String> form);

    /**
     * A GET with the id-plus-query shape, whose answer carries a result message.
     */
    @retrofit2.http.GET("PhotoAllow")
    retrofit2.Call<parser.ResultMessageResponse> photoallow(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                            @retrofit2.http.QueryMap java.util.Map<String, String> query);

    /**
     * Fetches the manager details with the same id-plus-query shape.
     */
    @retrofit2.http.GET("RelationshipManager")
    retrofit2.Call<parser.RelationshipManagerResponse> rmdetails(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                                 @retrofit2.http.QueryMap java.util.Map<String, String> query);

    /**
     * A separate path from rmdetails: a GET that reports tracking and is answered with a result
     * message.
     */
    @retrofit2.http.GET("RelationshipManagerTrack")
    retrofit2.Call<parser.ResultMessageResponse> rmtrack(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                         @retrofit2.http.QueryMap java.util.Map<String, String> query);

    /**
     * Paths are case-sensitive, so Shortlist here and shortlist in viewshortlistids reach
     * different endpoints.
     */
    @retrofit2.http.GET("Shortlist")
    retrofit2.Call<parser.StatusResponse> shortlist(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                    @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.Multipart
    @retrofit2.http.POST("AddPhoto")
    retrofit2.Call<parser.StatusResponse> addphoto(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                   @retrofit2.http.Part okhttp3.MultipartBody.Part photo);

    // View profile (the stand-in's stubs/server/stubs/server/ProfileApi.java answers these)

    @GET("whoviewed")
    Call<p.SearchResponse> appwhoviewedprofile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Lower-case shortlist path; the VER query comes first, then the map's entries.
     */
    @GET("shortlist")
    Call<p.ShortlistIdsResponse> viewshortlistids(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * A null value in the query map makes Retrofit throw when the request is built.
     */
    @GET("whoshortlisted")
    Call<p.ShortlistIdsResponse> whoshortlistedme(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * A VER-plus-map GET on the search path, answered with the shared search result type.
     */
    @GET("search")
    Call<p.SearchResponse> appsearchresCity(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Same result type as the search call, on the onlinematches path.
     */
    @GET("onlinematches")
    Call<p.SearchResponse> getDashboardOnlineMembers(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * ID and VIEWER are sent explicitly; if the map repeats either key, both copies appear in the
     * URL.
     */
    @GET("search/mutual")
    Call<p.SearchResponse> getMutualMatchesList(@Query("ID") String id, @Query("VIEWER") String viewer, @QueryMap Map<String, String> params);

    /**
     * Same ID, VIEWER and map shape as getMutualMatchesList, on search/mlfm.
     */
    @GET("search/mlfm")
    Call<p.SearchResponse> getMLFMList(@Query("ID") String id, @Query("VIEWER") String viewer, @QueryMap Map<String, String> params);

    @GET("search/horo")
    Call<p.SearchResponse> getHoroMatchesList(@Query("ID") String id, @Query("VIEWER") String viewer, @QueryMap Map<String, String> params);

    /**
     * VER plus map, answered with the partner preference type.
     */
    @GET("partnerpref")
    Call<p.PartnerPrefResponse> getSearchPartnerPrefAPI(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("horoscope")
    Call<p.HoroscopeViewResponse> apphorotoviewhoro(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * A POST whose parameters all go in the URL query; with no body parameter, Retrofit sends an
     * empty body.
     */
    @POST("callinfo")
    Call<p.CallOptionsResponse> interMediateApiCall(@Query("VER") String ver, @QueryMap Map<String, String> form);

    /**
     * Because this is a GET, all of the map's entries travel in the URL query string.
     */
    @GET("notes")
    Call<p.NotesResponse> saveNotesAPI(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Answers with the shared action response type also used by block, ignore and payment.
     */
    @GET("request")
    Call<p.ActionResponse> getSendInfoRequest(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Like interMediateApiCall: a POST with all parameters in the URL and an empty body.
     */
    @POST("callpatch")
    Call<p.CallPatchResponse> callPatchingAPI(@Query("VER") String ver, @QueryMap Map<String, String> form);

    @GET("notify")
    Call<p.ActionResponse> NotifyEnable(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Same path, parameters and response type as appviewsimilarprofileNode, so both build
     * identical requests.
     */
    @GET("similar")
    Call<p.SimilarProfilesResponse> appviewsimilarprofile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Identical request to appviewsimilarprofile; only the method name differs.
     */
    @GET("similar")
    Call<p.SimilarProfilesResponse> appviewsimilarprofileNode(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Same path and types as apppeoplealsoviewedNode.
     */
    @GET("alsoviewed")
    Call<p.AlsoViewedResponse> apppeoplealsoviewed(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Identical request to apppeoplealsoviewed.
     */
    @GET("alsoviewed")
    Call<p.AlsoViewedResponse> apppeoplealsoviewedNode(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Takes ID instead of VER as its fixed query parameter.
     */
    @GET("discover")
    Call<p.DiscoverListsResponse> Discovermatches(@Query("ID") String id, @QueryMap Map<String, String> params);

    @GET("astromatch")
    Call<p.AstroMatchResponse> appgenhoromatchastrovision(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * One of three methods on the profile path with the same parameters and response type.
     */
    @GET("profile")
    Call<p.ProfileResponse> appviewprofilefromVP(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Identical request to appviewprofilefromVP.
     */
    @GET("profile")
    Call<p.ProfileResponse> appviewprofilefromVPNode(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Same GET as appviewprofilefromVP, with the same query parameters and response type.
     */
    @GET("profile")
    Call<p.ProfileResponse> appviewprofilefromVPGraphQl(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * The Gson converter writes the map as a JSON object body, so nested maps and lists become
     * nested JSON; VER stays in the URL.
     */
    @POST("viewed")
    Call<p.GraphQlResponse> appviewedprofileinsertGraphQl(@Query("VER") String ver, @Body Map<String, Object> body);

    @GET("payment")
    Call<p.ActionResponse> paymentRequest(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * VER plus map, answered with the shared action response.
     */
    @GET("block")
    Call<p.ActionResponse> blockProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Has its own response type, unlike blockProfile, which shares the action response.
     */
    @GET("unblockprofile")
    Call<p.UnblockResponse> unblockProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Same shape and response type as blockProfile, on the ignore path.
     */
    @GET("ignore")
    Call<p.ActionResponse> ignoreProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Like unblockProfile, this undo call has its own response type.
     */
    @GET("removeignore")
    Call<p.RemoveIgnoreResponse> removeIgnore(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Returns the raw body without Gson conversion; the caller must read and close the
     * ResponseBody to free the connection.
     */
    @GET("vpservice")
    Call<okhttp3.ResponseBody> vpService(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("rm")
    Call<p.ManagerResponse> relationshipManager(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Paired with requestCallbackUndo, which has its own path.
     */
    @GET("rmcallback")
    Call<p.ActionResponse> requestCallback(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * Undoes requestCallback with the same VER-plus-map shape.
     */
    @GET("rmcallbackundo")
    Call<p.ActionResponse> requestCallbackUndo(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("rmwhatsapp")
    Call<p.TrackResponse> rmWhatsappTrack(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * A third shortlist path, distinct from Shortlist and shortlist, answered with the action
     * response.
     */
    @GET("shortlistprofile")
    Call<p.ActionResponse> shortlistProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    // Direct contact (paid members only) and one's own detail that another member asked for (the stand-in's ContactApi)
    @GET("viewphone")
    Call<p.PhoneNumberResponse> viewPhoneNumber(@Query("VER") String ver, @QueryMap Map<String, String> params);

    /**
     * VER goes in the URL; the map becomes the form-encoded body.
     */
    @FormUrlEncoded
    @POST("sendsms")
    Call<p.ActionResponse> sendSms(@Query("VER") String ver, @FieldMap Map<String, String> form);

    /**
     * Same split as sendSms: VER in the URL and the detail fields in the form body.
     */
    @FormUrlEncoded
    @POST("savedetail")
    Call<p.ActionResponse> saveOwnDetail(@Query("VER") String ver, @FieldMap Map<String, String> form);

    // view profile: the member adds their own horoscope to view another's (AddHoroToViewHoro)
    @GET("addhoroscope")
    Call<p.ActionResponse> addHoroscope(@Query("VER") String ver, @QueryMap Map<String, String> params);
}
