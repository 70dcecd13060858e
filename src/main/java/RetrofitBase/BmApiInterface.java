package RetrofitBase;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {
    // profile video: the texts shown once the video is sent
    @retrofit2.http.GET("appvideos/getvideocontent")
    retrofit2.Call<parser.VideoContentResponse> getVideoContent(@retrofit2.http.Header("Authorization") String header,
            @retrofit2.http.QueryMap java.util.Map<String, String> params);
}
