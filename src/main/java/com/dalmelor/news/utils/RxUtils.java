package com.dalmelor.news.utils;

import com.dalmelor.news.base.BaseContract;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Runs the request on an IO thread and hands its result to the main thread.
     */
    public static <T> ObservableTransformer<T, T> rxBaseHelper(BaseContract.View view) {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
