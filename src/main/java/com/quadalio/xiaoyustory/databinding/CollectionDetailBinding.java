/*
 * Binds a layout's views to a SeriesViewModel, a checked flag and a focus listener, and redraws
 * only what changed. Setters and LiveData callbacks each OR a bit into dirtyFlags under the object
 * lock and ask for a rebind. executeBindings later takes and clears those bits, reads only the
 * values whose masks match, and writes them into views held by the SeriesFragmentBinding
 * superclass. LiveData observers are registered inside executeBindings under local ids 0 to 6,
 * which onFieldChange maps back to the same bits, so a new view model is observed only after a
 * bind pass. The constructor ends with invalidateAll, so the first pass writes every view.
 */
package com.quadalio.xiaoyustory.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.owen.tvrecyclerview.widget.TvRecyclerView;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.series.SeriesViewModel;
import com.quadalio.xiaoyustory.widget.CustomWebView;
import com.quadalio.xiaoyustory.widget.FlowLayout;

public class CollectionDetailBinding extends SeriesFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Held here rather than in the superclass; executeBindings always gives it the opposite
     * visibility to descriptionWeb.
     */
    @NonNull
    private final ImageView favoriteIcon;

    // One bit per observed LiveData (0x1..0x40) and per variable (0x100..0x400); 0x800 forces a full rebind.
    private long dirtyFlags = -1L;

    // Views that have an id but no binding expression, mapped to their index in the bindings array.
    static {
        sViewsWithIds.put(R.id.collection_container_fl, 9);
        sViewsWithIds.put(R.id.collection_iv, 10);
        sViewsWithIds.put(R.id.collection_price_container_ll, 11);
        sViewsWithIds.put(R.id.collection_tag_fl, 12);
        sViewsWithIds.put(R.id.collection_options_fl, 13);
        sViewsWithIds.put(R.id.collection_buy_btn, 14);
        sViewsWithIds.put(R.id.collection_list, 15);
        sViewsWithIds.put(R.id.collection_web_bg, 16);
    }

    /**
     * mapBindings walks the inflated tree into a 17-slot array: slot 0 is the root, slots 9 to 16
     * come from the id table, and slots 1 to 8 are the views found through their binding tags.
     */
    public CollectionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent,
                root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private CollectionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The literal 7 is the number of observable local fields and matches ids 0 to 6 used by
        // updateLiveDataRegistration and onFieldChange; a slot whose view type differs from its
        // cast throws ClassCastException here.
        super(bindingComponent, root, 7, (TextView) bindings[4], (TextView) bindings[1],
                (ImageView) bindings[14],
                (FrameLayout) bindings[9], (ImageView) bindings[6],
                (ImageView) bindings[10], (TvRecyclerView) bindings[15],
                (TextView) bindings[2], (LinearLayout) bindings[13],
                (LinearLayout) bindings[11], (FlowLayout) bindings[12],
                (CustomWebView) bindings[7], (ImageView) bindings[16],
                (TextView) bindings[3], (TextView) bindings[5]);

        // Resets to null the binding tags by which mapBindings found the views with expressions;
        // the id-only views in slots 9 to 16 carried no such tag and are left alone.
        this.storyTitle.setTag(null);
        this.storyCount.setTag(null);
        this.backImage.setTag(null);
        this.emptyText.setTag(null);
        this.descriptionWeb.setTag(null);

        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.favoriteIcon = (ImageView) bindings[8];
        this.favoriteIcon.setTag(null);

        this.ratingText.setTag(null);
        this.updateText.setTag(null);

        // Associates this binding with the root view so a later lookup on that view can return it.
        setRootTag(root);
        // Queues the first pass with the full-rebind bit, so every view gets its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing loses nothing, because 0x800 is part of every mask
            // tested in executeBindings.
            dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including those set by LiveData callbacks that have not yet been
            // applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches generic variable ids: 4 adapter, 6 checked, 8 view model, 5 focus listener. An
     * unknown id returns false, and a value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setAdapter((BaseAdapter) variable);
        }
        else if (6 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (8 == variableId) {
            setViewModel((SeriesViewModel) variable);
        }
        else if (5 == variableId) {
            setFocusChangeListener((View.OnFocusChangeListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable BaseAdapter Adapter) {
        // Only stores the adapter; unlike the other setters it sets no dirty bit and requests no
        // rebind.
        this.mAdapter = Adapter;
    }

    @Override
    public void setChecked(@Nullable Boolean checked) {
        // Each notifying setter runs in the same order: store the field, OR its bit under the lock
        // (checked 0x100, view model 0x200, listener 0x400), notify observers of the variable id,
        // then request a rebind. The bit has to be set before the request so the scheduled pass
        // sees it.
        this.mChecked = checked;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SeriesViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x200 is part of every LiveData mask, so the next pass re-reads and re-registers all
            // seven LiveData of the new model; a null model drops the old registrations.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setFocusChangeListener(@Nullable View.OnFocusChangeListener focusChangeListener) {
        this.mFocusChangeListener = focusChangeListener;
        synchronized (this) {
            // 0x400 only matches the 0xc00 test, so a new listener touches descriptionWeb alone.
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a LiveData registered under localFieldId changes; ids 0 to 6 follow the
        // order of the updateLiveDataRegistration calls, and a true result makes the framework
        // schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelStoryCountShowData(
                        (MutableLiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelStoryColumnTitleData(
                        (MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelStoryColumnUpdateData(
                        (MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelIsInActivityData(
                        (MutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelStoryTitleData(
                        (MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelRealPriceData(
                        (MutableLiveData<String>) object, fieldId);
            case 6:
                return onChangeViewModelFavoriteData(
                        (MutableLiveData<Boolean>) object, fieldId);
        }
        // Ids outside 0 to 6 mark nothing and trigger no rebind.
        return false;
    }

    private boolean onChangeViewModelStoryCountShowData(MutableLiveData<String> ViewModelStoryCountShowData, int fieldId) {
        // Each handler marks its bit only for fieldId 0, the id a whole-value LiveData change
        // arrives with; other ids return false. Bits run from 0x1 for local id 0 to 0x40 for local
        // id 6.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStoryColumnTitleData(MutableLiveData<String> ViewModelStoryColumnTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStoryColumnUpdateData(MutableLiveData<String> ViewModelStoryColumnUpdateData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsInActivityData(MutableLiveData<Boolean> ViewModelIsInActivityData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelStoryTitleData(MutableLiveData<String> ViewModelStoryTitleData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRealPriceData(MutableLiveData<String> ViewModelRealPriceData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFavoriteData(MutableLiveData<Boolean> ViewModelFavoriteData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setter or callback that runs during this
            // pass sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults stay in place when a branch is skipped; each value is written to a view only
        // under the same mask that computed it.
        String viewModelStoryCountShowDataGet = null;
        String viewModelStoryColumnUpdateDataGet = null;
        String viewModelStoryColumnTitleDataGet = null;
        boolean viewModelIsInActivityData = false;
        String viewModelRealPriceDataGet = null;
        int emptyTextViewVISIBLE = 0;
        boolean checkedBoolean = false;
        int tabTextColorViewGONE = 0;
        String viewModelStoryTitleDataGet = null;
        int emptyTextViewGONE = 0;
        boolean viewModelFavoriteData = false;
        Drawable tabTextColorViewBg = null;
        // Variables are read once into locals so the whole pass works from one consistent set of
        // values.
        Boolean checked = this.mChecked;
        SeriesViewModel viewModel = this.mViewModel;
        View.OnFocusChangeListener focusChangeListener = this.mFocusChangeListener;

        // 0x900 is the checked bit or a full rebind.
        if ((dirtyFlags & 0x900L) != 0) {
            checkedBoolean = ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x900L) != 0) {
                if (checkedBoolean) {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x40000L;
                }
            }

            // safeUnbox turns a null checked into false, so with no value descriptionWeb is
            // VISIBLE and favoriteIcon INVISIBLE; true swaps the two.
            emptyTextViewVISIBLE = (checkedBoolean) ? View.INVISIBLE : View.VISIBLE;
            tabTextColorViewGONE = (checkedBoolean) ? View.VISIBLE : View.INVISIBLE;
        }

        // 0xa7f means the view model, a full rebind, or any LiveData bit from 0x1 to 0x40. Each
        // inner test adds only its own bit; for example, 0xa04 reads countdownText when the model
        // changed, a full rebind is due, or local id 2 fired.
        if ((dirtyFlags & 0xa7fL) != 0) {
            if ((dirtyFlags & 0xa01L) != 0) {
                // With a null view model every LiveData here is null, so the views fall back to
                // null text, storyCount GONE and the unfavorite background.
                MutableLiveData<String> storyCountShowData = (viewModel != null)
                        ? viewModel.subtitle : null;
                // Registering here is what makes later changes to this LiveData reach
                // onFieldChange as local id 0; passing null drops any previous observer under that
                // id.
                updateLiveDataRegistration(0, storyCountShowData);
                viewModelStoryCountShowDataGet = (storyCountShowData != null)
                        ? storyCountShowData.getValue() : null;
            }
            if ((dirtyFlags & 0xa02L) != 0) {
                MutableLiveData<String> storyColumnTitleData = (viewModel != null)
                        ? viewModel.activityPrice : null;
                updateLiveDataRegistration(1, storyColumnTitleData);
                viewModelStoryColumnTitleDataGet = (storyColumnTitleData != null)
                        ? storyColumnTitleData.getValue() : null;
            }
            if ((dirtyFlags & 0xa04L) != 0) {
                MutableLiveData<String> storyColumnUpdateData = (viewModel != null)
                        ? viewModel.countdownText : null;
                updateLiveDataRegistration(2, storyColumnUpdateData);
                viewModelStoryColumnUpdateDataGet = (storyColumnUpdateData != null)
                        ? storyColumnUpdateData.getValue() : null;
            }
            if ((dirtyFlags & 0xa08L) != 0) {
                MutableLiveData<Boolean> isInActivityData = (viewModel != null)
                        ? viewModel.inActivity : null;
                updateLiveDataRegistration(3, isInActivityData);
                Boolean viewModelIsInActivityDataGet = (isInActivityData != null)
                        ? isInActivityData.getValue() : null;
                viewModelIsInActivityData = ViewDataBinding.safeUnbox(
                        viewModelIsInActivityDataGet);
                if ((dirtyFlags & 0xa08L) != 0) {
                    if (viewModelIsInActivityData) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // A null or false inActivity hides storyCount with GONE; true shows it.
                emptyTextViewGONE = (viewModelIsInActivityData) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xa10L) != 0) {
                MutableLiveData<String> storyTitleData = (viewModel != null)
                        ? viewModel.title : null;
                updateLiveDataRegistration(4, storyTitleData);
                viewModelStoryTitleDataGet = (storyTitleData != null)
                        ? storyTitleData.getValue() : null;
            }
            if ((dirtyFlags & 0xa20L) != 0) {
                MutableLiveData<String> realPriceData = (viewModel != null)
                        ? viewModel.originalPrice : null;
                updateLiveDataRegistration(5, realPriceData);
                viewModelRealPriceDataGet = (realPriceData != null)
                        ? realPriceData.getValue() : null;
            }
            if ((dirtyFlags & 0xa40L) != 0) {
                MutableLiveData<Boolean> favoriteData = (viewModel != null)
                        ? viewModel.favorite : null;
                updateLiveDataRegistration(6, favoriteData);
                Boolean viewModelFavoriteDataGet = (favoriteData != null)
                        ? favoriteData.getValue() : null;
                viewModelFavoriteData = ViewDataBinding.safeUnbox(
                        viewModelFavoriteDataGet);
                if ((dirtyFlags & 0xa40L) != 0) {
                    if (viewModelFavoriteData) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // favorite true selects series_favorite_bg, while null or false selects
                // series_unfavorite_bg; backImage only supplies the context for the resource
                // lookup.
                tabTextColorViewBg = (viewModelFavoriteData) ? getDrawableFromResource(backImage,
                        R.drawable.series_favorite_bg) : getDrawableFromResource(backImage,
                        R.drawable.series_unfavorite_bg);
            }
        }

        // In the write phase each view is set only when its mask matches, so unchanged views are
        // not touched. The pairings are: subtitle to storyTitle, countdownText to storyCount,
        // title to emptyText, originalPrice to ratingText, activityPrice to updateText.
        if ((dirtyFlags & 0xa01L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.storyTitle, viewModelStoryCountShowDataGet);
        }
        if ((dirtyFlags & 0xa04L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.storyCount, viewModelStoryColumnUpdateDataGet);
        }
        if ((dirtyFlags & 0xa08L) != 0) {
            this.storyCount.setVisibility(emptyTextViewGONE);
        }
        if ((dirtyFlags & 0xa40L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.backImage, tabTextColorViewBg);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, viewModelStoryTitleDataGet);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            this.descriptionWeb.setVisibility(emptyTextViewVISIBLE);
            this.favoriteIcon.setVisibility(tabTextColorViewGONE);
        }
        // 0xc00 is the listener bit or a full rebind; a null listener clears any listener set
        // before.
        if ((dirtyFlags & 0xc00L) != 0) {
            this.descriptionWeb.setOnFocusChangeListener(focusChangeListener);
        }
        if ((dirtyFlags & 0xa20L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, viewModelRealPriceDataGet);
        }
        if ((dirtyFlags & 0xa02L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.updateText, viewModelStoryColumnTitleDataGet);
        }
    }

}
