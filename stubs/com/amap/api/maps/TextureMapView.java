// Stand-in for the AMap 3D map SDK (com.amap.api.maps), whose renderer is native code for Android
// devices only: a plain view holding one AMap, which keeps the markers, polylines and camera set
// on it and draws them flat (equirectangular) on a plain background, on screen and as a screenshot.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TextureMapView extends FrameLayout {

    private final AMap map = new AMap(this);

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle savedState) {
        if (savedState != null) {
            map.zoom = savedState.getFloat("amap_zoom", map.zoom);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putFloat("amap_zoom", map.zoom);
    }

    public void onResume() {
        map.resumed = true;
    }

    public void onPause() {
        map.resumed = false;
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        map.draw(canvas, getWidth(), getHeight());
    }
}
