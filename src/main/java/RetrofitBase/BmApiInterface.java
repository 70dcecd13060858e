package RetrofitBase;

/** The app's Retrofit endpoints; paths are the stand-in server's (stubs/server). */
public interface BmApiInterface {
}
