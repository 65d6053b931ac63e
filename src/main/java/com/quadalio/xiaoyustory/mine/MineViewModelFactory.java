package com.quadalio.xiaoyustory.mine;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;

public class MineViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private LoginInfoRepository userRepository;
    private AccountRepository resourceRepository;

    public MineViewModelFactory(LoginInfoRepository userRepository, AccountRepository resourceRepository) {
        this.userRepository = userRepository;
        this.resourceRepository = resourceRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new MineViewModel(userRepository, resourceRepository);
    }
}
