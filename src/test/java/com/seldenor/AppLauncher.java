/*
 * Opens one activity of the app under Robolectric against the stub server, lets it run for a while
 * in real time, and records what it shows as a PNG screenshot and a list of visible texts. launch
 * picks the activity and drives the main looper, then calls screenshot and collectTexts on the
 * activity's decor view.
 */
package com.seldenor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import java.io.FileOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app: the launcher activity of the manifest (or -Dlaunch.activity=fully.qualified.Name)
 * under Robolectric, lets the main looper run for -Dlaunch.waitMs (default 1000), then writes
 * target/launch/screen.png and target/launch/screen.txt (the visible texts).
 * Excluded from the normal test run; run it with: mvn -B -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        // Started first, so requests the activity makes on launch are answered.
        stubs.server.StubServer.start();
        android.content.Context context = RuntimeEnvironment.getApplication();
        String name = System.getProperty("launch.activity", "");
        // With no launch.activity property, the first activity in this package that the manifest
        // lists for MAIN and LAUNCHER is used.
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(context.getPackageName());
            List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(main, 0);
            if (found.isEmpty()) throw new IllegalStateException("no launcher activity in the manifest");
            name = found.get(0).activityInfo.name;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        // The same MAIN and LAUNCHER intent a home screen would send, so the activity sees a
        // normal launch.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

        // launch.waitMs bounds the loop in real time. Each round advances the main looper's
        // virtual clock by 50 ms but sleeps only 10 ms, so virtual time runs ahead and delayed
        // work also runs. The sleep gives background threads time to post their results.
        long waitMs = Long.getLong("launch.waitMs", 1000);
        long end = System.currentTimeMillis() + waitMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(10);
        }

        File dir = new File("target/launch");
        File png = screenshot(activity, new File(dir, "screen.png"));
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        String report = "activity: " + name + "\n" + String.join("\n", texts) + "\n";
        Files.write(new File(dir, "screen.txt").toPath(), report.getBytes(StandardCharsets.UTF_8));
        System.out.println("=== " + png.getAbsolutePath() + "\n" + report);
    }

    /** Draws the activity's decor view into a Bitmap and writes it as a PNG. */
    public static File screenshot(Activity activity, File png) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // A decor view that was never laid out has zero size; it is then measured and laid out at
        // the display size, 720x1280 pixels for 360x640 dp at xhdpi.
        int w = decor.getWidth(), h = decor.getHeight();
        if (w == 0 || h == 0) {
            w = activity.getResources().getDisplayMetrics().widthPixels;
            h = activity.getResources().getDisplayMetrics().heightPixels;
            decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, w, h);
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/launch if needed; the quality value is ignored for PNG, which is
        // lossless.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /**
     * Walks depth-first in child order, so texts appear in view-tree order. An invisible or gone
     * view is skipped with all its children, and empty texts are left out; EditText and Button
     * count too, being TextViews.
     */
    static void collectTexts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectTexts(g.getChildAt(i), out);
        }
    }
}
