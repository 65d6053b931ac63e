/*
 * Builds MineViewModel with its two repositories, because the default NewInstanceFactory can only
 * call no-argument constructors.
 */
package com.quadalio.xiaoyustory.mine;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;

public class MineViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private LoginInfoRepository userRepository;
    private AccountRepository accountRepository;

    public MineViewModelFactory(LoginInfoRepository userRepository, AccountRepository accountRepository) {
        this.userRepository = userRepository;
        this.accountRepository = accountRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not read: this factory serves only MineViewModel, and the cast returns it
        // as whatever T the caller asked for.
        return (T) new MineViewModel(userRepository, accountRepository);
    }
}
