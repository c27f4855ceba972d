package com.dalmelor.news.mvp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.track.AMapTrackClient;
import com.amap.api.track.TrackParam;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.dalmelor.news.R;
import com.dalmelor.news.base.App;
import com.dalmelor.news.config.Constants;
import com.dalmelor.news.utils.SimpleOnTrackLifecycleListener;
import com.dalmelor.news.utils.SimpleOnTrackListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TrackClientActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    void waitFor(BooleanSupplier c) {
        for (int i = 0; i < 200 && !c.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        assertTrue(c.getAsBoolean());
    }

    @Before
    public void freshTrackService() {
        AMapTrackClient.resetService();
    }

    private TrackClientActivity open() {
        Intent intent = new Intent(app, TrackClientActivity.class)
                .putExtra("local", "西湖").putExtra("run_step", "6800").putExtra("tv_weather", "晴");
        return Robolectric.buildActivity(TrackClientActivity.class, intent).setup().get();
    }

    private static String text(TrackClientActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Starts the track service for the app's terminal as the home tab does, then gathers. */
    private void startGathering() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        long[] tid = new long[1];
        App.aMapTrackClient.addTerminal(new AddTerminalRequest(Constants.TERMINAL_NAME, 683258L), new SimpleOnTrackListener() {
            @Override
            public void onCreateTerminalCallback(AddTerminalResponse response) {
                tid[0] = response.getTid();
            }
        });
        waitFor(() -> tid[0] > 0);
        int[] gather = new int[1];
        SimpleOnTrackLifecycleListener lifecycle = new SimpleOnTrackLifecycleListener() {
            @Override
            public void onStartTrackCallback(int status, String msg) {
                App.aMapTrackClient.startGather(this);
            }

            @Override
            public void onStartGatherCallback(int status, String msg) {
                gather[0] = status;
            }
        };
        App.aMapTrackClient.startTrack(new TrackParam(683258L, tid[0]), lifecycle);
        waitFor(() -> gather[0] == 2010);
    }

    @Test
    public void showsTheExtras() {
        TrackClientActivity screen = open();
        assertEquals("西湖", text(screen, R.id.tv_local));
        assertEquals("6800步", text(screen, R.id.tv_run_step));
        assertEquals("天气: 晴", text(screen, R.id.tv_newather));
    }

    @Test
    public void drawsTheGatheredTrack() {
        startGathering();
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        long now = System.currentTimeMillis();
        double[][] walk = {{30.2590, 120.1300}, {30.2600, 120.1310}, {30.2610, 120.1325}};
        for (int i = 0; i < walk.length; i++) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(walk[i][0]);
            fix.setLongitude(walk[i][1]);
            fix.setTime(now - (walk.length - i) * 10_000L);
            fix.setElapsedRealtimeNanos(i * 10_000_000_000L);
            shadowOf(manager).simulateLocation(fix);
        }
        TrackClientActivity screen = open();
        AMap map = ((TextureMapView) screen.findViewById(R.id.activity_track_search_map)).getMap();
        waitFor(() -> map.getPolylines().size() == 1);
        for (com.amap.api.maps.model.LatLng l : map.getPolylines().get(0).getPoints()) System.out.println("PT " + l.latitude + "," + l.longitude);
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        assertEquals(2, map.getMapScreenMarkers().size());
        assertEquals(30.2590, map.getMapScreenMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(30.2610, map.getMapScreenMarkers().get(1).getPosition().latitude, 1e-9);

        screen.findViewById(R.id.img_share).performClick();
        waitFor(() -> screen.findViewById(R.id.id_share).getVisibility() == View.VISIBLE);
        assertNotNull(((BitmapDrawable) ((ImageView) screen.findViewById(R.id.image_map)).getDrawable()).getBitmap());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.ll_share_wx).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.id_share).getVisibility());
    }

    @Test
    public void saysWhenTheTrackHasNoPoints() {
        startGathering();
        open();
        waitFor(() -> "未获取到轨迹点".equals(ShadowToast.getTextOfLatestToast()));
    }
}
