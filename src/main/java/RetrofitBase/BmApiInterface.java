package RetrofitBase;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {

    // ---- trust badges (issue 8) ----
    /** The member's trust badges with their verification status (TrustBadgeTabsActivity). */
    @retrofit2.http.GET("appphotos/trustbadges.php")
    retrofit2.Call<com.seldenor.model.api.entity.TrustBadgeParser> getTrustBadges(@retrofit2.http.Query("ID") String matriId,
                                                                                 @retrofit2.http.Query("TOKENID") String tokenId);
}
