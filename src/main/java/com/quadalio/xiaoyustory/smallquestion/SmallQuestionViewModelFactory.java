/*
 * Creates SmallQuestionViewModel instances holding the two repositories given to its constructor,
 * for use with ViewModelProviders. A request for that class or a subclass is built reflectively
 * through its (LoginInfoRepository, ProgramRepository) constructor. Any other class falls back to
 * NewInstanceFactory's no-argument creation.
 */
package com.quadalio.xiaoyustory.smallquestion;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.support.annotation.NonNull;

import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;

import java.lang.reflect.InvocationTargetException;

public class SmallQuestionViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private LoginInfoRepository configRepository;
    private ProgramRepository programRepository;

    public SmallQuestionViewModelFactory(LoginInfoRepository loginInfoRepository, ProgramRepository programRepository) {
        this.configRepository = loginInfoRepository;
        this.programRepository = programRepository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (SmallQuestionViewModel.class.isAssignableFrom(modelClass)) {
            try {
                // Reflection needs a public constructor with exactly these parameter types. Each
                // reflective failure is rethrown as a RuntimeException that names the class.
                return modelClass.getConstructor(LoginInfoRepository.class, ProgramRepository.class).newInstance(configRepository, programRepository);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InstantiationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
        return super.create(modelClass);
    }
}
