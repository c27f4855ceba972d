// Stand-in for the AMap map SDK: the map of a TextureMapView. It keeps its overlays and camera and
// draws them; a screenshot is that drawing at the view's size, handed over on the main looper
// (null while the map is paused, as the real renderer has no surface then).
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private final TextureMapView view;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    LatLng target = new LatLng(39.909, 116.397);
    float zoom = 10;
    LatLngBounds bounds;
    int padding;
    boolean resumed;

    AMap(TextureMapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        update.applyTo(this);
        view.invalidate();
    }

    /** Moves at once: the stand-in has no animation. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /** The location layer shows only once turned on, which the app never does: nothing to draw. */
    public void setMyLocationStyle(MyLocationStyle style) {
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        view.invalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(this, options);
        polylines.add(polyline);
        view.invalidate();
        return polyline;
    }

    public List<Marker> getMapScreenMarkers() {
        return new ArrayList<>(markers);
    }

    /** The polylines on the map (the SDK has no such getter; the stand-in's tests read it). */
    public List<Polyline> getPolylines() {
        return new ArrayList<>(polylines);
    }

    public void getMapScreenShot(OnMapScreenShotListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Bitmap shot = null;
            if (resumed && view.getWidth() > 0 && view.getHeight() > 0) {
                shot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(shot), view.getWidth(), view.getHeight());
            }
            listener.onMapScreenShot(shot);
            // Status 1: the map had finished drawing.
            listener.onMapScreenShot(shot, 1);
        });
    }

    /** Called by Marker.remove and Polyline.remove. */
    public void remove(Object overlay) {
        markers.remove(overlay);
        polylines.remove(overlay);
        view.invalidate();
    }

    void clear() {
        markers.clear();
        polylines.clear();
    }

    void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.rgb(236, 232, 222));
        // Pixels per degree: 256 pixels span the world at zoom 0, unless bounds are to fit.
        double scale = 256 * Math.pow(2, zoom) / 360;
        double lat = target.latitude;
        double lng = target.longitude;
        if (bounds != null) {
            lat = (bounds.southwest.latitude + bounds.northeast.latitude) / 2;
            lng = (bounds.southwest.longitude + bounds.northeast.longitude) / 2;
            double spanLat = Math.max(bounds.northeast.latitude - bounds.southwest.latitude, 1e-6);
            double spanLng = Math.max(bounds.northeast.longitude - bounds.southwest.longitude, 1e-6);
            scale = Math.min((width - 2 * padding) / spanLng, (height - 2 * padding) / spanLat);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline polyline : polylines) {
            Path path = new Path();
            for (LatLng p : polyline.getPoints()) {
                float x = (float) (width / 2.0 + (p.longitude - lng) * scale);
                float y = (float) (height / 2.0 - (p.latitude - lat) * scale);
                if (path.isEmpty()) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            canvas.drawPath(path, paint);
        }
        paint.setStyle(Paint.Style.FILL);
        for (Marker marker : markers) {
            LatLng p = marker.getPosition();
            paint.setColor(marker.getColor());
            canvas.drawCircle((float) (width / 2.0 + (p.longitude - lng) * scale),
                    (float) (height / 2.0 - (p.latitude - lat) * scale), 16, paint);
        }
    }
}
