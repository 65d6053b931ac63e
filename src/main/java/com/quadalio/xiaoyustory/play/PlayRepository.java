/*
 * Holds app-wide playback state in one eagerly created instance: a play-status LiveData, a
 * progress LiveData and the current service binder, which callers set and read through plain
 * accessors.
 */
package com.quadalio.xiaoyustory.play;

import android.arch.lifecycle.MutableLiveData;

import com.quadalio.xiaoyustory.data.Resource;

public class PlayRepository {
    private static final String TAG = "PlayRepository";
    /**
     * Created when the class loads, so every getInstance call returns this same object.
     */
    private static PlayRepository INSTANCE = new PlayRepository();

    private MusicPlayService.PlayBinder service;
    private MutableLiveData<PlayStatus> playStatus = new MutableLiveData<>();
    private MutableLiveData<Resource<Integer>> playProgress = new MutableLiveData<>();

    // Private constructor
    private PlayRepository() {
        // postValue rather than setValue lets PAUSE be applied on the main thread even when the
        // class is first loaded on another thread.
        playStatus.postValue(PlayStatus.PAUSE);
    }

    public static PlayRepository getInstance() {
        return INSTANCE;
    }

    public MutableLiveData<PlayStatus> getPlayStatus() {
        return playStatus;
    }

    public MutableLiveData<Resource<Integer>> getPlayProgress() {
        return playProgress;
    }

    public MusicPlayService.PlayBinder getService() {
        return service;
    }

    public void setService(MusicPlayService.PlayBinder service) {
        this.service = service;
    }
}
