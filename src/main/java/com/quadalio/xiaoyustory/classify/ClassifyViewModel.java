/*
 * Holds the classify screens' state. It requests the category map once in the constructor and
 * keeps the selected category and sub category positions, the sub category list of the selected
 * category, and a program list result. The required call order is: selectCategory, which needs the
 * map to have loaded and which fills categories; then selectSubCategory, which picks a
 * CategoryBean and calls loadPrograms. The program result is re-pointed to a new repository source
 * on each load. The loading flag drives both visibility values through updateVisibility.
 */
package com.quadalio.xiaoyustory.classify;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;
import android.util.Log;
import android.view.View;

import com.quadalio.xiaoyustory.data.Resource;
import com.quadalio.xiaoyustory.data.repository.LoginInfoRepository;
import com.quadalio.xiaoyustory.data.repository.ProgramRepository;
import com.quadalio.xiaoyustory.entity.CategoryBean;
import com.quadalio.xiaoyustory.entity.ProgramListLocal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ClassifyViewModel extends ViewModel {
    private static final String TAG = "ClassifyViewModel";

    //page loading state
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();

    //content view visibility
    public MediatorLiveData<Integer> contentVisibility = new MediatorLiveData<>();

    //loading progress view
    public MediatorLiveData<Integer> loadingVisibility = new MediatorLiveData<>();

    /*
     * categories holding all first level categories and their nested sub categories
     */
    private LiveData<Resource<Map<CategoryBean, List<CategoryBean>>>> subCategoriesSource;

    /**
     * Holds the sub categories of the selected category, which selectSubCategories fills.
     */
    private MutableLiveData<List<CategoryBean>> categories = new MutableLiveData<>();

    private int selectedCategoryPosition = 0;
    private int selectedSubCategoryPosition = 0;
    private int savedProgramPosition = 0;

    /**
     * Stays the same LiveData across loads, so observers keep one subscription while the source
     * behind it changes.
     */
    private MediatorLiveData<Resource<ProgramListLocal>> programListResult = new MediatorLiveData<>();
    private LiveData<Resource<ProgramListLocal>> programListSource = null;
    private ProgramRepository programRepository;

    private CategoryBean selectedCategory;
    /**
     * ClassifyViewModel's constructor
     *
     * @param loginInfoRepository loginInfoRepository
     * @param programRepository programRepository
     */
    public ClassifyViewModel(
            LoginInfoRepository loginInfoRepository,
            ProgramRepository programRepository) {
        this.programRepository = programRepository;

        contentVisibility.setValue(View.VISIBLE);
        loadingVisibility.setValue(View.INVISIBLE);
        // loadingVisibility has no source of its own. It changes only when this callback runs,
        // which MediatorLiveData does only while contentVisibility has active observers.
        contentVisibility.addSource(loading, this::updateVisibility);

        loading.setValue(false);
        // The request is made once per view model instance; later calls to getSubCategories return
        // the same source.
        subCategoriesSource = this.programRepository.getCategories(
                loginInfoRepository.getStoryCategory().getSubCategoryUrl());
    }

    private void updateVisibility(Boolean loading) {
        // A null value counts as not loading. For example, true gives content INVISIBLE and the
        // loading view VISIBLE.
        contentVisibility.setValue(loading != null && loading ?
                View.INVISIBLE : View.VISIBLE);
        loadingVisibility.setValue(loading != null && loading ?
                View.VISIBLE : View.INVISIBLE);
    }

    /**
     * get all sub categories
     *
     * @return Map of categories and their nested sub category
     */
    public LiveData<Resource<Map<CategoryBean, List<CategoryBean>>>>
          getSubCategories() {
        return subCategoriesSource;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Log.d(TAG, "onCleared: ");
    }

    /**
     * @return sub categories of the selected category
     */
    public MutableLiveData<List<CategoryBean>> getCategories() {
        return categories;
    }

    public int getSelectedSubCategoryPosition() {
        return selectedSubCategoryPosition;
    }

    public int getSavedProgramPosition() {
        return savedProgramPosition;
    }

    public void setSavedProgramPosition(int savedProgramPosition) {
        this.savedProgramPosition = savedProgramPosition;
    }

    public CategoryBean getSelectedCategory() {
        return selectedCategory;
    }

    public void selectCategory(int position) {
        // The map must already have loaded: a null value or null data throws. position indexes the
        // keys in iteration order, matching CategoryAdapter.setData.
        CategoryBean parent = new ArrayList<>(
                subCategoriesSource.getValue().getData().keySet()).get(position);
        selectSubCategories(parent);
        selectedCategoryPosition = position;
        // Choosing a category resets the sub category position to the first item.
        selectedSubCategoryPosition = 0;
    }

    public int getSelectedCategoryPosition() {
        return selectedCategoryPosition;
    }

    public void selectSubCategories(CategoryBean category) {
        // A key without an entry stores null, and selectSubCategory then loads nothing.
        categories.setValue(subCategoriesSource
                .getValue().getData().get(category));
    }

    /**
     * select a second level category and load its programs
     *
     * @param position position
     */

    public void selectSubCategory(int position) {
        selectedSubCategoryPosition = position;
        // An out-of-range position still updates selectedSubCategoryPosition, but nothing loads
        // and the previous selectedCategory stays.
        if (categories.getValue() != null && categories.getValue().size() > position) {
            selectedCategory = categories.getValue().get(position);
            //  observe load result
            loadPrograms();
        }
    }

    /**
     * selectedCategory must be non-null, or getProgramListUrl throws.
     */
    public void loadPrograms() {
        //stop observing the previous source
        if (programListSource != null) {
            // Removing the old source stops late results for the previous category from reaching
            // programListResult, which keeps its last value until the new source emits.
            programListResult.removeSource(programListSource);
        }

        //start requesting programs
        programListSource = programRepository.getPrograms(selectedCategory.getProgramListUrl());

        //then observe the program list
        programListResult.addSource(programListSource, this::postPrograms);
    }

    private void postPrograms(Resource resource) {
        programListResult.setValue(resource);
    }

    public LiveData<Resource<ProgramListLocal>> getProgramList() {
        return programListResult;
    }

    public MutableLiveData<Resource<Boolean>> getProgramListStatus() {
        // Returns null when no sub category has been chosen. Otherwise each call asks the
        // repository for the next page of the current category.
        return selectedCategory != null ?
                programRepository.fetchNextProgramPage(selectedCategory.getProgramListUrl()) : null;
    }
}
