/*
 * Passes the two repositories it was built with into each new PurchasedViewModel, since that view
 * model has no no-argument constructor.
 */
package com.quadalio.xiaoyustory.purchased;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;

public class PurchasedViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private LoginInfoRepository account;
    private AccountRepository orderRepository;

    public PurchasedViewModelFactory(final LoginInfoRepository account, final AccountRepository repository) {
        this.account = account;
        this.orderRepository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Every requested class gets a PurchasedViewModel; the unchecked cast only holds when
        // modelClass is PurchasedViewModel or a supertype.
        return (T) new PurchasedViewModel(account, orderRepository);
    }
}
