/*
 * Binds favorite entries into program tiles with a charge badge, an album badge and a delete
 * marker, and lets callers drop an entry by id. One edit flag applies to every row, so changing it
 * rebinds the whole list. When a removal empties the list, the empty listener is told before the
 * list refreshes.
 */
package com.quadalio.xiaoyustory.collection;

import android.view.View;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.classify.BaseBindingAdapter;
import com.quadalio.xiaoyustory.databinding.HomeProgramItemBinding;
import com.quadalio.xiaoyustory.entity.Favorite;
import com.quadalio.xiaoyustory.utils.ProgramUtils;

import java.util.List;

public class CollectionAdapter extends BaseBindingAdapter<HomeProgramItemBinding, Favorite> {
    private boolean editMode = false;
    private EmptyListener emptyListener;

    @Override
    protected int getLayoutId() {
        return R.layout.home_program_item_layout;
    }

    @Override
    protected void bindItem(BindingViewHolder holder) {
        Favorite item = items.get(holder.getAdapterPosition());
        holder.binding.title.setText(item.getName());
        // The charge code picks the badge: 1 shows the money icon, 8 shows the time-free icon, and
        // any other code hides both. Each branch sets both icons, so a row's badges depend only on
        // its current item.
        switch (ProgramUtils.getChargeType(item.getCharge())) {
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
        // The delete marker follows the adapter-wide edit flag that setEditMode stores.
        holder.binding.ivCollectionDelete.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Type 1 shows the album badge; the fragment also sends type 1 to playback with a
        // different play argument.
        holder.binding.iconAlbum.setVisibility(item.getType() == 1 ? View.VISIBLE : View.GONE);
        XiaoYuApp.getInstance().getImageLoader().loadImage(holder.binding.imageIcon, item.getImage());
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * The empty check runs after the removal, so the listener fires exactly when the last entry
     * goes.
     */
    private void removeItem(int i) {
        items.remove(i);
        if(emptyListener != null && (items == null || items.size() == 0)) {
            emptyListener.onEmpty();
        }
        notifyDataSetChanged();
    }

    public Favorite getItem(int position) {
        return items.get(position);
    }

    public List<Favorite> getItems() {
        return items;
    }

    /**
     * A linear scan removes only the first entry with a matching id; an id that is not present
     * changes nothing. For example, ids [5, 7, 7] with removeById(7) drop index 1 and leave [5,
     * 7].
     */
    public void removeById(int id) {
        for(int i = 0; i < items.size(); i++) {
            if(items.get(i).getId() == id) {
                removeItem(i);
                return;
            }
        }
    }

    public void setEmptyListener(EmptyListener listener) {
        this.emptyListener = listener;
    }

    public interface EmptyListener {
        void onEmpty();
    }
}
