/*
 * Adapter for the subcategory list: each row shows the category name as text, rows are selectable
 * through the base adapter, and each row uses the sub item layout.
 */
package com.quadalio.xiaoyustory.classify.secondary;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.databinding.SecondaryClassifySubItemBinding;
import com.quadalio.xiaoyustory.entity.CategoryBean;

public class SubCategoryAdapter extends BaseBindingAdapter <SecondaryClassifySubItemBinding, CategoryBean> {

    @Override
    protected void bindItem(BaseBindingAdapter<SecondaryClassifySubItemBinding, CategoryBean>.BindingViewHolder holder) {
        holder.binding.subItemText.setText(items.get(holder.getAdapterPosition()).getName());
    }

    @Override
    protected boolean isItemSelectable() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.secondary_classify_sub_item_layout;
    }
}
