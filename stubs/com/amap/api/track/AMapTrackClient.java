// Stand-in for the AMap track service SDK (com.amap.api.track, "猎鹰"): a server, here in memory
// and kept per process as the service would keep it: terminals by service id and name, tracks,
// and the points gathered from the AMap location stand-in while gathering runs. Queries give a
// terminal's points in a time window (history: count, start, end, one page of points)
// and the distance covered. Every answer comes later on the main looper with the SDK's codes:
// 2001 bound, 2005 started, 2007 already started, 2008 gathering needs a started service,
// 2009 already gathering, 2010 gathering, 2011 stop without a service, 2012 not gathering,
// 2013 gathering stopped, 2014 stopped, 2020 unknown terminal; queries 10000 success,
// 20009 terminal exists, 20051 no such terminal.
package com.amap.api.track;

import android.app.NotificationManager;
import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.track.query.entity.HistoryTrack;
import com.amap.api.track.query.entity.Point;
import com.amap.api.track.query.model.AddTerminalRequest;
import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackRequest;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceRequest;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackRequest;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalRequest;
import com.amap.api.track.query.model.QueryTerminalResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AMapTrackClient {

    private static final int OK = 10000;
    private static final int NOTIFICATION_ID = 0x7ac;
    /**
     * Gathering here always runs every 2 s, while the real client lets the app set both the gather
     * and the pack interval with setInterval.
     */
    private static final long GATHER_INTERVAL = 2000;

    /** A gathered point and the track it was gathered for (0: none). */
    private static final class Fix {
        final Point point;
        final long trackId;

        Fix(Point point, long trackId) {
            this.point = point;
            this.trackId = trackId;
        }
    }

    // The service's state, shared by every client of the process.
    private static final Map<String, Long> terminals = new HashMap<>();
    private static final Map<Long, List<Fix>> fixes = new HashMap<>();
    private static long nextId = 1;
    private static long serviceTid;
    private static long trackId;
    private static AMapLocationClient gathering;

    private final Context context;

    public AMapTrackClient(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Test hook, not in the SDK: forgets every terminal and stops, as a fresh service would. */
    public static synchronized void resetService() {
        if (gathering != null) {
            gathering.stopLocation();
        }
        terminals.clear();
        fixes.clear();
        serviceTid = 0;
        trackId = 0;
        gathering = null;
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static String key(long sid, String name) {
        return sid + "/" + name;
    }

    public void queryTerminal(QueryTerminalRequest request, OnTrackListener listener) {
        Long tid = terminals.get(key(request.getSid(), request.getTerminal()));
        QueryTerminalResponse response = new QueryTerminalResponse(OK, "成功", tid == null ? 0 : tid);
        later(() -> listener.onQueryTerminalCallback(response));
    }

    public void addTerminal(AddTerminalRequest request, OnTrackListener listener) {
        String key = key(request.getSid(), request.getTerminal());
        AddTerminalResponse response;
        if (terminals.containsKey(key)) {
            response = new AddTerminalResponse(20009, "填入的terminal已经存在", 0);
        } else {
            long tid = nextId++;
            terminals.put(key, tid);
            fixes.put(tid, new ArrayList<>());
            response = new AddTerminalResponse(OK, "成功", tid);
        }
        later(() -> listener.onCreateTerminalCallback(response));
    }

    public void addTrack(AddTrackRequest request, OnTrackListener listener) {
        AddTrackResponse response = fixes.containsKey(request.getTid())
                ? new AddTrackResponse(OK, "成功", nextId++)
                : new AddTrackResponse(20051, "Terminal不存在", 0);
        later(() -> listener.onAddTrackCallback(response));
    }

    public void setTrackId(long trackId) {
        AMapTrackClient.trackId = trackId;
    }

    public void startTrack(TrackParam param, OnTrackLifecycleListener listener) {
        if (!fixes.containsKey(param.getTid())) {
            later(() -> listener.onStartTrackCallback(2020, "terminal非法"));
        } else if (serviceTid != 0) {
            later(() -> listener.onStartTrackCallback(2007, "轨迹同步 已经启动"));
        } else {
            serviceTid = param.getTid();
            // The notification is only posted here, with a fixed id that stopTrack cancels; the
            // real SDK shows it from the foreground service it runs while tracking.
            if (param.getNotification() != null) {
                ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                        .notify(NOTIFICATION_ID, param.getNotification());
            }
            later(() -> {
                listener.onBindServiceCallback(2001, "寻迹服务绑定成功");
                listener.onStartTrackCallback(2005, "轨迹同步 启动成功");
            });
        }
    }

    public void stopTrack(TrackParam param, OnTrackLifecycleListener listener) {
        if (serviceTid == 0) {
            later(() -> listener.onStopTrackCallback(2011, "停止失败,轨迹同步未启动"));
            return;
        }
        if (gathering != null) {
            gathering.stopLocation();
            gathering = null;
        }
        serviceTid = 0;
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(NOTIFICATION_ID);
        later(() -> listener.onStopTrackCallback(2014, "轨迹同步 停止成功"));
    }

    public void startGather(OnTrackLifecycleListener listener) {
        if (serviceTid == 0) {
            later(() -> listener.onStartGatherCallback(2008, "开始采集失败,轨迹同步未启动"));
            return;
        }
        if (gathering != null) {
            later(() -> listener.onStartGatherCallback(2009, "定位采集 已经启动"));
            return;
        }
        final List<Fix> into = fixes.get(serviceTid);
        final long track = trackId;
        gathering = new AMapLocationClient(context);
        gathering.setLocationOption(new AMapLocationClientOption().setInterval(GATHER_INTERVAL)
                .setNeedAddress(false).setLocationCacheEnable(false));
        gathering.setLocationListener(location -> {
            if (location.getErrorCode() == 0) {
                // Each fix goes straight into the terminal's list in this process, so queries see
                // it at once; the real SDK packs points and uploads them to the server, and its
                // queries see them only after an upload.
                into.add(new Fix(new Point(location.getLatitude(), location.getLongitude(),
                        location.getTime(), location.getAccuracy()), track));
            }
        });
        gathering.startLocation();
        later(() -> listener.onStartGatherCallback(2010, "定位采集 启动成功"));
    }

    public void stopGather(OnTrackLifecycleListener listener) {
        if (gathering == null) {
            later(() -> listener.onStopGatherCallback(2012, "定位采集 未启动"));
            return;
        }
        gathering.stopLocation();
        gathering = null;
        later(() -> listener.onStopGatherCallback(2013, "定位采集 停止成功"));
    }

    /** The terminal's points in the window, oldest first; trackId < 0 takes every point. */
    private static List<Point> select(long tid, long start, long end, long trackId) {
        List<Point> found = new ArrayList<>();
        for (Fix fix : fixes.get(tid)) {
            long time = fix.point.getTime();
            if (time >= start && time <= end && (trackId < 0 || fix.trackId == trackId)) {
                found.add(fix.point);
            }
        }
        found.sort(Comparator.comparingLong(Point::getTime));
        return found;
    }

    /**
     * Sums straight legs between consecutive points, taken as they are, with none of the
     * correction the real distance query can apply on the server.
     */
    private static double distance(List<Point> points) {
        double meters = 0;
        float[] leg = new float[1];
        for (int i = 1; i < points.size(); i++) {
            Location.distanceBetween(points.get(i - 1).getLat(), points.get(i - 1).getLng(),
                    points.get(i).getLat(), points.get(i).getLng(), leg);
            meters += leg[0];
        }
        return meters;
    }

    public void queryHistoryTrack(HistoryTrackRequest request, OnTrackListener listener) {
        HistoryTrackResponse response;
        if (!fixes.containsKey(request.getTid())) {
            response = new HistoryTrackResponse(20051, "Terminal不存在", null);
        } else {
            List<Point> points = select(request.getTid(), request.getStartTime(), request.getEndTime(), -1);
            List<Point> ordered = new ArrayList<>(points);
            if (request.getOrder() == 1) {
                Collections.reverse(ordered);
            }
            int from = Math.min(ordered.size(), (request.getPage() - 1) * request.getPageSize());
            int to = Math.min(ordered.size(), from + request.getPageSize());
            response = new HistoryTrackResponse(OK, "成功",
                    new HistoryTrack(points, new ArrayList<>(ordered.subList(from, to))));
        }
        later(() -> listener.onHistoryTrackCallback(response));
    }

    public void queryDistance(DistanceRequest request, OnTrackListener listener) {
        DistanceResponse response = fixes.containsKey(request.getTid())
                ? new DistanceResponse(OK, "成功", distance(select(request.getTid(),
                request.getStartTime(), request.getEndTime(), request.getTrackId())))
                : new DistanceResponse(20051, "Terminal不存在", 0);
        later(() -> listener.onDistanceCallback(response));
    }
}
