/*
 * Makes hardware and remote keys act on the grid. onKeyDown checks centre or enter first, then
 * digits 0 to 9, then delete, and hands each key to its own listener, consuming the event. A key
 * whose listener is unset, and any other key, goes to GridView's normal handling, so arrow
 * navigation keeps working. Each listener type holds one instance; setting another replaces it,
 * and null restores the default behaviour.
 */
package com.quadalio.xiaoyustory.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

/**
 * On-screen keypad grid. The centre (or enter) key reports the selected key view and its
 * position, the remote's number keys report their digit, and the delete key reports the selected
 * view.
 */
public class KeyboardGridView extends GridView {

    public interface OnCenterKeyDownListener {
        void onCenterKeyDown(View view, int position);
    }

    public interface OnNumberKeyDownListener {
        void onNumberKeyDown(int number);
    }

    public interface OnDelKeyDownListener {
        void onDelKeyDown(View view);
    }

    private OnCenterKeyDownListener onCenterKeyDownListener;
    private OnNumberKeyDownListener onNumberKeyDownListener;
    private OnDelKeyDownListener onDelKeyDownListener;

    public KeyboardGridView(Context context) {
        super(context);
    }

    public KeyboardGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeyboardGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER)
                && onCenterKeyDownListener != null) {
            // When nothing is selected, the view is null and the position is -1
            // (INVALID_POSITION).
            onCenterKeyDownListener.onCenterKeyDown(getSelectedView(), getSelectedItemPosition());
            return true;
        }
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9
                && onNumberKeyDownListener != null) {
            // The digit key codes are contiguous, so KEYCODE_7 minus KEYCODE_0 reports 7.
            onNumberKeyDownListener.onNumberKeyDown(keyCode - KeyEvent.KEYCODE_0);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL && onDelKeyDownListener != null) {
            onDelKeyDownListener.onDelKeyDown(getSelectedView());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnCenterKeyDownListener(OnCenterKeyDownListener listener) {
        this.onCenterKeyDownListener = listener;
    }

    public void setOnNumberKeyDownListener(OnNumberKeyDownListener listener) {
        this.onNumberKeyDownListener = listener;
    }

    public void setOnDelKeyDownListener(OnDelKeyDownListener listener) {
        this.onDelKeyDownListener = listener;
    }
}
