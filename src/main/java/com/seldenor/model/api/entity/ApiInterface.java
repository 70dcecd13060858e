/*
 * Declares the Retrofit endpoints of the newer screens, resolved against the base URL of the
 * Retrofit that creates it. Three form POSTs send an AppKey header with a field map; the many GETs
 * put the member id in the path and the rest in the query string. Each returns a Call typed to the
 * parser class of its answer, which a converter fills, and nothing is sent until the Call is
 * executed or enqueued.
 */
package com.seldenor.model.api.entity;

import java.util.Map;
import parser.CallIntermediateParser;
import parser.CommunicationResponse;
import parser.DiscoverResponse;
import parser.HoroIdsResponse;
import parser.MatchesResponse;
import parser.ShortlistResponse;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The app's newer Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface ApiInterface {
    /**
     * Sends an interest; Retrofit rejects a null key or value in a field map, so every entry, such
     * as those built by UrlparserNew, must be non-null.
     */
    @FormUrlEncoded
    @POST("communication/sendinterest")
    Call<CommunicationResponse> appeisend2(@Header("AppKey") String appKey, @FieldMap Map<String, String> params);

    /**
     * Uses the same form and header as sending an interest, but goes to the mail endpoint; the
     * answer has the same CommunicationResponse type.
     */
    @FormUrlEncoded
    @POST("communication/sendmail")
    Call<CommunicationResponse> sendmsg(@Header("AppKey") String appKey, @FieldMap Map<String, String> params);

    /**
     * The only call answered as CallIntermediateParser; like the other POSTs it carries the key as
     * a header, not as a form field.
     */
    @FormUrlEncoded
    @POST("videocall/intermediate")
    Call<CallIntermediateParser> videoCallIntermediate(@Header("AppKey") String appKey, @FieldMap Map<String, String> params);

    /**
     * The id goes into the path and is URL-encoded there; params become query pairs, and a null
     * key or value in that map fails the call.
     */
    @GET("{id}/matches/getAllMatches")
    Call<MatchesResponse> getAllMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Each viewed variant mirrors its plain counterpart's path shape and answer type, differing
     * only in the endpoint name.
     */
    @GET("{id}/matches/getAllViewedMatches")
    Call<MatchesResponse> getAllViewedMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getDashboardOnlineMembers")
    Call<MatchesResponse> getDashboardOnlineMembers(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * The only GET answered as DiscoverResponse; the Discover matches endpoints below return plain
     * MatchesResponse lists.
     */
    @GET("{id}/matches/getDiscover")
    Call<DiscoverResponse> getDiscover(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getDiscoverEducationMatches")
    Call<MatchesResponse> getDiscoverEducationMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getDiscoverFeaturesMatches")
    Call<MatchesResponse> getDiscoverFeaturesMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getDiscoverProfessionMatches")
    Call<MatchesResponse> getDiscoverProfessionMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getDiscoverStarMatches")
    Call<MatchesResponse> getDiscoverStarMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getExtendedMatchesProfile")
    Call<MatchesResponse> getExtendedMatchesProfile(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * MID is a separate query parameter, left out when null, added next to the path id and the
     * map; a map entry also named MID would add a second one.
     */
    @GET("{id}/matches/getHoroMatchesList")
    Call<MatchesResponse> getHoroMatchesList(@Path("id") String id, @Query("MID") String matriId, @QueryMap Map<String, String> params);

    /**
     * Takes the same inputs as the horoscope matches list but is answered as HoroIdsResponse.
     */
    @GET("{id}/matches/getHoroMatridIdsList")
    Call<HoroIdsResponse> getHoroMatridIdsList(@Path("id") String id, @Query("MID") String matriId, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getInAppMatches")
    Call<MatchesResponse> getInAppMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getLocationDiscoverMatches")
    Call<MatchesResponse> getLocationDiscoverMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getMLFMMatches")
    Call<MatchesResponse> getMLFMMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getMatchoftheDayAPI")
    Call<MatchesResponse> getMatchoftheDayAPI(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getMutualMatches")
    Call<MatchesResponse> getMutualMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getNearbyMatches")
    Call<MatchesResponse> getNearbyMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getNewMatches")
    Call<MatchesResponse> getNewMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getPPMeterCount")
    Call<MatchesResponse> getPPMeterCount(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getPremiumMatches")
    Call<MatchesResponse> getPremiumMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getRecentlyJoinedMatches")
    Call<MatchesResponse> getRecentlyJoinedMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getRecentlyViewAPI")
    Call<MatchesResponse> getRecentlyViewAPI(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getSavedSearchProfile")
    Call<MatchesResponse> getSavedSearchProfile(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getSearchNow")
    Call<MatchesResponse> getSearchNow(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * Shortlist endpoints answer as ShortlistResponse, here and for viewshortlistids at the end.
     */
    @GET("{id}/matches/getShortlistMeProfiles")
    Call<ShortlistResponse> getShortlistMeProfiles(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getViewedMLFMMatches")
    Call<MatchesResponse> getViewedMLFMMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getViewedMutualMatches")
    Call<MatchesResponse> getViewedMutualMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getViewedMyProfiles")
    Call<MatchesResponse> getViewedMyProfiles(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getViewedNearbyMatches")
    Call<MatchesResponse> getViewedNearbyMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getViewedNewMatches")
    Call<MatchesResponse> getViewedNewMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getViewedPremiumMatches")
    Call<MatchesResponse> getViewedPremiumMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    @GET("{id}/matches/getYesterdayMatches")
    Call<MatchesResponse> getYesterdayMatches(@Path("id") String id, @QueryMap Map<String, String> params);

    /**
     * This path segment is lower case, unlike the others; paths are sent exactly as written, so
     * their casing must be kept.
     */
    @GET("{id}/matches/viewshortlistids")
    Call<ShortlistResponse> viewshortlistids(@Path("id") String id, @QueryMap Map<String, String> params);
}
