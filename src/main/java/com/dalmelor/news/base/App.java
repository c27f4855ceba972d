package com.dalmelor.news.base;

import android.app.Application;

/**
 * The application: keeps its one instance for code that needs a context.
 */
public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
