/*
 * Builds ClassifyViewModel from the two repositories given to its constructor, whatever class is
 * requested.
 */
package com.quadalio.xiaoyustory.classify;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;

public class ClassifyViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private LoginInfoRepository loginInfoRepository;
    private ProgramRepository programRepository;

    public ClassifyViewModelFactory(LoginInfoRepository loginInfoRepository,
                                    ProgramRepository programRepository) {
        this.loginInfoRepository = loginInfoRepository;
        this.programRepository = programRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The cast is unchecked; asking for any other class fails with ClassCastException where
        // the result is used.
        return (T) new ClassifyViewModel(
                loginInfoRepository, programRepository);
    }
}
