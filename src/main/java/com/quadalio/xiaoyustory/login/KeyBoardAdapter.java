/*
 * Feeds the login keyboard grid. The constructor reads the labels once from the login_key_board
 * string array resource into a plain array. getView then creates or reuses a data-bound cell for
 * each position, sets its label and picks one of three background selectors for it.
 */
package com.quadalio.xiaoyustory.login;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quadalio.xiaoyustory.R;
import com.quadalio.xiaoyustory.databinding.LoginKeyBoardItemBinding;

public class KeyBoardAdapter extends BaseAdapter {

    /**
     * Labels in resource order; the array length sets the cell count.
     */
    private String[] keys;

    public KeyBoardAdapter(Context context) {
        TypedArray arrays = context.getResources().obtainTypedArray(R.array.login_key_board);
        keys = new String[arrays.length()];
        for (int i = 0; i < arrays.length(); i++) {
            keys[i] = arrays.getString(i);
        }
        // Frees the TypedArray only after every label has been copied out as a String; `arrays`
        // must not be read after this.
        arrays.recycle();
    }

    @Override
    public int getCount() {
        return keys.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the label text, so the item and the ID are the same
        // number.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LoginKeyBoardItemBinding binding;
        if (convertView == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                    R.layout.login_key_board_item, parent, false);
        } else {
            // A reused view already carries the binding made when it was first inflated, so only
            // the label and background are set again.
            binding = DataBindingUtil.getBinding(convertView);
        }
        binding.keyLabel.setText(keys[position]);
        // Keys at positions 3, 7 and 11 get their own backgrounds; a recycled row gets the
        // ordinary one back
        if(position==3){
            binding.keyLabel.setBackground(parent.getContext().getResources().getDrawable(R.drawable.login_right_key_bord_selector));
        }else if(position==LoginFragment.KEY_CLEAR||position==LoginFragment.KEY_BACKSPACE){
            binding.keyLabel.setBackground(parent.getContext().getResources().getDrawable(R.drawable.login_clear_key_bord_selector));
        }else{
            binding.keyLabel.setBackground(parent.getContext().getResources().getDrawable(R.drawable.bl_button));
        }

        return binding.getRoot();
    }
}
