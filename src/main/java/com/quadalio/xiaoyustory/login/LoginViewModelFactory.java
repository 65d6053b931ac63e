/*
 * Builds LoginViewModel around the repository passed in, because the default NewInstanceFactory
 * can only call no-argument constructors.
 */
package com.quadalio.xiaoyustory.login;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;

public class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private LoginInfoRepository userRepository;

    public LoginViewModelFactory(LoginInfoRepository userRepository) {
        this.userRepository = userRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read, so only LoginViewModel may be requested; the cast returns it as
        // whatever T the caller asked for.
        return (T) new LoginViewModel(userRepository);
    }
}
