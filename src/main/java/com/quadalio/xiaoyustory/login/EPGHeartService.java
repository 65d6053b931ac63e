/*
 * Keeps a periodic EPG heartbeat running in a started service and logs in again when the heartbeat
 * or a login fails. onStartCommand derives an interval from the repository's heartbeat time and
 * token expiry, then starts a one-thread scheduler whose task only posts MSG_HEARTBEAT to the
 * handler, so sendEpgHeartbeat is called from the handler's thread. A failed or non-positive
 * heartbeat, or an empty heartbeat URL, queues MSG_OBSERVE_LOGIN, which makes observeLogin start a
 * fresh login. onLoginResult then turns that login's result into another retry, a jump to the
 * login screen, or nothing. EventBus events with return code "202" or "2001" force an immediate
 * heartbeat, and network changes after the first one force a login check.
 */
package com.quadalio.xiaoyustory.login;

import android.app.Service;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import androidx.navigation.Navigation;

import com.mimelor.basetoolslibrary.utils.NetworkUtils;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.entity.login.EpgHeartData;
import com.quadalio.xiaoyustory.utils.AppConstants;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.NetworkStateManager;
import com.quadalio.xiaoyustory.utils.ToastUtils;
import com.quadalio.xiaoyustory.utils.WeakHandler;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EPGHeartService extends Service implements NetworkStateManager.NetworkChangeListener {

    public static final String TAG = "EPGHeartService";

    /**
     * Message codes dispatched by HeartHandler: MSG_RESTART_SCHEDULE reruns restartHeartbeat,
     * MSG_OBSERVE_LOGIN starts a login, and MSG_HEARTBEAT sends one heartbeat.
     */
    private static final int MSG_RESTART_SCHEDULE = 888;
    private static final int MSG_OBSERVE_LOGIN = 889;
    private static final int MSG_HEARTBEAT = 890;

    /**
     * Every call to scheduleLoginCheck in this class passes this delay.
     */
    private static final int RETRY_DELAY_MS = 500;
    private static final int DEFAULT_INTERVAL_SECONDS = 60;
    private static final int DEFAULT_TIMEOUT_SECONDS = 60;
    /**
     * Subtracted from the smaller of heartbeat time and token expiry, and also used as the floor,
     * so a computed interval is never below 60 s.
     */
    private static final int DEFAULT_MIN_SECONDS = 60;
    private static final int MILLIS_PER_SECOND = 1000;

    private LoginInfoRepository repository;
    /**
     * Created in onCreate and nulled in onDestroy; the null checks in callers make work that
     * arrives after destruction do nothing.
     */
    private WeakHandler handler = null;

    /**
     * Written by restartHeartbeat before startScheduler reads it; after a restart it is at least
     * 60000.
     */
    private int intervalMs = 0; // 调度间隔（毫秒）
    private boolean firstConnectivityEvent = true; // 避免首次重复拉起

    /**
     * The repository LiveData currently observed with observeForever, kept so it can be detached
     * when it is replaced or when the service is destroyed.
     */
    private LiveData<Resource<AAAReturnData>> loginResult;
    private ScheduledExecutorService executor = null;
    private HeartbeatRunnable heartbeatTask = null;

    /**
     * A single observer instance, so removeObserver in observeLogin and onDestroy detaches exactly
     * what observeForever attached.
     */
    private final Observer<Resource<AAAReturnData>> loginObserver = this::onLoginResult;

    public EPGHeartService() {
        // 空构造
    }

    /**
     * Each startService call delivers onStartCommand, which recomputes the interval and restarts
     * the scheduler.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EPGHeartService.class);
        context.startService(intent);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, EPGHeartService.class);
        context.stopService(intent);
    }

    /**
     * observeForever is not tied to a lifecycle, so the previous LiveData's observer is removed
     * first; otherwise each retry would add another observer and an earlier login could still
     * reach onLoginResult.
     */
    private void observeLogin() {
        if (loginResult != null) {
            loginResult.removeObserver(loginObserver);
        }
        loginResult = repository.login(AppConstants.defaultStatus);
        loginResult.observeForever(loginObserver);
    }

    /**
     * Return code "0" does nothing more. "9997" and "9002" clear VERIFY_KEY and navigate to the
     * login screen when an activity is on top, and only "9997" sets isBeingKicked. Any other
     * code retries the login after RETRY_DELAY_MS. A SUCCESS with null data is ignored.
     */
    private void onLoginResult(Resource<AAAReturnData> resource) {
        if (resource == null) {
            Log.d(TAG, "onChanged: resource == null");
            return;
        }

        switch (resource.getStatus()) {
            case SUCCESS:
                if (resource.getData() == null) {
                    break;
                }
                switch (resource.getData().getReturnCode()) {
                    case "0":
                        Log.d(TAG, "onChanged: login success");
                        break;
                    case "9997":
                        Log.d(TAG, "onChanged: LOGIN_BEING_KICKED");
                        XiaoYuApp.putString("VERIFY_KEY", "");
                        // With no activity on top nothing is shown now; the next start finds
                        // VERIFY_KEY cleared.
                        if (XiaoYuApp.getInstance().getTopActivity() != null) {
                            Navigation.findNavController(
                                XiaoYuApp.getInstance().getTopActivity(),
                                R.id.fragment
                            ).navigate(LoginFragmentDirections.toLoginFragmentPopUpToHome().setIsBeingKicked(true));
                        }
                        break;
                    case "9002":
                        Log.d(TAG, "onChanged: VERIFY_CODE_ERROR");
                        // 二次鉴权验证码失效，删除VERIFY_KEY，之后跳转登录页
                        XiaoYuApp.putString("VERIFY_KEY", "");
                        ToastUtils.getInstance();
                        ToastUtils.getInstance().show(resource.getData().getDescription());
                        if (XiaoYuApp.getInstance().getTopActivity() != null) {
                            Navigation.findNavController(
                                XiaoYuApp.getInstance().getTopActivity(),
                                R.id.fragment
                            ).navigate(LoginFragmentDirections.toLoginFragmentPopUpToHome());
                        }
                        break;
                    default:
                        NetworkUtils.isConnected();
                        scheduleLoginCheck(RETRY_DELAY_MS);
                        ToastUtils.getInstance().show(resource.getData().getDescription());
                        break;
                }
                break;
            case ERROR:
                Log.d(TAG, "onChanged: login error");
                // A login error is retried only when NetworkUtils.isConnected() returns true. Otherwise the
                // next network change schedules the retry.
                if (NetworkUtils.isConnected()) {
                    scheduleLoginCheck(RETRY_DELAY_MS);
                }
                break;
            case LOADING:
                Log.d(TAG, "onChanged: login loading");
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The repository supplies the heartbeat URL, heartbeat time and token expiry read by
        // restartHeartbeat, as well as the login LiveData.
        repository = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance());
        // The handler must exist before any scheduling, because HeartbeatRunnable,
        // scheduleLoginCheck and the EventBus handler all post through it.
        handler = new HeartHandler(this);
        NetworkStateManager.getInstance().addListener(this);
        // The first listener callback after this point is ignored by onNetworkChanged.
        firstConnectivityEvent = true;
        // Guarded because EventBus throws if a subscriber is registered twice; onDestroy undoes
        // both registrations.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command rebuilds the schedule; START_STICKY asks the system to recreate the
        // service after it is killed.
        restartHeartbeat();
        return START_STICKY;
    }

    private void restartHeartbeat() {
        // With no heartbeat URL nothing is scheduled, and because this returns before
        // stopScheduler, an executor started earlier keeps its old interval.
        if (TextUtils.isEmpty(repository.getEpgHeartUrl())) {
            return;
        }

        int heartTimeSeconds;
        String heartTimeText = repository.getEpgHeartTime();
        // Missing or non-numeric text falls back to 60 s; isDigitsOnly also rejects a sign, so a
        // negative value is never parsed.
        if (TextUtils.isEmpty(heartTimeText) || !TextUtils.isDigitsOnly(heartTimeText)) {
            heartTimeSeconds = DEFAULT_INTERVAL_SECONDS;
        } else {
            heartTimeSeconds = Integer.parseInt(repository.getEpgHeartTime());
        }

        int realHeartTimeSeconds;
        String expireSeconds = repository.getTokenExpireTime();
        if (TextUtils.isEmpty(expireSeconds) || !TextUtils.isDigitsOnly(expireSeconds)) {
            realHeartTimeSeconds = DEFAULT_TIMEOUT_SECONDS;
        } else {
            realHeartTimeSeconds = Integer.parseInt(repository.getTokenExpireTime());
        }
        // Keeps the smaller of the heartbeat time and the expiry time.
        if (heartTimeSeconds > realHeartTimeSeconds) {
            realHeartTimeSeconds = realHeartTimeSeconds;
        } else {
            realHeartTimeSeconds = heartTimeSeconds;
        }
        // Example: heartbeat 300 s and expiry 600 s give 300, minus 60 is 240, so 240000 ms; with
        // both defaults 60 - 60 = 0, which the check below raises to 60000 ms.
        realHeartTimeSeconds -= DEFAULT_MIN_SECONDS;
        intervalMs = realHeartTimeSeconds * MILLIS_PER_SECOND;
        if (intervalMs < DEFAULT_MIN_SECONDS * MILLIS_PER_SECOND) {
            intervalMs = DEFAULT_MIN_SECONDS * MILLIS_PER_SECOND;
        }

        // The old executor is shut down before a new one is built, so repeated start commands do
        // not leave two periodic schedules.
        stopScheduler();
        startScheduler();
    }

    private void startScheduler() {
        // The first run waits a full interval, so the first heartbeat comes intervalMs after the
        // start command.
        executor = Executors.newScheduledThreadPool(1);
        heartbeatTask = new HeartbeatRunnable();
        executor.scheduleAtFixedRate(heartbeatTask, intervalMs,intervalMs, TimeUnit.MILLISECONDS);
    }

    private void stopScheduler() {
        if (executor != null) {
            // shutdownNow cancels the periodic task; clearing the reference lets the next start
            // create a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
        if (heartbeatTask != null) {
            heartbeatTask = null;
        }
    }

    private class HeartbeatRunnable implements Runnable {
        @Override
        public void run() {
            // The heartbeat is posted instead of sent here, so the request starts on the handler's
            // thread; removing a pending MSG_HEARTBEAT first keeps at most one queued.
            if (handler != null) {
                handler.removeMessages(MSG_HEARTBEAT);
                handler.sendEmptyMessage(MSG_HEARTBEAT);
            }
        }
    }

    private void sendEpgHeartbeat() {
        // A missing URL is handled like a failed heartbeat: a login check is queued instead of a
        // request.
        if (TextUtils.isEmpty(repository.getEpgHeartUrl())) {
            scheduleLoginCheck(RETRY_DELAY_MS);
            return;
        }

        XiaoYuRemoteApi.getInstance().getEpgHeart(repository.getEpgHeartUrl(), 1).subscribe(new ErrorToastSubscriber() {
            @Override
            public void onCompleted() {
                // nothing to do on completion
            }

            @Override
            public void onNext(Object epgHeart) {
                handleHeartbeat((EpgHeartData) epgHeart);
            }

            @Override
            public void onError(Throwable e) {
                // The login check is queued before ErrorToastSubscriber handles the error itself.
                EPGHeartService.this.scheduleLoginCheck(RETRY_DELAY_MS);
                super.onError(e);
            }

            /**
             *  处理心跳
             */
            public void handleHeartbeat(EpgHeartData epgHeart) {
                // A null body or a status of zero or below counts as failure; the result is logged
                // either way.
                if (epgHeart == null || epgHeart.getStatus() <= 0) {
                    EPGHeartService.this.scheduleLoginCheck(RETRY_DELAY_MS); // 心跳请求失败，重新拉起
                }
                Log.i(TAG, String.valueOf(epgHeart));
            }
        });
    }

    private void scheduleLoginCheck(long delayMs) {
        // Removing a pending MSG_OBSERVE_LOGIN first collapses a burst of failures into one login,
        // started 500 ms after the last request.
        if (handler != null) {
            handler.removeMessages(MSG_OBSERVE_LOGIN);
            handler.sendEmptyMessageDelayed(MSG_OBSERVE_LOGIN, delayMs);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // All pending messages are removed first so no queued heartbeat or login runs after
        // destruction, and nulling the handler turns HeartbeatRunnable and scheduleLoginCheck into
        // no-ops.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        stopScheduler();

        // Observers added with observeForever are not removed automatically, so the login observer
        // is detached here.
        if (loginResult != null) {
            loginResult.removeObserver(loginObserver);
        }

        NetworkStateManager.getInstance().removeListener(this);

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Routes the message codes to the owning service; when getOwner returns null, nothing is
     * dispatched.
     */
    static class HeartHandler extends WeakHandler<EPGHeartService> {

        public HeartHandler(EPGHeartService owner) {
            super(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            if (getOwner() != null) {
                switch (msg.what) {
                    case MSG_OBSERVE_LOGIN:
                        getOwner().observeLogin();
                        break;
                    case MSG_RESTART_SCHEDULE:
                        getOwner().restartHeartbeat();
                        break;
                    case MSG_HEARTBEAT:
                        getOwner().sendEpgHeartbeat();
                        break;
                    default:
                        break;
                }
            }
            super.handleMessage(msg);
        }
    }

    /**
     * Delivered on the main thread. Return codes "202" and "2001", compared ignoring case, trigger
     * an immediate heartbeat that replaces any queued one; other codes are only logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsgRunAutoLogin(CommonResponse commonResponse) {
        Log.i(TAG, "commonResponse = " + commonResponse);
        if (commonResponse.getReturnCode().equalsIgnoreCase("202")
            || commonResponse.getReturnCode().equalsIgnoreCase("2001")) {
            Log.i(TAG, "commonResponse.getReturnCode() = " + commonResponse.getReturnCode());
            if (handler != null) {
                handler.removeMessages(MSG_HEARTBEAT);
                handler.sendEmptyMessage(MSG_HEARTBEAT);
            }
        }
    }

    @Override
    public void onNetworkChanged(int type) {
        // The first callback after onCreate only clears the flag; later Wi-Fi or mobile changes
        // queue a login check.
        if (!firstConnectivityEvent) {
            // Only Wi-Fi and mobile networks schedule a login check.
            if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE) {
                scheduleLoginCheck(RETRY_DELAY_MS);
            }
        } else {
            firstConnectivityEvent = false;
        }
    }
}
