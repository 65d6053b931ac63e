/*
 * Holds the login screen's bindable state and runs its two requests. The public fields carry text
 * and View visibility values for the layout, and the constructor puts them in their phone-mode
 * state. login and sendVerifyCode each ask the repository for a new LiveData and attach it as the
 * only source of a long-lived MediatorLiveData. The fragment observes each mediator once, so every
 * request's status reaches the same observer.
 */
package com.quadalio.xiaoyustory.login;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.utils.AppConstants;

public class LoginViewModel extends ViewModel {

    public final MutableLiveData<Integer> phoneInputVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> codeInputVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> completeVisible = new MutableLiveData<>();
    public final MutableLiveData<Integer> resendVisible = new MutableLiveData<>();
    public final MutableLiveData<String> phoneNumber = new MutableLiveData<>();
    public final MutableLiveData<String> verifyCode = new MutableLiveData<>();
    public final MutableLiveData<String> sendButtonText = new MutableLiveData<>();
    public final MutableLiveData<String> completeText = new MutableLiveData<>();
    public final MutableLiveData<String> resendText = new MutableLiveData<>();

    private LoginInfoRepository repository;
    private MediatorLiveData<Resource<AAAReturnData>> loginResultData = new MediatorLiveData<>();
    private LiveData<Resource<AAAReturnData>> loginLiveData = null;
    private MediatorLiveData<Resource<CommonResponse>> sendCodeResultData = new MediatorLiveData<>();
    private LiveData<Resource<CommonResponse>> sendCodeLiveData = null;

    /**
     * The initial strings come from application resources, so both button texts are set before any
     * binding reads them.
     */
    public LoginViewModel(LoginInfoRepository repository) {
        phoneInputVisible.setValue(View.INVISIBLE);
        resendVisible.setValue(View.INVISIBLE);
        completeVisible.setValue(View.GONE);
        codeInputVisible.setValue(View.VISIBLE);
        sendButtonText.setValue(XiaoYuApp.getApp().getString(R.string.string_get_verify_code));
        resendText.setValue(XiaoYuApp.getApp().getString(R.string.string_re_send));
        this.repository = repository;
    }

    public void login() {
        // Detaching the previous request stops a late result from an earlier login from
        // overwriting the current one.
        if (loginLiveData != null) {
            loginResultData.removeSource(loginLiveData);
        }
        // Phone number and code are passed as they are; in code mode the fragment checks the
        // code's length before calling.
        loginLiveData = repository.loginByAccount(phoneNumber.getValue(), verifyCode.getValue(), AppConstants.defaultFlagAlt);
        loginResultData.addSource(loginLiveData, this::setLoginResult);
    }

    private void setLoginResult(Resource<AAAReturnData> aaaReturnData) {
        // Forwards every status, LOADING, ERROR and SUCCESS, unchanged.
        loginResultData.setValue(aaaReturnData);
    }

    public void sendVerifyCode() {
        // Sends the phoneNumber value as it is, without validation. The result reaches the
        // fragment through sendCodeResultData; as in login, the previous request is detached.
        if (sendCodeLiveData != null) {
            sendCodeResultData.removeSource(sendCodeLiveData);
        }
        sendCodeLiveData = this.repository.requestCommonResponse(this.phoneNumber.getValue());
        sendCodeResultData.addSource(sendCodeLiveData, this::setSendCodeResult);
    }

    private void setSendCodeResult(Resource<CommonResponse> response) {
        sendCodeResultData.setValue(response);
    }

    /**
     * Returns the same object for the view model's lifetime, so an observer attached once sees
     * every later request.
     */
    public MediatorLiveData<Resource<AAAReturnData>> getLoginResult() {
        return loginResultData;
    }

    public MediatorLiveData<Resource<CommonResponse>> getSendCodeResult() {
        return sendCodeResultData;
    }
}
