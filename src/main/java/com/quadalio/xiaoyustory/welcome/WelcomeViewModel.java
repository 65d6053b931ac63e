/*
 * Passes the welcome screen's two requests, login and category list, to the LoginInfoRepository
 * given by its factory and returns the repository's LiveData unchanged.
 */
package com.quadalio.xiaoyustory.welcome;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModel;

import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.CategoryList;
import com.quadalio.xiaoyustory.entity.login.AAAReturnData;
import com.quadalio.xiaoyustory.utils.AppConstants;

public class WelcomeViewModel extends ViewModel {

    private LoginInfoRepository repository;

    public WelcomeViewModel(LoginInfoRepository repository) {
        this.repository = repository;
    }


    public LiveData<Resource<AAAReturnData>> getLoginResult() {
        // Calls repository.login with AppConstants.defaultFlagAlt on every call; the fragment
        // calls this once per startLogin.
        return repository.login(AppConstants.defaultFlagAlt);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public LiveData<Resource<CategoryList>> getCategoryResult() {
        return repository.fetchCategories();
    }
}
