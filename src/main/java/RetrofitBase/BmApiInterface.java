package RetrofitBase;

import java.util.Map;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {
    // --- registration and reminders (#4) ---
    @retrofit2.http.GET("contactus")
    retrofit2.Call<p.ContactUs> getContactUs();

    // ---- start and login (issue 3) ----
    @FormUrlEncoded
    @POST("login/matriidflag")
    Call<parser.MatriIdFlagParser> getMatriIdFlag(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/assetversion")
    Call<parser.AssetVersionParser> getArrayVersionAPI(@Query("version") String version, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/dynamicpopulate")
    Call<parser.DynamicPopulateParser> getDynamicPopulateAPI(@Query("version") String version, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/atrt")
    Call<com.seldenor.revamplogin.ATRTParser> getATRT(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("login/splashtracking")
    Call<parser.TrackingSessionParser> splashTracking(@FieldMap Map<String, String> params);
    // Mailbox (issue 5): the rows of a mailbox tab, and the actions on them (stubs/server MailboxApi)
    @retrofit2.http.GET("{id}/appinboxui")
    retrofit2.Call<p.eb> appinboxui(@retrofit2.http.Path("id") String id, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("mailbox/{action}")
    retrofit2.Call<p.eb> mailboxAction(@retrofit2.http.Path("action") String action, @retrofit2.http.FieldMap java.util.Map<String, String> params);
    // profile video: the texts shown once the video is sent
    @retrofit2.http.GET("appvideos/getvideocontent")
    retrofit2.Call<parser.VideoContentResponse> getVideoContent(@retrofit2.http.Header("Authorization") String header,
            @retrofit2.http.QueryMap java.util.Map<String, String> params);

    // ---- trust badges (issue 8) ----
    /** The member's trust badges with their verification status (TrustBadgeTabsActivity). */
    @retrofit2.http.GET("appphotos/trustbadges.php")
    retrofit2.Call<com.seldenor.model.api.entity.TrustBadgeParser> getTrustBadges(@retrofit2.http.Query("ID") String matriId,
                                                                                 @retrofit2.http.Query("TOKENID") String tokenId);

    // --- photos (#7): first argument "<own id>~<app version code>", then the query of api.ApiParams ---
    @retrofit2.http.GET("ManagePhoto")
    retrofit2.Call<parser.PhotoDetailResponse> enlargephotodisplay(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                                   @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.GET("EnlargePhoto")
    retrofit2.Call<parser.PhotoDetailResponse> enlargephoto(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                            @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST
    retrofit2.Call<parser.StatusResponse> photodelete(@retrofit2.http.Url String url,
                                                      @retrofit2.http.FieldMap java.util.Map<String, String> form);

    @retrofit2.http.GET("MainPhoto")
    retrofit2.Call<parser.StatusResponse> mainphoto(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                    @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.GET("UnBlock")
    retrofit2.Call<parser.StatusResponse> unblockfromChat(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                          @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.GET("Action")
    retrofit2.Call<parser.SendMessageResponse> appeisend2(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                          @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("SendMessage")
    retrofit2.Call<parser.SendMessageResponse> sendmsg(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                       @retrofit2.http.FieldMap java.util.Map<String, String> form);

    @retrofit2.http.GET("PhotoAllow")
    retrofit2.Call<parser.ResultMessageResponse> photoallow(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                            @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.GET("RelationshipManager")
    retrofit2.Call<parser.RelationshipManagerResponse> rmdetails(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                                 @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.GET("RelationshipManagerTrack")
    retrofit2.Call<parser.ResultMessageResponse> rmtrack(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                         @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.GET("Shortlist")
    retrofit2.Call<parser.StatusResponse> shortlist(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                    @retrofit2.http.QueryMap java.util.Map<String, String> query);

    @retrofit2.http.Multipart
    @retrofit2.http.POST("AddPhoto")
    retrofit2.Call<parser.StatusResponse> addphoto(@retrofit2.http.Query("SEDBMMATRIID") String id,
                                                   @retrofit2.http.Part okhttp3.MultipartBody.Part photo);
}
