/*
 * Binds the notification dialog view to a NotificationDialog and to that class's static
 * messageData LiveData. The dirty mask has three bits: 0x1 for a messageData change, 0x2 for
 * setDialog and 0x4 for invalidateAll. executeBindings uses mask 0x6 to decide whether to reattach
 * the shared click listener to both frames. It uses mask 0x5 to decide whether to read messageData
 * into tvTitle. Clicks reach the dialog through OnClickListenerImpl, which forwards to
 * NotificationDialog.onClick.
 */
package com.quadalio.xiaoyustory.databinding;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.widget.NotificationDialog;

public class NotificationDialogBindingImpl extends NotificationDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout layoutRoot;
    /**
     * Created on the first bind that has a dialog and reused afterwards; later binds only change
     * its item.
     */
    private OnClickListenerImpl mOnClickListener;
    private long mDirtyFlags = -1L;

    public NotificationDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root LinearLayout, 1 tvTitle, 2 flClose, 3 flContent.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NotificationDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot is reserved, slot 0, used for messageData.
        super(bindingComponent, root, 1
                , (FrameLayout) bindings[3]
                , (FrameLayout) bindings[2]
                , (TextView) bindings[1]
        );
        this.flContent.setTag(null);
        this.flClose.setTag(null);
        this.tvTitle.setTag(null);
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Both masks in executeBindings include 0x4, so this refreshes the listeners and the
            // title.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDialogTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDialogTitle(MutableLiveData<String> dialogTitle, int fieldId) {
        // Only fieldId 0, a whole-value change, sets bit 0x1. Other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the only id accepted. Other ids return false and leave dialog unchanged.
        if (3 == variableId) {
            setDialog((NotificationDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable NotificationDialog dialog) {
        this.dialog = dialog;
        synchronized (this) {
            // Bit 0x2 falls only inside mask 0x6, the click-listener sections.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        java.lang.String dialogMessageDataGetValue = null;
        android.view.View.OnClickListener dialogCloseJavaLangObjectViewOnClickListener = null;
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationDialog dialog = this.dialog;

        if ((dirtyFlags & 0x6L) != 0) {

			if (dialog != null) {
				// With a null dialog the listener stays null, so both frames lose their handler.
				// Otherwise the shared instance is pointed at the new dialog.
				dialogCloseJavaLangObjectViewOnClickListener = (((mOnClickListener == null) ? (mOnClickListener = new OnClickListenerImpl()) : mOnClickListener).setItem(dialog));
			}
        }
        if ((dirtyFlags & 0x5L) != 0) {

			// messageData is a static on NotificationDialog, observed in slot 0: a change sets bit
			// 0x1 and tvTitle is read again. setDialog alone doesn't refresh tvTitle.
			updateLiveDataRegistration(0, NotificationDialog.messageData);
			dialogMessageDataGetValue = NotificationDialog.messageData.getValue();
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Both frames forward taps to the same NotificationDialog.onClick, which receives the
            // view that was tapped.
            this.flContent.setOnClickListener(dialogCloseJavaLangObjectViewOnClickListener);
            this.flClose.setOnClickListener(dialogCloseJavaLangObjectViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, dialogMessageDataGetValue);
        }
    }

    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private NotificationDialog item;

        public OnClickListenerImpl setItem(NotificationDialog item) {
            this.item = item;
            // Returning null for a null item means the result can go straight to
            // setOnClickListener to clear the handler.
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only reached with a non-null item, because setItem returns null instead of this when
            // item is null.
            this.item.onClick(arg0);
        }
    }
}
