/*
 * Builds a text field from an inflated layout made of an input TextView, a hint, a cursor view and
 * a blink view. Text is only placed through setText, which rejects text longer than maxLength and
 * hides the hint when the text is not empty. The blink view shows while the view is selected or
 * focused. A registered TextCountListener receives the inserted-character count on each change.
 * The styled attributes read in the constructor are applied in onFinishInflate.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadalio.xiaoyustory.R;

public class NoFocusEditTextView extends LinearLayout implements View.OnFocusChangeListener {
    private static final float CURSOR_INSET = 5;
    private int cursorColor;
    private String hintText;
    private int hintColor;
    private float textSize;
    private int textColor;
    private TextView hintView;
    private TextView inputView;
    /**
     * Upper limit on text length checked by setText, 11 unless setMaxLength changes it.
     */
    private int maxLength = 11;
    private View blinkView;

    public NoFocusEditTextView(Context context) {
        this(context,null);
    }

    public NoFocusEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NoFocusEditTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnFocusChangeListener(this);
        LayoutInflater.from(getContext()).inflate(R.layout.no_focus_edit_text_view, this, true);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.NoFocusEditTextView);
        int number = typedArray.getIndexCount();
        // Only attributes given in XML are visited. A missing one leaves its field at 0 or null,
        // e.g. a textSize of 0.
        for (int i = 0; i < number; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.NoFocusEditTextView_inputCursorColor:
                    cursorColor = typedArray.getColor(R.styleable.NoFocusEditTextView_inputCursorColor,Color.WHITE);
                    break;
                case R.styleable.NoFocusEditTextView_inputHintText:
                    hintText = typedArray.getString(R.styleable.NoFocusEditTextView_inputHintText);
                    break;
                case R.styleable.NoFocusEditTextView_inputHintColor:
                    hintColor = typedArray.getColor(R.styleable.NoFocusEditTextView_inputHintColor,Color.WHITE);
                    break;
                case R.styleable.NoFocusEditTextView_inputTextColor:
                    textColor = typedArray.getColor(R.styleable.NoFocusEditTextView_inputTextColor,Color.WHITE);
                    break;
                case R.styleable.NoFocusEditTextView_inputTextSize:
                    textSize = typedArray.getDimension(R.styleable.NoFocusEditTextView_inputTextSize,32);
                    break;
            }
        }
        typedArray.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views are first looked up here, so setText, getText and setSelected need this
        // step to have run.
        inputView = findViewById(R.id.text_view);
        inputView.setTextSize(textSize);
        inputView.setTextColor(textColor);
        hintView = findViewById(R.id.hint_view);
        hintView.setText(hintText);
        hintView.setTextColor(hintColor);
        hintView.setTextSize(textSize);
        blinkView = findViewById(R.id.blink_view);
        TextView cursorView = findViewById(R.id.cursor_view);
        // The cursor's size is 5 below the input size, e.g. 27 for 32, and its background color
        // fills it.
        cursorView.setTextSize(textSize - CURSOR_INSET);
        cursorView.setBackgroundColor(cursorColor);

        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (textCountListener != null) {
                    // count is the number of characters inserted. setText replaces the whole text, so
                    // this equals the new length, e.g. 3 for "123".
                    textCountListener.onChange(count);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Deselecting hides the blink view even while the view has focus.
        if (selected) {
            blinkView.setVisibility(VISIBLE);
        } else {
            blinkView.setVisibility(INVISIBLE);
        }
    }


    public void setMaxLength(int length) {
        this.maxLength = length;
    }

    public void setText(String text){
        // Text longer than maxLength is dropped and the view keeps its old text. The text must not
        // be null, because length() is called on it.
        if(text.length() >  maxLength) return;
        inputView.setText(text);
        if (TextUtils.isEmpty(text)) {
            hintView.setVisibility(VISIBLE);
        } else {
            hintView.setVisibility(GONE);
        }
    }

    public String getText(){
        return inputView.getText().toString();
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Checks this view's own selected and focus state rather than the hasFocus argument.
        if (isSelected()) {
            blinkView.setVisibility(VISIBLE);
        } else if (hasFocus()) {
            blinkView.setVisibility(VISIBLE);
        } else {
            blinkView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Null until set. The watcher checks for null before each call.
     */
    private TextCountListener textCountListener;

    public void setTextCountChangeListener(TextCountListener textCountListener){
        this.textCountListener = textCountListener;
    }

    public interface TextCountListener{
        void onChange(int count);
    }
}
