/*
 * Tests TrackClientActivity under Robolectric. Before each test the track service is reset and a
 * new user is logged in; each test then builds the screen through open(), with place, step and
 * weather extras, and waits for its asynchronous results. startGathering drives
 * App.aMapTrackClient through terminal, track and gather before the screen opens. The sharing test
 * swaps a reflection proxy into ApiRetrofit's static apiService field and wraps App.api to capture
 * WeChat requests. After each test every opened screen is destroyed and the original service is
 * written back into that field.
 */
package com.dalmelor.news.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.dalmelor.news.AppTestBase;
import com.dalmelor.news.R;
import com.dalmelor.news.api.ApiRetrofit;
import com.dalmelor.news.api.ApiService;
import com.dalmelor.news.base.App;
import com.dalmelor.news.base.BaseResponse;
import com.dalmelor.news.bean.ImageBean;
import com.dalmelor.news.bean.SaveStepBean;
import com.dalmelor.news.bean.UserInfo;
import com.dalmelor.news.config.Constants;
import com.dalmelor.news.utils.SimpleOnTrackLifecycleListener;
import com.dalmelor.news.utils.SimpleOnTrackListener;
import com.dalmelor.news.wxapi.WXEntryActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;

/** The track and share screen through its presenter, the replacement server and the stand-ins. */
public class TrackClientActivityTest extends AppTestBase {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Taken when the test instance is built, before any test replaces the static field;
     * closeScreens writes it back, and the proxies in the sharing test pass calls on to it.
     */
    private final ApiService api = ApiRetrofit.getApiService();
    /**
     * Every controller that open() builds is kept here, so each one is destroyed after the test
     * even when an assertion fails.
     */
    private final List<ActivityController<TrackClientActivity>> screens = new ArrayList<>();

    @Before
    public void freshTrackService() {
        AMapTrackClient.resetService();
        loginNewUser();
    }

    /** Closes the screens (leaving EventBus) and gives the app its own service back. */
    @After
    public void closeScreens() throws Exception {
        screens.forEach(ActivityController::destroy);
        // The target is null because the field is static.
        serviceField().set(null, api);
    }

    private static Field serviceField() throws Exception {
        // If the field is renamed, getDeclaredField throws NoSuchFieldException, and every test
        // then fails in its @After.
        Field field = ApiRetrofit.class.getDeclaredField("apiService");
        // Lets set() write the field whatever its access modifier is.
        field.setAccessible(true);
        return field;
    }

    private TrackClientActivity open() {
        // The extras are plain strings; showsTheExtrasAndTheUsersData expects them shown as "西湖",
        // "6800步" and "天气: 晴".
        Intent intent = new Intent(app, TrackClientActivity.class)
                .putExtra("local", "西湖").putExtra("run_step", "6800").putExtra("tv_weather", "晴");
        // setup() takes the activity through create, start and resume, so the presenter's requests
        // are already under way when open() returns.
        screens.add(Robolectric.buildActivity(TrackClientActivity.class, intent).setup());
        return screens.get(screens.size() - 1).get();
    }

    private static Bitmap picture(TrackClientActivity screen, int id) {
        // Assumes the ImageView holds a BitmapDrawable: any other drawable throws
        // ClassCastException, and an empty view throws NullPointerException.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(id)).getDrawable()).getBitmap();
    }

    /** A tap after the double-tap guard's gap. */
    private static void tap(TrackClientActivity screen, int id) {
        // Idling the paused main looper moves its clock forward one second and runs the tasks that
        // fall due, so a guard that compares click times sees the gap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(id).performClick();
    }

    /** Creates the app's terminal and starts the service and gathering, as the home tab does. */
    private void startGathering() {
        // Granted on the application before the track service starts.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A one-element array, because the anonymous listener can only capture effectively final
        // locals; its callback writes the terminal id into it.
        long[] tid = new long[1];
        // The same id, 683258, goes into the TrackParam below.
        App.aMapTrackClient.addTerminal(new AddTerminalRequest(Constants.TERMINAL_NAME, 683258L), new SimpleOnTrackListener() {
            @Override
            public void onCreateTerminalCallback(AddTerminalResponse response) {
                tid[0] = response.getTid();
            }
        });
        waitFor(() -> tid[0] > 0);
        int[] gathering = new int[1];
        // Gathering is started from inside the start-track callback, so it begins only after the
        // track has started. Passing `this` makes the gather callback land on this same listener.
        App.aMapTrackClient.startTrack(new TrackParam(683258L, tid[0]), new SimpleOnTrackLifecycleListener() {
            @Override
            public void onStartTrackCallback(int status, String msg) {
                App.aMapTrackClient.startGather(this);
            }

            @Override
            public void onStartGatherCallback(int status, String msg) {
                gathering[0] = status;
            }
        });
        // Waits until the gather callback reports status 2010.
        waitFor(() -> gathering[0] == 2010);
    }

    @Test
    public void showsTheExtrasAndTheUsersData() throws Exception {
        // The user's data is seeded on the server before the screen opens: a step count of 999999,
        // one reward request and an uploaded photo. The assertions below expect 1天, 20 points and
        // 100% for this seed.
        SaveStepBean steps = new SaveStepBean();
        steps.setStep("999999");
        api.saveStep(steps).blockingFirst();
        api.getRewards().blockingFirst();
        File photo = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40x40 transparent ARGB bitmap, written as a PNG so that setBase64Url gets a real
            // file.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageBean image = new ImageBean();
        image.setBase64Url(photo);
        api.updateImage(image).blockingFirst();
        // Read back from the server, so the name and invite code are compared with what it stores.
        UserInfo user = api.getUserInfo().blockingFirst().getResult();

        TrackClientActivity screen = open();
        assertEquals("西湖", text(screen, R.id.tv_local));
        assertEquals("6800步", text(screen, R.id.tv_run_step));
        assertEquals("天气: 晴", text(screen, R.id.tv_newather));
        // These fields fill in asynchronously; the share date is expected in ISO form, for example
        // 2024-05-01.
        waitFor(() -> text(screen, R.id.tv_day).equals("1天") && text(screen, R.id.tv_fen).equals("20")
                && text(screen, R.id.tv_time_share).equals(LocalDate.now().toString()));
        assertEquals(user.getUsername(), text(screen, R.id.tv_name));
        assertEquals("100%", text(screen, R.id.tv_user_step_bai));
        // The avatar loads asynchronously; only its presence is checked.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.img_tou)).getDrawable() != null);
        assertEquals("分享有礼,分享运动记录+20积分", text(screen, R.id.tv_share_config));

        Bitmap qr = picture(screen, R.id.img_er);
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the ARGB pixels row by row, which is the layout RGBLuminanceSource reads.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells the reader that the image holds only the code, unrotated, so it can
        // skip detection.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
        // The decoded link is the failure message, so a mismatch shows what the code actually
        // held.
        assertTrue(link, link.endsWith("/#/register?r=" + user.getInviteCode()));
    }

    @Test
    public void drawsTheGatheredTrack() {
        startGathering();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Three GPS fixes moving north-east; the start marker should sit at 30.2590 latitude and
        // the end marker at 120.1325 longitude.
        double[][] walk = {{30.2590, 120.1300}, {30.2600, 120.1310}, {30.2610, 120.1325}};
        for (int i = 0; i < walk.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(walk[i][0]);
            fix.setLongitude(walk[i][1]);
            // Times run from 30 s down to 10 s ago (i=0 gives 3×10 000 ms), and elapsed time from
            // 0 to 20 s, so the fixes arrive in order.
            fix.setTime(System.currentTimeMillis() - (3 - i) * 10_000L);
            fix.setElapsedRealtimeNanos(i * 10_000_000_000L);
            shadowOf(manager).simulateLocation(fix);
        }
        // The screen opens only after the fixes are gathered, so its track query finds all three.
        AMap map = ((TextureMapView) open().findViewById(R.id.activity_track_search_map)).getMap();
        waitFor(() -> map.getPolylines().size() == 1);
        // One polyline point for each simulated fix.
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        // Two markers: the start comes first and the end second.
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(30.2590, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(120.1325, map.getMapScreenMarkers().get(1).getPosition().longitude, 1e-9);
    }

    @Test
    public void saysWhenTheTrackHasNoPoints() {
        startGathering();
        // No fixes are simulated, so the track the screen loads has no points.
        open();
        waitForToast("未获取到轨迹点");
    }

    @Test
    public void showsTheShareCardWhenTheStorageRootCannotBeWritten() throws Exception {
        // External storage points at a path under a fresh temp directory that is never created, so
        // writes to it fail; the share card must still appear.
        ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("storage").resolve("missing"));
        TrackClientActivity screen = open();
        tap(screen, R.id.img_share);
        waitFor(() -> screen.findViewById(R.id.id_share).getVisibility() == View.VISIBLE);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void sharesTheCardAndAsksForTheShareReward() throws Exception {
        // The screen's service, recording the answers to its share reward requests.
        List<BaseResponse<String>> rewards = new CopyOnWriteArrayList<>();
        // Calls to getRewards return the real Observable with a doOnNext that records each answer;
        // every other method is passed straight through to api. The cast is unchecked, which the
        // annotation allows.
        serviceField().set(null, Proxy.newProxyInstance(ApiService.class.getClassLoader(), new Class<?>[]{ApiService.class},
                (proxy, method, args) -> method.getName().equals("getRewards")
                        ? ((Observable<BaseResponse<String>>) method.invoke(api, args)).doOnNext(rewards::add)
                        : method.invoke(api, args)));
        // The real WeChat API, kept so the proxy below can forward every call to it.
        IWXAPI wechat = App.api;
        List<SendMessageToWX.Req> sent = new CopyOnWriteArrayList<>();
        App.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((SendMessageToWX.Req) args[0]);
                    }
                    return method.invoke(wechat, args);
                });
        TrackClientActivity screen = open();
        // Opening the screen makes exactly one reward request.
        waitFor(() -> rewards.size() == 1);

        tap(screen, R.id.img_share);
        waitFor(() -> screen.findViewById(R.id.id_share).getVisibility() == View.VISIBLE);
        // The live map is hidden while the card shows; the card carries the run picture and a map
        // image.
        assertEquals(View.GONE, screen.findViewById(R.id.activity_track_search_map).getVisibility());
        assertNotNull(picture(screen, R.id.img_run));
        assertNotNull(picture(screen, R.id.image_map));

        // Tapping the WeChat item hides the card and sends one request to the chat-session scene
        // with non-empty image bytes.
        tap(screen, R.id.ll_share_wx);
        assertEquals(View.GONE, screen.findViewById(R.id.id_share).getVisibility());
        assertEquals(1, sent.size());
        assertEquals(SendMessageToWX.Req.WXSceneSession, sent.get(0).scene);
        assertTrue(((WXImageObject) sent.get(0).message.mediaObject).imageData.length > 0);

        // WeChat answers through the SDK's channel into the app's callback activity.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // The request's transaction is copied so that the response matches it.
        resp.transaction = sent.get(0).transaction;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.content = "weixin://sendresp?appid=" + Constants.WX_APP_ID;
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send() starts the callback activity in targetPkgName and returns true when it does so.
        assertTrue(MMessageActV2.send(app, answer));
        // The intent that send() started, which Robolectric records instead of launching.
        Intent callback = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), callback.getComponent().getClassName());
        // WXEntryActivity is built from that intent and finishes itself once it has handled the
        // response.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, callback).setup().get().isFinishing());

        // The screen asks again; the server grants the share reward once a day.
        waitFor(() -> rewards.size() == 2);
        // The answers are recorded in order: the one from opening carries code 200, and the one
        // after the share carries the already-claimed message.
        assertEquals(200, rewards.get(0).getCode());
        assertEquals("今日分享奖励已领取", rewards.get(1).getMsg());
    }
}
