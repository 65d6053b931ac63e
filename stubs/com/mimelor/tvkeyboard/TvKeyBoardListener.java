// Stands in for the key listener of the library in com.mimelor.tvkeyboard (not served by any
// registry).
package com.mimelor.tvkeyboard;

import android.view.View;

/**
 * Hears the keyboard it is made for: a one-character key types its character into that keyboard,
 * a longer key goes to onMultiCharKey(view, key, position) so that the caller offers its characters; every
 * change of the text goes to onTextChanged(text).
 */
public abstract class TvKeyBoardListener {
    private final TvKeyBoard keyBoard;

    public TvKeyBoardListener(TvKeyBoard keyBoard) {
        this.keyBoard = keyBoard;
    }

    void onKey(View view, String key, int position) {
        if (key.length() == 1) {
            keyBoard.appendText(key);
        } else {
            onMultiCharKey(view, key, position);
        }
    }

    /** A key of several characters was pressed. */
    public abstract void onMultiCharKey(View view, String key, int position);

    /** The text is now this. */
    public abstract void onTextChanged(String text);
}
