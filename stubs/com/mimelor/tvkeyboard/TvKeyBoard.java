// Stands in for the on-screen keyboard of the library in com.mimelor.tvkeyboard (not served by any
// registry).
package com.mimelor.tvkeyboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * The typed text above a grid of keys (three to a row) that the remote moves through. The keys come
 * from the adapter; OK on a key hands it to the listener, except the clear and backspace keys, which
 * change the text here.
 */
public class TvKeyBoard extends LinearLayout {
    private final EditText editText;
    private final GridView keys;

    public TvKeyBoard(Context context) {
        this(context, null);
    }

    public TvKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setFocusable(false);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        keys = new GridView(context);
        keys.setNumColumns(3);
        addView(keys, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the adapter's keys and takes the focus; clearKey and backspaceKey are the positions of those two keys. */
    public void setAdapter(TvKeyBoardAdapter adapter, final TvKeyBoardListener listener, final int clearKey, final int backspaceKey) {
        keys.setAdapter(adapter);
        // The remote starts on the keys: focus taken here travels with the screen when it is shown.
        keys.requestFocus();
        keys.setOnItemClickListener((parent, view, position, id) -> {
            Editable text = editText.getText();
            if (position == clearKey) {
                text.clear();
            } else if (position == backspaceKey) {
                if (text.length() > 0) {
                    text.delete(text.length() - 1, text.length());
                }
            } else {
                listener.onKey(view, adapter.getItem(position), position);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                listener.onTextChanged(s.toString());
            }
        });
    }

    /** Types text at the end. */
    public void appendText(String text) {
        editText.append(text);
    }

    public EditText getEditText() {
        return editText;
    }
}
