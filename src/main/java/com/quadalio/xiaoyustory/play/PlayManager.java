/*
 * Keeps the play screen's program lists and the playback position used to step to the next or
 * previous program. loadSource picks a loader by argument type; each loader observes a repository
 * LiveData and hands the converted ProgramBean list to onProgramsLoaded, which posts it on
 * pageListLive and selects the current program. The live pageStack and programStack hold what is
 * shown: a root list, an optional series list opened by loadProgram, and the program whose series
 * is open. setCurrentProgram copies these into the saved stacks. playNext walks copies of the
 * saved stacks to find a neighbour, opening type 1 programs through fetchDetail, and writes the
 * new position back. Load results reach callers as Resource<Integer> LiveData carrying the parsed
 * return code.
 */
package com.quadalio.xiaoyustory.play;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.BookmarkData;
import com.quadalio.xiaoyustory.entity.DetailInfoData;
import com.quadalio.xiaoyustory.entity.Favorite;
import com.quadalio.xiaoyustory.entity.FavoriteData;
import com.quadalio.xiaoyustory.entity.OrderList;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

import java.util.List;
import java.util.Stack;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PlayManager {
    /**
     * Created lazily by getInstance; the constructor is public too, so other instances with their
     * own stacks can exist.
     */
    private static PlayManager instance;
    /**
     * Depth of the saved page stack when the current program sits inside a series: the root list
     * at index 0 and the series list above it.
     */
    private static int pairSize = 2;
    private ProgramRepository repository = ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance());
    private LoginInfoRepository endpoints = LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance());

    /**
     * Working copies of the saved stacks, taken at the start of each next or previous search.
     * nextProgramIn and previousProgramIn pop from them, and expandProgram and appendSeries read
     * them back to write the new saved position.
     */
    private Stack<List<ProgramBean>> pageSnapshot;
    private Stack<ProgramBean> programSnapshot;
    /**
     * Levels shown on screen: index 0 is the loaded root list, and an opened series list may sit
     * on top. programStack holds the root program whose series is open.
     */
    private Stack<List<ProgramBean>> pageStack;
    private Stack<ProgramBean> programStack;
    /**
     * Playback position used by playNext. It has the same two levels, plus either a pair of root
     * program and current program or, when no series is open, the current program alone.
     */
    private Stack<List<ProgramBean>> savedPageStack;
    private Stack<ProgramBean> savedProgramStack;

    private MutableLiveData<List<ProgramBean>> pageListLive = new MutableLiveData<>();

    private MutableLiveData<ProgramBean> currentLive;
    private PlayFragmentArgs args;
    /**
     * True while a playNext result is in LOADING. While it is set, playNext returns null instead
     * of starting a second search.
     */
    private boolean loading = false;

    public PlayManager() {
        currentLive = new MutableLiveData<>();
        pageStack = new Stack<>();
        programStack = new Stack<>();
        savedPageStack = new Stack<>();
        savedProgramStack = new Stack<>();
    }

    public static synchronized PlayManager getInstance() {
        if (instance == null) {
            instance = new PlayManager();
        }
        return instance;
    }

    /**
     * Type 6 keeps the saved position from the previous source; every other type first clears all
     * stacks. The live page stack is cleared in either case. Types without a case, 6 among them,
     * start no loader, so the returned LiveData never receives a value.
     */
    public MutableLiveData<Resource<Integer>> loadSource(PlayFragmentArgs arg, boolean networkFirst) {
        if (shouldReset(arg)) resetAllStacks();
        if (!pageStack.isEmpty()) pageStack.clear();
        args = arg;
        MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        switch (args.getType()) {
            case 1:
                loadDetailInfo(args.getDetailUrl(), result, networkFirst);
                break;
            case 2:
                loadProgramList(args.getDetailUrl(), result, networkFirst);
                break;
            case 3:
                loadFavoriteList(args.getDetailUrl(), result, networkFirst);
                break;
            case 4:
                loadBookmarks(args.getDetailUrl(), result);
                break;
            case 5:
                loadProgramListLocal(args.getDetailUrl(), result, networkFirst);
                break;
            case 7:
                loadByUrl(args.getDetailUrl(), result);
                break;
        }
        return result;
    }

    public boolean shouldReset(PlayFragmentArgs arg) {
        return arg.getType() != 6;
    }

    /**
     * Common end of every loader: the list becomes the only level of pageStack and is posted. When
     * the arguments carry a positive id, the program with that id, or else the first one, becomes
     * current. With an empty list and no match, null is set.
     */
    public void onProgramsLoaded(List<ProgramBean> programs) {
        resetPageStack(programs, null);
        pageListLive.postValue(programs);
        if (args != null && args.getId() > 0) {
            ProgramBean program = findProgramById(args.getId(), programs);
            if (program == null && programs.size() > 0) program = programs.get(0);
            setCurrentProgram(program);
        }
    }

    /**
     * Orders are requested from the given url with the fixed arguments 0 and 100 and converted to
     * programs before the common handling.
     */
    private void loadByUrl(String url, MutableLiveData<Resource<Integer>> result) {
        AccountRepository.getInstance().loadOrders(url, 0, 100)
                .observeForever(resource -> handleOrderList(result, resource));
    }

    private void handleOrderList(MutableLiveData<Resource<Integer>> result, Resource<OrderList> resource) {
        // A null resource is ignored and result is left untouched.
        if (resource == null) {
            return;
        }
        switch (resource.getStatus()) {
            case LOADING:
                result.postValue(Resource.loading(null));
                break;
            case ERROR:
                result.postValue(Resource.error(null, resource.getMessage()));
                break;
            case SUCCESS:
                if (resource.getData() == null) {
                    result.postValue(Resource.error(null, resource.getMessage()));
                    return;
                }
                // Only return code "0" counts as success. Both branches parse the code with
                // Integer.parseInt as the Resource data, so a code that is not a decimal integer
                // throws NumberFormatException here.
                if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                    onProgramsLoaded(ProgramUtils.convertOrdersToPrograms(resource.getData().getList()));
                    result.postValue(Resource.success(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                } else {
                    result.postValue(Resource.error(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                }
                break;
        }
    }

    public void loadProgramList(String url, MutableLiveData<Resource<Integer>> result, boolean networkFirst) {
        repository.getProgramsCached(url, networkFirst)
                .observeForever(resource -> handleLocalList(result, resource));
    }

    private void handleLocalList(MutableLiveData<Resource<Integer>> result, Resource<ProgramListLocal> resource) {
        // Same mapping as handleOrderList for cached program lists. It uses postValue, so delivery
        // may come from any thread.
        switch (resource.getStatus()) {
            case LOADING:
                result.postValue(Resource.loading(null));
                break;
            case ERROR:
                result.postValue(Resource.error(null, resource.getMessage()));
                break;
            case SUCCESS:
                if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                    onProgramsLoaded(resource.getData().getList());
                    result.postValue(Resource.success(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                } else {
                    result.postValue(Resource.error(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                }
                break;
        }
    }

    private void loadBookmarks(String url, MutableLiveData<Resource<Integer>> result) {
        // The passed url is not used; the bookmark address comes from the login info repository.
        repository.getBookmarks(endpoints.getBookmarkUrl()).observeForever(bookmarkData -> handleBookmarks(result, bookmarkData));
    }

    private void handleBookmarks(MutableLiveData<Resource<Integer>> result, Resource<BookmarkData> resource) {
        // Uses setValue, which LiveData allows only on the main thread, so this relies on the
        // repository delivering there. The favorites, local list and detail handlers below do the
        // same.
        switch (resource.getStatus()) {
            case LOADING:
                result.setValue(Resource.loading(null));
                break;
            case ERROR:
                result.setValue(Resource.error(null, resource.getMessage()));
                break;
            case SUCCESS:
                if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                    onProgramsLoaded(ProgramUtils.convertBookMarksToPrograms(resource.getData().getList()));
                    result.setValue(Resource.success(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                } else {
                    result.setValue(Resource.error(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                }
                break;
        }
    }


    private void loadFavoriteList(String url, MutableLiveData<Resource<Integer>> result, boolean networkFirst) {
        // The favorites address comes from the login info repository, with the fixed arguments 0
        // and 100. The raw Observer casts each value to Resource<FavoriteData>.
        repository.loadFavorites(endpoints.getFavoritesUrl(), 0, 100, networkFirst).observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleFavorites((Resource<FavoriteData>) o);
            }

            public void handleFavorites(@Nullable Resource<FavoriteData> resource) {
                switch (resource.getStatus()) {
                    case LOADING:
                        result.setValue(Resource.loading(null));
                        break;
                    case ERROR:
                        result.setValue(Resource.error(null, resource.getMessage()));
                        break;
                    case SUCCESS:
                        if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                            List<Favorite> list = resource.getData().getList();
                            onProgramsLoaded(ProgramUtils.convertFavoritesToPrograms(list));
                            result.setValue(Resource.success(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                        } else {
                            result.setValue(Resource.error(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                        }
                        break;
                }
            }
        });
    }

    private void loadProgramListLocal(String url, MutableLiveData<Resource<Integer>> result, boolean networkFirst) {
        // Queries the search endpoint, using detailUrl as the key.
        repository.loadProgramsByKey(endpoints.getSearchUrl(), url, networkFirst).observeForever(new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                handleProgramList((Resource<ProgramListLocal>) o);
            }

            public void handleProgramList(@Nullable Resource<ProgramListLocal> resource) {
                switch (resource.getStatus()) {
                    case LOADING:
                        result.setValue(Resource.loading(null));
                        break;
                    case ERROR:
                        result.setValue(Resource.error(null, resource.getMessage()));
                        break;
                    case SUCCESS:
                        if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                            List<ProgramBean> list = resource.getData().getList();
                            onProgramsLoaded(list);
                            result.setValue(Resource.success(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                        } else {
                            result.setValue(Resource.error(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                        }
                        break;
                }
            }
        });
    }

    private void loadDetailInfo(String url, MutableLiveData<Resource<Integer>> result, boolean networkFirst) {
        // The detail's series list is converted to programs, and url is passed to the conversion
        // along with it.
        repository.loadDetailInfo(url, networkFirst).observeForever(detailInfoDataResource -> handleDetailInfo(result, url, detailInfoDataResource));
    }

    private void handleDetailInfo(MutableLiveData<Resource<Integer>> result, String detailUrl, Resource<DetailInfoData> resource) {
        switch (resource.getStatus()) {
            case LOADING:
                result.setValue(Resource.loading(null));
                break;
            case ERROR:
                result.setValue(Resource.error(null, resource.getMessage()));
                break;
            case SUCCESS:
                if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                    onProgramsLoaded(ProgramUtils.convertSeriesToPrograms(detailUrl, resource.getData(), resource.getData().getSeriesList().getList()));
                    result.setValue(Resource.success(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                } else {
                    result.setValue(Resource.error(Integer.parseInt(resource.getData().getReturnCode()), resource.getData().getDescription()));
                }
                break;
        }
    }

    MutableLiveData<Resource<Integer>> loadProgram(ProgramBean program) {
        return loadProgram(program, false);
    }

    /**
     * Opens a program's series as a second level. A root list must already be loaded, because
     * pageStack.get(0) throws on an empty stack. On success the program becomes the only entry of
     * programStack, pageStack becomes the root list plus the series, and the series is posted. The
     * saved position stays as it is until setCurrentProgram is called.
     */
    MutableLiveData<Resource<Integer>> loadProgram(ProgramBean program, boolean networkFirst) {
        MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        result.postValue(Resource.loading(null));
        // Subscribing on the main thread makes the repository's observeForever call inside
        // fetchDetail run there, as LiveData requires. The error is posted before
        // ErrorToastSubscriber's own onError runs.
        fetchDetail(program, networkFirst).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new ErrorToastSubscriber<DetailInfoData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(DetailInfoData detailInfoData) {
                handleDetail(detailInfoData);
            }

            @Override
            public void onError(Throwable e) {
                result.postValue(Resource.error(null, e.getMessage()));
                super.onError(e);
            }

            public void handleDetail(DetailInfoData detailInfoData) {
                if (detailInfoData.getReturnCode().equalsIgnoreCase("0")) {
                    List<ProgramBean> newPrograms = ProgramUtils.convertSeriesToPrograms(program.getDetailUrl(), detailInfoData, detailInfoData.getSeriesList().getList());

                    pushRootProgram(program);

                    resetPageStack(pageStack.get(0), newPrograms);

                    pageListLive.postValue(newPrograms);

                    result.postValue(Resource.success(Integer.parseInt(detailInfoData.getReturnCode()), detailInfoData.getDescription()));
                } else {
                    result.postValue(Resource.error(Integer.parseInt(detailInfoData.getReturnCode()), detailInfoData.getDescription()));
                }
            }
        });

        return result;
    }

    /**
     * Closes an open series: pops the series and the root program and reposts the list now on top.
     * At root level it returns false and changes nothing.
     */
    boolean goBack() {
        if (pageStack.size() > 1) {
            pageStack.pop();
            programStack.pop();
            pageListLive.postValue(pageStack.get(pageStack.size() - 1));
            return true;
        }
        return false;
    }

    private boolean pushRootProgram(ProgramBean root) {
        programStack.clear();
        programStack.push(root);
        return true;
    }

    private void clearProgramStack() {
        programStack.clear();
    }

    /**
     * Null arguments are skipped, so resetPageStack(list, null) leaves exactly one level.
     */
    private boolean resetPageStack(List<ProgramBean> rootList, List<ProgramBean> seriesList) {
        pageStack.clear();
        if (rootList != null) pageStack.push(rootList);
        if (seriesList != null) pageStack.push(seriesList);
        return true;
    }

    private void clearPageStack() {
        pageStack.clear();
    }

    /**
     * Replaces the saved program stack with root, then current, skipping nulls; a single entry
     * means the position is at root level.
     */
    private boolean saveProgramPair(ProgramBean rootItem, ProgramBean currentProgram) {
        savedProgramStack.clear();
        if (rootItem != null) savedProgramStack.push(rootItem);
        if (currentProgram != null) savedProgramStack.push(currentProgram);
        return true;
    }

    public void clearSavedPrograms() {
        savedProgramStack.clear();
    }

    public boolean savePageStacks(List<ProgramBean> rootList, List<ProgramBean> childList) {
        savedPageStack.clear();
        if (rootList != null) savedPageStack.push(rootList);
        if (childList != null) savedPageStack.push(childList);
        return true;
    }

    private <T> Stack<T> copyStack(Stack<T> origin) {
        // Stack.clone is shallow. The copy has its own order, so popping it leaves the origin
        // intact, but it shares the lists and program objects.
        return (Stack<T>) origin.clone();
    }

    public void clearSavedPages() {
        savedPageStack.clear();
    }

    /**
     * Index of the root program within the root list, or -1 when either stack is empty or the id
     * is absent.
     */
    public int getIndexInPageList() {
        if (programStack.size() > 0 && pageStack.size() > 0) {
            ProgramBean root = programStack.peek();
            return indexOfProgram(root.getId(), pageStack.get(0));
        }
        return -1;
    }

    /**
     * Index of the current program in the topmost list. Gives -1 when nothing is current, no list
     * is loaded or the id is not on that level.
     */
    public int getIndexInCurrentPage() {
        if (pageStack.size() > 0) {
            if (currentLive.getValue() != null) {
                ProgramBean program = currentLive.getValue();
                return indexOfProgram(program.getId(), pageStack.peek());
            }
        }
        return -1;
    }

    /**
     * Only a two-entry saved pair, a root plus a program inside its series, yields an id; at root
     * level the result is -1.
     */
    public int getRootProgramId() {
        if (savedProgramStack.size() > 1) {
            return savedProgramStack.get(0).getId();
        }
        return -1;
    }

    /**
     * Brings the shown levels back to the saved position. Expects a non-empty saved page stack,
     * since peek throws EmptyStackException otherwise.
     */
    public void restoreCurrentPage() {
        restorePageStack();
        pageListLive.postValue(pageStack.peek());
    }

    private void restorePageStack() {
        pageStack = copyStack(savedPageStack);
        // With two saved levels, the saved root program is reopened, keeping programStack in step
        // with the two page levels that goBack pops together.
        if (pageStack.size() > 1) pushRootProgram(savedProgramStack.get(0));
    }

    /**
     * Copies rather than aliases, so later changes to the live stacks do not move the saved
     * position.
     */
    private void snapshotStacks() {
        savedPageStack = copyStack(pageStack);
        savedProgramStack = copyStack(programStack);
    }

    public Observable<DetailInfoData> fetchDetail(ProgramBean program) {
        return fetchDetail(program, false);
    }

    /**
     * Each call registers a new observer on the repository's LiveData and passes every status it
     * receives to dispatchDetail.
     */
    private void fetchDetailInto(ProgramBean program, boolean networkFirst, Subscriber<? super DetailInfoData> subscriber) {
        repository.loadDetailInfo(program.getDetailUrl(), networkFirst).observeForever(resource -> {
            dispatchDetail(subscriber, resource);
        });
    }

    public Observable<DetailInfoData> fetchDetail(ProgramBean program, boolean networkFirst) {
        // Deferred: nothing is requested until subscription, and the stream never calls
        // onCompleted.
        return Observable.create(subscriber -> fetchDetailInto(program, networkFirst, subscriber));
    }

    private static void dispatchDetail(Subscriber<? super DetailInfoData> subscriber, Resource<DetailInfoData> resource) {
        // LOADING emits nothing. An ERROR status becomes the app's network_error text, and a
        // return code other than "0" passes the server's description as the error message.
        switch (resource.getStatus()) {
            case LOADING:
                break;
            case ERROR:
                subscriber.onError(new Throwable(XiaoYuApp.getApp().getString(R.string.network_error)));
                break;
            case SUCCESS:
                if (resource.getData().getReturnCode().equalsIgnoreCase("0")) {
                    subscriber.onNext(resource.getData());
                } else {
                    subscriber.onError(new Throwable(resource.getData().getDescription()));
                }
                break;
        }
    }

    /**
     * Search pipeline: emitStacks picks the neighbour from copies of the saved stacks,
     * expandProgram opens it if it has a series, and checkProgram either emits it or starts a new
     * search from the updated saved position. The first step runs on an io thread and results
     * arrive on the main thread. Emits null when no program is found.
     */
    private synchronized Observable<ProgramBean> findNextProgram(boolean forward) {
        return Observable.<ProgramBean>create(subscriber -> {
            emitStacks(forward, subscriber);
        }).flatMap(program -> expandProgram(forward, program))
                .flatMap(item -> checkProgram(forward, item))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    private void emitStacks(boolean forward, Subscriber<? super ProgramBean> subscriber) {
        // Works on copies, so the walk can pop levels without disturbing the saved stacks until a
        // result is chosen. nextProgramIn peeks the program copy, so it must not be empty whenever
        // pages are saved.
        pageSnapshot = copyStack(savedPageStack);
        programSnapshot = copyStack(savedProgramStack);
        subscriber.onNext(forward ? nextProgramIn(pageSnapshot, programSnapshot) : previousProgramIn(pageSnapshot, programSnapshot));
    }

    /**
     * A type 1 program has a series: its detail is fetched, and the first or last episode becomes
     * the pick. Any other program is taken as found; the possibly popped page snapshot becomes the
     * saved page stack, and the pair keeps the saved root only if two levels remain.
     */
    private Observable<ProgramBean> expandProgram(boolean forward, ProgramBean program) {
        if (program != null) {
            if (program.getType() == 1) {
                return fetchDetail(program)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .flatMap(detailInfoData -> appendSeries(program, forward, detailInfoData));
            } else {
                savedPageStack = copyStack(pageSnapshot);
                // Example: in series S1 holding [e1, e2], moving forward from e1 picks e2 with two
                // levels left, so the pair is (S1, e2). Moving on from e2 pops to the root list
                // and picks S2; if S2 is not type 1, one level remains and S2 is saved alone.
                if (savedPageStack.size() == pairSize) {
                    saveProgramPair(savedProgramStack.get(0), program);
                } else {
                    saveProgramPair(program, null);
                }
                return Observable.just(program);
            }
        } else {
            return Observable.just(null);
        }
    }

    /**
     * Saves the snapshot's root list under the new series, and the pair (program, episode).
     * Forward takes index 0 and backward the last index; an empty series makes get throw
     * IndexOutOfBoundsException inside the stream.
     */
    private Observable<ProgramBean> appendSeries(ProgramBean program, boolean forward, DetailInfoData detailInfoData) {
        if (detailInfoData.getReturnCode().equalsIgnoreCase("0")) {
            List<ProgramBean> seriesList = ProgramUtils.convertSeriesToPrograms(program.getDetailUrl(), detailInfoData, detailInfoData.getSeriesList().getList());
            savePageStacks(pageSnapshot.get(0), seriesList);
            ProgramBean nextProgram = seriesList.get(forward ? 0 : seriesList.size() - 1);
            saveProgramPair(program, nextProgram);
            return Observable.just(nextProgram);
        } else {
            return Observable.just(null);
        }
    }

    private Observable<ProgramBean> checkProgram(boolean forward, ProgramBean program) {
        if (program != null) {
            // When canListenProgram returns true, the program is skipped and findNextProgram runs
            // again from the saved position just written, so each skip moves one item further.
            // Otherwise the program is emitted.
            if (ProgramUtils.canListenProgram(program)) {
                return findNextProgram(forward);
            } else {
                return Observable.just(program);
            }
        } else {
            return Observable.just(null);
        }
    }


    /**
     * Returns null while an earlier call is still loading, so callers must check for it. On
     * success only currentLive is posted; the saved stacks were already moved during the search.
     */
    public synchronized MutableLiveData<Resource<Integer>> playNext(boolean asc) {
        if (loading) return null;

        MutableLiveData<Resource<Integer>> result = new MutableLiveData<>();
        result.postValue(Resource.loading(null));
        findNextProgram(asc).subscribe(new ErrorToastSubscriber<ProgramBean>() {
            @Override
            public void onError(Throwable e) {
                result.postValue(new Resource<>(Resource.Status.ERROR, null, e.getMessage()));
                super.onError(e);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onNext(ProgramBean program) {
                handleProgram(program);
            }

            public void handleProgram(ProgramBean program) {
                if (program != null) {
                    result.postValue(new Resource<Integer>(Resource.Status.SUCCESS, null, null));

                    currentLive.postValue(program);
                } else {
                    result.postValue(new Resource<Integer>(Resource.Status.ERROR, null, "can not find next program"));
                }
            }
        });
        // This observer drives the loading flag from the result's own statuses, so the flag clears
        // on the first SUCCESS or ERROR.
        result.observeForever(resource -> updateLoading(resource));
        return result;
    }

    private void updateLoading(Resource<Integer> resource) {
        switch (resource.getStatus()) {
            case LOADING:
                loading = true;
                break;
            case ERROR:
                loading = false;
                break;
            case SUCCESS:
                loading = false;
                break;
        }
    }

    /**
     * Recursive walk that pops the stacks it is given. Example: top list [A, B, C] with current C
     * gives index 2, and next index 3 is past the end. At one level this wraps to A; otherwise
     * both stacks pop and the search continues after the root program in the parent list. A
     * current id missing from the list gives index -1, so the first item is returned.
     */
    private ProgramBean nextProgramIn(Stack<List<ProgramBean>> pageStack, Stack<ProgramBean> programStack) {
        if (pageStack.size() > 0) {
            List<ProgramBean> pageList = pageStack.peek();

            ProgramBean currentProgram = programStack.peek();
            int currentIndex = indexOfProgram(currentProgram.getId(), pageList);

            int nextIndex = currentIndex + 1;
            if (nextIndex >= pageList.size()) {
                if (pageStack.size() == 1) {
                    return pageList.get(0);
                }
                pageStack.pop();
                programStack.pop();
                return nextProgramIn(pageStack, programStack);
            } else {
                return pageList.get(nextIndex);
            }
        }
        return null;
    }

    /**
     * Mirror of nextProgramIn. Stepping back from index 0 wraps to the last item at root level, or
     * pops to the parent and continues before the root program. A missing id gives -2, which wraps
     * or pops the same way.
     */
    private ProgramBean previousProgramIn(Stack<List<ProgramBean>> pageStack, Stack<ProgramBean> programStack) {
        if (pageStack.size() > 0) {
            List<ProgramBean> pageList = pageStack.peek();

            ProgramBean currentProgram = programStack.peek();
            int currentIndex = indexOfProgram(currentProgram.getId(), pageList);

            int nextIndex = currentIndex - 1;
            if (nextIndex < 0) {
                if (pageStack.size() == 1) {
                    return pageList.get(pageList.size() - 1);
                }
                pageStack.pop();
                programStack.pop();
                return previousProgramIn(pageStack, programStack);
            } else {
                return pageList.get(nextIndex);
            }
        }
        return null;
    }

    /**
     * Posts the program, copies the live stacks into the saved ones, then rewrites the saved pair:
     * (root, program) when a series is open, otherwise the program alone. Example: programStack
     * [S1] and program e3 give saved [S1, e3], while an empty programStack gives [e3]. A null
     * program at root level leaves the pair empty.
     */
    public void setCurrentProgram(ProgramBean program) {
        currentLive.postValue(program);
        snapshotStacks();
        ProgramBean rootProgram = program, currentProgram = null;
        if (programStack.size() > 0) {
            rootProgram = programStack.get(0);
            currentProgram = program;
        }
        saveProgramPair(rootProgram, currentProgram);
    }

    /**
     * Returns the live stack itself, so changes made by the caller affect this manager.
     */
    public Stack<ProgramBean> getProgramStack() {
        return programStack;
    }

    public MutableLiveData<List<ProgramBean>> getPageListLive() {
        return pageListLive;
    }

    public MutableLiveData<ProgramBean> getCurrentLive() {
        return currentLive;
    }

    public ProgramBean getRootProgram() {
        if (programStack.size() > 0) return programStack.get(0);
        return null;
    }

    /**
     * Linear search by id; -1 for a null list or no match, and the first of duplicate ids wins.
     */
    private int indexOfProgram(int programId, List<ProgramBean> list) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ProgramBean program = list.get(i);
                if (program.getId() == programId) return i;
            }
        }
        return -1;
    }

    /**
     * Same search, returning the bean, or null when absent.
     */
    private ProgramBean findProgramById(int id, List<ProgramBean> programs) {
        if (programs != null) {
            for (int i = 0; i < programs.size(); i++) {
                ProgramBean program = programs.get(i);
                if (program.getId() == id) return program;
            }
        }
        return null;
    }

    /**
     * Clears the saved and live stacks; the search snapshots stay as they are and are rebuilt by
     * the next search.
     */
    public void resetAllStacks() {
        clearSavedPrograms();
        clearSavedPages();
        clearProgramStack();
        clearPageStack();
    }

    public void clearCurrent() {
        // Uses setValue, so this must run on the main thread.
        currentLive.setValue(null);
        resetAllStacks();
    }
}
