package com.quadalio.xiaoyustory.shell;

import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.utils.NetworkStateManager;
import com.quadalio.xiaoyustory.utils.ToastUtils;

import org.robolectric.util.ReflectionHelpers;

import rx.plugins.RxJavaPlugins;

/**
 * The app for tests that each start it anew in one JVM, as a new process would find it: RxJava's
 * error handler (registered once per process) and the singletons bound to the last app's context
 * are dropped first.
 */
public class ShellTestApp extends XiaoYuApp {
    @Override
    public void onCreate() {
        RxJavaPlugins.getInstance().reset();
        ReflectionHelpers.setStaticField(NetworkStateManager.class, "instance", null);
        ReflectionHelpers.setStaticField(ToastUtils.class, "instance", null);
        super.onCreate();
    }
}
