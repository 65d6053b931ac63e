/*
 * Creates a new ViewModel factory on each call, one kind per screen, handing it repositories
 * fetched through their getInstance methods. Classify, Collection, History, Home and SmallQuestion
 * get the login-info and program repositories. Login and Welcome get only login info, and Mine and
 * Purchased get login info plus AccountRepository.
 */
package com.quadalio.xiaoyustory.utils;

import com.quadalio.xiaoyustory.classify.ClassifyViewModelFactory;
import com.quadalio.xiaoyustory.collection.CollectionViewModelFactory;
import com.quadalio.xiaoyustory.data.remote.XiaoYuRemoteApi;
import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.history.HistoryViewModelFactory;
import com.quadalio.xiaoyustory.home.HomeViewModelFactory;
import com.quadalio.xiaoyustory.login.LoginViewModelFactory;
import com.quadalio.xiaoyustory.mine.MineViewModelFactory;
import com.quadalio.xiaoyustory.purchased.PurchasedViewModelFactory;
import com.quadalio.xiaoyustory.smallquestion.SmallQuestionViewModelFactory;
import com.quadalio.xiaoyustory.welcome.WelcomeViewModelFactory;

/**
 * 为各页面的ViewModel工厂注入共享的仓库实例
 */
public class ViewModelFactories {

    /**
     * Both repository helpers look up XiaoYuRemoteApi.getInstance() on every call and pass the
     * result to the repository's getInstance.
     */
    private static LoginInfoRepository loginInfoRepository() {
        return LoginInfoRepository.getInstance(XiaoYuRemoteApi.getInstance());
    }

    private static ProgramRepository programRepository() {
        return ProgramRepository.getInstance(XiaoYuRemoteApi.getInstance());
    }

    /**
     * Each provide method returns a fresh factory object; whether the repositories behind it are
     * shared depends on their getInstance.
     */
    public static ClassifyViewModelFactory provideClassifyViewModelFactory() {
        return new ClassifyViewModelFactory(loginInfoRepository(), programRepository());
    }

    public static CollectionViewModelFactory provideCollectionViewModelFactory() {
        return new CollectionViewModelFactory(loginInfoRepository(), programRepository());
    }

    public static HistoryViewModelFactory provideHistoryViewModelFactory() {
        return new HistoryViewModelFactory(loginInfoRepository(), programRepository());
    }

    public static HomeViewModelFactory provideHomeViewModelFactory() {
        return new HomeViewModelFactory(loginInfoRepository(), programRepository());
    }

    public static LoginViewModelFactory provideLoginViewModelFactory() {
        return new LoginViewModelFactory(loginInfoRepository());
    }

    /**
     * AccountRepository.getInstance takes no API argument, unlike the other two repositories.
     */
    public static MineViewModelFactory provideMineViewModelFactory() {
        return new MineViewModelFactory(loginInfoRepository(), AccountRepository.getInstance());
    }

    public static PurchasedViewModelFactory providePurchasedViewModelFactory() {
        return new PurchasedViewModelFactory(loginInfoRepository(), AccountRepository.getInstance());
    }

    public static SmallQuestionViewModelFactory provideSmallQuestionViewModelFactory() {
        return new SmallQuestionViewModelFactory(loginInfoRepository(), programRepository());
    }

    public static WelcomeViewModelFactory provideWelcomeViewModelFactory() {
        return new WelcomeViewModelFactory(loginInfoRepository());
    }
}
