package com.welmerex.gzsite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.welmerex.gzsite.Activity.GuideActivity;
import com.welmerex.gzsite.Activity.LoginActivity;
import com.welmerex.gzsite.Activity.MainActivity;
import com.welmerex.gzsite.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start as a user sees it on a fresh install, run under Robolectric against the backend stand-in
 * ({@code java stubs/server/BackendStub.java}): {@code mvn -o test -Dtest=AppStart}. It starts the manifest's
 * launcher activity and follows each activity it starts; for each it prints the class and the visible texts and
 * saves a PNG under target/screens. On the guide it taps the button, as a first-run user does.
 * <p>
 * {@code -Dphone=13800000000}: on the login screen it types the phone and asks for the SMS code (the stand-in
 * prints it). {@code -Dphone=... -Dcode=...}: it logs in with that code instead, and with {@code -Dtile=<view id>}
 * (e.g. third_monitor) it then taps that tile on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final Application app = RuntimeEnvironment.getApplication();
    private final String phone = System.getProperty("phone");
    private final String code = System.getProperty("code");
    private final String tile = System.getProperty("tile");
    private Object lastToast;

    @Test
    public void start() throws Exception {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int step = 1; launcher != null && step <= 10; step++) {
            Activity activity = Robolectric.buildActivity(classOf(launcher), launcher).setup().get();
            settle(1500);
            show(step, activity);
            if (!act(activity)) {
                settle(2000);
                printToast();
                return;
            }
            launcher = next(activity instanceof SplashActivity ? 20000 : 10000);
        }
    }

    /** Does what a user does on this screen; false when nothing more is to be done. */
    private boolean act(Activity activity) {
        if (activity instanceof SplashActivity) {
            return true;
        }
        if (activity instanceof GuideActivity) {
            return click(activity, "bt_guide_start");
        }
        if (activity instanceof LoginActivity && phone != null) {
            ((TextView) activity.findViewById(id("et_user"))).setText(phone);
            if (code == null) {
                click(activity, "get_verify");
                System.out.println("  (the code was asked for; run again with -Dcode=<the code the stand-in printed>)");
                return false;
            }
            ((TextView) activity.findViewById(id("et_authCode"))).setText(code);
            return click(activity, "bt_login");
        }
        if (activity instanceof MainActivity && tile != null) {
            return click(activity, tile);
        }
        return false;
    }

    private boolean click(Activity activity, String idName) {
        System.out.println("  tap " + idName);
        activity.findViewById(id(idName)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private int id(String name) {
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The next activity started, waiting up to the given time (network replies, the splash's timer). */
    private Intent next(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(50);
        }
        printToast();
        System.out.println("(no further screen)");
        return null;
    }

    /** Lets replies that are on their way arrive and be shown. */
    private static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void show(int step, Activity activity) throws Exception {
        System.out.println("== " + step + " " + activity.getClass().getName());
        printToast();
        View root = activity.getWindow().getDecorView();
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screenshot.dir", "target/screens"),
                String.format("%02d-%s.png", step, activity.getClass().getSimpleName()));
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("  saved " + out);
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (view instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void printToast() {
        if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != lastToast) {
            lastToast = ShadowToast.getLatestToast();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
    }
}
