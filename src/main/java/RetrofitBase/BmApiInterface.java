package RetrofitBase;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {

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
