/*
 * Gives every track query callback an empty body. A caller can pass an anonymous subclass wherever
 * the SDK wants an OnTrackListener and override only the one response it waits for, such as
 * onHistoryTrackCallback or onDistanceCallback. Any callback it leaves alone is ignored.
 */
package com.dalmelor.news.utils;

import com.amap.api.track.query.model.AddTerminalResponse;
import com.amap.api.track.query.model.AddTrackResponse;
import com.amap.api.track.query.model.DistanceResponse;
import com.amap.api.track.query.model.HistoryTrackResponse;
import com.amap.api.track.query.model.OnTrackListener;
import com.amap.api.track.query.model.QueryTerminalResponse;

/**
 * The track SDK's query listener with nothing done, so a caller overrides only its answer.
 */
public class SimpleOnTrackListener implements OnTrackListener {

    @Override
    public void onQueryTerminalCallback(QueryTerminalResponse response) {
    }

    @Override
    public void onCreateTerminalCallback(AddTerminalResponse response) {
    }

    @Override
    public void onAddTrackCallback(AddTrackResponse response) {
    }

    @Override
    public void onHistoryTrackCallback(HistoryTrackResponse response) {
    }

    @Override
    public void onDistanceCallback(DistanceResponse response) {
    }
}
