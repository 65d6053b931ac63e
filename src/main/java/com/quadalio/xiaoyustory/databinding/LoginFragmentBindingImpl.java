/*
 * Keeps the login screen's views in step with a LoginViewModel that exposes nine LiveData fields.
 * A long of dirty bits records what is stale: bits 0x1 to 0x100 stand for the nine LiveData
 * values, 0x200 for a new view model and 0x400 for a full refresh. setViewModel, invalidateAll and
 * the LiveData callbacks routed through onFieldChange only set bits and request a rebind;
 * executeBindings then takes and clears the bits, re-registers the LiveData it reads and writes
 * each value to its view. Each view is rewritten only when its own bit, 0x200 or 0x400 is set.
 */
package com.quadalio.xiaoyustory.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.adapter.BindingAdapters;

public class LoginFragmentBindingImpl extends LoginFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no bound expression; mapBindings puts them in slots 10 to 12 of
     * the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_modify_mobile, 10);
        sViewsWithIds.put(R.id.gv_login_key_board, 11);
        sViewsWithIds.put(R.id.tv_go_to_story, 12);
    }

    @NonNull
    private final LinearLayout layoutCode;
    @NonNull
    private final ImageView imageSwitch;
    @NonNull
    private final LinearLayout layoutPhone;
    @NonNull
    private final TextView textTitle;
    @NonNull
    private final LinearLayout layoutTop;
    @NonNull
    private final LinearLayout layoutStory;
    /**
     * The -1 start is short-lived: the constructor's invalidateAll sets it to 0x400 so the first
     * pass reads and binds every field.
     */
    private long dirtyFlags = -1L;

    public LoginFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 to 9 for views tagged in the layout and 10 to 12 for the id-mapped
        // views above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LoginFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine is the number of LiveData slots used by updateLiveDataRegistration and
        // onFieldChange, ids 0 to 8.
        super(bindingComponent, root, 9
                , (com.quadalio.xiaoyustory.widget.NoFocusEditTextView) bindings[4]
                , (com.quadalio.xiaoyustory.base.KeyboardGridView) bindings[11]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (com.quadalio.xiaoyustory.widget.LoginVerificationCodeView) bindings[7]
        );
        // Tags used by mapBindings are cleared on every tagged view; the id-found keyboard, icon
        // and hintText are left untouched.
        this.input.setTag(null);
        this.layoutCode = (LinearLayout) bindings[3];
        this.layoutCode.setTag(null);
        this.layoutPhone = (LinearLayout) bindings[1];
        this.layoutPhone.setTag(null);
        this.layoutStory = (LinearLayout) bindings[6];
        this.layoutStory.setTag(null);
        this.layoutTop = (LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.imageSwitch = (ImageView) bindings[5];
        this.imageSwitch.setTag(null);
        this.textTitle = (TextView) bindings[2];
        this.textTitle.setTag(null);
        this.actionText.setTag(null);
        this.timerText.setTag(null);
        this.verificationCode.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 0x400 alone selects every binding
            // through the 0x600 part of each mask.
            dirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8: viewModel
        if (8 == variableId) {
            setViewModel((com.quadalio.xiaoyustory.login.LoginViewModel) variable);
        } else {
            // Any other id is rejected with false, so a caller can tell that this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadalio.xiaoyustory.login.LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x200 forces every property to be reread, since each LiveData may now come from a
            // different view model.
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; for
        // example slot 2 is phoneNumber and leads to bit 0x4.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCodeInputVisible((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeViewModelResendText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelPhoneNumber((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelSendButtonText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelCompleteVisible((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5:
                return onChangeViewModelCompleteText((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6:
                return onChangeViewModelResendVisible((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7:
                return onChangeViewModelVerifyCode((android.arch.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 8:
                return onChangeViewModelPhoneInputVisible((android.arch.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        // Unknown slots report no change, so no rebind is requested.
        return false;
    }

    private boolean onChangeViewModelCodeInputVisible(MutableLiveData<Integer> ViewModelCodeInputVisible, int fieldId) {
        // fieldId 0 is how a LiveData change is reported; the true return makes the base class
        // request a rebind, which then rewrites imageSwitch's visibility.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks timerText's text as stale.
     */
    private boolean onChangeViewModelResendText(MutableLiveData<String> ViewModelResendText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the input field's phone number as stale.
     */
    private boolean onChangeViewModelPhoneNumber(MutableLiveData<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks actionText's text as stale.
     */
    private boolean onChangeViewModelSendButtonText(MutableLiveData<String> ViewModelSendButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks layoutStory's visibility as stale.
     */
    private boolean onChangeViewModelCompleteVisible(MutableLiveData<Integer> ViewModelCompleteVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks textTitle's text as stale.
     */
    private boolean onChangeViewModelCompleteText(MutableLiveData<String> ViewModelCompleteText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks layoutPhone's visibility as stale.
     */
    private boolean onChangeViewModelResendVisible(MutableLiveData<Integer> ViewModelResendVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks the verificationCode text as stale.
     */
    private boolean onChangeViewModelVerifyCode(MutableLiveData<String> ViewModelVerifyCode, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks layoutCode's visibility as stale.
     */
    private boolean onChangeViewModelPhoneInputVisible(MutableLiveData<Integer> ViewModelPhoneInputVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared inside the lock, so a change arriving mid-pass sets
        // fresh bits for another pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Visibility values default to 0, and safeUnbox also turns a null Integer into 0, which
        // equals View.VISIBLE; a missing view model or empty LiveData therefore leaves those views
        // visible.
        int viewModelCodeInputVisibleGetValue = 0;
        int viewModelPhoneInputVisibleGetValue = 0;
        // Text values stay null when the view model or its LiveData is absent.
        java.lang.String viewModelResendTextGetValue = null;
        MutableLiveData<String> viewModelPhoneNumber = null;
        int viewModelCompleteVisibleGetValue = 0;
        java.lang.String viewModelVerifyCodeGetValue = null;
        MutableLiveData<String> viewModelSendButtonText = null;
        MutableLiveData<Integer> viewModelCodeInputVisible = null;
        int viewModelResendVisibleGetValue = 0;
        java.lang.String viewModelSendButtonTextGetValue = null;
        MutableLiveData<Integer> viewModelPhoneInputVisible = null;
        java.lang.String viewModelCompleteTextGetValue = null;
        java.lang.String viewModelPhoneNumberGetValue = null;
        MutableLiveData<String> viewModelResendText = null;
        MutableLiveData<String> viewModelVerifyCode = null;
        MutableLiveData<String> viewModelCompleteText = null;
        MutableLiveData<Integer> viewModelResendVisible = null;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        com.quadalio.xiaoyustory.login.LoginViewModel viewModel = mViewModel;
        MutableLiveData<Integer> viewModelCompleteVisible = null;

        // 0x7ff is the union of all eleven bits; with none set, no LiveData is read or
        // re-registered.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is codeInputVisible's bit plus the view-model and full-refresh bits; each
            // following block uses the same pattern with its own bit.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.codeInputVisible
                        viewModelCodeInputVisible = viewModel.codeInputVisible;
                    }
                    // Registration runs even when the field is null, which drops the observer held
                    // in slot 0 for an earlier LiveData; a registered LiveData is observed only
                    // once the binding has a lifecycle owner, and its changes come back through
                    // onFieldChange with slot 0.
                    updateLiveDataRegistration(0, viewModelCodeInputVisible);


                // read ViewModel.codeInputVisible.getValue()
                viewModelCodeInputVisibleGetValue = safeUnbox(viewModelCodeInputVisible != null ? viewModelCodeInputVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.resendText
                        viewModelResendText = viewModel.resendText;
                    }
                    // Slot 1: resendText changes set bit 0x2 and end up in timerText.
                    updateLiveDataRegistration(1, viewModelResendText);


                if (viewModelResendText != null) {
                    // read ViewModel.resendText.getValue()
                    viewModelResendTextGetValue = viewModelResendText.getValue();
                }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phoneNumber
                        viewModelPhoneNumber = viewModel.phoneNumber;
                    }
                    // Slot 2: phoneNumber changes set bit 0x4 and end up in input.
                    updateLiveDataRegistration(2, viewModelPhoneNumber);


                if (viewModelPhoneNumber != null) {
                    // read ViewModel.phoneNumber.getValue()
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.sendButtonText
                        viewModelSendButtonText = viewModel.sendButtonText;
                    }
                    // Slot 3: sendButtonText changes set bit 0x8 and end up in actionText.
                    updateLiveDataRegistration(3, viewModelSendButtonText);


                if (viewModelSendButtonText != null) {
                    // read ViewModel.sendButtonText.getValue()
                    viewModelSendButtonTextGetValue = viewModelSendButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.completeVisible
                        viewModelCompleteVisible = viewModel.completeVisible;
                    }
                    // Slot 4: completeVisible changes set bit 0x10 and end up in layoutStory.
                    updateLiveDataRegistration(4, viewModelCompleteVisible);


                // read ViewModel.completeVisible.getValue()
                viewModelCompleteVisibleGetValue = safeUnbox(viewModelCompleteVisible != null ? viewModelCompleteVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.completeText
                        viewModelCompleteText = viewModel.completeText;
                    }
                    // Slot 5: completeText changes set bit 0x20 and end up in textTitle.
                    updateLiveDataRegistration(5, viewModelCompleteText);


                if (viewModelCompleteText != null) {
                    // read ViewModel.completeText.getValue()
                    viewModelCompleteTextGetValue = viewModelCompleteText.getValue();
                }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.resendVisible
                        viewModelResendVisible = viewModel.resendVisible;
                    }
                    // Slot 6: resendVisible changes set bit 0x40 and end up in layoutPhone.
                    updateLiveDataRegistration(6, viewModelResendVisible);


                // read ViewModel.resendVisible.getValue()
                viewModelResendVisibleGetValue = safeUnbox(viewModelResendVisible != null ? viewModelResendVisible.getValue() : null);
            }
            // Example: a verifyCode change sets 0x80; 0x80 & 0x7ff is nonzero, only the 0x680
            // block matches, so only verificationCode is read, re-registered and rewritten.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.verifyCode
                        viewModelVerifyCode = viewModel.verifyCode;
                    }
                    // Slot 7: verifyCode changes set bit 0x80 and end up in verificationCode.
                    updateLiveDataRegistration(7, viewModelVerifyCode);


                if (viewModelVerifyCode != null) {
                    // read ViewModel.verifyCode.getValue()
                    viewModelVerifyCodeGetValue = viewModelVerifyCode.getValue();
                }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.phoneInputVisible
                        viewModelPhoneInputVisible = viewModel.phoneInputVisible;
                    }
                    // Slot 8: phoneInputVisible changes set bit 0x100 and end up in layoutCode.
                    updateLiveDataRegistration(8, viewModelPhoneInputVisible);


                // read ViewModel.phoneInputVisible.getValue()
                viewModelPhoneInputVisibleGetValue = safeUnbox(viewModelPhoneInputVisible != null ? viewModelPhoneInputVisible.getValue() : null);
            }
        }
        // phoneNumber goes through setInputText, which turns null into an empty string, so a null
        // number clears the field.
        if ((dirtyFlags & 0x604L) != 0) {
            BindingAdapters.setInputText(this.input, viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // layoutPhone takes its visibility from resendVisible; setVisibility expects
            // View.VISIBLE, INVISIBLE or GONE.
            this.layoutPhone.setVisibility(viewModelResendVisibleGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // TextViewBindingAdapter.setText skips the call when the new text equals the current
            // one.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, viewModelCompleteTextGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // layoutCode takes its visibility from phoneInputVisible.
            this.layoutCode.setVisibility(viewModelPhoneInputVisibleGetValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // imageSwitch takes its visibility from codeInputVisible.
            this.imageSwitch.setVisibility(viewModelCodeInputVisibleGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            // layoutStory's visibility follows completeVisible.
            this.layoutStory.setVisibility(viewModelCompleteVisibleGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelSendButtonTextGetValue);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timerText, viewModelResendTextGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            // verificationCode is a LoginVerificationCodeView passed to the TextView adapter, so
            // it is handled as a TextView here.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.verificationCode, viewModelVerifyCodeGetValue);
        }
    }
}
