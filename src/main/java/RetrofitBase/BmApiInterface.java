package RetrofitBase;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {
    // --- registration and reminders (#4) ---
    @retrofit2.http.GET("contactus")
    retrofit2.Call<p.ContactUs> getContactUs();
}
