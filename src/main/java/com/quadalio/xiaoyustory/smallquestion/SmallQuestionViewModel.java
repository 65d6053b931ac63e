/*
 * Loads the tiny-category program list from ProgramRepository and republishes it as QuestionPage
 * resources for the fragment. loadQuestions sets LOADING, moves its forever-observer to a fresh
 * getPrograms LiveData, and returns the one questionsData it owns. When the list succeeds, the
 * page is built on an io thread and posted back on the main thread as SUCCESS, and errors or
 * missing data become ERROR. loadMore asks the repository for the next page and tracks that
 * request through onChanged, refusing a new one while isLoadingMore is set.
 */
package com.quadalio.xiaoyustory.smallquestion;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SmallQuestionViewModel extends ViewModel implements Observer<Resource<Boolean>> {
    private static final String TAG = "SmallQuestionViewModel";

    private LoginInfoRepository configRepository;

    private ProgramRepository programRepository;

    /**
     * The same instance is returned by every loadQuestions call, so the fragment always observes
     * one object.
     */
    private MutableLiveData<Resource<QuestionPage>> questionsData = new MutableLiveData<>();

    /**
     * It starts as an empty MutableLiveData so that the first loadQuestions and onCleared can
     * remove the observer without meeting null.
     */
    private LiveData<Resource<ProgramListLocal>> programListSource = new MutableLiveData<>();

    private LiveData<Resource<Boolean>> loadMoreSource;

    /**
     * The flag is set only when the load-more source reports LOADING and is cleared on SUCCESS or
     * ERROR. While it is true, loadMore returns null.
     */
    private boolean isLoadingMore = false;

    private Observer<Resource<ProgramListLocal>> programListObserver = new Observer<Resource<ProgramListLocal>>() {
        @Override
        public void onChanged(@Nullable Resource<ProgramListLocal> programListResource) {
            handleProgramList(programListResource);
        }

        public void handleProgramList(@Nullable Resource<ProgramListLocal> programListResource) {
            if (programListResource != null) {
                switch (programListResource.getStatus()) {
                    case SUCCESS:
                        if (programListResource.getData() != null) {
                            // Build the page off the main thread, publish it on the main thread
                            Observable.create(subscriber -> buildQuestionPage(programListResource, subscriber))
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(page -> publishQuestionPage((QuestionPage) page));
                        } else {
                            // A SUCCESS with no data is reported as ERROR, carrying the source's
                            // message.
                            questionsData.setValue(new Resource<>(Resource.Status.ERROR, null, programListResource.getMessage()));
                        }
                        break;
                    case LOADING:
                        break;
                    case ERROR:
                        questionsData.setValue(new Resource<>(Resource.Status.ERROR, null, programListResource.getMessage()));
                        break;
                }
            }
        }

        // Converts the repository list into question rows via ProgramUtils and copies the total
        // count and the next-page index. It emits exactly one page and then completes.
        private void buildQuestionPage(@Nullable Resource<ProgramListLocal> programListResource, Subscriber subscriber) {
            QuestionPage questionData = new QuestionPage();
            List<QuestionItem> itemList = ProgramUtils.buildProgramItems(programListResource.getData(), null);
            questionData.setTotalNum(programListResource.getData().getTotalNum());
            questionData.setNextPageStartIdx(programListResource.getData().getNextPageStartIdx());
            questionData.setItems(itemList);
            subscriber.onNext(questionData);
            subscriber.onCompleted();
        }

        private void publishQuestionPage(QuestionPage questionPage) {
            // observeOn runs this on the main thread, which setValue requires.
            questionsData.setValue(new Resource<>(Resource.Status.SUCCESS, questionPage, null));
        }
    };

    public SmallQuestionViewModel(LoginInfoRepository loginInfoRepository, ProgramRepository programRepository) {
        this.configRepository = loginInfoRepository;
        this.programRepository = programRepository;
    }


    public MutableLiveData<Resource<QuestionPage>> loadQuestions() {
        // setValue requires the main thread, so loadQuestions must be called there. LOADING is
        // published before the sources are swapped.
        questionsData.setValue(new Resource<>(Resource.Status.LOADING, null, null));
        if (programListSource != null) {
            // Removing the observer from the previous source stops results of the old request from
            // reaching questionsData.
            programListSource.removeObserver(programListObserver);
        }
        programListSource = programRepository.getPrograms(configRepository.getTinyCategory().getProgramListUrl());
        // observeForever has no lifecycle, so the observer stays attached until it is removed here
        // or in onCleared.
        programListSource.observeForever(programListObserver);
        return questionsData;
    }

    @Override
    protected void onCleared() {
        // Only the program-list observer is removed here. A pending load-more source keeps this
        // view model as its observer until it reports SUCCESS or ERROR.
        programListSource.removeObserver(programListObserver);
    }

    public LiveData<Resource<Boolean>> loadMore() {
        if (!isLoadingMore) {
            // Each call creates a new source. The view model observes it forever to track the
            // in-flight flag, and the fragment observes the same LiveData for the result.
            loadMoreSource = programRepository.fetchNextProgramPage(configRepository.getTinyCategory().getProgramListUrl());
            loadMoreSource.observeForever(this);
            return loadMoreSource;
        } else {
            return null;
        }
    }


    @Override
    public void onChanged(@Nullable Resource<Boolean> booleanResource) {
        onLoadMoreChanged(booleanResource);
    }

    /**
     * On SUCCESS or ERROR the flag clears and this observer detaches from loadMoreSource, so the
     * next loadMore call can start a request.
     */
    public void onLoadMoreChanged(@Nullable Resource<Boolean> booleanResource) {
        switch (booleanResource.getStatus()) {
            case SUCCESS:
                isLoadingMore = false;
                loadMoreSource.removeObserver(this);
                break;
            case ERROR:
                isLoadingMore = false;
                loadMoreSource.removeObserver(this);
                break;
            case LOADING:
                isLoadingMore = true;
                break;
        }
    }

    private void detachLoadMoreObserver() {
        loadMoreSource.removeObserver(this::onLoadMoreChanged);
        loadMoreSource = null;
    }
}
