/*
 * Creates the collection view model with the two repositories given to its constructor.
 */
package com.quadalio.xiaoyustory.collection;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;

public class CollectionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private ProgramRepository favoriteRepository;
    private LoginInfoRepository userRepository;

    public CollectionViewModelFactory(LoginInfoRepository userRepository, ProgramRepository favoriteRepository) {
        super();
        this.userRepository = userRepository;
        this.favoriteRepository = favoriteRepository;
    }

    /**
     * Ignores the requested class and always returns a CollectionViewModel through an unchecked
     * cast, so it only works when that class is requested.
     */
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        return (T) new CollectionViewModel(userRepository, favoriteRepository);
    }
}
