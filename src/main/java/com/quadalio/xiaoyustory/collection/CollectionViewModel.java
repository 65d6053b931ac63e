/*
 * Holds the collection screen's state: the favorites LiveData fetched through the user's favorites
 * url, the edit flag, the delete result and the last tapped position. Deletions go through the
 * program repository, and each new request replaces the previous source feeding the shared delete
 * result, so observers see only the latest delete.
 */
package com.quadalio.xiaoyustory.collection;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.text.TextUtils;

import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.CommonResponse;
import com.quadalio.xiaoyustory.entity.Favorite;
import com.quadalio.xiaoyustory.entity.FavoriteData;

import java.util.ArrayList;
import java.util.List;

public class CollectionViewModel extends ViewModel {
    private ProgramRepository favoriteRepository;
    private LoginInfoRepository userRepository;
    private LiveData<Resource<FavoriteData>> favoriteList;
    /**
     * Set to false in the constructor, so observers get a non-null start value.
     */
    private MutableLiveData<Boolean> editMode = new MutableLiveData();
    private MediatorLiveData<Resource<CommonResponse>> deleteResult = new MediatorLiveData();
    private int currentPosition = 0;
    LiveData<Resource<CommonResponse>> deleteSource;

    public CollectionViewModel(LoginInfoRepository userRepository, ProgramRepository favoriteRepository) {
        this.userRepository = userRepository;
        this.favoriteRepository = favoriteRepository;
        editMode.setValue(false);
    }

    /**
     * An empty favorites url returns without assigning favoriteList, leaving getFavorites null.
     * Otherwise the fetch uses fixed arguments 0 and 100.
     */
    public void loadFavorites() {
        if(TextUtils.isEmpty(userRepository.getFavoritesUrl())) {
            return;
        }
        favoriteList = favoriteRepository.getFavorites(userRepository.getFavoritesUrl(), 0, 100);
    }

    public LiveData<Resource<FavoriteData>> getFavorites() {
        return favoriteList;
    }

    public MutableLiveData<Boolean> getEditMode() {
        return editMode;
    }

    public MediatorLiveData<Resource<CommonResponse>> getDeleteResult() {
        return deleteResult;
    }

    /**
     * Wraps a single favorite in a list so it can use the batch path.
     */
    public void deleteFavorite(Favorite item) {
        List<Favorite> list = new ArrayList<>();
        list.add(item);
        deleteFavorites(list);
    }

    /**
     * Detaching the previous source keeps an earlier request from writing into deleteResult after
     * a newer one starts.
     */
    public void deleteFavorites(List<Favorite> list) {
        if(deleteSource != null) {
            deleteResult.removeSource(deleteSource);
        }
        // The favorite url is read from the loaded favorites value, so this needs a favorites
        // result with data to be present.
        deleteSource = favoriteRepository.addFavorites(favoriteList.getValue().getData().getFavoriteUrl(), list, 2);
        deleteResult.addSource(deleteSource, v -> postDeleteResult(v));
    }

    private void postDeleteResult(Resource<CommonResponse> v) {
        deleteResult.setValue(v);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
