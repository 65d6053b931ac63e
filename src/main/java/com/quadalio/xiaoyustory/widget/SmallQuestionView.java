/*
 * Focusable TV-remote widget showing up to three program names plus a more button in a vertical
 * column. The whole view takes focus and receives clicks; the four children are only marked
 * selected, and selectedView tracks which one is marked. D-pad up and down move the selection
 * through findNextFocus and setSelected. Left, right and the column's ends are left unhandled, so
 * normal focus navigation can move focus out of the widget. A click reports the selected index,
 * and its program from the list given to setData, to the OnItemClickListener.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mimelor.retrofit.utils.Logger;
import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.entity.ProgramBean;

import java.util.List;

public class SmallQuestionView extends RelativeLayout {
    private static final String TAG = "SmallQuestionView";

    /**
     * These indexes are both the children's view tags and positions in programList, so item N
     * shows and reports programList.get(N).
     */
    public static final int INDEX_ITEM1 = 0;
    public static final int INDEX_ITEM2 = 1;
    public static final int INDEX_ITEM3 = 2;
    /**
     * 3 is also a list position: a More click carries the program at index 3 when the list has
     * one.
     */
    public static final int INDEX_MORE = 3;

    private ImageView firstDivider;
    private ImageView secondDivider;
    private ImageView thirdDivider;
    private ImageView fourthDivider;
    private TextView firstItem;
    private TextView secondItem;
    private TextView thirdItem;
    private ImageView moreButton;

    /**
     * The child currently highlighted; its tag is the reported position. It is kept when focus
     * leaves, so the same child is highlighted again when focus returns.
     */
    private View selectedView;
    /**
     * Set by setData and read by onItemClicked.
     */
    private List<ProgramBean> programList;

    /**
     * Holds the latest focus state; it is used only inside onFocusChanged.
     */
    private Boolean hasFocus;

    private OnItemClickListener itemClickListener;

    public SmallQuestionView(Context context) {
        super(context);
        init(context);
    }

    public SmallQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SmallQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this as root attaches the layout's children to this RelativeLayout and
        // returns this view itself, so the focusable and clickable flags apply to the widget as a
        // whole.
        View contentView = LayoutInflater.from(context).inflate(R.layout.home_small_question_item_layout, this);
        contentView.setFocusable(true);
        contentView.setClickable(true);

        firstDivider = contentView.findViewById(R.id.divider1);
        secondDivider = contentView.findViewById(R.id.divider2);
        thirdDivider = contentView.findViewById(R.id.divider3);
        fourthDivider = contentView.findViewById(R.id.divider4);

        firstItem = contentView.findViewById(R.id.small_question_item1);
        // The tags carry the INDEX_ constants that onItemClicked casts back to Integer.
        firstItem.setTag(INDEX_ITEM1);
        secondItem = contentView.findViewById(R.id.small_question_item2);
        secondItem.setTag(INDEX_ITEM2);
        thirdItem = contentView.findViewById(R.id.small_question_item3);
        thirdItem.setTag(INDEX_ITEM3);
        moreButton = contentView.findViewById(R.id.small_question_more);
        moreButton.setTag(INDEX_MORE);
        // The click listener sits on the container rather than on the children, because focus
        // stays on the container and the children are only highlighted.
        setOnClickListener(this::onItemClicked);
    }

    /**
     * selectedView must already be set when a click arrives. onFocusChanged sets it when the view
     * gains focus. "More" gets the program at index 3 only when the list has one; an item with no
     * program behind it reports nothing.
     */
    private void onItemClicked(View view) {
        // Example with a list of two programs: if the third item is selected, position 2 is not
        // less than 2, the program is null and nothing is reported; if More is selected, position
        // 3 is reported with a null program.
        if (null != itemClickListener) {
            int position = (Integer) selectedView.getTag();
            ProgramBean program = position < programList.size() ? programList.get(position) : null;
            if (program != null || position == INDEX_MORE) {
                itemClickListener.onClickItem(position, program);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(TAG, "onKeyDown: keyCode = " + keyCode);
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                case KeyEvent.KEYCODE_DPAD_DOWN:
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // Returning true consumes the key and keeps focus here; a null result falls
                    // through to super, leaving the key unhandled so focus can leave the widget.
                    View nextFocus = findNextFocus(selectedView, event.getKeyCode());
                    Log.i(TAG, "dispatchKeyEvent: " + nextFocus);
                    if (null != nextFocus) {
                        // This calls the private setSelected(View), not View.setSelected(boolean);
                        // the two overloads differ by parameter type.
                        setSelected(nextFocus);
                        return true;
                    }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    /**
     * All four children are cleared first, so only one stays highlighted.
     */
    private void setSelected(View nextFocus) {
        clearSelection();
        nextFocus.setSelected(true);
        selectedView = nextFocus;
    }

    /**
     * Only records the choice; the highlight appears on the next focus gain through
     * onFocusChanged. Values outside 0 to 3 leave selectedView unchanged.
     */
    public void setDefaultSelected(int defaultIndex) {
        switch (defaultIndex) {
            case INDEX_ITEM1:
                selectedView = firstItem;
                break;
            case INDEX_ITEM2:
                selectedView = secondItem;
                break;
            case INDEX_ITEM3:
                selectedView = thirdItem;
                break;
            case INDEX_MORE:
                selectedView = moreButton;
                break;
        }
    }

    /**
     * Maps the current child and a direction to its neighbour in the column item1, item2, item3,
     * more. For example, item3 with DOWN gives moreButton, and item1 with UP gives null. It also
     * returns null for left and right, for unknown ids and for a null currentFocus.
     */
    private View findNextFocus(View currentFocus, int direction) {
        if (null != currentFocus) {
            int id = currentFocus.getId();
            switch (id) {
                case R.id.small_question_item1:
                    switch (direction) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return secondItem;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_UP:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return null;
                    }
                    break;
                case R.id.small_question_item2:
                    switch (direction) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return firstItem;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return thirdItem;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return null;
                    }
                    break;
                case R.id.small_question_item3:
                    switch (direction) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return secondItem;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            return moreButton;
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return null;
                    }
                    break;
                case R.id.small_question_more:
                    switch (direction) {
                        case KeyEvent.KEYCODE_DPAD_UP:
                            return thirdItem;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                            return null;
                    }
                    break;
            }
        }
        return null;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        Logger.log(TAG, "gainFocus = " + gainFocus);
        hasFocus = gainFocus;
        // On gaining focus, the stored selection is re-applied, or item1 is chosen the first time.
        // On losing focus, every highlight is cleared but selectedView is kept.
        if (hasFocus) {
            clearSelection();
            if (null != selectedView) {
                setSelected(selectedView);
            } else {
                firstItem.setSelected(true);
                selectedView = firstItem;
            }
        } else {
            clearSelection();
        }
    }

    private void clearSelection() {
        firstItem.setSelected(false);
        secondItem.setSelected(false);
        thirdItem.setSelected(false);
        moreButton.setSelected(false);
    }

    /**
     * Only the first three names are shown; later entries stay in programList for the More click.
     * With fewer than three entries, the remaining labels keep whatever text they already had.
     */
    public void setData(List<ProgramBean> programList) {
        this.programList = programList;
        for (int i = 0; i < programList.size(); i++) {
            ProgramBean each = programList.get(i);
            switch (i) {
                case 0:
                    firstItem.setText(each.getName());
                    break;
                case 1:
                    secondItem.setText(each.getName());
                    break;
                case 2:
                    thirdItem.setText(each.getName());
                    break;
            }
        }
    }

    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * position is one of the INDEX_ constants; programBean can be null only when position is
     * INDEX_MORE.
     */
    public interface OnItemClickListener {
        void onClickItem(int position, ProgramBean programBean);
    }
}
