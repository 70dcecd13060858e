/*
 * Static helpers that the screens call instead of repeating setup. They read stored settings and
 * the member's state from the AppState singleton, build Bundles, Intent extras and strings, and
 * style TextViews. The StringBuilder helpers append in place and return either the builder, so
 * calls can chain, or its finished String. Member checks compare, ignoring case, against whatever
 * AppState holds at the moment of the call.
 */
package i.a.b.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.seldenor.AppState;

import java.util.Map;

import RetrofitBase.BmApiInterface;
import retrofit2.Call;

/** Small shared helpers of the screens: stored values, the member's gender and type, inflating, text decoration. */
public class ScreenHelpers {

    /** A value of the default preferences file. */
    public static Object a(String key, Object def) {
        return new r.StoredSettings().a(key, def);
    }

    /** A value of the named preferences file. */
    public static Object a(String file, String key, Object def) {
        return new r.StoredSettings(file).a(key, def);
    }

    /** A value of the member's stats. */
    public static Object a(Object key) {
        // The key goes through String.valueOf, so an int 3 reads the entry "3" and a null key
        // reads "null".
        return AppState.getInstance().getMemberStats().get(String.valueOf(key));
    }

    /** Whether the member's gender is the given one. */
    public static boolean b(String gender) {
        // equalsIgnoreCase returns false when AppState's gender is null, so an unset gender never
        // matches; a null argument throws.
        return gender.equalsIgnoreCase(AppState.getInstance().getMemberGender());
    }

    public static boolean b(Object gender) {
        return b(String.valueOf(gender));
    }

    /** Whether the member's type is the given one ("P" paid, "F" free). */
    public static boolean c(String type) {
        return type.equalsIgnoreCase(AppState.getInstance().getMemberType());
    }

    /** Arguments holding one int. */
    public static Bundle b(String key, int value) {
        Bundle b = new Bundle();
        b.putInt(key, value);
        return b;
    }

    /** The member's id followed by suffix (a per-member key). */
    public static String a(StringBuilder sb, String suffix) {
        // sb is changed in place: sb "k_" with member id M1 and suffix "_x" gives "k_M1_x".
        return sb.append(AppState.getInstance().getMemberMatriID()).append(suffix).toString();
    }

    public static View a(ViewGroup from, int layout, ViewGroup root, boolean attach) {
        // The inflater comes from the parent's context. With attach true and a non-null root, the
        // returned view is root, not the new layout.
        return LayoutInflater.from(from.getContext()).inflate(layout, root, attach);
    }

    public static void a(Activity activity, int color, TextView view) {
        view.setTextColor(ContextCompat.getColor(activity, color));
    }

    /** Sets the drawable as the view's left compound drawable, keeping the other three given. */
    public static void a(Activity activity, int drawable, TextView view, Drawable top, Drawable right, Drawable bottom) {
        view.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(activity, drawable), top, right, bottom);
    }

    /** The string resource formatted with the built text. */
    public static String a(Activity activity, int string, StringBuilder sb) {
        // Appends the resource text after what sb holds and returns the whole, so sb "Hi " with
        // text "there" gives "Hi there".
        return sb.append(activity.getString(string)).toString();
    }

    // --- view profile ---

    public static boolean c(Object memberType) {
        return c(String.valueOf(memberType));
    }

    /** A Retrofit service on the server setting. */
    public static <T> T a(Class<T> service) {
        return Util.ApiClient.create(service);
    }

    /** Appends the member id and the separator (the prefix of every request's version argument). */
    public static StringBuilder b(StringBuilder sb, String separator) {
        // Returns the same builder unfinished, so the caller can keep appending before toString.
        return sb.append(AppState.getInstance().getMemberMatriID()).append(separator);
    }



    public static Bundle c(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }


    /** A stored setting of the given store. */
    public static Object b(String store, String key, Object def) {
        // Same lookup as a(file, key, def); each call builds a new StoredSettings.
        return new r.StoredSettings(store).a(key, def);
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
        // sb "a" with value "b" puts "ab" under key. The returned builder starts as next, ready
        // for the following extra.
        intent.putExtra(key, sb.append(value).toString());
        return new StringBuilder().append(next);
    }


    public static void b(Activity activity, int res, TextView view) {
        view.setText(activity.getResources().getString(res));
    }

    public static void a(String format, Object[] args, TextView view) {
        // String.format uses the default locale, so digits and separators follow the device; "%d
        // of %d" with 1 and 5 shows "1 of 5".
        view.setText(String.format(format, args));
    }

    public static void a(double value, Map<String, String> map, String key) {
        // Double.toString decides the text: 2 becomes "2.0" and 1e7 becomes "1.0E7".
        map.put(key, String.valueOf(value));
    }

    /** The add-on payment request (code 1219). */
    public static Call a(s.RequestParams params, int code, String[] values, BmApiInterface api, String version) {
        // The Call is only built here; nothing is sent until the caller enqueues or executes it.
        return api.paymentRequest(version, com.seldenor.common.Constants.constructApiUrlMap(params.a(code, values)));
    }
}
