package i.a.b.a;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.seldenor.AppState;

import java.util.Map;

import RetrofitBase.BmApiInterface;
import retrofit2.Call;

/** Small helpers shared by the screens: member checks, request prefixes, setting reads and string building. */
public class a_2 {

    /** A Retrofit service on the server setting. */
    public static <T> T a(Class<T> service) {
        return Util.ApiClient.create(service);
    }

    /** Appends the member id and the separator (the prefix of every request's version argument). */
    public static StringBuilder b(StringBuilder sb, String separator) {
        return sb.append(AppState.getInstance().getMemberMatriID()).append(separator);
    }

    /** Whether the member's type ("F" free, "P" paid) is the one given. */
    public static boolean c(Object memberType) {
        return memberType.equals(AppState.getInstance().getMemberType());
    }

    /** Whether the member's gender ("M", "F") is the one given. */
    public static boolean b(Object gender) {
        return gender.equals(AppState.getInstance().getMemberGender());
    }

    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static Bundle b(String key, int value) {
        Bundle bundle = new Bundle();
        bundle.putInt(key, value);
        return bundle;
    }

    /** A stored setting of the given store. */
    public static Object b(String store, String key, Object def) {
        return new r.a_2(store).a(key, def);
    }

    /** A value of the member's stats. */
    public static Object a(Object key) {
        Map<String, Object> stats = AppState.getInstance().getMemberStats();
        return stats == null ? null : stats.get(key);
    }

    /** The member id followed by suffix (keys of per-member settings). */
    public static String a(StringBuilder sb, String suffix) {
        return sb.append(AppState.getInstance().getMemberMatriID()).append(suffix).toString();
    }

    /** The key with the member id appended. */
    public static String a(StringBuilder sb) {
        return sb.append(AppState.getInstance().getMemberMatriID()).toString();
    }

    public static StringBuilder a(String s) {
        return new StringBuilder().append(s);
    }

    public static String a(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    public static String a(StringBuilder sb, String a, String b, String c, String d) {
        return sb.append(a).append(b).append(c).append(d).toString();
    }

    /** Puts the value (after what sb holds) as the extra key and starts the next value with next. */
    public static StringBuilder a(StringBuilder sb, String value, Intent intent, String key, String next) {
        intent.putExtra(key, sb.append(value).toString());
        return new StringBuilder().append(next);
    }

    /** The text of the string resource after what sb holds. */
    public static String a(Activity activity, int res, StringBuilder sb) {
        return sb.append(activity.getResources().getString(res)).toString();
    }

    public static void b(Activity activity, int res, TextView view) {
        view.setText(activity.getResources().getString(res));
    }

    public static void a(String format, Object[] args, TextView view) {
        view.setText(String.format(format, args));
    }

    public static void a(double value, Map<String, String> map, String key) {
        map.put(key, String.valueOf(value));
    }

    /** The add-on payment request (code 1219). */
    public static Call a(s.a_2 params, int code, String[] values, BmApiInterface api, String version) {
        return api.paymentRequest(version, com.seldenor.common.Constants.constructApiUrlMap(params.a(code, values)));
    }
}
