package com.quadalio.xiaoyustory.data;

import android.annotation.SuppressLint;
import android.arch.lifecycle.MutableLiveData;
import android.util.Log;

import com.mimelor.retrofit.utils.a;
import com.quadalio.xiaoyustory.data.local.ProgramUrlListCache;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.entity.ProgramList;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("LongLogTag")
public class ProgramFetchNextPageTask {

    private static final String TAG = "ProgramFetchNextPageTask";
    /**
     * Emits loading(true), then one of three results: success(true) when a page was saved,
     * success(false) when no pages remain, or error(false) with a message.
     */
    public MutableLiveData<Resource<Boolean>> pageResult = new MutableLiveData<>();
    private ProgramUrlListCache programLocalStore;
    private XiaoYuRemoteApi remoteApi;
    private String programListId;

    public ProgramFetchNextPageTask(ProgramUrlListCache programLocalStore, XiaoYuRemoteApi remoteApi, String programListId) {
        this.programLocalStore = programLocalStore;
        this.remoteApi = remoteApi;
        this.programListId = programListId;
    }


    public void fetchNextPage() {
        pageResult.postValue(Resource.loading(true));

        // The cached list for this id is the paging cursor. It supplies the next start index and
        // the total.
        ProgramListLocal currentProgramListLocal = programLocalStore.getProgramList(programListId);
        if (currentProgramListLocal != null) {
            int nextPageStartIdx = currentProgramListLocal.getNextPageStartIdx();
            int totalNum = currentProgramListLocal.getTotalNum();

            a.c(TAG, "nextPageStartIdx = " + nextPageStartIdx);
            a.c(TAG, "totalNum = " + totalNum);

            // With start 120 and totalNum 120 nothing is requested. With start 60 and totalNum 120
            // the request starts at 60.
            if (nextPageStartIdx >= totalNum) {
                // 已经没有更多的页面了
                pageResult.postValue(Resource.success(false));
                return;
            }

            // Asks for the page beginning at nextPageStartIdx, with 60 as the count argument.
            remoteApi
                    .getProgramList(programListId, nextPageStartIdx, 60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorToastSubscriber<ProgramList>() {
                        @Override
                        public void onCompleted() {

                        }


                        @Override
                        public void onError(Throwable e) {
                            Log.i(TAG, "onError: e = " + e);
                            pageResult.postValue(Resource.error(false, e.getMessage()));
                        }

                        @Override
                        public void onNext(ProgramList programList) {
                            Log.i(TAG, "onNext: " + programList);
                            // Saved under programListId, the same key read above, so the next call
                            // continues from this page.
                            programLocalStore.saveProgramList(programListId, programList);
                            pageResult.postValue(Resource.success(true));
                        }
                    });
        } else {
            // Nothing is cached under this id, so there is no cursor to continue from.
            pageResult.postValue(Resource.error(false, "currentProgramListLocal == null"));
        }
    }

    public MutableLiveData<Resource<Boolean>> getPageResult() {
        return pageResult;
    }
}
