/*
 * Tracks live Retrofit calls in a static copy-on-write list so that cancelAll can stop them all at
 * once; each update also prunes calls that are already cancelled.
 */
package Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import retrofit2.Call;

/** Keeps the calls of the session that have not been cancelled, so they can be cancelled together. */
public class SessionUtil {
    private static final List<Call<?>> calls = new CopyOnWriteArrayList<>();

    public static void updateSessionApi(Object connection, Call<?> call, Call<?> previous) {
        calls.removeIf(Call::isCanceled);
        // Null and duplicates are skipped, so each call is listed at most once.
        if (call != null && !calls.contains(call)) calls.add(call);
    }

    public static void cancelAll() {
        for (Call<?> call : calls) call.cancel();
        calls.clear();
    }
}
