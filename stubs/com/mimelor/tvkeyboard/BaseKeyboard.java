// Stands in for the key popup of the library in com.mimelor.tvkeyboard (not served by any
// registry).
package com.mimelor.tvkeyboard;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * A focused popup that offers the characters of one key: up, left, OK, right and down pick the
 * first to fifth character, close the popup and hand the character to the text listener; Back
 * closes it. Subclasses give the layout and its size and show the characters in initKeyViews().
 */
public abstract class BaseKeyboard extends PopupWindow {
    private static final int[] PICK_KEYS = {KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_LEFT,
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN};

    /** The key's characters, one per entry. */
    protected final List<String> keyTexts = new ArrayList<>();
    private final TextListener textListener;

    public BaseKeyboard(Context context, String hint, TextListener textListener) {
        super(context);
        this.textListener = textListener;
        for (int i = 0; i < hint.length(); i++) {
            keyTexts.add(String.valueOf(hint.charAt(i)));
        }
        View content = LayoutInflater.from(context).inflate(getLayoutId(), null);
        setContentView(content);
        setWidth(context.getResources().getDimensionPixelSize(getWidthRes()));
        setHeight(context.getResources().getDimensionPixelSize(getHeightRes()));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        initKeyViews();
        content.setFocusableInTouchMode(true);
        content.setOnKeyListener((v, keyCode, event) -> onKey(keyCode, event));
        content.requestFocus();
    }

    private boolean onKey(int keyCode, KeyEvent event) {
        for (int i = 0; i < PICK_KEYS.length; i++) {
            if (PICK_KEYS[i] == keyCode) {
                if (event.getAction() == KeyEvent.ACTION_UP && i < keyTexts.size()) {
                    dismiss();
                    textListener.onText(keyTexts.get(i));
                }
                return true;
            }
        }
        return false;
    }

    protected abstract void initKeyViews();

    protected abstract int getWidthRes();

    protected abstract int getHeightRes();

    protected abstract int getLayoutId();

    /** Hears the character picked. */
    public interface TextListener {
        void onText(String text);
    }
}
