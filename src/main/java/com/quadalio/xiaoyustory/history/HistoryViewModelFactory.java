/*
 * Supplies HistoryViewModel instances built from the two repositories passed to its constructor.
 */
package com.quadalio.xiaoyustory.history;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;

public class HistoryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private LoginInfoRepository settings;
    private ProgramRepository repository;

    public HistoryViewModelFactory(LoginInfoRepository settings, ProgramRepository repository) {
        this.settings = settings;
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new HistoryViewModel(settings, repository);
    }
}
