/*
 * Fetches the next page of one program list and reports the outcome through pageResult.
 * fetchNextPage reads the cached list from ProgramUrlListCache for the next page's start index and
 * the total count, stops when no pages remain, and otherwise asks XiaoYuRemoteApi for up to 60
 * programs from that index. The static fetching set is shared by all tasks: an id is added before
 * the request and removed on completion or error, so a second request for the same list never
 * starts while one is in flight. A received page is written back to the same cache entry.
 */
package com.quadalio.xiaoyustory.data;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.mimelor.retrofit.utils.Logger;
import com.quadalio.xiaoyustory.data.local.ProgramUrlListCache;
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
public class ProgramFetchNextPageTask {

    private static final String TAG = "ProgramFetchNextPageTask";
    /**
     * Emits loading(true), then one of three results: success(true) when a page was saved,
     * success(false) when no pages remain, or error(false) with a message. While the same list's
     * next page is being fetched, a call emits only loading(true): the fetch in flight answers.
     */
    public MutableLiveData<Resource<Boolean>> pageResult = new MutableLiveData<>();
    /** The list ids whose next page is being fetched, across tasks. */
    private static final Set<String> fetching = Collections.synchronizedSet(new HashSet<String>());
    private ProgramUrlListCache programLocalStore;
    private XiaoYuRemoteApi remoteApi;
    private String programListId;

    public ProgramFetchNextPageTask(ProgramUrlListCache programLocalStore, XiaoYuRemoteApi remoteApi, String programListId) {
        this.programLocalStore = programLocalStore;
        this.remoteApi = remoteApi;
        this.programListId = programListId;
    }


    /**
     * Example: with nextPageStartIdx 120 and totalNum 150, the request asks for up to 60 items
     * starting at index 120. With nextPageStartIdx 150 it posts success(false) and makes no
     * request.
     */
    public void fetchNextPage() {
        pageResult.postValue(Resource.loading(true));

        ProgramListLocal currentProgramListLocal = programLocalStore.getProgramList(programListId);
        if (currentProgramListLocal != null) {
            int nextPageStartIdx = currentProgramListLocal.getNextPageStartIdx();
            int totalNum = currentProgramListLocal.getTotalNum();

            Logger.log(TAG, "nextPageStartIdx = " + nextPageStartIdx);
            Logger.log(TAG, "totalNum = " + totalNum);

            if (nextPageStartIdx >= totalNum) {
                // 已经没有更多的页面了
                pageResult.postValue(Resource.success(false));
                return;
            }

            // Set.add returns false when the id is already present. A second call for the same
            // list then returns having posted only loading(true).
            if (!fetching.add(programListId)) {
                return;
            }
            remoteApi
                    .getProgramList(programListId, nextPageStartIdx, 60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorToastSubscriber<ProgramList>() {
                        @Override
                        public void onCompleted() {
                            fetching.remove(programListId);
                        }


                        @Override
                        public void onError(Throwable e) {
                            fetching.remove(programListId);
                            Log.i(TAG, "onError: e = " + e);
                            pageResult.postValue(Resource.error(false, e.getMessage()));
                        }

                        @Override
                        public void onNext(ProgramList programList) {
                            Log.i(TAG, "onNext: " + programList);
                            // The next call reads its start index from this cache entry, so the
                            // page saved here decides where the following fetch continues.
                            programLocalStore.saveProgramList(programListId, programList);
                            pageResult.postValue(Resource.success(true));
                        }
                    });
        } else {
            // With no cached entry there is no start index to continue from, so this posts
            // error(false) and makes no request.
            pageResult.postValue(Resource.error(false, "currentProgramListLocal == null"));
        }
    }

    public MutableLiveData<Resource<Boolean>> getPageResult() {
        return pageResult;
    }
}
