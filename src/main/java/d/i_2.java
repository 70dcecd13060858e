package d;

import com.google.gson.Gson;

/** The app's network helper: one instance, its Gson. */
public class i_2 {
    private static final i_2 INSTANCE = new i_2();
    private final Gson gson = new Gson();

    public static i_2 d() {
        return INSTANCE;
    }

    public Gson e() {
        return gson;
    }
}
