/*
 * Runs one MediaPlayer inside a bound service and plays whichever program PlayManager marks as
 * current. onCreate subscribes to PlayManager's current-program LiveData. Each new program resets
 * the player, and when ProgramUtils.canListenProgram returns false it requests terminal info; the
 * first play URL in the answer is passed to prepareUrl. Player callbacks and control calls write
 * status and progress into the shared PlayRepository LiveData, which view models observe. Clients
 * reach the controls through the PlayBinder returned on bind, and onDestroy detaches both
 * observers before releasing the player.
 */
package com.quadalio.xiaoyustory.play;

import android.app.Service;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.PlayUrlobj;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.TerminalInfoData;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

import java.io.IOException;
import java.util.List;

/**
 * 功能：音频播放服务
 */
public class MusicPlayService extends Service implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener {

    public static final String LOG_TAG = "MusicPlayService";

    /**
     * MediaPlayer works in milliseconds, while seekTo and the binder's position and duration use
     * whole seconds; this factor converts between the two.
     */
    private static final int SECOND_MS = 1000;

    private MediaPlayer mediaPlayer;

    /**
     * Pending terminal-info request for the current program. It is kept so its observer can be
     * detached when a newer request replaces it, when an answer arrives, and in onDestroy.
     */
    private LiveData<Resource<TerminalInfoData>> terminalInfoLiveData;

    /**
     * Program the player is currently set to. onProgramChanged compares its id with incoming
     * programs to avoid reloading the same one.
     */
    private ProgramBean programBean;

    /**
     * Play address resolved for programBean. It is cleared on every program change, so playCurrent
     * can tell whether it must resolve the address again.
     */
    private String playUrl;

    /**
     * Reported through PlayBinder.isFinished. It is true from construction, and again after
     * completion or an error; prepare, pause, start and stopAndReset set it to false.
     */
    private boolean finished = true;

    /**
     * Raised only between the BUFFERING_START and BUFFERING_END info events; while it is set,
     * onBufferingUpdate turns percentages into progress states.
     */
    private boolean buffering = false;

    private PlayBinder binder;

    private PlayManager playManager = PlayManager.getInstance();

    private ProgramRepository remoteRepository =
            ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance());

    /* 获取播放器最新状态的信息 */
    private PlayRepository playbackState = PlayRepository.getInstance();

    /**
     * BIND_AUTO_CREATE creates the service if it is not running, and the connection then receives
     * the PlayBinder that onBind returns.
     */
    public static void bind(Context context, ServiceConnection connection) {
        Log.i(LOG_TAG, "startService: ");
        Intent intent = new Intent(context, MusicPlayService.class);
        context.bindService(intent, connection, BIND_AUTO_CREATE);
    }

    public static void unbind(Context context, ServiceConnection connection) {
        Log.i(LOG_TAG, "stopService: ");
        context.unbindService(connection);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(LOG_TAG, "onUnbind: ");
        return super.onUnbind(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(LOG_TAG, "onCreate: ");

        // The binder is created before anything else so that onBind always has one to return.
        binder = new PlayBinder();
        // Starting at IDLE lets the first program pass the same-id check in onProgramChanged.
        playbackState.getPlayStatus().setValue(PlayStatus.IDLE);
        // The player and its listeners must exist before the observer is registered, because
        // observeForever delivers an already-set current program at once, which reaches
        // stopAndReset and possibly prepareUrl.
        mediaPlayer = new MediaPlayer();
        setupPlayerListeners();
        playManager.getCurrentLive().observeForever(programObserver);//需要在onDestroy里面反注册
    }

    /**
     * As a field initializer, this is assigned during construction, so it is non-null by the time
     * onCreate registers it.
     */
    private Observer<ProgramBean> programObserver = new Observer<ProgramBean>() {
        @Override
        public void onChanged(@Nullable ProgramBean programBean) {
            onProgramChanged(programBean);
        }
    };

    /**
     * A null program is ignored. The same id while the status is anything but IDLE also returns
     * early. For example, if program 5 is playing and PlayManager emits 5 again, nothing restarts;
     * once completion or an error has set IDLE, the same id 5 is loaded again.
     */
    private void onProgramChanged(ProgramBean programBean) {
        if (programBean == null) {
            Log.i(LOG_TAG, "programBean is null");
            return;
        }
        if (this.programBean != null && this.programBean.getId() == programBean.getId()
                && playbackState.getPlayStatus().getValue() != PlayStatus.IDLE) {
            return;
        }
        // The old address is dropped before the reset so that playCurrent cannot replay the
        // previous program's stream.
        playUrl = null;
        this.programBean = programBean;
        stopAndReset();
        // A terminal-state request is made only when canListenProgram returns false; otherwise the
        // player is left reset and IDLE with no address.
        if (!ProgramUtils.canListenProgram(this.programBean)) {
            subscribeTerminalState(this.programBean);
        }
    }

    private void subscribeTerminalState(ProgramBean programBean) {
        // Detaching the previous request's observer keeps a late answer for an earlier program
        // from preparing its URL over the new one.
        if (terminalInfoLiveData != null) {
            terminalInfoLiveData.removeObserver(terminalObserver);
        }
        terminalInfoLiveData = remoteRepository.getTerminalInfo(programBean.getTerminalStateUrl(), 1);
        terminalInfoLiveData.observeForever(terminalObserver);
    }

    public Observer<Resource<TerminalInfoData>> terminalObserver
            = new Observer<Resource<TerminalInfoData>>() {
        @Override
        public void onChanged(@Nullable Resource<TerminalInfoData> resource) {
            handleTerminalState(resource);
        }

        // SUCCESS and ERROR both detach the observer, so one request prepares at most once, while
        // LOADING keeps listening. A return code of "0" counts as success, and only the first URL
        // object is used, with its address trimmed. Failures are written to playProgress as
        // errors, and the status stays at the IDLE set by stopAndReset.
        public void handleTerminalState(@Nullable Resource<TerminalInfoData> resource) {
            switch (resource.getStatus()) {
                case SUCCESS:
                    if (terminalInfoLiveData != null) {
                        terminalInfoLiveData.removeObserver(terminalObserver);
                    }
                    TerminalInfoData data = resource.getData();
                    if (data.getReturnCode().equalsIgnoreCase("0")) {
                        List<PlayUrlobj> segmentObjects = data.getUrlobj();
                        if (segmentObjects != null && segmentObjects.size() > 0) {
                            playUrl = segmentObjects.get(0).getPlayUrl().trim();
                            prepareUrl(playUrl);
                        } else {
                            playbackState.getPlayProgress().setValue(Resource.error(null, "no play url"));
                        }
                    } else {
                        playbackState.getPlayProgress().setValue(Resource.error(null, data.getDescription()));
                    }
                    break;
                case ERROR:
                    if (terminalInfoLiveData != null) {
                        terminalInfoLiveData.removeObserver(terminalObserver);
                    }
                    playbackState.getPlayProgress().setValue(Resource.error(null, resource.getMessage()));
                    break;
                case LOADING:
                    playbackState.getPlayProgress().setValue(Resource.loading(null));
                    break;
            }
        }
    };

    /* 为播放器设置回调的监听方法 */
    private void setupPlayerListeners() {
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        mediaPlayer.setOnInfoListener(this);
    }

    /* 控制播放进行的方法 */
    private void seekTo(int time) {
        if (mediaPlayer != null) {
            Log.i(LOG_TAG, "[kim] -- onSeek : " + time * SECOND_MS);
            mediaPlayer.seekTo(time * SECOND_MS);
        }
    }

    /**
     * Reuses the resolved address when there is one. Otherwise it runs the program-change path
     * again for the same program, which only proceeds past the same-id check while the status is
     * IDLE, and only logs if no program is set.
     */
    private void playCurrent() {
        if (this.playUrl != null) {
            prepareUrl(this.playUrl);
        } else {
            onProgramChanged(programBean);
        }
    }

    /* 根据URL准备播放 */
    private void prepareUrl(String url) {
        try {
            playbackState.getPlayStatus().setValue(PlayStatus.PREPARING);
            playbackState.getPlayProgress().setValue(Resource.loading(null));
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
            finished = false;
        } catch (IOException e) {
            e.printStackTrace();
            playbackState.getPlayStatus().setValue(PlayStatus.IDLE);
            playbackState.getPlayProgress().setValue(Resource.error(null, e.getMessage()));
        }
    }

    /* 暂停播放 */
    private void pausePlayback() {
        // Acts only while audio is actually playing, so pausing a preparing or stopped player
        // changes neither the player nor the status.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            playbackState.getPlayStatus().setValue(PlayStatus.PAUSE);
            finished = false;
            mediaPlayer.pause();
        }
    }

    /* 开始播放 */
    private void startPlayback() {
        // The isPlaying guard keeps a repeated play request from calling start on a running
        // player.
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            finished = false;
            playbackState.getPlayStatus().setValue(PlayStatus.PLAYING);
        }
    }

    /* 停止播放 */
    private void stopAndReset() {
        // stop followed by reset leaves the player idle and ready for a new setDataSource. This
        // runs on every program change.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            finished = false;
            playbackState.getPlayStatus().setValue(PlayStatus.IDLE);
        }
    }

    /*  停止播放 */
    private void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(LOG_TAG, "onBind: ");
        return binder;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(LOG_TAG, "onDestroy: ");
        // IDLE is published first so observers stop treating the player as active before it is
        // torn down.
        playbackState.getPlayStatus().setValue(PlayStatus.IDLE);
        playManager.getCurrentLive().removeObserver(programObserver);
        // A play-address answer still pending would otherwise reach the released player.
        if (terminalInfoLiveData != null) {
            terminalInfoLiveData.removeObserver(terminalObserver);
        }
        // The player is stopped and reset before release, and the field is then nulled so the null
        // checks in the control methods turn later calls into no-ops.
        if (mediaPlayer != null) {
            stopAndReset();
            mediaPlayer.release();
            mediaPlayer.setOnCompletionListener(null);
            mediaPlayer.setOnErrorListener(null);
            mediaPlayer.setOnPreparedListener(null);
            mediaPlayer.setOnBufferingUpdateListener(null);
            mediaPlayer.setOnInfoListener(null);
            mediaPlayer = null;
        }
        binder = null;
        // Clearing the stored binder makes PlayViewModel's poll and controls see no service after
        // destruction.
        PlayRepository.getInstance().setService(null);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The status becomes IDLE before playNext runs, so that if the next program has the same
        // id, onProgramChanged still reloads it instead of skipping it.
        playbackState.getPlayStatus().setValue(PlayStatus.IDLE);
        PlayManager.getInstance().playNext(true);
        finished = true;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playbackState.getPlayStatus().setValue(PlayStatus.IDLE);
        playbackState.getPlayProgress().setValue(Resource.error(null, null));
        finished = true;
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.i(LOG_TAG, "onPrepared: ");
        playbackState.getPlayStatus().setValue(PlayStatus.PLAYING);
        mediaPlayer.start();
        playbackState.getPlayProgress().setValue(Resource.success(null));
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        Log.i(LOG_TAG, "onBufferingUpdate: " + percent);
        if (buffering) {
            if (percent < 100) {
                playbackState.getPlayProgress().setValue(Resource.loading(null));
            } else {
                playbackState.getPlayProgress().setValue(Resource.success(null));
            }
        }
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        if (mediaPlayer != null
                && mediaPlayer.getCurrentPosition() > 20000
                && what != MediaPlayer.MEDIA_INFO_UNKNOWN) {
            switch (what) {
                case MediaPlayer.MEDIA_INFO_BUFFERING_START: {
                    Log.e(LOG_TAG, "start buffering");
                    playbackState.getPlayProgress().setValue(Resource.loading(null));
                    buffering = true;
                    break;
                }
                case MediaPlayer.MEDIA_INFO_BUFFERING_END: {
                    playbackState.getPlayProgress().setValue(Resource.success(null));
                    Log.e(LOG_TAG, "end buffering");
                    buffering = false;
                    break;
                }
            }
        }
        return true;
    }

    /**
     * Forwards client calls to the service's private controls. reset, getPosition and getDuration
     * use mediaPlayer directly, so they depend on the service not having been destroyed.
     */
    public class PlayBinder extends Binder {

        public void prepareUrl(String url) {
            MusicPlayService.this.prepareUrl(url);
        }

        public void pause() {
            MusicPlayService.this.pausePlayback();
        }

        public boolean isFinished() {
            return MusicPlayService.this.finished;
        }

        public void play() {
            MusicPlayService.this.startPlayback();
        }

        public void seekTo(int time) {
            MusicPlayService.this.seekTo(time);
        }

        public void playCurrent() {
            MusicPlayService.this.playCurrent();
        }

        public void reset() {
            MusicPlayService.this.mediaPlayer.reset();
        }

        public void idle() {
            MusicPlayService.this.stopAndReset();
        }

        /**
         * Returns whole seconds, truncated; for example, 61500 ms gives 61, and anything up to
         * 1000 ms gives 0.
         */
        public int getPosition() {
            int current = MusicPlayService.this.mediaPlayer.getCurrentPosition();
            if (current > SECOND_MS) {
                current = current / SECOND_MS;
                return current;
            }
            return 0;
        }

        /**
         * Uses the same conversion as getPosition; a duration of 1000 ms or less, including
         * MediaPlayer's -1 when no duration is known, gives 0.
         */
        public int getDuration() {
            int duration = MusicPlayService.this.mediaPlayer.getDuration();
            if (duration > SECOND_MS) {
                duration = duration / SECOND_MS;
                return duration;
            }
            return 0;
        }
    }
}
