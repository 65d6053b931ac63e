/*
 * Holds the account screen's state. At construction it checks whether login is complete. If so, it
 * starts a user-info load from the account repository and relays each result into userInfo; if
 * not, userInfo stays empty. The two visibility fields are set once to opposite View constants, so
 * the layout shows either the logged-in views or the logged-out views. The fragment fills in
 * nickname and ageAndGender, and logout clears the repository login and the app-level user data.
 */
package com.quadalio.xiaoyustory.mine;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.view.View;

import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.UserInfoData;

public class MineViewModel extends ViewModel {

    private LoginInfoRepository userRepository;
    private AccountRepository accountRepository;
    public final MutableLiveData<Integer> loggedInVisibility = new MutableLiveData<>();
    public final MutableLiveData<Integer> loggedOutVisibility = new MutableLiveData<>();
    public final MutableLiveData<String> nickname = new MutableLiveData<>();
    public final MutableLiveData<String> ageAndGender = new MutableLiveData<>();
    /**
     * A mediator lets the repository's LiveData be forwarded, and it pulls from that source only
     * while userInfo has an active observer.
     */
    private MediatorLiveData<Resource<UserInfoData>> userInfo = new MediatorLiveData<>();

    public MineViewModel(LoginInfoRepository userRepository, AccountRepository accountRepository) {
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
        // Checked only here; later login or logout changes neither the visibility values nor start
        // or stop a load.
        if (userRepository.isLoginCompleted()) {
            userInfo.addSource(accountRepository.loadUserInfo(userRepository.getCustomerInfoUrl()), this::setUserInfo);
            loggedInVisibility.setValue(View.VISIBLE);
            loggedOutVisibility.setValue(View.INVISIBLE);
        } else {
            loggedInVisibility.setValue(View.INVISIBLE);
            loggedOutVisibility.setValue(View.VISIBLE);
        }
    }

    private void setUserInfo(Resource<UserInfoData> userInfoDataResource) {
        userInfo.setValue(userInfoDataResource);
    }

    public LiveData<Resource<UserInfoData>> getUserInfo() {
        return userInfo;
    }

    public void logout() {
        userRepository.logout();
        XiaoYuApp.clearUserData();
        // Overwrites VERIFY_KEY with an empty string after the general clear instead of removing
        // it.
        XiaoYuApp.putString("VERIFY_KEY","");
    }
}
