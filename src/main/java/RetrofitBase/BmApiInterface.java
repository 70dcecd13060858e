package RetrofitBase;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {
    // Mailbox (issue 5): the rows of a mailbox tab, and the actions on them (stubs/server MailboxApi)
    @retrofit2.http.GET("{id}/appinboxui")
    retrofit2.Call<p.eb> appinboxui(@retrofit2.http.Path("id") String id, @retrofit2.http.QueryMap java.util.Map<String, String> params);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("mailbox/{action}")
    retrofit2.Call<p.eb> mailboxAction(@retrofit2.http.Path("action") String action, @retrofit2.http.FieldMap java.util.Map<String, String> params);
}
