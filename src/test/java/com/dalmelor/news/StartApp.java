/*
 * Walks the app screen by screen, starting from the launcher intent. Each screen is built, then
 * the test waits until it starts another activity or gives up after 6 s of screen time. It then
 * prints the visible texts and, under native graphics, saves a PNG of the window before moving on
 * to the started intent.
 */
package com.dalmelor.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): with the replacement server running (AppTestBase), launches the
 * manifest's launcher activity, follows the screens the app opens, prints what each shows and
 * saves a picture of each under target/screens (with Robolectric's native graphics).
 */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // the device's SIM, for the one-click sign-in
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setLine1Number("13800000001");
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Stops after the eighth screen or when a screen starts nothing, so two screens that open
        // each other cannot loop forever.
        for (int n = 1; next != null && n <= 8; n++) {
            // Loads the class named by the intent's component; an intent without an explicit
            // component would throw a NullPointerException here.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, next).setup().get();
            // Cleared first so that the wait below runs until this screen starts something.
            next = null;
            // Each round advances Robolectric's clock by 100 ms and sleeps 10 ms of real time,
            // which gives the server's answers time to arrive; 60 rounds make 6 s of screen time.
            for (int ms = 0; ms < 6000 && next == null; ms += 100) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(10);
                next = shadowOf(screen).getNextStartedActivity();
            }
            // Printed after the wait, so the output includes what the server's answers filled in.
            show(n, screen);
        }
    }

    private static void show(int n, Activity screen) throws Exception {
        View root = screen.getWindow().getDecorView();
        String name = n + "-" + screen.getClass().getSimpleName();
        System.out.println("== " + name);
        print(root, "   ");
        // Without native graphics there are no real pixels to save, so only the text is kept.
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) {
            System.out.println("   (no picture: Robolectric's native graphics is off)");
            return;
        }
        // Sized to the laid-out window; 360 by 640 dp at xhdpi, density 2, gives about 720 by 1280
        // pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens, relative to the working directory, on the first picture.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + file);
    }

    private static void print(View view, String indent) {
        // Skips a hidden view together with everything under it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Prints a non-empty TextView, EditText included, on one line. Empty text views print
        // nothing, and other views fall through to the web view and group checks.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText().toString().replace("\n", " "));
        } else if (view instanceof WebView) {
            // Prints the URL the web view loaded last, since its page is not rendered as views.
            System.out.println(indent + "web page " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
