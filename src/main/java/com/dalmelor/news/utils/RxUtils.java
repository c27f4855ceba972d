package com.dalmelor.news.utils;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.dalmelor.news.base.BaseContract;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the request on an IO thread and hands its result to the main thread, unless the view is
     * gone by then (its presenter has let go of it).
     */
    public static <T> ObservableTransformer<T, T> rxBaseHelper(BaseContract.View view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .materialize()
                .filter(signal -> !isGone(view))
                .dematerialize(signal -> signal);
    }

    /** An activity destroyed, or a fragment whose view is destroyed. */
    private static boolean isGone(BaseContract.View view) {
        if (view instanceof Fragment) {
            return ((Fragment) view).getView() == null;
        }
        return view instanceof LifecycleOwner
                && ((LifecycleOwner) view).getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED;
    }
}
