package com.quadalio.xiaoyustory.data;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.mimelor.retrofit.utils.Logger;
import com.quadalio.xiaoyustory.data.local.ProgramListCache;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.entity.ProgramList;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("LongLogTag")
public class SearchFetchNextPageTask {
    private static final String TAG = "SearchFetchNextPageTask";
    /**
     * Emits loading(true), then one of three results: success(true) when a page was saved,
     * success(false) when no pages remain, or error(false) with a message. While the same search's
     * next page is being fetched, a call emits only loading(true): the fetch in flight answers.
     */
    public MutableLiveData<Resource<Boolean>> pageResult = new MutableLiveData<>();

    private ProgramListCache localStore;
    private XiaoYuRemoteApi remoteApi;
    private String programListId;
    private String keyword;
    /** The cache keys whose next page is being fetched, across tasks. */
    private static final Set<String> fetching = Collections.synchronizedSet(new HashSet<String>());

    public SearchFetchNextPageTask(ProgramListCache programLocalStore, XiaoYuRemoteApi remoteApi, String programListId, String keyword) {
        this.localStore = programLocalStore;
        this.remoteApi = remoteApi;
        this.programListId = programListId;
        this.keyword = keyword;
    }

    public void fetchNextPage() {
        pageResult.postValue(Resource.loading(true));

        // The cache is keyed by programListId (the search address) and keyword together, as the
        // first page was saved.
        ProgramListLocal currentProgramListLocal = localStore.getProgramList(programListId + keyword);
        if (currentProgramListLocal != null) {
            int nextPageStartIdx = currentProgramListLocal.getNextPageStartIdx();
            int totalNum = currentProgramListLocal.getTotalNum();

            Logger.log(TAG, "nextPageStartIdx = " + nextPageStartIdx);
            Logger.log(TAG, "totalNum = " + totalNum);

            // With start 120 and totalNum 120 nothing is requested. With start 60 and totalNum 120
            // the request starts at 60.
            if (nextPageStartIdx >= totalNum) {
                // 已经没有更多的页面了
                pageResult.postValue(Resource.success(false));
                return;
            }

            if (!fetching.add(programListId + keyword)) {
                return;
            }
            // Searches from nextPageStartIdx, with 60 as the count argument.
            remoteApi
                    .searchPrograms(programListId, keyword, nextPageStartIdx, 60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorToastSubscriber<ProgramList>() {
                        @Override
                        public void onCompleted() {
                            fetching.remove(programListId + keyword);
                        }

                        @Override
                        public void onError(Throwable e) {
                            fetching.remove(programListId + keyword);
                            // The base handling runs before the error state is posted.
                            super.onError(e);

                            Log.i(TAG, "onError: e = " + e);
                            pageResult.postValue(Resource.error(false, e.getMessage()));
                        }

                        @Override
                        public void onNext(ProgramList programList) {
                            Log.i(TAG, "onNext: " + programList);
                            // Saved under the same key read above, so the next call continues
                            // from this page.
                            localStore.saveProgramList(programListId + keyword, programList);
                            pageResult.postValue(Resource.success(true));
                        }
                    });
        } else {
            // Nothing is cached for this search, so there is no cursor to continue from.
            pageResult.postValue(Resource.error(false, "currentProgramListLocal == null"));
        }
    }

    public MutableLiveData<Resource<Boolean>> getPageResult() {
        return pageResult;
    }
}
