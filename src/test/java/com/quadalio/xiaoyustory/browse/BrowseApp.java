package com.quadalio.xiaoyustory.browse;

import com.quadalio.xiaoyustory.XiaoYuApp;

import rx.plugins.RxJavaPlugins;

/** The app as the browsing tests start it, one after another in one JVM that keeps the app's static state. */
public class BrowseApp extends XiaoYuApp {
    /** The JVM keeps the RxJava error handler of an earlier test's app, which the app may register only once. */
    @Override
    public void onCreate() {
        RxJavaPlugins.getInstance().reset();
        super.onCreate();
    }

    /**
     * NetworkStateManager keeps the first app's receiver for the JVM's life, so a later app must not release it;
     * the RxJava handler goes, for the next test's app.
     */
    @Override
    public void onTerminate() {
        RxJavaPlugins.getInstance().reset();
    }
}
