package RetrofitBase;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {

    // View profile (the stand-in's stubs/server/stubs/server/ProfileApi.java answers these)
    @GET("inbox")
    Call<p.eb> appinboxui(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("whoviewed")
    Call<p.Qa> appwhoviewedprofile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("shortlist")
    Call<p.Sa> viewshortlistids(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("whoshortlisted")
    Call<p.Sa> whoshortlistedme(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("search")
    Call<p.Qa> appsearchresCity(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("onlinematches")
    Call<p.Qa> getDashboardOnlineMembers(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("search/mutual")
    Call<p.Qa> getMutualMatchesList(@Query("ID") String id, @Query("VIEWER") String viewer, @QueryMap Map<String, String> params);

    @GET("search/mlfm")
    Call<p.Qa> getMLFMList(@Query("ID") String id, @Query("VIEWER") String viewer, @QueryMap Map<String, String> params);

    @GET("search/horo")
    Call<p.Qa> getHoroMatchesList(@Query("ID") String id, @Query("VIEWER") String viewer, @QueryMap Map<String, String> params);

    @GET("partnerpref")
    Call<p.ia> getSearchPartnerPrefAPI(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("horoscope")
    Call<p.jb> apphorotoviewhoro(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @POST("callinfo")
    Call<p.r_2> interMediateApiCall(@Query("VER") String ver, @QueryMap Map<String, String> form);

    @GET("notes")
    Call<p.Ma> saveNotesAPI(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("interest")
    Call<p.J> appeisend2(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @POST("mail")
    Call<p.J> sendmsg(@Query("VER") String ver, @QueryMap Map<String, String> form);

    @GET("request")
    Call<p.v> getSendInfoRequest(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @POST("callpatch")
    Call<p.s_2> callPatchingAPI(@Query("VER") String ver, @QueryMap Map<String, String> form);

    @GET("unblock")
    Call<p.v> unblockfromChat(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("notify")
    Call<p.v> NotifyEnable(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("similar")
    Call<p.ob> appviewsimilarprofile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("similar")
    Call<p.ob> appviewsimilarprofileNode(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("alsoviewed")
    Call<p.ua> apppeoplealsoviewed(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("alsoviewed")
    Call<p.ua> apppeoplealsoviewedNode(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("discover")
    Call<p.F> Discovermatches(@Query("ID") String id, @QueryMap Map<String, String> params);

    @GET("astromatch")
    Call<p.ib> appgenhoromatchastrovision(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("profile")
    Call<p.nb> appviewprofilefromVP(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("profile")
    Call<p.nb> appviewprofilefromVPNode(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("profile")
    Call<p.nb> appviewprofilefromVPGraphQl(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @POST("viewed")
    Call<p.GraphQlResponse> appviewedprofileinsertGraphQl(@Query("VER") String ver, @Body Map<String, Object> body);

    @GET("payment")
    Call<p.v> paymentRequest(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("block")
    Call<p.v> blockProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("unblockprofile")
    Call<p.db> unblockProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("ignore")
    Call<p.v> ignoreProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("removeignore")
    Call<p.fb> removeIgnore(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("vpservice")
    Call<okhttp3.ResponseBody> vpService(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("rm")
    Call<p.Ha> relationshipManager(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("rmcallback")
    Call<p.v> requestCallback(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("rmcallbackundo")
    Call<p.v> requestCallbackUndo(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("rmwhatsapp")
    Call<p.X> rmWhatsappTrack(@Query("VER") String ver, @QueryMap Map<String, String> params);

    @GET("shortlistprofile")
    Call<p.v> shortlistProfile(@Query("VER") String ver, @QueryMap Map<String, String> params);
}
