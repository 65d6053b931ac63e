/*
 * Bottom navigation sheet that fades in and sends the user to the play, collection, mine, history
 * or search screen. The constructor builds a 400 ms alpha animation, which runs on the container
 * when the window attaches. onStart stretches the window to full width and pins it to the bottom
 * edge. Each click picks NavDirections by view id; if one was chosen, the dialog is dismissed and
 * the NavController passed to the constructor navigates. Play is refused with a toast while the
 * playback status is IDLE.
 */
package com.quadalio.xiaoyustory.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.base.BaseDialog;
import com.quadalio.xiaoyustory.collection.CollectionFragmentDirections;
import com.quadalio.xiaoyustory.databinding.SubTitleBinding;
import com.quadalio.xiaoyustory.history.HistoryFragmentDirections;
import com.quadalio.xiaoyustory.mine.MineFragmentDirections;
import com.quadalio.xiaoyustory.play.PlayFragmentDirections;
import com.quadalio.xiaoyustory.play.PlayRepository;
import com.quadalio.xiaoyustory.play.PlayStatus;
import com.quadalio.xiaoyustory.search.SearchFragmentDirections;
import com.quadalio.xiaoyustory.utils.ToastUtils;

public class SubTitleDialog extends BaseDialog<SubTitleBinding> implements View.OnClickListener {
    /**
     * Duration of the fade-in, in milliseconds.
     */
    private static final int FADE_DURATION = 400;
    private NavController navController;
    private AlphaAnimation fadeAnimation;

    public SubTitleDialog(Context context, NavController navController) {
        // Passes the lightDialog theme to the base class.
        super(context, R.style.lightDialog);
        this.navController = navController;
        fadeAnimation = new AlphaAnimation(0f, 1f);
        fadeAnimation.setDuration(FADE_DURATION);
        // fillAfter keeps the end state, alpha 1, after the animation finishes instead of
        // reverting.
        fadeAnimation.setFillAfter(true);
    }

    public static void showDialog(Context context, NavController navController) {
        SubTitleDialog dialog = new SubTitleDialog(context, navController);
        dialog.show();
    }

    @Override
    protected int getHeightRes() {
        return 0;
    }

    @Override
    protected int getWidthRes() {
        return 0;
    }

    @Override
    protected void initView() {
        // Every clickable view in the layout uses this dialog as its listener, so all clicks
        // arrive in onClick.
        binding.setClickListener(this);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The fade starts each time the dialog's window is attached.
        binding.container.startAnimation(fadeAnimation);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != getWindow()) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Full width plus bottom gravity turns the dialog into a strip along the bottom edge
            // of the screen.
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM;
            getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sub_title_layout;
    }

    @Override
    public void onClick(View view) {
        NavDirections action = null;
        switch (view.getId()) {
            case R.id.play:
                //音乐播放空时进入播放页面提示操作失败
                PlayStatus playStatus = PlayRepository.getInstance().getPlayStatus().getValue();
                // A null status is treated as playable; only IDLE blocks opening the play screen.
                if (playStatus != null && playStatus == PlayStatus.IDLE) {
                    ToastUtils.getInstance().showResId(R.string.string_operation_error);
                    return;
                }
                action = PlayFragmentDirections.playAction("", -1, 6);
                break;
            case R.id.collection:
                action = CollectionFragmentDirections.actionToCollection();
                break;
            case R.id.my:
                action = MineFragmentDirections.toMineFragment();
                break;
            case R.id.history:
                action = HistoryFragmentDirections.actionToHistory();
                break;
            case R.id.search:
                action = SearchFragmentDirections.actionToSearchFragment();
                break;
        }

        // An id not listed leaves action null, so the dialog stays open and nothing navigates;
        // dismiss runs before navigate.
        if (null != action) {
            dismiss();
            navController.navigate(action);
        }
    }
}
