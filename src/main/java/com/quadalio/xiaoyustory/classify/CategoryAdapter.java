/*
 * Shows one row per first-level category: a title, and a five-column grid of its sub categories,
 * each row served by a new SubCategoryAdapter. setData must run before rows bind, and it fixes
 * positions from the map's key iteration order. A click in a grid reaches the ClassifyListener as
 * a pair of category position and sub category position. Focus changes in a grid toggle the
 * selected state of that row's title.
 */
package com.quadalio.xiaoyustory.classify;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.classify.listener.ClassifyListener;
import com.quadalio.xiaoyustory.databinding.ClassifyItemLayoutBinding;
import com.quadalio.xiaoyustory.entity.CategoryBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CategoryAdapter extends RecyclerView.Adapter {

    private List<CategoryBean> categories;

    private ClassifyListener itemClickListener;

    private Map<CategoryBean, List<CategoryBean>> subCategories;

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup,
            int i) {
        ClassifyItemLayoutBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()),
                        R.layout.classify_item_layout, viewGroup, false);
        return new CategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindViewHolder((CategoryViewHolder) viewHolder, position);
    }

    public void bindViewHolder(@NonNull CategoryViewHolder viewHolder,
            int position) {
        viewHolder.binding.titleText.setText(categories.get(position).getName());
        // A fresh adapter is made on every bind, so a recycled row never shows another category's
        // list.
        SubCategoryAdapter adapter = new SubCategoryAdapter();
        // If the map has no entry for the key, setItems gets null and the grid is empty.
        adapter.setItems(subCategories.get(
                categories.get(viewHolder.getAdapterPosition())));
        viewHolder.binding.classifyList.setAdapter(adapter);
        viewHolder.binding.classifyList.setLayoutManager(
                new GridLayoutManager(viewHolder.itemView.getContext(), 5));

        adapter.setOnFocusChangeListener((view, hasFocus) -> setItemFocus(viewHolder, view, hasFocus));

        adapter.setOnItemClickListener(new BaseBindingAdapter.EmptyOnItemClickListener() {
            @Override
            public void onItemClick(int subCategoryPosition) {
                // itemClickListener must be set before any click, because it is called without a
                // null check.
                itemClickListener.onItemClick(
                        viewHolder.getAdapterPosition(), subCategoryPosition);
            }
        });
    }

    private static void setItemFocus(@NonNull CategoryViewHolder viewHolder, View view, boolean focus) {
        // The title is selected while focus is gained in its grid and unselected when focus is
        // lost.
        viewHolder.binding.titleText.setSelected(focus);
    }


    public void setItemClickListener(ClassifyListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }


    /**
     * data must not be null. Positions follow the key iteration order, which
     * ClassifyViewModel.selectCategory rebuilds, so a row position maps back to the same key while
     * the map is unchanged.
     */
    public void setData(Map<CategoryBean, List<CategoryBean>> data) {
        subCategories = data;
        categories = new ArrayList<>(data.keySet());
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ClassifyItemLayoutBinding binding;

        public CategoryViewHolder(ClassifyItemLayoutBinding itemLayoutBinding) {
            super(itemLayoutBinding.getRoot());
            binding = itemLayoutBinding;
        }
    }
}
