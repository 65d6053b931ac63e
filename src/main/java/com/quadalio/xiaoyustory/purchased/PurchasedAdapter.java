/*
 * Binds purchased orders to a grid item layout: setOrderList swaps the shown OrderList and asks
 * the grid to redraw, getCount reads its size, and getView reuses or inflates a data-binding item
 * and fills in order number, name, price, buy time and cover image.
 */
package com.quadalio.xiaoyustory.purchased;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.XiaoYuApp;
import com.quadalio.xiaoyustory.databinding.PurchasedItemBinding;
import com.quadalio.xiaoyustory.entity.OrderBean;
import com.quadalio.xiaoyustory.entity.OrderList;

public class PurchasedAdapter extends BaseAdapter {
    /**
     * Integer prices are divided by this before formatting; a price of 1990 is passed to
     * string_price as 19.9.
     */
    private static final double PRICE_DIVISOR = 100.0;

    private OrderList orderList;

    @Override
    public int getCount() {
        // Zero when no OrderList has been set yet or it holds no list, so the grid draws nothing
        // before the first load.
        return (orderList == null || orderList.getOrderList() == null) ? 0 : orderList.getOrderList().size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        OrderBean bean = orderList.getOrderList().get(i);
        PurchasedItemBinding binding;
        // A recycled view already carries its binding, so only a null view inflates a new item.
        if (view == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.purchased_item_layout, viewGroup, false);
        } else {
            binding = DataBindingUtil.getBinding(view);
        }

        binding.orderIdText.setText(viewGroup.getContext().getString(R.string.string_order_id, bean.getOrderNumber()));
        binding.orderNameText.setText(bean.getName());
        binding.orderPriceText.setText(viewGroup.getContext().getString(R.string.string_price, (double)bean.getPrice() / PRICE_DIVISOR));
        binding.orderTimeText.setText(bean.getBuytime());
        XiaoYuApp.getInstance().getImageLoader().loadImage(binding.orderImage, bean.getImageUrl());

        view = binding.getRoot();
        return view;
    }

    public void setOrderList(OrderList orderList) {
        this.orderList = orderList;
        notifyDataSetChanged();
    }
}
