package com.obdeto.weightlosscoach;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app the way its launcher does, with Robolectric as the host: the launcher activity
 * first, then each activity that a screen starts, letting the screens' timers run. For each screen
 * it prints the visible texts and writes a PNG under target/start/. Not part of the suite (its
 * name matches no Surefire include); run it with {@code mvn -q test -Dtest=StartApp}.
 * -Dstart.activity=<class> starts another activity; -Dstart.screens=<n> caps the screens followed;
 * -Dstart.profile=<name> acts as the user on the profile form (that name, 80 kg, Done), so the run
 * goes on through the program's generation to the main screen; then the app is started again with
 * the program stored. A screen with drawers gets a PNG of each drawer open.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        String name = System.getProperty("start.activity");
        String user = System.getProperty("start.profile");
        int index = follow(name != null ? new Intent().setClassName(pkg, name) : launch, 1, user);
        // the user opens the app again, now with the program stored
        if (user != null) follow(launch, index, null);
    }

    private static int follow(Intent intent, int index, String user) throws Exception {
        int screens = Integer.getInteger("start.screens", 6);
        for (int i = 0; intent != null && intent.getComponent() != null && i < screens; i++, index++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, intent).setup().get();
            // lets the screen's timers and background work run, as a user waiting would
            for (int s = 0; s < 40 && Shadows.shadowOf(a).peekNextStartedActivity() == null; s++) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(250);
            }
            show(a, index + "-" + a.getClass().getSimpleName());
            DrawerLayout drawers = find(a.getWindow().getDecorView(), DrawerLayout.class);
            for (int side : new int[]{GravityCompat.START, GravityCompat.END}) {
                try {
                    drawers.openDrawer(side, false);
                } catch (RuntimeException noDrawer) {
                    continue;
                }
                show(a, index + "-" + a.getClass().getSimpleName() + (side == GravityCompat.START ? "-start" : "-end") + "-drawer");
                drawers.closeDrawer(side, false);
            }
            if (a instanceof com.obdeto.weightlosscoach.profile.CreateProfileActivity && user != null) {
                ((TextView) a.findViewById(R.id.display_name)).setText(user);
                ((TextView) a.findViewById(R.id.weight)).setText("80");
                a.findViewById(R.id.done).performClick();
            }
            intent = Shadows.shadowOf(a).getNextStartedActivity();
        }
        return index;
    }

    private static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void show(Activity a, String name) throws Exception {
        View decor = a.getWindow().getDecorView();
        int w = 720, h = 1280;
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/start/" + name + ".png");
        out.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("Screen " + name + ": " + a.getClass().getName() + " -> " + out.getAbsolutePath());
        System.out.print(texts);
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append("  [").append(v.getClass().getSimpleName()).append("] ")
                    .append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), sb);
        }
    }
}
