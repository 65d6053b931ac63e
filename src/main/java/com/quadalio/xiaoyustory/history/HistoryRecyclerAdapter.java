/*
 * A RecyclerView adapter that renders a BookmarkData list with the same program card layout.
 * setBookmarkData swaps in a new data object and triggers a full rebind. getItemCount reports zero
 * while the data or its list is null, so binding is only requested for positions inside the list.
 * onBindViewHolder forwards to bindViewHolder, which fills title, charge badge and image but,
 * unlike HistoryListAdapter, leaves the album icon untouched.
 */
package com.quadalio.xiaoyustory.history;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.databinding.HomeProgramItemBinding;
import com.quadalio.xiaoyustory.entity.BookMark;
import com.quadalio.xiaoyustory.entity.BookmarkData;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

public class HistoryRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * This is null until setBookmarkData is called, and getItemCount guards against that.
     */
    private BookmarkData bookmarkData;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int itemPosition) {
        // The cast holds because onCreateViewHolder only ever produces ItemViewHolder.
        bindViewHolder((ItemViewHolder)holder, itemPosition);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    @NonNull
    public ItemViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        HomeProgramItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.home_program_item_layout, parent, false);
        return new ItemViewHolder(binding);
    }

    public void bindViewHolder(@NonNull ItemViewHolder holder, int itemPosition) {
        BookMark bookMark = bookmarkData.getList().get(itemPosition);
        holder.binding.title.setText(bookMark.getName());
        // the charge type decides which badge is shown
        switch (ProgramUtils.getChargeType(bookMark.getCharge())) {
            // Both badges are set in each branch, so a recycled holder drops its previous badge.
            case 1:
                holder.binding.iconTimeFree.setVisibility(View.GONE);
                holder.binding.iconMoney.setVisibility(View.VISIBLE);
                break;
            case 8:
                holder.binding.iconTimeFree.setVisibility(View.VISIBLE);
                holder.binding.iconMoney.setVisibility(View.GONE);
                break;
            default:
                holder.binding.iconTimeFree.setVisibility(View.GONE);
                holder.binding.iconMoney.setVisibility(View.GONE);
        }
        XiaoYuApp.getInstance().getImageLoader().loadImage(holder.binding.imageIcon, bookMark.getImage());
    }

    @Override
    public int getItemCount() {
        return bookmarkData!=null&&bookmarkData.getList()!=null? bookmarkData.getList().size():0;
    }

    public void setBookmarkData(BookmarkData bookmarkData) {
        this.bookmarkData = bookmarkData;
        // Every visible row is rebound, because no per-item difference is computed.
        notifyDataSetChanged();
    }

    /**
     * ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the binding so bindViewHolder can reach the card's views directly.
         */
        private HomeProgramItemBinding binding;
        public ItemViewHolder(HomeProgramItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
