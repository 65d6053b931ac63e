/*
 * Exposes the purchased-orders resource as one MediatorLiveData that forwards whatever
 * AccountRepository.loadOrders emits for the logged-in account's orders URL.
 */
package com.quadalio.xiaoyustory.purchased;

import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.ViewModel;

import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.AccountRepository;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.entity.OrderList;

public class PurchasedViewModel extends ViewModel {
    private LoginInfoRepository account;
    private AccountRepository orderRepository;
    private MediatorLiveData<Resource<OrderList>> orders = new MediatorLiveData<>();

    public PurchasedViewModel(final LoginInfoRepository account, final AccountRepository repository) {
        this.account = account;
        this.orderRepository = repository;
        // The request starts once, when the view model is created, so a retained view model does
        // not reload; the mediator forwards each emission only while orders has an active
        // observer.
        orders.addSource(orderRepository.loadOrders(this.account.getOrdersUrl(), 0, 100),
                resource -> setOrders(resource));
    }

    private void setOrders(final Resource resource) {
        orders.setValue(resource);
    }

    public MediatorLiveData<Resource<OrderList>> getOrders() {
        return orders;
    }

    public String getUserId() {
        return account.getOrdersUrl();
    }
}
