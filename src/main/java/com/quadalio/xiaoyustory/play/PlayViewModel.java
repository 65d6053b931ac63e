/*
 * Drives the playback screen by turning user actions into calls on the PlayManager and
 * PlayRepository singletons and on the remote repositories. Playlist navigation is delegated to
 * PlayManager, while play, pause and seek go through the PlayBinder that PlayRepository holds for
 * the bound MusicPlayService. A one-second poll copies position and duration from that binder into
 * progress LiveData. It also loads and toggles the favorite flag, records bookmarks and starts an
 * order from program details, reporting outcomes through LiveData that the view observes.
 */
package com.quadalio.xiaoyustory.play;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.OrderRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.SeriesItem;
import com.quadalio.xiaoyustory.utils.DateUtils;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.SingleLiveEvent;

import java.util.List;
import java.util.Objects;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 功能：持有播放器的引用来控制播放
 */
public class PlayViewModel extends AndroidViewModel {

    public static final String TAG = "PlayViewModel";
    /**
     * Resolved once from resources in the constructor and used whenever the detail fetch for an
     * order fails.
     */
    private String networkErrorMessage;

    private PlayFragmentArgs playArgs;

    /**
     * Percentage from 0 to 100, written by the position poll.
     */
    public final MutableLiveData<Integer> progressPercent = new MutableLiveData<>();// 播放进度
    public final MutableLiveData<Integer> progressLive = new MutableLiveData<>();
    public final MutableLiveData<String> durationText = new MutableLiveData<>();// 播放节目的总时长
    public final MutableLiveData<String> positionText = new MutableLiveData<>();// 播放节目的进度

    /* 节目是否已收藏 */
    public final MutableLiveData<Boolean> favorite = new MutableLiveData<>();
    /**
     * Set to true when an order is attempted without a completed login.
     */
    public final MutableLiveData<Boolean> loginRequired = new MutableLiveData<>();
    /**
     * Receives order results. Its source is swapped for each new order in loadProgramDetail.
     */
    private SingleLiveEvent<Resource<CommonResponse>> commonResult = new SingleLiveEvent<>();

    /* 当前内容详情信息 */
    private DetailInfoData detailInfo;

    /* 播放列表、当前播放的节目等信息 (单例对象) */
    public PlayManager playlistManager = PlayManager.getInstance();

    /* 获取播放器最新状态的信息 (单例对象) */
    public PlayRepository playbackState = PlayRepository.getInstance();

    private ProgramRepository remoteRepository =
            ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance());

    private OrderRepository bookmarkRepository = new OrderRepository(XiaoYuRemoteApi.getInstance());

    private LoginInfoRepository dataRepository =
            LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance());

    /* 轮询当前播放位置 */
    private Subscription pollSubscription;

    /**
     * The order LiveData currently feeding commonResult. It is kept so it can be removed before
     * the next order's source is added.
     */
    private LiveData<Resource<CommonResponse>> commonResultLiveData;

    public PlayViewModel(@NonNull Application application) {
        super(application);
        networkErrorMessage = application.getString(R.string.network_error);
    }

    /* 由PlayFragment调用，设置初始化参数 */
    public void setPlayArgs(PlayFragmentArgs args) {
        this.playArgs = args;
    }

    public PlayFragmentArgs getPlayArgs() {
        return playArgs;
    }

    /* 依据初始化参数请求节目列表 */
    public MutableLiveData<Resource<Integer>> requestPrograms(boolean isInitial) {
        return playlistManager.loadSource(playArgs, isInitial);
    }

    /* 获取当前播放的节目列表 */
    public MutableLiveData<List<ProgramBean>> getProgramList() {
        return playlistManager.getPageListLive();
    }

    /* 获取当前播放的节目 */
    public MutableLiveData<ProgramBean> getCurrentProgram() {
        return playlistManager.getCurrentLive();
    }

    public String getTitle() {
        if (detailInfo != null) {
            return detailInfo.getName();
        } else
            return "";
    }

    /* 加载指定节目 */
    public MutableLiveData<Resource<Integer>> loadProgram(ProgramBean programBean) {
        return playlistManager.loadProgram(programBean);
    }

    /* 获取当前页内的索引 */
    public int getPlaylistIndex() {
        return playlistManager.getIndexInCurrentPage();
    }

    public int getRootProgramId() {
        return playlistManager.getRootProgramId();
    }

    public void restoreCurrentPage() {
        playlistManager.restoreCurrentPage();
    }

    public boolean goBack() {
        return playlistManager.goBack();
    }

    /* 设置当前播放的数据 */
    public void selectProgram(ProgramBean programBean) {
        playlistManager.setCurrentProgram(programBean);
    }

    /**
     * Any earlier poll is cancelled first, so only one runs at a time. Each tick is handled on the
     * main thread and is skipped while no binder is stored, for example before binding or after
     * the service is destroyed.
     */
    public void startPositionPolling() {
        if (pollSubscription != null) {
            stopPositionPolling();
        }
        pollSubscription =
                Observable.interval(1, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Long>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(Long aLong) {
                                MusicPlayService.PlayBinder binder = playbackState.getService();
                                if (binder != null) {
                                    int position = binder.getPosition();
                                    int duration = binder.getDuration();
                                    // For example, position 30 and duration 120 give 25. An
                                    // unknown duration (0) gives 0.
                                    progressPercent.postValue(duration > 0 ? (int) ((float) position / (float) duration * 100) : 0);
                                    // position and duration are whole seconds here, as returned by
                                    // the binder.
                                    positionText.postValue(DateUtils.formatTime(position));
                                    durationText.postValue(DateUtils.formatTime(duration));
                                }
                            }
                        });
    }

    public void stopPositionPolling() {
        // The field is cleared only when the subscription was still active, so calling this twice
        // is harmless.
        if (pollSubscription != null && !pollSubscription.isUnsubscribed()) {
            pollSubscription.unsubscribe();
            pollSubscription = null;
        }
    }

    /* 切换播放状态 */
    public void togglePlayback() {
        PlayStatus state = Objects.requireNonNull(playbackState.getPlayStatus().getValue());
        switch (state) {
            case PLAYING: {
                playbackState.getService().pause();
                break;
            }
            case PAUSE: {
                playbackState.getService().play();
                break;
            }
            case IDLE:
            case ERROR: {
                playbackState.getService().playCurrent();
                break;
            }
            default:
                break;
        }
    }

    /* 从历史节目开始播放 */
    public void playFromHistory() {
        Stack<ProgramBean> history = playlistManager.getProgramStack();
        if (history.size() >= 1) {
            ProgramBean last = history.peek();
            playlistManager.loadProgram(last, true);
        } else {
            requestPrograms(true);
        }
    }

    public MutableLiveData<PlayStatus> getPlayStatus() {
        return playbackState.getPlayStatus();
    }

    public MutableLiveData<Resource<Integer>> getPlayerResource() {
        return playbackState.getPlayProgress();
    }

    /* 根节目在根列表中的位置 */
    public int getRootProgramIndex() {
        return playlistManager.getIndexInPageList();
    }

    /* 自动播放下一个节目 */
    public MutableLiveData<Resource<Integer>> playNext(boolean forward) {
        return playlistManager.playNext(forward);
    }

    /* 手动拖动进度条 */
    public void seekTo(int position) {
        // position is in seconds, because the service multiplies by 1000 before seeking.
        playbackState.getService().seekTo(position);
    }

    /* 添加或取消收藏 */
    public MutableLiveData<Resource<Integer>> toggleFavorite() {
        MutableLiveData<Resource<Integer>> operateResult = new MutableLiveData<>();
        ProgramBean program = getCurrentProgram().getValue();

        if (program == null) {
            String resultMessage;
            if (favorite.getValue() != null && !favorite.getValue()) {
                resultMessage = XiaoYuApp.getApp().getString(R.string.string_add_favorite_success);
            } else {
                resultMessage = XiaoYuApp.getApp().getString(R.string.string_delete_favorite_success);
            }
            operateResult.setValue(Resource.error(null, resultMessage));
            return operateResult;
        }

        String sourceType;
        int sourceId;
        sourceId = program.getId();
        sourceType = program.getCategoryid();
        int actionType;
        // 2 is sent when the program is currently a favorite, and 1 otherwise, including when the
        // state is still unknown.
        if (favorite.getValue() != null && favorite.getValue()) {
            actionType = 2;
        } else {
            actionType = 1;
        }

        LiveData<Resource<CommonResponse>> liveData =
                remoteRepository.postCommonAction("http://aaa.service.example:8660/aaa/ott/favorite?sourcetype=Program",
                        actionType, sourceId, sourceType);
        // Every update of the request is relayed into operateResult, so callers see loading, then
        // success or error.
        liveData.observeForever(result -> updateFavoriteResult(operateResult, result));
        return operateResult;
    }

    /**
     * The local flag flips only when the server's return code is "0". For example, null becomes
     * true and produces the add-success tip, while true becomes false and produces the
     * delete-success tip. Other return codes report the server's description as an error.
     */
    private void updateFavoriteResult(MutableLiveData<Resource<Integer>> operateResult, Resource<CommonResponse> result) {
        switch (result.getStatus()) {
            case SUCCESS:
                if (result.getData().getReturnCode().equalsIgnoreCase("0")) {
                    // 未加载收藏状态时视为未收藏
                    favorite.setValue(favorite.getValue() == null || !favorite.getValue());
                    String successTip;
                    if (favorite.getValue()) {
                        successTip = XiaoYuApp.getApp().getString(R.string.string_add_favorite_success);
                    } else {
                        successTip = XiaoYuApp.getApp().getString(R.string.string_delete_favorite_success);
                    }
                    operateResult.setValue(Resource.success(null, successTip));
                } else {
                    operateResult.setValue(Resource.error(null, result.getData().getDescription()));
                }
                break;
            case LOADING:
                operateResult.setValue(Resource.loading(null));
                break;
            case ERROR:
                operateResult.setValue(Resource.error(null, result.getMessage()));
                break;
        }
    }

    public boolean isLoggedIn() {
        return dataRepository.isLoginCompleted();
    }

    /* 记录书签 */
    public void recordBookmark() {
        ProgramBean program = getCurrentProgram().getValue();
        if (program == null) {
            return;
        }

        String sourceType;
        int sourceId;
        sourceId = program.getId();
        sourceType = program.getCategoryid();
        remoteRepository.sendBookmark("http://aaa.service.example:8660/aaa/ott/bookmark?sourcetype=Program",
                sourceId, sourceType);
    }

    /**
     * 加载当前播放的节目的详情，是否在“我的收藏”内
     */
    public void loadDetail(ProgramBean bean) {
        LiveData<Resource<DetailInfoData>> source =
                remoteRepository.loadDetailInfo(bean.getDetailUrl(), true);
        source.observeForever(result -> handleDetailResult(bean, result));
    }

    /* 处理详情结果，更新收藏状态 */
    private void handleDetailResult(ProgramBean programBean, Resource<DetailInfoData> resource) {
        switch (resource.getStatus()) {
            case SUCCESS:
                if (resource.getData() != null
                        && resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                    detailInfo = resource.getData();
                    if (programBean.isConvertFromSeriesItem()) {
                        SeriesItem seriesItem =
                                detailInfo.getSeriesList().getList()
                                        .get(programBean.getSeriesPosition());
                        favorite.setValue("1".equals(seriesItem.getFavorites()));
                        return;
                    }

                    switch (detailInfo.getType()) {
                        case "Program": {
                            favorite.setValue("1".equals(detailInfo.getFavorites()));
                            break;
                        }
                        case "series": {
                            if (detailInfo.getSeriesList() != null
                                    && detailInfo.getSeriesList().getList() != null) {
                                for (SeriesItem seriesItem : detailInfo.getSeriesList().getList()) {
                                    if (seriesItem.getName().equalsIgnoreCase(programBean.getName())) {
                                        favorite.setValue("1".equals(seriesItem.getFavorites()));
                                        break;
                                    }
                                }
                            } else {
                                favorite.setValue(false);
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * 请求详情，依据返回结果向订阅者发射数据
     */
    private void fetchDetail(ProgramBean bean, Subscriber subscriber) {
        LiveData<Resource<DetailInfoData>> detailLiveData =
                remoteRepository.getDetailInfo(bean.getDetailUrl());
        detailLiveData.observeForever(new Observer<Resource<DetailInfoData>>() {
            @Override
            public void onChanged(@Nullable Resource<DetailInfoData> resource) {
                emitDetail(resource);
            }

            public void emitDetail(@Nullable Resource<DetailInfoData> resource) {
                if (resource.getStatus() == Resource.Status.SUCCESS) {
                    subscriber.onNext(resource.getData());
                }
                if (resource.getStatus() == Resource.Status.ERROR) {
                    subscriber.onNext(null);
                }
            }
        });
    }

    /**
     * 依据详情数据发起下单请求
     */
    public void loadProgramDetail(ProgramBean programBean) {
        Observable<DetailInfoData> observable = Observable.create(subscriber -> {
            fetchDetail(programBean, subscriber);
        });

        observable
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber<DetailInfoData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        commonResult.setValue(Resource.error(null, networkErrorMessage));
                        super.onError(e);

                    }

                    @Override
                    public void onNext(DetailInfoData data) {
                        handleDetailData(data);
                    }

                    public void handleDetailData(DetailInfoData data) {
                        if (data == null) {
                            commonResult.setValue(Resource.error(null, networkErrorMessage));
                            return;
                        }
                        if (!isLoggedIn()) {
                            loginRequired.setValue(true);
                            return;
                        }
                        if (commonResultLiveData != null) {
                            // Removing the previous order's source stops its late updates from
                            // overwriting the result of the newer order.
                            commonResult.removeSource(commonResultLiveData);
                        }
                        commonResultLiveData = bookmarkRepository.createOrder(
                                data, dataRepository.getUnifiedOrderUrl(), dataRepository.getPayOrdersUrl());
                        commonResult.addSource(commonResultLiveData, result -> postResult(result));
                    }

                    private void postResult(Resource<CommonResponse> result) {
                        commonResult.setValue(result);
                    }

                });

    }


    public MediatorLiveData<Resource<CommonResponse>> getCommonResult() {
        return commonResult;
    }

    /**
     * Not cached: each call returns whatever pollOrderStatus gives for the order-status URL stored
     * in the login repository.
     */
    public LiveData<Resource<CommonResponse>> getBookmarkResult() {
        return bookmarkRepository.pollOrderStatus(dataRepository.getOrderStatusUrl());
    }

}
