package com.quadalio.xiaoyustory.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络监听管理器
 */
public class NetworkStateManager {
    /** The Constant TYPE_NONE. */
    public static final int TYPE_NONE = -1;

    /**
     * volatile is needed for the double-checked locking in init, so another thread never sees a
     * reference to a half-built instance.
     */
    private static volatile NetworkStateManager instance;

    private Context context = null;
    private List<NetworkChangeListener> listeners = null;

    /**
     * Initializes the single instance.
     *
     * @param context the context
     */
    public static void init(Context context) {
        // The outer check skips the lock once the instance exists. The inner check keeps only the
        // first caller's context, and later calls are ignored.
        if (instance == null) {

            synchronized (NetworkStateManager.class) {
                if (instance == null) {
                    instance = new NetworkStateManager(context);
                }
            }
        }
    }

    public static void release() {
        // The instance is dropped, so a later init call registers a new receiver; a second
        // release has nothing left to unregister.
        if (instance == null) {
            return;
        }
        instance.unregisterReceiver();
        instance.listeners.clear();
        instance = null;
    }

    /**
     * Gets the single instance of NetworkStateManager.
     *
     * @return single instance of NetworkStateManager
     */
    public static NetworkStateManager getInstance() {
        // Returns null until init has run.
        return instance;
    }

    private NetworkStateManager(Context context) {
        this.context = context;
        registerReceiver();
    }

    /**
     * Register receiver.
     */
    public void registerReceiver() {
        // 注册wifi和网络状态监听器
        IntentFilter filter = new IntentFilter();
        // Each call replaces the listener list with a new empty one, so listeners added earlier
        // are dropped.
        listeners = new ArrayList<>();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        // 设置优先级
        filter.setPriority(1000);

        // 注册
        context.registerReceiver(connectivityReceiver, filter);
    }

    /**
     * Unregister receiver.
     */
    public void unregisterReceiver() {
        context.unregisterReceiver(connectivityReceiver);
    }

    /**
     * 获取当前网络类型
     *
     * @return 当前活动网络的类型，没有网络时返回 {@link #TYPE_NONE}
     */
    public int getNetworkType() {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager == null) {
            return TYPE_NONE;
        }
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null) { // 注意，这个判断一定要的哦，要不然会出错
            return networkInfo.getType();
        } else {
            return TYPE_NONE;
        }
    }

    /**
     * Adds the listener.
     *
     * @param listener the listener
     */
    public void addListener(NetworkChangeListener listener) {
        listeners.add(listener);
        // A new listener gets the current type at once, without waiting for a broadcast.
        listener.onNetworkChanged(getNetworkType());
    }

    /**
     * Removes the listener.
     *
     * @param listener the listener
     */
    public void removeListener(NetworkChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * 网络变化条约
     */
    public interface NetworkChangeListener {
        /**
         * On network changed.
         *
         * @param networkType the network type
         */
        void onNetworkChanged(int networkType);
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context arg0, Intent intent) {

            // Only connectivity broadcasts reach listeners. The two wifi actions are received but
            // ignored here.
            if (TextUtils.equals(intent.getAction(), ConnectivityManager.CONNECTIVITY_ACTION)) {
                for (NetworkChangeListener listener : listeners) {
                    // The type is read again from ConnectivityManager for each listener, not taken
                    // from the intent.
                    listener.onNetworkChanged(getNetworkType());
                }
            }

        }

    };
}
