/*
 * Draws a code-entry field as a fixed number of equal cells across the width. Each character sits
 * in its own cell, and a short bar runs under every cell. A cursor and an underline mark the next
 * empty cell. Colors come from styled attributes. Every onDraw posts a CursorBlinker, which flips
 * cursorVisible and redraws every 500 ms while the text length differs from the cell count.
 * Detaching the view stops the blinker.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.quadalio.xiaoyustory.R;

public class LoginVerificationCodeView extends AppCompatTextView {

    private static final long BLINK_INTERVAL_MS = 500;
    private CursorBlinker blinker;
    /**
     * A float, so the cell width divides as a float. With 6 cells, a 6-character text counts as
     * complete and the blinking stops.
     */
    private float cellCount = 6;
    private int boxColor;
    private int textColor;
    private int cursorColor;
    /**
     * Flipped by CursorBlinker. A hidden cursor is drawn in a transparent color.
     */
    private boolean cursorVisible = true;
    private float cellWidth;
    private int underlineColor;
    private Paint paint = new Paint();

    public LoginVerificationCodeView(Context context) {
        this(context, null);
    }

    public LoginVerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginVerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextSize(getTextSize());   //字体大小
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoginVerificationCodeView);
        // Only attributes given in XML are visited. A missing color stays 0, which is fully
        // transparent.
        int n = typedArray.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.LoginVerificationCodeView_codeCursorColor:
                    cursorColor = typedArray.getColor(R.styleable.LoginVerificationCodeView_codeCursorColor, Color.BLACK);
                    break;
                case R.styleable.LoginVerificationCodeView_codeUnderlineColor:
                    underlineColor = typedArray.getColor(R.styleable.LoginVerificationCodeView_codeUnderlineColor, Color.BLACK);
                    break;
                case R.styleable.LoginVerificationCodeView_codeTextColor:
                    textColor = typedArray.getColor(R.styleable.LoginVerificationCodeView_codeTextColor, Color.BLACK);
                    break;
                case R.styleable.LoginVerificationCodeView_codeBoxColor:
                    boxColor = typedArray.getColor(R.styleable.LoginVerificationCodeView_codeBoxColor, Color.BLACK);
                    break;
            }
        }
        typedArray.recycle();
        paint.setColor(textColor);  //画笔颜色
        // The text is meant to be set in code, not typed into this view.
        setFocusable(false);
    }

    /**
     * Read only in onDraw and isInputIncomplete, so the change shows on the next draw.
     */
    public void setCount(float count) {
        cellCount = count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a width of 600 with 6 cells gives 100 px per cell.
        cellWidth = (float) getWidth() / (float) cellCount;
        // 1.绘制数字
        for (int i = 0; i < getText().length(); i++) {
            // Each character is drawn near its cell's center, e.g. cell 100 and text size 40 put
            // index 0 at x = 40. The baseline sits 15 px above the bottom.
            canvas.drawText(getText(), i, i + 1,
                    i * cellWidth + cellWidth / 2 - getTextSize() / 4, getHeight() - 15, paint);
        }
        paint.setColor(boxColor);
        // 2.绘制每格底线
        for (int i = 0; i < cellCount; i++) {
            // Each bar is 5 px tall and inset 10 px from both cell edges.
            canvas.drawRect(10 + i * cellWidth, getHeight() - 5,
                    (i + 1) * cellWidth - 10, getHeight(), paint);
        }
        // 3.绘制光标
        paint.setColor(cursorVisible ? cursorColor : Color.TRANSPARENT);
        // The cursor is a 5 px wide bar in the middle of the first empty cell. With every cell
        // filled, it lands past the last cell.
        canvas.drawRect(getText().length() * cellWidth + cellWidth / 2, 5,
                getText().length() * cellWidth + cellWidth / 2 + 5, getHeight() - 15, paint);

        paint.setColor(underlineColor);
        // 4.绘制下划线
        canvas.drawRect(getText().length() * cellWidth + 10, getHeight() - 5,
                (getText().length() + 1) * cellWidth - 10, getHeight(), paint);
        // Restored so that the next frame's text uses the text color.
        paint.setColor(textColor);
        // 5.光标闪烁
        startBlink();
    }

    private void startBlink() {
        if (null == blinker) {
            blinker = new CursorBlinker();
        }
        // Every draw posts again, and each run removes the blinker's pending posts before it
        // reposts, so the repeats collapse to one.
        if (isInputIncomplete()) {
            postDelayed(blinker, BLINK_INTERVAL_MS);
        }
    }

    private boolean isInputIncomplete() {
        return getText().length() != cellCount;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (null != blinker) {
            blinker.stop();
            // A stopped blinker stays stopped, so the next draw after attaching again makes a new one.
            blinker = null;
        }
        super.onDetachedFromWindow();
    }

    class CursorBlinker implements Runnable {
        private boolean stopped = false;

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            // Once the input is complete, no repost happens. A later draw with shorter text starts
            // the blinking again.
            if (!isInputIncomplete()) {
                return;
            }
            removeCallbacks(this);
            cursorVisible = !cursorVisible;
            // The redraw calls startBlink again, and the removeCallbacks call above keeps those
            // posts from piling up.
            postInvalidate();
            postDelayed(this, BLINK_INTERVAL_MS);
        }

        void stop() {
            if (stopped) {
                return;
            }
            removeCallbacks(this);
            stopped = true;
        }
    }
}
