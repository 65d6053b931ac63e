/*
 * Sets up process-wide state when the app starts. onCreate first records the context and
 * singleton, then initializes analytics, the image loader, network-state tracking, the HTTP
 * client, crash reporting and an external login SDK, and finally registers an activity lifecycle
 * hook and an RxJava error handler. The static preference helpers and getApp read the context that
 * onCreate stores, so they only work after onCreate has run. Resumed activities are tracked in a
 * stack so getTopActivity can return the one in front, and clearUserData resets the session and
 * idles playback.
 */
package com.quadalio.xiaoyustory;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.mimelor.imageloader.ImageOptions;
import com.obrilor.sdk.api.GameAccount;
import com.obrilor.sdk.api.callback.AccountListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.network.CommonParamsInterceptor;
import com.quadalio.xiaoyustory.play.PlayRepository;
import com.quadalio.xiaoyustory.upgrade.FormatConverterFactory;
import com.quadalio.xiaoyustory.utils.NetworkStateManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.net.SocketException;
import java.util.Stack;

import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

public class XiaoYuApp extends Application {
    private static final String TAG = XiaoYuApp.class.getSimpleName();
    /**
     * Name of the private SharedPreferences file that every put and get helper below reads and
     * writes.
     */
    private static final String PREF_NAME = "space.pref";
    /**
     * The same value 5 is passed to both the HTTP client's retries and its timeout.
     */
    private static final int RETRY_LIMIT = 5;

    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Created in initImageLoader; getImageLoader returns null before that has run.
     */
    private com.mimelor.imageloader.glide.GlideImageLoader imageLoader;
    @SuppressLint("StaticFieldLeak")
    private static XiaoYuApp instance;
    /**
     * Filled near the end of onCreate; set to the empty string if the package lookup fails.
     */
    private String versionName;

    // 当前应用打开的Activity集合
    private Stack<Activity> activityStack = new Stack<>();

    /**
     * Set to true only in the SDK's init success callback; stays false after an init error.
     */
    private boolean funInitialized = false;

    /**
     * Passed to login once SDK init succeeds; it only logs the outcome, and onCode ignores its
     * code.
     */
    private AccountListener funLoginListener = new AccountListener() {

        @Override
        public void onSuccess(GameAccount account) {
            String s = "funUserName=" + account.getFunUserName() + ", funUserType="
                    + account.getFunUserType() + ", gameLoginId=" + account.getGameLoginId();
            Log.i(TAG, "onLoginSuccess: " + s);
        }

        @Override
        public void onError(int errorCode, String s) {
            Log.i(TAG, "funLogin(), onFailure, errdCode = " + errorCode);
        }

        @Override
        public void onCode(int code) {

        }
    };

    public static XiaoYuApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate: ");
        // Assigned before anything else because initImageLoader reads appContext and the later
        // steps may reach the static helpers through getApp.
        appContext = getApplicationContext();
        instance = this;

        initUmeng(this);

        initImageLoader();

        NetworkStateManager.init(this);

        // init retrofit
        new com.mimelor.retrofit.RetrofitClient.Builder(this)
                .baseUrl("http://service.example:8660")
                .debug(false)
                .cache(true)
                .retryOnConnectionFailure(true)
                .addInterceptor(new CommonParamsInterceptor())
                .converterFactory(FormatConverterFactory.create())
                .retries(RETRY_LIMIT)
                .timeout(RETRY_LIMIT)
                .build();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);

        initFunSdk();

        // 跟踪当前Activity生命周期，便于管理
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Pushing on resume and removing on pause keeps only resumed activities in the
                // stack, so during a switch between activities it can be empty and getTopActivity
                // returns null.
                activityStack.push(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Stack.remove(Object) removes the first matching entry, so a pause always removes
                // the entry its own resume pushed.
                activityStack.remove(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        try {
            // Flags 0 request the basic package info, which is enough for versionName.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "";
        }

        // IllegalStateException 与 SocketException 交给线程的未捕获异常处理器
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                // The default handler runs first; the type check below only adds forwarding for
                // two exception types.
                super.handleError(e);
                Log.i(TAG, "RxJavaPlugins.registerErrorHandler: " + e);
                // IllegalStateException and SocketException are handed to the current thread's
                // uncaught-exception handler, as if they had been thrown uncaught; all other
                // errors are only logged.
                if (e instanceof IllegalStateException || e instanceof SocketException) {
                    Thread.currentThread().getUncaughtExceptionHandler()
                            .uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Init runs asynchronously; login is started inside the success callback, so it begins only
     * after init succeeds, and after an init error nothing here retries.
     */
    public void initFunSdk() {
        com.obrilor.sdk.api.FunSdkHelper.getInstance().init(getApplicationContext(), new com.obrilor.sdk.api.callback.LoginListener() {
            @Override
            public void onSuccess(String s) {
                funInitialized = true;
                Log.i(TAG, "onInitSuccess: s");
                com.obrilor.sdk.api.FunSdkHelper.getInstance().login(funLoginListener);
            }

            @Override
            public void onError(int i, String s) {
                Log.i(TAG, "onInitFailed: s");
            }
        });
    }

    /**
     * Needs appContext already set, which onCreate guarantees by assigning it before calling this;
     * the same default drawable serves as both placeholder and error image.
     */
    public void initImageLoader() {
        ImageOptions options = new ImageOptions.Builder()
                .placeholder(R.drawable.program_default)
                .error(R.drawable.program_default)
                .build();
        imageLoader = new com.mimelor.imageloader.glide.GlideImageLoader(appContext, options);
    }

    private static void initUmeng(Context context) {
        // 基础组件初始化
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        // 关闭自动采集,设置手动方式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Runs before onCreate, so with MultiDex installed here, classes in secondary dex files
        // can be loaded by the time onCreate initializes the SDKs.
        super.attachBaseContext(base);
        // 5.0 之前，解决 Android dex存在65,536方法限制
        MultiDex.install(this);
    }

    /**
     * Returns the most recently resumed activity that has not yet paused, or null when none is
     * resumed.
     */
    public Activity getTopActivity() {
        if (activityStack.empty()) {
            return null;
        } else {
            return activityStack.peek();
        }
    }

    /**
     * Casts the stored application context, which relies on it being this Application object; it
     * returns null before onCreate.
     */
    public static synchronized XiaoYuApp getApp() {
        return (XiaoYuApp) appContext;
    }

    public synchronized com.mimelor.imageloader.glide.GlideImageLoader getImageLoader() {
        return imageLoader;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * get right after sees the new value.
     */
    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putInt(key, value);
        edit.apply();
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = getPrefs().edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getPrefs().getBoolean(key, defaultValue);
    }

    public static String getString(String key, String defaultValue) {
        return getPrefs().getString(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        return getPrefs().getInt(key, defaultValue);
    }

    /**
     * Every helper goes through getApp, so calling any of them before onCreate fails on the null
     * context.
     */
    private static SharedPreferences getPrefs() {
        return getApp().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getVersionName() {
        return versionName;
    }

    /**
     * Ends the user's session and resets the account repository; playback is idled only when a
     * play service is present.
     */
    public static void clearUserData() {
        // clear user's session
        LoginInfoRepository.clearSession();
        AccountRepository.clearInstance();

        //idle play
        if (PlayRepository.getInstance().getService() != null) {
            PlayRepository.getInstance().getService().idle();
        }
    }

    public boolean isFunInitialized() {
        return funInitialized;
    }

    @Override
    public void onTerminate() {
        // Releases the network-state tracking that onCreate set up with NetworkStateManager.init.
        NetworkStateManager.release();
        super.onTerminate();
    }
}
