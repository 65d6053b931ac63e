/*
 * Binds each CategoryBean's name into one grid cell of the sub category layout. The base
 * isItemSelectable is kept, so a click does not mark the cell selected.
 */
package com.quadalio.xiaoyustory.classify;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.databinding.ClassifySubItemLayoutBinding;
import com.quadalio.xiaoyustory.entity.CategoryBean;

public class SubCategoryAdapter
        extends
        BaseBindingAdapter<ClassifySubItemLayoutBinding, CategoryBean> {


    @Override
    protected void bindItem(BindingViewHolder holder) {
        // Reads by adapter position, so items must cover every position being bound.
        holder.binding.textView
                .setText(items.get(holder.getAdapterPosition()).getName());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.classify_sub_item_layout;
    }

}
