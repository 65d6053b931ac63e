/*
 * Supplies two custom data binding attributes: keyBoardText shows or hides a key label according
 * to its text, and inputText writes text into a NoFocusEditTextView.
 */
package com.quadalio.xiaoyustory.adapter;

import android.databinding.BindingAdapter;
import android.view.View;
import android.widget.TextView;

import com.mimelor.basetoolslibrary.utils.StringUtils;
import com.quadalio.xiaoyustory.widget.NoFocusEditTextView;

public class BindingAdapters {
    /**
     * Hides the key when StringUtils.isEmpty(text) holds; otherwise shows it with its text.
     */
    @BindingAdapter("keyBoardText")
    public static void setKeyBoardText(TextView view, String text) {
        if (StringUtils.isEmpty(text)) {
            // INVISIBLE rather than GONE keeps the key's space, so the other keys stay where they
            // are.
            view.setVisibility(View.INVISIBLE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    @BindingAdapter("inputText")
    public static void setInputText(NoFocusEditTextView view, String text) {
        // Null becomes an empty string, so a null value clears the field.
        view.setText(text == null ? "" : text);
    }
}
