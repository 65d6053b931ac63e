/*
 * Creates WelcomeViewModel from the repository passed to the constructor.
 */
package com.quadalio.xiaoyustory.welcome;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;

public class WelcomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private LoginInfoRepository repository;

    public WelcomeViewModelFactory(LoginInfoRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, so a request for any other ViewModel type fails with a
        // ClassCastException at the caller.
        return (T) new WelcomeViewModel(repository);
    }
}
