/*
 * Adapter for the primary category menu, where each row shows a logo image and selection is shown
 * by the image's alpha. Every bound row starts dimmed; selectView and setSelectedView raise one
 * row to full alpha and keep it in selectedView, which the fragment later reads to restore focus.
 */
package com.quadalio.xiaoyustory.classify.secondary;

import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.databinding.SecondaryClassifyMenuItemBinding;
import com.quadalio.xiaoyustory.entity.CategoryBean;

public class CategoryAdapter extends BaseBindingAdapter<SecondaryClassifyMenuItemBinding, CategoryBean> {
    private final static float SELECTED_ALPHA = 1.0f;
    private final static float UNSELECTED_ALPHA = 0.5f;

    @Override
    protected void bindItem(BaseBindingAdapter<SecondaryClassifyMenuItemBinding, CategoryBean>.BindingViewHolder holder) {
        // Rows are recycled, so each bind resets them to dimmed; otherwise a reused view could
        // keep the full alpha of an earlier selection.
        holder.binding.menuImage.setAlpha(UNSELECTED_ALPHA);
        XiaoYuApp.getInstance().getImageLoader().loadImage(holder.binding.menuImage, items.get(holder.getAdapterPosition()).getLogo(),R.drawable.classify_menu_hot_sel, R.drawable.classify_menu_age_sel);
    }


    @Override
    protected void selectView(View selectView) {
        // Dim the previous row before brightening the new one so the old row is not left bright.
        if (selectedView!=null)
            selectedView.findViewById(R.id.iv_secondary_classify_menu_image).setAlpha(UNSELECTED_ALPHA);
        selectView.findViewById(R.id.iv_secondary_classify_menu_image).setAlpha(SELECTED_ALPHA);
        selectedView = selectView;
    }

    @Override
    public void setSelectedView(View selectView) {
        selectedView = selectView;
        selectedView.findViewById(R.id.iv_secondary_classify_menu_image).setAlpha(SELECTED_ALPHA);
    }

    @Override
    protected boolean isItemSelectable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.secondary_classify_menu_item_layout;
    }
}
