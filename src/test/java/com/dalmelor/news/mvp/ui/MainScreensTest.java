/*
 * Runs SplashActivity and MainActivity with its home, health and my tabs under Robolectric. The
 * test drives sensors, location fixes, the geocoder, the download manager, dialogs and web views
 * through their shadows, and answers come from the server behind ApiRetrofit. page() readies a
 * tab's web view, and bridge() calls the page's JavaScript interface by reflection with Base64
 * parameters. chooseFile() completes a file-chooser round trip, and tab() finds a fragment. Tests
 * that swap RxJava schedulers or set AdConstants.ad_bei_open put them back in finally blocks.
 */
package com.dalmelor.news.mvp.ui;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.dalmelor.news.AppTestBase;
import com.dalmelor.news.R;
import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.bean.AdverBean;
import com.dalmelor.news.bean.SaveStepBean;
import com.dalmelor.news.dialog.GetGoldDialog;
import com.dalmelor.news.dialog.SignDialog;
import com.dalmelor.news.dialog.UpdateAppDialog;
import com.dalmelor.news.mvp.ui.fragment.HealthFragment;
import com.dalmelor.news.mvp.ui.fragment.HomeFragment;
import com.dalmelor.news.mvp.ui.fragment.MyFragment;
import com.dalmelor.news.mvp.ui.login.LoginByPhoneActivity;
import com.dalmelor.news.utils.AdConstants;
import com.dalmelor.news.utils.X5WebView;
import com.dalmelor.news.utils.XUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kwad.sdk.api.KsAdSDK;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.time.LocalDate;
import java.util.Base64;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** The start, the main screen and its three tabs, through the screens and the replacement server. */
public class MainScreensTest extends AppTestBase {

    /**
     * Source of the shadows for permissions, the package manager and system services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startUploadsYesterdayShowsTheSplashAdAndOpensTheMainScreen() {
        loginNewUser();
        // ISO form yyyy-MM-dd; substring(0, 7) later cuts it to the yyyy-MM month the history
        // query takes.
        String yesterday = LocalDate.now().minusDays(1).toString();
        XUtils.setSP("todayTime", yesterday);
        XUtils.setSP("userstep", "1234");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View container = splash.findViewById(R.id.splash_container);
        // The splash is ready once its container shows and the sign-in ad config has been stored.
        waitFor(() -> container.getVisibility() == View.VISIBLE && !XUtils.getSignInNew().isEmpty());
        assertEquals("1", XUtils.getSplashId());
        assertTrue(XUtils.getBeiYongNew().contains("P202207080002"));
        // Yesterday's upload is done once the stored date has moved to today and today's stored
        // steps are empty again.
        waitFor(() -> LocalDate.now().toString().equals(XUtils.getDateToday()) && XUtils.getUserTodayStep().isEmpty());
        assertTrue(new Gson().toJson(ApiRetrofit.getApiService().getStepNumAll(yesterday.substring(0, 7))
                .blockingFirst().getResult()).contains("\"step\":\"1234\""));
        // Moves the main looper clock 4 s forward, past the splash's wait, so MainActivity is
        // started.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOnTheKuaishouEntryStartsItsSdkShowsItsSplashAndOpensTheMainScreen() {
        loginNewUser();
        XUtils.setSP("show_splash", "2");
        assertNull(KsAdSDK.getLoadManager());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup ad = splash.findViewById(R.id.splash_ad_container);
        // Exactly one child view appears in the ad container, carrying the SDK's splash text with
        // its id.
        waitFor(() -> ad.getChildCount() == 1);
        assertEquals("Kuaishou splash 6600000001", ((TextView) ad.getChildAt(0)).getText().toString());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startOnAnEntryOfAnotherMediumOpensTheMainScreenAfterItsWait() {
        loginNewUser();
        // A TestScheduler that is never triggered, so no server answer arrives and the splash acts
        // only on the list passed to getAdsSuccess.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> new TestScheduler()); // the server's answers stay away
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // One position whose single slot has medium "5"; after 3 s of main-looper time the
            // splash still moves on to MainActivity.
            splash.getAdsSuccess(new Gson().fromJson("[{\"positionNo\":\"P202207080000\",\"mobileSystem\":\"2\",\"status\":\"1\","
                    + "\"adV3Dto\":[{\"medium\":\"5\",\"sdkId\":\"7700001\",\"adNo\":\"AD0006\"}]}]",
                    new TypeToken<List<AdverBean>>() {}.getType()));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void homeTabUploadsTheStoredStepsUnderTheirDayOnANewDay() {
        loginNewUser();
        String yesterday = LocalDate.now().minusDays(1).toString();
        XUtils.setSP("todayTime", yesterday);
        XUtils.setSP("userstep", "1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Opening the home tab triggers the day-change upload of the stored steps.
        main.findViewById(R.id.ll_main).performClick();
        waitFor(() -> LocalDate.now().toString().equals(XUtils.getDateToday()));
        // The month history must hold the step under yesterday's day key, not today's.
        assertTrue(new Gson().toJson(ApiRetrofit.getApiService().getStepNumAll(yesterday.substring(0, 7))
                .blockingFirst().getResult()).contains("\"day\":\"" + yesterday + "\",\"step\":\"1234\""));
    }

    @Test
    public void mainScreenOffersTheUpdateAnswersTheBridgeAndSwitchesTabs() throws Exception {
        String token = loginNewUser();
        XUtils.setSP("x5", "1");
        XUtils.setSP("userstep", "321");
        // Storage permission and install permission let the update dialog's OK reach the download
        // manager.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView page = page(main, R.id.webview_home);
        // The home page is loaded with the session token at the end of its address.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("web/#/?token=" + token));

        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        ShadowLooper.idleMainLooper();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The first queued download request points at web/download.
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("web/download"));

        bridge(page, "1042", "");
        // Type 1042 answers the page with JSON carrying versionCode "1.0"; type 1011 answers
        // through callBackStepCount with the stored steps.
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"versionCode\":\"1.0\""));
        bridge(page, "1011", "");
        assertEquals("javascript:callBackStepCount('{\"runStep\":\"321\"}')", shadowOf(page).getLastEvaluatedJavascript());
        bridge(page, "1028", "{\"type\":\"1\",\"jumpUrl\":\"https://www.example.com/\"}");
        // An http jumpUrl opens as a browsable intent.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_BROWSABLE));
        // With checkActivities on, starting an intent no activity can take throws, so this call
        // passes only if the bridge copes with the unknownapp link itself.
        shadowOf(app).checkActivities(true);
        bridge(page, "1028", "{\"type\":\"1\",\"jumpUrl\":\"unknownapp://open\"}");
        shadowOf(app).checkActivities(false);
        // The chooser hands the page exactly one answer.
        assertEquals(1, chooseFile(main, page));

        main.findViewById(R.id.ll_my).performClick();
        main.findViewById(R.id.ll_main).performClick();
        ShadowLooper.idleMainLooper();
        // After my then home, my is hidden and home is shown; health was never opened, so no
        // health fragment exists.
        assertTrue(tab(main, MyFragment.class).isHidden() && tab(main, HomeFragment.class).isVisible());
        assertNull(tab(main, HealthFragment.class));
        bridge(page, "1037", "");
        // Type 1037 clears the token and opens LoginByPhoneActivity.
        waitFor(() -> XUtils.getToken().isEmpty());
        assertEquals(LoginByPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // A page from another address gets no answer from the bridge.
        page.loadUrl("https://www.example.com/");
        bridge(page, "1028", "{\"type\":\"1\",\"jumpUrl\":\"https://www.example.com/\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void homeTabCountsStepsShowsPlaceAndWeatherAndAsksForTheSignInBeforeAReward() {
        loginNewUser();
        // Location, storage and phone permissions plus shouQuan "1" let the home tab start without
        // asking.
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        XUtils.setSP("shouQuan", "1");
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A step counter must exist in the sensor manager before the tab can listen to it.
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(counter);
        Address place = new Address(Locale.CHINA);
        place.setLocality("深圳市");
        place.setSubLocality("南山区");
        place.setFeatureName("深圳湾公园");
        // The geocoder is given a single address, and the city view later shows its sub-locality.
        shadowOf(AMapLocationClient.geocoder(app)).setFromLocation(Collections.singletonList(place));

        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.ll_main).performClick();
        ShadowLooper.idleMainLooper();
        TextView start = main.findViewById(R.id.tv_start_run);
        // Waits until the start button shows the ready text that asks the user to start counting.
        waitFor(() -> start.getText().toString().equals("点我开始计步"));
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.recyclerview_step)).getAdapter().getItemCount());
        start.performClick();
        // 3.1 s of main-looper time after the start tap, after which stepStatus is "1".
        ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
        assertEquals("1", XUtils.getStepStatus());

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.51);
        fix.setLongitude(113.94);
        fix.setTime(System.currentTimeMillis());
        // One GPS fix at the given coordinates feeds both the weather line and the city view.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        TextView weather = main.findViewById(R.id.tv_weather);
        waitFor(() -> weather.getText().toString().equals("多云  27°"));
        assertEquals("南山区", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{10000}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{12500}).build());
        // The counter reports a running total; the shown count is the difference from the first
        // reading: 12500 − 10000 = 2500, and the same value is stored.
        assertEquals("2500", ((TextView) main.findViewById(R.id.tv_today_step_num)).getText().toString());
        assertEquals("2500", XUtils.getUserTodayStep());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        start.performClick();
        // With no sign-in done today, the second tap brings up the sign-in dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof SignDialog);

        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Taken before destroy so the difference counts the listeners the destroyed screen
        // removed.
        int listening = shadowOf(locations).getLocationUpdateListeners().size();
        screen.destroy(); // the tab's fixes stop; the track service's gathering goes on
        assertEquals(listening - 1, shadowOf(locations).getLocationUpdateListeners().size());
    }

    @Test
    public void homeTabRewardKeepsItsDialogWhenTheAdFailsAndNoBackupIsStored() {
        loginNewUser();
        // Signing in and saving 2500 steps on the server first lets the start tap go to the gold
        // reward dialog.
        ApiRetrofit.getApiService().signInByUser("1").blockingFirst();
        SaveStepBean walked = new SaveStepBean();
        walked.setStep("2500");
        ApiRetrofit.getApiService().saveStep(walked).blockingFirst();
        shadowOf(app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, WRITE_EXTERNAL_STORAGE, READ_PHONE_STATE);
        XUtils.setSP("shouQuan", "1");
        XUtils.setSP("stepStatus", "1");
        XUtils.setSP("userstep", "2500");
        // The reward slot has medium "1" and an empty sdkId, so its ad load fails; ad_bei_open "1"
        // allows a backup, but no startBeiYong is stored.
        XUtils.setSP("startSign", "{\"status\":\"1\",\"isRePlay\":\"1\",\"bidStatus\":\"0\","
                + "\"adV3Dto\":[{\"medium\":\"1\",\"sdkId\":\"\",\"adNo\":\"AD0004\"}]}");
        AdConstants.ad_bei_open = "1";
        try {
            SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
            Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
            shadowOf(sensors).addSensor(counter);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.ll_main).performClick();
            // Sends the reading only once the tab has registered its listener; an earlier event
            // would reach nobody.
            waitFor(() -> !shadowOf(sensors).getListeners().isEmpty());
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{10000}).build());
            main.findViewById(R.id.tv_start_run).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof GetGoldDialog);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the ad's failure arrives
            // With no backup to fall back on, the reward dialog stays open.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // A static field shared by all tests, so it is reset even when an assertion fails.
            AdConstants.ad_bei_open = "0";
        }
    }

    @Test
    public void healthTabLoadsThePageAndAnswersTheBridge() throws Exception {
        String token = loginNewUser();
        XUtils.setSP("x5", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The health tab and its web view exist only after this click, and the idle lets the
        // fragment be added.
        main.findViewById(R.id.ll_health).performClick();
        ShadowLooper.idleMainLooper();
        WebView page = page(main, R.id.webview_health);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("web/#/?token=" + token));
        bridge(page, "1042", "");
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("\"versionCode\":\"1.0\""));
        // Type 1038 with page "3" opens AboutMeActivity.
        bridge(page, "1038", "{\"page\":\"3\"}");
        assertEquals(AboutMeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, chooseFile(main, page));
        // After a foreign page loads, the same call starts nothing.
        page.loadUrl("https://www.example.com/");
        bridge(page, "1038", "{\"page\":\"3\"}");
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void myTabOpensStepHistoryAndMembership() {
        loginNewUser();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_my).performClick();
        ShadowLooper.idleMainLooper();
        // Each row of the my tab starts its own screen, read off the start queue in click order.
        main.findViewById(R.id.tv_step_history).performClick();
        assertEquals(ShowStepActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.tv_member).performClick();
        assertEquals(MemberActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The system web view inside the TBS one, its page loaded again with the load reported to the clients. */
    private static WebView page(Activity activity, int id) {
        // getView gives the platform WebView the wrapper holds, which is what the shadow methods
        // work on.
        WebView page = (WebView) ((X5WebView) activity.findViewById(id)).getView();
        // Reports a finished load to the page's clients before bridge calls; reloading the last
        // URL makes it the current page again.
        shadowOf(page).performSuccessfulPageLoadClientCallbacks();
        page.loadUrl(shadowOf(page).getLastLoadedUrl());
        return page;
    }

    /** A call of the web page's bridge, its parameters Base64-encoded as the page sends them. */
    private static void bridge(WebView page, String type, String json) throws Exception {
        // Runs pending main-thread work first, so the page is settled when the bridge is called.
        ShadowLooper.idleMainLooper();
        // Reached by reflection, by interface name and method signature, because the test does not
        // use its class.
        Object bridge = shadowOf(page).getJavascriptInterface("PCNWebInteration");
        bridge.getClass().getMethod("jsTunedupNativeWithTypeParamSign", String.class, String.class, String.class)
                .invoke(bridge, type, Base64.getEncoder().encodeToString(json.getBytes("UTF-8")), "");
        // Lets posted work, such as evaluated JavaScript or a started screen, land before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /**
     * The page's file input: the user picks a file in the chooser the screen opens; how many answers
     * the page gets (the picked file itself is parsed by the web view's provider, absent here).
     */
    private static int chooseFile(Activity screen, WebView page) {
        List<Uri[]> answers = new ArrayList<>();
        // The answer callback adds each delivered Uri array to answers; the parameters ask for one
        // image in open mode with no capture.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, new WebChromeClient.FileChooserParams() {
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }
            public int getMode() {
                return MODE_OPEN;
            }
            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }
            public boolean isCaptureEnabled() {
                return false;
            }
            public CharSequence getTitle() {
                return null;
            }
            public String getFilenameHint() {
                return null;
            }
        });
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // Returns a content URI for the chooser the screen started, as if the user picked an item.
        shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        ShadowLooper.idleMainLooper();
        return answers.size();
    }

    /**
     * First fragment in the manager of the given type, or null when that tab was never created.
     */
    private static <F> F tab(MainActivity main, Class<F> type) {
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }
}
