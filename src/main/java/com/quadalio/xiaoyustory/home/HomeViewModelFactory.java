/*
 * Creates HomeViewModel through reflection, passing it the two repositories given to this factory;
 * any other ViewModel class falls through to NewInstanceFactory.
 */
package com.quadalio.xiaoyustory.home;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;

import java.lang.reflect.InvocationTargetException;

public class HomeViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private LoginInfoRepository dataSource;
    private ProgramRepository repository;

    public HomeViewModelFactory(LoginInfoRepository dataSource, ProgramRepository repository) {
        this.dataSource = dataSource;
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also admits subclasses of HomeViewModel. Each must declare a public
        // constructor taking exactly LoginInfoRepository and ProgramRepository, since
        // getConstructor finds only public constructors.
        if (HomeViewModel.class.isAssignableFrom(modelClass)) {
            try {
                return modelClass.getConstructor(LoginInfoRepository.class, ProgramRepository.class).newInstance(dataSource, repository);
            } catch (NoSuchMethodException e) {
                // Each reflection failure is rethrown as a RuntimeException naming the class, with
                // the original exception kept as cause. InvocationTargetException means the
                // constructor itself threw.
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        // NewInstanceFactory needs a no-argument constructor for these classes.
        return super.create(modelClass);
    }

}
