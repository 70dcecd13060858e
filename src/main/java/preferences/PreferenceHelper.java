package preferences;

/** Small typed preferences (SharedPreferences). */
public class PreferenceHelper {
}
