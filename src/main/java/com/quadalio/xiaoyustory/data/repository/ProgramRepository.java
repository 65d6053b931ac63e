/*
 * Gives the app one access point for catalogue data by combining XiaoYuRemoteApi with four cache
 * singletons and an in-memory category map. Cached reads (category tree, category list, program
 * list, search results, detail info) are anonymous NetworkBoundResource subclasses. Their
 * overridden hooks read a cache, decide whether to fetch, issue the request and store the reply,
 * and the caller gets the object's getAsLiveData result. Uncached calls (program categories, hot
 * words, favorites, bookmarks, terminal info) post Resource.loading at once, then Resource.success
 * or Resource.error when the request ends. Every Rx chain built here subscribes on Schedulers.io()
 * and delivers on the Android main thread.
 */
package com.quadalio.xiaoyustory.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mimelor.retrofit.RetrofitClient;
import com.mimelor.retrofit.utils.Logger;
import com.quadalio.xiaoyustory.data.NetworkBoundResource;
import com.quadalio.xiaoyustory.data.ProgramFetchNextPageTask;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.SearchFetchNextPageTask;
import com.quadalio.xiaoyustory.data.local.CategoryListCache;
import com.quadalio.xiaoyustory.data.local.DetailInfoCache;
import com.quadalio.xiaoyustory.data.local.ProgramListCache;
import com.quadalio.xiaoyustory.data.local.ProgramUrlListCache;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.entity.BookmarkData;
import com.quadalio.xiaoyustory.entity.CategoryBean;
import com.quadalio.xiaoyustory.entity.CategoryList;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.Favorite;
import com.quadalio.xiaoyustory.entity.FavoriteData;
import com.quadalio.xiaoyustory.entity.HotWords;
import com.quadalio.xiaoyustory.entity.ProgramCategoryList;
import com.quadalio.xiaoyustory.entity.ProgramList;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.entity.TerminalInfoData;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 *
 * 数据仓储仓库
 */
public class ProgramRepository {

    private static final String TAG = "ProgramRepository";

    private XiaoYuRemoteApi remoteSource;
    /**
     * Process-wide instance created by getInstance and kept for the life of the process.
     */
    private static ProgramRepository instance;

    /**
     * In-memory tree per key for getCategories: each parent category maps to its subcategories. It
     * is filled only by that method's saveCallResult and emptied by clearCache, so it does not
     * survive a process restart.
     */
    private Map<String, Map<CategoryBean, List<CategoryBean>>> categoryCache= new HashMap<>();

    /**
     * Cache singletons shared process-wide. programLocal and programLocalByKey are also handed to
     * the next-page tasks, so those tasks work on the same stores that loadPrograms and
     * loadProgramsByKey read and write.
     */
    private CategoryListCache categoryLocal = CategoryListCache.getInstance();
    private ProgramUrlListCache programLocal = ProgramUrlListCache.getInstance();
    private DetailInfoCache detailLocal = DetailInfoCache.getInstance();
    private ProgramListCache programLocalByKey = ProgramListCache.getInstance();

    private ProgramRepository(XiaoYuRemoteApi remoteSource) {
        this.remoteSource = remoteSource;
    }

    /**
     * The remoteSource argument is used only on the first call. Later calls get the existing
     * instance whatever they pass. synchronized stops two threads from racing past the null check
     * and building two repositories.
     */
    public synchronized static ProgramRepository getInstance(XiaoYuRemoteApi remoteSource) {
        if (instance == null) {
            instance = new ProgramRepository(remoteSource);
        }
        return instance;
    }

    /**
     * Builds a two-level category tree for key. It fetches the top-level list, then one sub-list
     * per top-level category, and caches the result only in categoryCache.
     */
    public LiveData<Resource<Map<CategoryBean, List<CategoryBean>>>> getCategories(String key) {
        return new NetworkBoundResource<Map<CategoryBean, List<CategoryBean>>, Map<CategoryBean, List<CategoryBean>>>() {

            @Override
            @NonNull
            protected LiveData<Map<CategoryBean, List<CategoryBean>>> createCall() {
                final MutableLiveData<Map<CategoryBean, List<CategoryBean>>> liveData = new MutableLiveData<>();
                // LinkedHashMap keeps parents in insertion order. Together with concatMap, which
                // finishes one sub-request before starting the next, the map follows the order of
                // the top-level list.
                final Map<CategoryBean, List<CategoryBean>> map = new LinkedHashMap<>();
                // For example, a top-level list holding A, B and C leads to three getCategoryList
                // calls on each subCategoryUrl in turn. Each reply gets its parent attached and
                // lands in map as A, then B, then C, each mapped to its subcategories.
                remoteSource.getCategoryList(key)
                        .concatMap(categoryList -> categoriesOf(categoryList))
                        .concatMap(categoryBean -> fetchSubCategories(categoryBean))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                collectCategories((CategoryList) o);
                            }

                            @Override
                            public void onCompleted() {
                                // The map is posted only when the whole chain completes, so
                                // observers never see a half-built tree. If the top-level list has
                                // no categories, an empty map is posted, and shouldFetch treats an
                                // empty map as missing on the next call.
                                liveData.postValue(map);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failure in any request, including a single sub-list request,
                                // ends the chain and posts null, so entries already collected are
                                // dropped.
                                liveData.postValue(null);
                                e.printStackTrace();
                                super.onError(e);
                            }

                            public void collectCategories(CategoryList categoryList) {
                                if (categoryList != null) {
                                    map.put(categoryList.getParentCategory(), categoryList.getCategory());
                                }
                            }
                        });
                return liveData;
            }

            private Observable<CategoryBean> categoriesOf(CategoryList categoryList) {
                // A null top-level list gives an empty stream, so the chain completes at once and
                // posts the empty map.
                return categoryList != null ? Observable.from(categoryList.getCategory()) : Observable.empty();
            }

            private Observable<CategoryList> fetchSubCategories(CategoryBean parentCategory) {
                return remoteSource.getCategoryList(parentCategory.getSubCategoryUrl())
                        .flatMap(categoryList -> attachParent(parentCategory, categoryList));
            }

            private Observable<CategoryList> attachParent(CategoryBean parentCategory, CategoryList categoryList) {
                // Mutates the fetched list in place so that collectCategories can read the parent
                // back when the list arrives in onNext.
                categoryList.setParentCategory(parentCategory);
                return Observable.just(categoryList);
            }

            @Override
            protected void saveCallResult(@NonNull Map<CategoryBean, List<CategoryBean>> item) {
                // The only write to categoryCache.
                categoryCache.put(key, item);
            }

            @Override
            protected boolean shouldFetch(@Nullable Map<CategoryBean, List<CategoryBean>> data) {
                // An absent or empty tree counts as missing, so an earlier empty result is fetched
                // again.
                return data == null || data.size() <= 0;
            }

            @NonNull
            @Override
            protected LiveData<Map<CategoryBean, List<CategoryBean>>> loadFromDb() {
                MutableLiveData<Map<CategoryBean, List<CategoryBean>>> liveData = new MutableLiveData<>();
                // Posts null when the key was never stored or clearCache has run.
                liveData.postValue(categoryCache.get(key));
                return liveData;
            }
        }.getAsLiveData();
    }

    /**
     * Fetches the single-level category list for key and persists it through categoryLocal under
     * that key.
     */
    public LiveData<Resource<CategoryList>> getCategoryList(String key) {
        return new NetworkBoundResource<CategoryList, CategoryList>() {

            @Override
            protected void saveCallResult(@NonNull CategoryList item) {
                Logger.log(TAG, "save: ");
                categoryLocal.saveCategoryList(key,item);
            }

            @Override
            protected boolean shouldFetch(@Nullable CategoryList data) {
                Logger.log(TAG, "shouldFetch: " + (data == null || data.getCategory() == null || data.getCategory().size() <=0));
                // A null list, a null category field or an empty category field triggers a fetch.
                // Only a list with at least one category is served from categoryLocal.
                return data == null || data.getCategory() == null || data.getCategory().size() <=0;
            }

            @NonNull
            @Override
            protected LiveData<CategoryList> loadFromDb() {
                MutableLiveData<CategoryList> liveData = new MutableLiveData<>();
                CategoryList cache = categoryLocal.getCategoryList(key);
                Logger.log(TAG, "loadFromLocal: cache" + cache);
                if (cache != null) {
                    liveData.postValue(cache);
                } else {
                    liveData.postValue(null);
                }
                return liveData;
            }

            @NonNull
            @Override
            protected LiveData<CategoryList> createCall() {
                Logger.log(TAG, "createCall");
                MutableLiveData<CategoryList> liveData = new MutableLiveData<>();
                // Requests a single range, start 0 with count 100. No further pages are requested
                // here.
                remoteSource.getCategoryListPage(key,0,100)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleCategoryList((CategoryList) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError: e = " + e);
                                // Posts null in place of a list before passing the error on to
                                // ErrorToastSubscriber.
                                liveData.postValue(null);
                                super.onError(e);
                            }

                            // Left empty because the value is already posted in onNext.
                            @Override
                            public void onCompleted() {

                            }

                            public void handleCategoryList(CategoryList categoryList) {
                                Log.i(TAG, "onNext: " + categoryList);
                                liveData.postValue(categoryList);
                            }
                        });
                return liveData;
            }
        }.getAsLiveData();
    }

    public LiveData<Resource<ProgramListLocal>> getPrograms(String key) {
        // Never forces a refresh.
        return getProgramsCached(key, false);
    }

    public LiveData<Resource<ProgramListLocal>> getProgramsCached(String key, boolean forceRefresh) {
        // Passes filterPlayable as false, so lists from getPrograms and getProgramsCached are
        // never filtered.
        return loadPrograms(key,false,forceRefresh);
    }

    /**
     * Program list for key, cached in programLocal. forceRefresh bypasses any cached list. With
     * filterPlayable set, the fetched list goes through ProgramUtils.filterPlayablePrograms
     * before it is posted.
     */
    public LiveData<Resource<ProgramListLocal>> loadPrograms(String key,boolean filterPlayable, boolean forceRefresh) {
        // Cache and network types differ: createCall yields a ProgramList and persist stores it,
        // while loadFromDb and shouldFetch work on the ProgramListLocal that programLocal returns.
        return new NetworkBoundResource<ProgramListLocal, ProgramList>() {

            @Override
            protected void saveCallResult(@NonNull ProgramList item) {
                // Delegates to persist so the storing logic sits beside needsFetch.
                persist(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable ProgramListLocal data) {
                return needsFetch(data);
            }

            protected void persist(@NonNull ProgramList item) {
                Logger.log(TAG, "save: " + item);
                // Stored under the plain key in programLocal. ProgramFetchNextPageTask is given
                // the same programLocal instance.
                programLocal.saveProgramList(key, item);
            }

            protected boolean needsFetch(@Nullable ProgramListLocal data) {
                Logger.log(TAG, "shouldFetch: " + (data == null || data.getList() == null || data.getList().size() <= 0));
                // forceRefresh is checked first, so true fetches even over a non-empty cached
                // list. The logged value leaves forceRefresh out and shows only whether the cache
                // is empty.
                return forceRefresh
                        || data == null
                        || data.getList() == null
                        || data.getList().size() <= 0;
            }

            @NonNull
            @Override
            protected LiveData<ProgramListLocal> loadFromDb() {
                MutableLiveData<ProgramListLocal> liveData = new MutableLiveData<>();
                ProgramListLocal cache = programLocal.getProgramList(key);
                Logger.log(TAG, "loadFromLocal: cache " + cache);
                if (cache != null) {
                    liveData.postValue(cache);
                } else {
                    liveData.postValue(null);
                }
                return liveData;
            }

            @NonNull
            @Override
            protected LiveData<ProgramList> createCall() {
                Logger.log(TAG, "createCall");
                MutableLiveData<ProgramList> liveData = new MutableLiveData<>();
                // Asks for the first 60 programs, starting at index 0. Later pages go through
                // fetchNextProgramPage.
                remoteSource.getProgramList(key, 0, 60)
                        .flatMap(new Func1<Object, Observable<ProgramList>>() {
                            @Override
                            public Observable<ProgramList> call(Object s) {
                                return filterProgramList((ProgramList) s);
                            }

                            public Observable<ProgramList> filterProgramList(ProgramList list) {
                                Observable<ProgramList> observable;
                                // filterPlayable is captured from the enclosing loadPrograms call.
                                // When it is set, ProgramUtils.filterPlayablePrograms runs on the
                                // list inside the flatMap before the value reaches the subscriber.
                                if (filterPlayable) {
                                    observable =  Observable.just(ProgramUtils.filterPlayablePrograms(list));
                                } else {
                                    observable = Observable.just(list);
                                }

                                return observable;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleProgramList((ProgramList) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError: e = " + e);
                                // Posts null in place of a list, then passes the error on to
                                // ErrorToastSubscriber.
                                liveData.postValue(null);
                                super.onError(e);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            public void handleProgramList(ProgramList list) {
                                Log.i(TAG, "onNext: " + list);
                                liveData.postValue(list);
                            }
                        });
                return liveData;
            }
        }.getAsLiveData();
    }

    /**
     * Nothing is returned to the caller, and the response is only logged. The fixed arguments
     * after resId go to the request unchanged.
     */
    public void sendBookmark(String ticket, int resType, String resId) {
        remoteSource.bookmark(ticket, resType, resId, 1, null, null, 500)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // Unlike the other subscribers in this class, this onError does not call
                    // super.onError, so ErrorToastSubscriber's own error handling is skipped and
                    // the failure is only printed.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Object commonResponse) {
                        handleResponse((CommonResponse) commonResponse);
                    }

                    public void handleResponse(CommonResponse listPage) {
                        Logger.log(TAG, "onNext: " + listPage.toString());

                    }
                });
    }

    /**
     * Builds a new ProgramFetchNextPageTask on every call. It is given the same programLocal and
     * remoteSource that loadPrograms uses, and fetchNextPage runs before the task's result
     * LiveData is handed back.
     */
    public MutableLiveData<Resource<Boolean>> fetchNextProgramPage(String key) {
        ProgramFetchNextPageTask pageTask = new ProgramFetchNextPageTask(this.programLocal, this.remoteSource, key);
        pageTask.fetchNextPage();
        return pageTask.getPageResult();
    }

    /**
     * Same pattern as fetchNextProgramPage, with a SearchFetchNextPageTask over programLocalByKey that
     * is also given category.
     */
    public MutableLiveData<Resource<Boolean>> fetchNextSearchPage(String key, String category) {
        SearchFetchNextPageTask pageTask = new SearchFetchNextPageTask(this.programLocalByKey, this.remoteSource, key, category);
        pageTask.fetchNextPage();
        return pageTask.getPageResult();
    }

    public LiveData<Resource<ProgramListLocal>> getProgramsByKey(String searchCondition, String key) {
        // Never forces a refresh.
        return loadProgramsByKey(searchCondition,key,false);
    }

    /**
     * Search results are cached in programLocalByKey under searchCondition and key together, so
     * the same key searched under another searchCondition is fetched on its own.
     */
    public LiveData<Resource<ProgramListLocal>> loadProgramsByKey(String searchCondition, String key, boolean forceRefresh) {
        return new NetworkBoundResource<ProgramListLocal, ProgramList>() {

            @Override
            protected void saveCallResult(@NonNull ProgramList item) {
                persist(item);
            }

            @Override
            protected boolean shouldFetch(@Nullable ProgramListLocal data) {
                return needsFetch(data);
            }

            protected void persist(@NonNull ProgramList item) {
                Logger.log(TAG, "saveCallResult: ");
                // The cache key is searchCondition and key concatenated. loadFromDb reads with the
                // same concatenation, so the two must change together.
                programLocalByKey.saveProgramList(searchCondition + key, item);
            }

            protected boolean needsFetch(@Nullable ProgramListLocal data) {
                Logger.log(TAG, "shouldFetch: " + (data == null || data.getList() == null || data.getList().size() <= 0));
                // Same rule as in loadPrograms: forceRefresh wins, otherwise only a missing or
                // empty list is fetched.
                return forceRefresh
                        || data == null
                        || data.getList() == null
                        || data.getList().size() <= 0;
            }

            @NonNull
            @Override
            protected LiveData<ProgramListLocal> loadFromDb() {
                MutableLiveData<ProgramListLocal> liveData = new MutableLiveData<>();
                ProgramListLocal cache = programLocalByKey.getProgramList(searchCondition + key);
                Logger.log(TAG, "loadFromLocal: cache" + cache);
                if (cache != null) {
                    liveData.postValue(cache);
                } else {
                    liveData.postValue(null);
                }
                return liveData;
            }

            @NonNull
            @Override
            protected LiveData<ProgramList> createCall() {
                Logger.log(TAG, "createCall");
                MutableLiveData<ProgramList> liveData = new MutableLiveData<>();
                // The Subscription is kept so that the request can be registered with
                // RetrofitClient below.
                Subscription subscription = remoteSource.searchPrograms(searchCondition, key, 0, 60)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleProgramList((ProgramList) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError: e = " + e);
                                liveData.postValue(null);
                                super.onError(e);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            public void handleProgramList(ProgramList list) {
                                Log.i(TAG, "onNext: " + list);
                                liveData.postValue(list);
                            }
                        });
                // Registered under searchCondition, which is passed as both of the first two
                // arguments.
                RetrofitClient.addRequest(searchCondition, searchCondition, subscription);
                return liveData;
            }
        }.getAsLiveData();
    }

    /**
     * No caching: posts loading at once, then success with the reply, or an error with null data.
     */
    public MutableLiveData<Resource<ProgramCategoryList>> getProgramCategories(String key, int categoryId) {
        MutableLiveData<Resource<ProgramCategoryList>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        remoteSource.getProgramCategoryList(key, categoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleProgramCategories((ProgramCategoryList) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Posts the error Resource before ErrorToastSubscriber's own handling
                        // runs.
                        liveData.postValue(Resource.error(null, ""));
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleProgramCategories(ProgramCategoryList categories) {
                        liveData.postValue(Resource.success(categories));
                    }
                });
        return liveData;
    }

    /**
     * Same shape as getProgramCategories. page, startIndex and pageCount go to the request
     * unchanged.
     */
    public LiveData<Resource<HotWords>> getHotWords(String key, int page, int startIndex, int pageCount) {
        MutableLiveData<Resource<HotWords>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        remoteSource.getHotWords(key, page, startIndex, pageCount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleHotWords((HotWords) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        liveData.postValue(Resource.error(null, ""));
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    public void handleHotWords(HotWords hotWords) {
                        liveData.postValue(Resource.success(hotWords));
                    }
                });
        return liveData;
    }

    /**
     * Sends one favorite request per entry and posts a Resource for each reply on one LiveData.
     */
    public LiveData<Resource<CommonResponse>> addFavorites(String key, List<Favorite> favoriteList, int resType) {
        // The requests iterate over this copy, so changes the caller makes to favoriteList after
        // the call do not alter them.
        List<Favorite> list = new ArrayList<>(favoriteList);
        MutableLiveData<Resource<CommonResponse>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        final ProgramRepository outter = this;
        // concatMap sends the requests in list order and starts each one only after the previous
        // one finishes. For example, [f1, f2] gives two successes, whose results are f1's id and
        // then f2's id.
        Observable.from(list)
                .concatMap(favorite -> outter.addFavorite(key, resType, favorite))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((CommonResponse) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first failing request ends the stream, so favorites after it are not
                        // sent, and the error Resource carries the exception message.
                        e.printStackTrace();
                        liveData.postValue(Resource.error(null,e.getMessage()));
                        super.onError(e);
                    }

                    // Posts nothing on completion. With an empty favoriteList no request is made,
                    // and the LiveData stays at the initial loading value.
                    @Override
                    public void onCompleted() {
                    }

                    public void handleResponse(CommonResponse response) {
                        liveData.postValue(Resource.success(response));
                    }
                });
        return liveData;
    }

    /**
     * Calls setProgramFavorite with the favorite's id and category id, then tags the reply with
     * that id.
     */
    private Observable addFavorite(String key, int resType, Favorite favorite) {
        return remoteSource.setProgramFavorite(key, resType, favorite.getId(), favorite.getCategoryid()).concatMap(response -> attachFavoriteId(favorite, response));
    }

    /**
     * Overwrites the reply's result with the favorite's id, so each success posted by addFavorites
     * shows which favorite it answers.
     */
    private static Observable attachFavoriteId(Favorite favorite, CommonResponse response) {
        response.setResult(favorite.getId());
        return Observable.just(response);
    }

    /**
     * Uses the same setProgramFavorite endpoint as addFavorite, but command and specifyText go in
     * the two slots where addFavorite passes the id and category id. Only one request is made and
     * no result is rewritten.
     */
    public LiveData<Resource<CommonResponse>> postCommonAction(String key, int resType, int command, String specifyText) {
        MutableLiveData<Resource<CommonResponse>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        remoteSource.setProgramFavorite(key, resType, command, specifyText)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((CommonResponse) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        liveData.postValue(Resource.error(null,e.getMessage()));
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleResponse(CommonResponse response) {
                        liveData.postValue(Resource.success(response));
                    }
                });
        return liveData;
    }

    /**
     * Uncached. Posts loading, then success with the TerminalInfoData or an error.
     */
    public LiveData<Resource<TerminalInfoData>> getTerminalInfo(String key, int resType) {
        MutableLiveData<Resource<TerminalInfoData>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        remoteSource.getTerminalInfo(key, resType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleTerminalInfo((TerminalInfoData) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the other error paths here, the error Resource has a null message
                        // as well as null data.
                        liveData.postValue(Resource.error(null,null));
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleTerminalInfo(TerminalInfoData info) {
                        liveData.postValue(Resource.success(info));
                    }
                });
        return liveData;
    }

    public LiveData<Resource<DetailInfoData>> getDetailInfo(String key) {
        // Never forces a refresh.
        return loadDetailInfo(key,false);
    }
    /**
     * Caches detail info per key in detailLocal. Any non-null cached value is served unless
     * forceRefresh is true.
     */
    public LiveData<Resource<DetailInfoData>> loadDetailInfo(String key, boolean forceRefresh) {
        return new NetworkBoundResource<DetailInfoData, DetailInfoData>() {

            @Override
            protected void saveCallResult(@NonNull DetailInfoData item) {
                Logger.log(TAG, "save: ");
                detailLocal.save(key, item);
            }

            @Override
            protected boolean shouldFetch(@Nullable DetailInfoData data) {
                Logger.log(TAG, "shouldFetch: " + (data == null));
                // No emptiness check, unlike the list caches: only a missing entry or forceRefresh
                // triggers a fetch. The log line shows only the null check.
                return data == null || forceRefresh;
            }

            @NonNull
            @Override
            protected LiveData<DetailInfoData> loadFromDb() {
                MutableLiveData<DetailInfoData> liveData = new MutableLiveData<>();
                DetailInfoData cache = detailLocal.getDetailInfo(key);
                Logger.log(TAG, "loadFromLocal: cache" + cache);
                if (cache != null) {
                    liveData.postValue(cache);
                } else {
                    liveData.postValue(null);
                }
                return liveData;
            }

            @NonNull
            @Override
            protected LiveData<DetailInfoData> createCall() {
                Logger.log(TAG, "createCall");
                MutableLiveData<DetailInfoData> liveData = new MutableLiveData<>();
                remoteSource.getDetailInfo(key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber() {
                            @Override
                            public void onNext(Object o) {
                                handleDetailInfo((DetailInfoData) o);
                            }

                            @Override
                            public void onError(Throwable e) {
                                Log.i(TAG, "onError: e = " + e);
                                // Posts null in place of data, then passes the error on to
                                // ErrorToastSubscriber.
                                liveData.postValue(null);
                                super.onError(e);
                            }

                            @Override
                            public void onCompleted() {

                            }

                            public void handleDetailInfo(DetailInfoData info) {
                                Log.i(TAG, "onNext: " + info);
                                liveData.postValue(info);
                            }
                        });
                return liveData;
            }

        }.getAsLiveData();
    }

    public LiveData<Resource<FavoriteData>> getFavorites(String key,int isStars,int startIndex) {
        // Passes forceRefresh as false.
        return loadFavorites(key,isStars,startIndex,false);
    }

    /**
     * Uncached. isStars and startIndex go to the request unchanged, and every call hits the
     * network.
     */
    public LiveData<Resource<FavoriteData>> loadFavorites(String key,int isStars,int startIndex,boolean forceRefresh) {
        MutableLiveData<Resource<FavoriteData>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        remoteSource.getFavoriteData(key, isStars, startIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleFavorites((FavoriteData) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        liveData.postValue(Resource.error(null,e.getMessage()));
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleFavorites(FavoriteData data) {
                        Log.d(TAG, "onNext: " + data);
                        liveData.postValue(Resource.success(data));
                    }
                });
        return liveData;
    }

    /**
     * Uncached. Asks for a single range, start 0 with count 100, and posts loading, then success
     * or an error carrying the exception message.
     */
    public LiveData<Resource<BookmarkData>> getBookmarks(String key) {
        MutableLiveData<Resource<BookmarkData>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        remoteSource.getBookMarkData(key, 0, 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleBookmarks((BookmarkData) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        liveData.postValue(Resource.error(null,e.getMessage()));
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleBookmarks(BookmarkData data) {
                        Log.d(TAG, "onNext: " + data);
                        liveData.postValue(Resource.success(data));
                    }
                });
        return liveData;
    }

    /**
     * Uncached single request. Posts loading, then the CommonResponse as success, or an error with
     * the exception message.
     */
    public LiveData<Resource<CommonResponse>> removeFavorite(String key, int resType) {
        MutableLiveData<Resource<CommonResponse>> liveData = new MutableLiveData<>();
        liveData.postValue(Resource.loading(null));
        remoteSource.cancelFavorite(key, resType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastSubscriber() {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((CommonResponse) o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        liveData.postValue(Resource.error(null,e.getMessage()));
                        super.onError(e);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    public void handleResponse(CommonResponse response) {
                        liveData.postValue(Resource.success(response));
                    }
                });
        return liveData;
    }

    /**
     * Empties the four cache singletons and the in-memory category map, so every cached read
     * fetches again afterwards. Search history kept by SearchHistoryRepository is not touched.
     */
    public void clearCache() {
        categoryLocal.deleteAll();
        categoryCache.clear();
        detailLocal.deleteAll();

        programLocalByKey.deleteAll();
        programLocal.deleteAll();

    }

}
