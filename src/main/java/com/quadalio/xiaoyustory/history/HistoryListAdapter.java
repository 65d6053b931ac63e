/*
 * Binds each bookmark into a program card layout for the history list. bindItem sets the title,
 * picks one of two badges from the charge type, shows the album icon for type 1 and asks the app's
 * image loader to fill the thumbnail.
 */
package com.quadalio.xiaoyustory.history;

import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.databinding.HomeProgramItemBinding;
import com.quadalio.xiaoyustory.entity.BookMark;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

public class HistoryListAdapter extends BaseBindingAdapter<HomeProgramItemBinding, BookMark> {
    @Override
    protected void bindItem(BindingViewHolder holder) {
        // Reads from the inherited items list at the holder's current adapter position.
        BookMark bookMark = items.get(holder.getAdapterPosition());
        holder.binding.title.setText(bookMark.getName());
        // the charge type decides which badge is shown
        switch (ProgramUtils.getChargeType(bookMark.getCharge())) {
            // Every branch sets both badges, so nothing shown by an earlier bind of the same view
            // carries over.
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
        // Visibility is set in both cases for the same reason, so a reused view never keeps an
        // album icon from another item.
        holder.binding.iconAlbum.setVisibility(bookMark.getType() == 1? View.VISIBLE:View.GONE);
        XiaoYuApp.getInstance().getImageLoader().loadImage(holder.binding.imageIcon, bookMark.getImage());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_program_item_layout;
    }
}
