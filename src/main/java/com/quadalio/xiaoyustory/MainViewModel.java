/*
 * Holds the main screen's clock text and navigation visibility as LiveData and exposes the play
 * status kept by the PlayRepository singleton. startClock runs an RxJava interval that formats the
 * current wall-clock time as HH:mm into currentTime every second. stopClock and onCleared end that
 * subscription so it does not outlive the view model.
 */
package com.quadalio.xiaoyustory;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.os.Build;
import android.support.annotation.RequiresApi;

import com.quadalio.xiaoyustory.play.PlayRepository;
import com.quadalio.xiaoyustory.play.PlayStatus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

public class MainViewModel extends ViewModel {
    private static final String TAG = "MainViewModel";

    /**
     * Written with postValue from the interval's thread; LiveData delivers each update to
     * observers on the main thread.
     */
    public final MutableLiveData<String> currentTime = new MutableLiveData<>();
    /**
     * Nothing in this class sets it; MainActivity observes it and moves focus to the navigation
     * container when it becomes true.
     */
    public final MutableLiveData<Boolean> navigationVisible = new MutableLiveData<>();

    /**
     * Created on the first tick and reused for every later one.
     */
    private SimpleDateFormat timeFormat;
    private Subscription timerSubscription;
    private PlayRepository playRepository;

    public MainViewModel() {
        playRepository = PlayRepository.getInstance();
    }

    public void startClock() {
        // Stopping any earlier subscription first means repeated calls leave exactly one timer
        // running.
        stopClock();
        // The first tick arrives one second after subscribing, so currentTime stays unset for that
        // first second. The tick count itself is ignored.
        timerSubscription = Observable.interval(1, TimeUnit.SECONDS).subscribe(new Subscriber<Long>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onNext(Long aLong) {
                updateTime(aLong);
            }

            @RequiresApi(api = Build.VERSION_CODES.N)
            public void updateTime(Long aLong) {
                if (timeFormat == null) {
                    timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                }
                // The text comes from the current clock, not the tick count; a tick at 14:05:59
                // posts "14:05". postValue is used because interval emits off the main thread.
                currentTime.postValue(timeFormat.format(new Date()));
            }
        });
    }

    public void stopClock() {
        // The subscription is null before the first start; checking isUnsubscribed skips a second
        // unsubscribe.
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        stopClock();
    }

    public MutableLiveData<PlayStatus> getPlayStatus() {
        return playRepository.getPlayStatus();
    }
}
