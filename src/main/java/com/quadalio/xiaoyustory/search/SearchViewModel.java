/*
 * Holds the search screen's state as LiveData: the typed query, hot words, search history, matched
 * programs and visibility flags. The constructor seeds the text and the result flag, gets
 * repository singletons, then loads the keyboard keys, requests page 0 of the hot words and
 * empties the result list. `search()` first detaches the previous result source and calls
 * `RetrofitClient.cancelAll()`, then observes a new source forever; a successful result is kept in
 * `programList` and published to `programResults` and `resultVisible`. `loadNextPage()` uses the
 * shared `loading` flag, which the page source's statuses switch, to skip calls while a page is
 * loading, and it forwards every status to `loadState`.
 */
package com.quadalio.xiaoyustory.search;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mimelor.basetoolslibrary.utils.StringUtils;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.data.repository.SearchHistoryRepository;
import com.quadalio.xiaoyustory.entity.HotWords;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.entity.SearchHistory;
import com.quadalio.xiaoyustory.utils.SingleLiveEvent;

import java.util.ArrayList;
import java.util.List;

public class SearchViewModel extends AndroidViewModel {
    public static final String TAG = SearchViewModel.class.getSimpleName();
    /**
     * Passed as the page size of the hot-words request.
     */
    private static final int PAGE_SIZE = 8;

    /**
     * Seeded empty in the constructor, so the first `appendText` yields just the appended key.
     */
    public final MutableLiveData<String> searchText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> resultVisible = new MutableLiveData<>();
    /**
     * Replaced on each non-empty search and set to null when a search starts; it starts non-null,
     * so the first `search()` also runs the detach branch.
     */
    private LiveData<Resource<ProgramListLocal>> searchResult = new MutableLiveData<>();
    /**
     * Gets one added source per `loadNextPage` call, and each is removed once it reports SUCCESS
     * or ERROR.
     */
    private MediatorLiveData<Resource<Boolean>> loadState = new MediatorLiveData<>();
    private LiveData<Resource<HotWords>> hotWords = new MutableLiveData<>();
    private SingleLiveEvent<List<SearchHistory>> historyList = new SingleLiveEvent<>();
    private MutableLiveData<List<ProgramBean>> programResults = new MutableLiveData<>();
    public final MutableLiveData<Boolean> emptyVisible = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loadingVisible = new MutableLiveData<>();

    /**
     * Used as the page index of the hot-words request; nothing shown here changes it from 0.
     */
    private int page = 0;

    private LoginInfoRepository loginInfoRepo;
    private SearchHistoryRepository historyRepo;
    private ProgramRepository programRepo;
    private String[] keyboardKeys;
    private String keyword;
    /**
     * Last successful search result; `publishPrograms` reads its list.
     */
    private ProgramListLocal programList;

    /**
     * Set true by a LOADING status and false by SUCCESS or ERROR; `loadNextPage` returns early
     * while it is true.
     */
    private boolean loading = false;


    public SearchViewModel(@NonNull Application application) {
        super(application);
        searchText.setValue("");

        resultVisible.setValue(false);

        // Both repositories are built over the same remote API singleton.
        loginInfoRepo = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance());
        historyRepo = SearchHistoryRepository.getInstance();
        programRepo = ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance());
        // Must run after the repositories are assigned, because it calls both of them.
        initSources();
    }

    /**
     * 初始化数据源
     */
    private void initSources() {
        keyboardKeys = getApplication().getResources()
                .getStringArray(R.array.search_key_board);
        // Replaces the placeholder field with the repository's LiveData; this runs in the
        // constructor, so `getHotWords()` never returns the placeholder.
        hotWords = programRepo.getHotWords(
                loginInfoRepo.getHotWordsUrl(),
                page,
                0,
                PAGE_SIZE);
        // Gives observers an empty, non-null list before any search completes.
        programResults.setValue(new ArrayList<>());
    }

    /**
     * 加载历史搜索记录
     */
    public void loadHistory() {
        historyList.setValue(historyRepo.getAllHistory());
    }

    public LiveData<Resource<HotWords>> getHotWords() {
        return hotWords;
    }

    public LiveData<List<ProgramBean>> getPrograms() {
        return programResults;
    }

    public LiveData<List<SearchHistory>> getHistory() {
        return historyList;
    }

    public String[] getKeyboardKeys() {
        return keyboardKeys;
    }

    /**
     * 键盘韵辅音数字追加
     *
     * @param text 追加尾号
     */
    public void appendText(String text) {
        // Plain string concatenation: a current text of "ab" plus "c" becomes "abc".
        searchText.setValue(searchText.getValue() + text);
    }

    /**
     * 干掉所有历史记录
     */
    public void clearHistory() {
        // The UI list is emptied first, then the stored history is cleared.
        historyList.setValue(new ArrayList<>());
        historyRepo.clearHistory();
    }

    public void setSearchText(String text) {
        searchText.setValue(text);
    }

    /**
     * Keeps the history order; an empty list gives an empty list.
     */
    public List<String> extractHistoryKeys(List<SearchHistory> list) {
        List<String> keys = new ArrayList<>();
        for (SearchHistory searchHistory : list
        ) {
            keys.add(searchHistory.getKey());
        }
        return keys;
    }

    /**
     * Attached with observeForever, so it is not tied to any lifecycle. search() removes it before
     * each source is replaced, and onCleared when the screen's view model goes.
     */
    private Observer<Resource<ProgramListLocal>> resultObserver = new Observer<Resource<ProgramListLocal>>() {
        @Override
        public void onChanged(@Nullable Resource resource) {
            handleResult(resource);
        }

        public void handleResult(@Nullable Resource<ProgramListLocal> listResource) {
            // Only SUCCESS changes state. ERROR and LOADING leave the previous results on screen.
            switch (listResource.getStatus()) {
                case SUCCESS:
                    programList = listResource.getData();
                    publishPrograms();
                    break;
                case ERROR:
                    break;
                case LOADING:

                    break;
            }
        }
    };

    public void search(String keyword) {
        // The old source is detached before replacement; otherwise its forever observer would keep
        // delivering stale results.
        if (searchResult != null) {
            com.mimelor.retrofit.RetrofitClient.cancelAll();
            searchResult.removeObserver(resultObserver);
            // Reset here so that `onCleared` has nothing to detach when the new keyword turns out
            // to be empty.
            searchResult = null;
        }

        this.keyword = keyword;
        // An empty keyword hides the results without starting a request, while `programResults`
        // keeps its previous list.
        if (StringUtils.isEmpty(keyword)) {
            resultVisible.setValue(false);
            return;
        }
        searchResult = programRepo.getProgramsByKey(loginInfoRepo.getSearchUrl(), keyword);
        // `observeForever` is used because a ViewModel has no lifecycle; the observer is removed
        // in `search()` and in `onCleared()`.
        searchResult.observeForever(resultObserver);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Null when the last search used an empty keyword.
        if (searchResult != null) {
            searchResult.removeObserver(resultObserver);
        }
    }

    public String getKeyword() {
        return keyword;
    }

    private void publishPrograms() {
        // Called only after the observer has stored a successful result in `programList`.
        List<ProgramBean> programs = programList.getList();
        programResults.setValue(programs);
        resultVisible.setValue(true);
    }

    public void addProgramHistory(int position) {
        // `position` indexes the current `programResults` list; an out-of-range value throws
        // `IndexOutOfBoundsException`.
        String key = programResults.getValue().get(position).getName();
        historyRepo.addHistory(key);
    }

    public MediatorLiveData<Resource<Boolean>> getLoadState() {
        return loadState;
    }

    /**
     * Fetches the next page for the current `searchText`, not for the stored `keyword`.
     */
    public synchronized void loadNextPage() {
        Log.i(TAG, "oisLoading = " + loading);
        if (loading) return;
        MutableLiveData<Resource<Boolean>> source = programRepo.fetchNextSearchPage(
                loginInfoRepo.getSearchUrl(),
                searchText.getValue());
        // Each call attaches a fresh observer, which removes its own source once the load
        // finishes.
        loadState.addSource(source,
                new Observer<Resource<Boolean>>() {

                    @Override
                    public void onChanged(@Nullable Resource<Boolean> booleanResource) {
                        handleLoadState(booleanResource);
                    }

                    public void handleLoadState(@Nullable Resource<Boolean> booleanResource) {
                        // Forwarded before the switch, so observers of `loadState` see every
                        // status, LOADING included.
                        loadState.setValue(booleanResource);
                        Log.i(TAG, "onChanged: booleanResource.getStatus() = " + booleanResource.getStatus());
                        switch (booleanResource.getStatus()) {
                            case SUCCESS:
                                loading = false;
                                loadState.removeSource(source);
                                break;
                            case ERROR:
                                loading = false;
                                loadState.removeSource(source);
                                break;
                            case LOADING:
                                loading = true;
                                break;
                        }
                    }
                });
    }
}
