/*
 * Small popup keyboard laid out as a cross: up, left, center, right and an optional down key. The
 * labels come from keyTexts, which is held by the BaseKeyboard library class. The constructor
 * hands the hint and text listener to that base class, and initKeyViews only fills in the labels
 * and the starting selection.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mimelor.tvkeyboard.BaseKeyboard;
import com.quadalio.xiaoyustory.R;

public class KeyboardDialog extends BaseKeyboard {
    /**
     * Label count at which the down key is shown; with four labels it stays hidden.
     */
    private static final int MAX_KEY_COUNT = 5;

    public KeyboardDialog(Context context, String hint, TextListener textListener) {
        super(context, hint, textListener);
    }

    @Override
    protected void initKeyViews() {
        TextView tvUpKey = getContentView().findViewById(R.id.keyboard_up_key);
        TextView tvLeftKey = getContentView().findViewById(R.id.keyboard_left_key);
        TextView tvCenterKey = getContentView().findViewById(R.id.keyboard_center_key);
        TextView tvRightKey = getContentView().findViewById(R.id.keyboard_right_key);
        TextView tvDownKey = getContentView().findViewById(R.id.keyboard_down_key);

        // Labels 0 to 3 are read unconditionally, so keyTexts must hold at least four entries.
        tvUpKey.setText(keyTexts.get(0));
        tvLeftKey.setText(keyTexts.get(1));
        tvCenterKey.setText(keyTexts.get(2));
        tvRightKey.setText(keyTexts.get(3));

        // The center key starts out selected.
        tvCenterKey.setSelected(true);

        if (MAX_KEY_COUNT == keyTexts.size()) {
            tvDownKey.setVisibility(View.VISIBLE);
            tvDownKey.setText(keyTexts.get(4));
        } else {
            // INVISIBLE rather than GONE keeps the down key's space in the layout.
            tvDownKey.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int getWidthRes() {
        return R.dimen.search_keyboard_pop_size;
    }

    @Override
    protected int getHeightRes() {
        return R.dimen.search_keyboard_pop_size;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.keyboard_layout;
    }
}
