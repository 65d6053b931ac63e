/*
 * Binds program entries into grid tiles: title, cover image, a paid or limited-free badge chosen
 * from the charge type, and an album badge. Each bind sets every badge's visibility, because tiles
 * are recycled and would otherwise keep the previous item's badges.
 */
package com.quadalio.xiaoyustory.classify.secondary;

import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.databinding.HomeProgramItemBinding;
import com.quadalio.xiaoyustory.entity.ProgramBean;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

public class ProgramAdapter extends BaseBindingAdapter<HomeProgramItemBinding, ProgramBean> {
    @Override
    protected void bindItem(BaseBindingAdapter<HomeProgramItemBinding, ProgramBean>.BindingViewHolder holder) {
        ProgramBean item = items.get(holder.getAdapterPosition());
        holder.binding.title.setText(item.getName());
        //收费类型：1、2、3 付费，8 限时免费
        int chargeType = ProgramUtils.getChargeType(item.getCharge());
        // For a known type exactly one badge shows: 1, 2 or 3 shows the money icon, 8 shows the
        // time-free icon, and any other value hides both.
        switch (chargeType) {
            case 1:
            case 2:
            case 3:
                holder.binding.iconTimeFree.setVisibility(View.GONE);
                holder.binding.iconMoney.setVisibility(View.VISIBLE);
                break;
            case 8: //限时免费
                holder.binding.iconTimeFree.setVisibility(View.VISIBLE);
                holder.binding.iconMoney.setVisibility(View.GONE);
                break;
            default:
                holder.binding.iconTimeFree.setVisibility(View.GONE);
                holder.binding.iconMoney.setVisibility(View.GONE);
                break;
        }
        XiaoYuApp.getInstance().getImageLoader().loadImage(holder.binding.imageIcon, item.getImageUrl());
        // Type 1 is the same value the fragment uses to open a series page instead of playback.
        holder.binding.iconAlbum.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        // INVISIBLE hides the delete icon but keeps its space in the layout.
        holder.binding.ivCollectionDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_program_item_layout;
    }
}
