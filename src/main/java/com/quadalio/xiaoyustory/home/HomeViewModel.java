/*
 * Builds the home screen list by fetching four program lists and turning each into HomeItem rows
 * in a fixed order: banner, small questions, today and more. Each section wraps a
 * ProgramRepository LiveData in an rx Observable whose subscriber is fed by a dispatch method, and
 * a build method maps the loaded ProgramListLocal to rows. Every URL comes from
 * LoginInfoRepository. loadHomeItems runs the four sections one after another inside a
 * NetworkBoundResource and exposes the combined list as LiveData. The homeItems field caches the
 * list for the ViewModel's lifetime: shouldFetch and loadFromDb read it, and saveCallResult writes
 * it.
 */
package com.quadalio.xiaoyustory.home;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.NetworkBoundResource;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;
import com.quadalio.xiaoyustory.utils.ErrorToastSubscriber;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class HomeViewModel extends ViewModel {

    public LoginInfoRepository dataSource;
    public ProgramRepository repository;
    /**
     * Cached result of the last fetch; null until saveCallResult stores a list.
     */
    public List<HomeItem> homeItems;

    private static final String TAG = "HomeViewModel";

    public HomeViewModel(LoginInfoRepository dataSource, ProgramRepository repository) {
        this.dataSource = dataSource;
        this.repository = repository;
    }

    public LiveData<Resource<List<HomeItem>>> loadHomeItems() {
        return new NetworkBoundResource<List<HomeItem>, List<HomeItem>>() {
            @Override
            protected void saveCallResult(@NonNull List<HomeItem> item) {
                // Caching here makes shouldFetch return false for later calls as long as the list
                // is non-empty.
                homeItems = item;
            }

            @Override
            protected boolean shouldFetch(@Nullable List<HomeItem> data) {
                // Decides from the cached field, not from the data argument. An empty cached list
                // counts as missing, so it triggers a new fetch.
                return homeItems == null || (homeItems.size() <= 0);
            }

            @NonNull
            @Override
            protected LiveData<List<HomeItem>> loadFromDb() {
                // A fresh LiveData per call, set synchronously with setValue, so this has to run
                // on the main thread; it holds null when nothing is cached.
                MutableLiveData<List<HomeItem>> data = new MutableLiveData<>();
                if (homeItems != null) {
                    data.setValue(homeItems);
                    return data;
                }
                data.setValue(null);
                return data;
            }

            @NonNull
            @Override
            protected LiveData<List<HomeItem>> createCall() {
                final MutableLiveData<List<HomeItem>> result = new MutableLiveData<>();
                // Accumulates the rows of all sections; only onNext adds to it and only
                // onCompleted publishes it.
                final List<HomeItem> homeContentItemData = new ArrayList<>();
                // The four load methods only build Observables here. Each request starts when
                // concatMap subscribes to it, and the next starts only after the previous
                // completes. Sections stay in order: banner, small questions, today, more.
                Observable.just(loadBanner(), loadSmallQuestions(), loadToday(), loadMore())
                        .concatMap(new Func1<Observable<List<HomeItem>>, Observable<List<HomeItem>>>() {
                            @Override
                            public Observable<List<HomeItem>> call(Observable<List<HomeItem>> home) {
                                // Identity mapping: concatMap uses it only to flatten the inner
                                // Observables one after another.
                                return home;
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ErrorToastSubscriber<List<HomeItem>>() {
                            // observeOn(mainThread) above delivers onNext here on the main thread,
                            // so homeContentItemData is touched from one thread only.
                            @Override
                            public void onNext(List<HomeItem> homeItems) {
                                addItems(homeItems);
                            }

                            @Override
                            public void onCompleted() {
                                com.mimelor.retrofit.utils.Logger.log(TAG, "onCompleted ");
                                // Publishes once, after all four sections have completed. Sections
                                // that produced an empty list leave no rows, so the list may hold
                                // fewer than four sections or be empty.
                                result.postValue(homeContentItemData);
                            }

                            @Override
                            public void onError(Throwable e) {
                                com.mimelor.retrofit.utils.Logger.log(TAG, "onError e = " + e);
                                // An error in any section publishes null instead of the partial
                                // list, and the rows collected so far are discarded. concatMap
                                // does not subscribe to the sections after the failing one.
                                result.postValue(null);
                                super.onError(e);
                            }

                            public void addItems(List<HomeItem> items) {
                                // A null or empty section list is skipped. This is how a section
                                // whose return code was not "0" disappears from the home list.
                                if (items != null && items.size() > 0) {
                                    Log.i(TAG, "onNext: homeContentItemData.size() = " + items.size());
                                    homeContentItemData.addAll(items);
                                }
                            }
                        });
                // Returned empty; its value arrives later through postValue from onCompleted or
                // onError.
                return result;
            }
        }.getAsLiveData();

    }

    private Observable<List<HomeItem>> loadBanner() {
        // The Observable is created and subscribed on the main thread because
        // LiveData.observeForever inside requestBanner may only be called there. flatMap then
        // turns the single ProgramListLocal into the banner rows.
        return Observable.<ProgramListLocal>create(this::requestBanner)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Func1<ProgramListLocal, Observable<List<HomeItem>>>) this::buildBannerItems);
    }

    /**
     * Runs once per subscription and registers a new forever-observer on the LiveData that
     * loadPrograms returns.
     */
    private void requestBanner(Subscriber subscriber) {
        // Every status change of the repository LiveData is forwarded to dispatchBanner, which
        // passes on only SUCCESS and ERROR.
        repository.loadPrograms(dataSource.getProgramListUrl(), true, false).observeForever(programListData -> dispatchBanner(subscriber, programListData));
    }

    private static void dispatchBanner(Subscriber subscriber, Resource<ProgramListLocal> programListData) {
        // Only terminal statuses reach the subscriber: SUCCESS emits the data and completes, and
        // ERROR signals an error carrying the message. Any other status is ignored, so the
        // subscriber keeps waiting for a later LiveData value.
        switch (programListData.getStatus()) {
            case SUCCESS:
                subscriber.onNext(programListData.getData());
                subscriber.onCompleted();
                break;
            case ERROR:
                subscriber.onError(new Throwable(programListData.getMessage()));
                subscriber.onCompleted();
            default:
                break;
        }
    }

    private Observable buildBannerItems(ProgramListLocal programListLocal) {
        List<HomeItem> bannerList = new ArrayList<>();
        // A banner row is built only when the list exists and its return code equals "0", ignoring
        // case. Otherwise the empty list makes the section vanish.
        if (programListLocal != null && programListLocal.getReturnCode().equalsIgnoreCase("0")) {
            HomeItem itemData = new HomeItem();
            itemData.setUrl(dataSource.getProgramListUrl());
            itemData.setType(HomeItem.TYPE_FIRST);
            itemData.setProgramList(programListLocal);
            bannerList.add(itemData);
        }
        // Always emits exactly one list, holding zero or one row.
        return Observable.just(bannerList);
    }

    private Observable<List<HomeItem>> loadSmallQuestions() {
        // Same bridge as loadBanner. The later subscribeOn(io) has no effect on where create runs,
        // because the subscribeOn closest to the source decides that, so observeForever still runs
        // on the main thread.
        return Observable.<ProgramListLocal>create(this::requestSmallQuestions)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Func1<ProgramListLocal, Observable<List<HomeItem>>>) this::buildSmallQuestionItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private void requestSmallQuestions(Subscriber subscriber) {
        // The URL comes from the tiny category of LoginInfoRepository; the row built later carries
        // the same URL.
        repository.getPrograms(dataSource.getTinyCategory().getProgramListUrl()).observeForever(programListData -> dispatchSmallQuestions(subscriber, programListData));
    }

    private static void dispatchSmallQuestions(Subscriber subscriber, Resource<ProgramListLocal> programListData) {
        switch (programListData.getStatus()) {
            case SUCCESS:
                subscriber.onNext(programListData.getData());
                subscriber.onCompleted();
                break;
            case ERROR:
                subscriber.onError(new Throwable(programListData.getMessage()));
                subscriber.onCompleted();
            default:
                break;
        }
    }

    private Observable buildSmallQuestionItems(ProgramListLocal programListLocal) {
        List<HomeItem> itemDataList = new ArrayList<>();
        if (programListLocal != null && programListLocal.getReturnCode().equalsIgnoreCase("0")) {
            HomeItem itemData = new HomeItem();
            itemData.setProgramList(programListLocal);
            itemData.setUrl(dataSource.getTinyCategory().getProgramListUrl());
            // TYPE_SECOND marks the small-questions row; like the banner, it is a single row
            // wrapping the whole program list.
            itemData.setType(HomeItem.TYPE_SECOND);
            itemDataList.add(itemData);
        }
        return Observable.just(itemDataList);
    }

    private void requestToday(Subscriber subscriber) {
        repository.getPrograms(dataSource.getPopularCategory().getProgramListUrl()).observeForever(programListData -> dispatchToday(subscriber, programListData));
    }

    private Observable<List<HomeItem>> loadToday() {
        return Observable.<ProgramListLocal>create(this::requestToday)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Func1<ProgramListLocal, Observable<List<HomeItem>>>) this::buildTodayItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void dispatchToday(Subscriber subscriber, Resource<ProgramListLocal> programListData) {
        switch (programListData.getStatus()) {
            case SUCCESS:
                subscriber.onNext(programListData.getData());
                subscriber.onCompleted();
                break;
            case ERROR:
                subscriber.onError(new Throwable(programListData.getMessage()));
                subscriber.onCompleted();
            default:
                break;
        }
    }

    private Observable buildTodayItems(ProgramListLocal programListLocal) {
        List<HomeItem> itemDataList = new ArrayList<>();
        if (programListLocal != null && programListLocal.getReturnCode().equalsIgnoreCase("0")) {
            HomeItem itemData = new HomeItem();
            itemData.setType(HomeItem.TYPE_HEADER);
            // The icon is loaded through the application context, so no Activity is needed.
            itemData.setIcon(ContextCompat.getDrawable(XiaoYuApp.getApp(), R.drawable.home_today_icon));
            itemDataList.add(itemData);
            // at most four programs under the today header
            int index = 1;
            for (ProgramBean programBean : programListLocal.getList()) {
                HomeItem programItem = new HomeItem();
                programItem.setUrl(dataSource.getPopularCategory().getProgramListUrl());
                programItem.setProgramBean(programBean);
                programItem.setType(HomeItem.TYPE_ITEM);
                itemDataList.add(programItem);
                index++;
                // index starts at 1 and grows after each program row, so the loop stops once it
                // reaches 5. With ten programs this adds a header plus four rows; with two
                // programs, a header plus two rows.
                if (index > 4) {
                    break;
                }
            }
        }
        return Observable.just(itemDataList);
    }

    private void requestMore(Subscriber subscriber) {
        repository.getPrograms(dataSource.getMoreStoryCategory().getProgramListUrl()).observeForever(programListData -> dispatchMore(subscriber, programListData));
    }

    private Observable<List<HomeItem>> loadMore() {
        return Observable.<ProgramListLocal>create(this::requestMore)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap((Func1<ProgramListLocal, Observable<List<HomeItem>>>) this::buildMoreItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static void dispatchMore(Subscriber subscriber, Resource<ProgramListLocal> programListData) {
        switch (programListData.getStatus()) {
            case SUCCESS:
                subscriber.onNext(programListData.getData());
                subscriber.onCompleted();
                break;
            case ERROR:
                subscriber.onError(new Throwable(programListData.getMessage()));
                subscriber.onCompleted();
            default:
                break;
        }
    }

    private Observable buildMoreItems(ProgramListLocal programListLocal) {
        List<HomeItem> itemDataList = new ArrayList<>();
        if (programListLocal != null && programListLocal.getReturnCode().equalsIgnoreCase("0")) {
            HomeItem itemData = new HomeItem();
            itemData.setType(HomeItem.TYPE_HEADER);
            itemData.setIcon(ContextCompat.getDrawable(XiaoYuApp.getApp(), R.drawable.home_more_icon));
            itemDataList.add(itemData);
            // Unlike the today section there is no limit: seven programs give a header and seven
            // program rows, eight rows in all.
            for (ProgramBean programBean : programListLocal.getList()) {
                HomeItem programItem = new HomeItem();
                programItem.setProgramBean(programBean);
                programItem.setUrl(dataSource.getMoreStoryCategory().getProgramListUrl());
                programItem.setType(HomeItem.TYPE_ITEM);
                itemDataList.add(programItem);
            }
        }
        return Observable.just(itemDataList);
    }

}
