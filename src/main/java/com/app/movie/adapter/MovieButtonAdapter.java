/*
 * Shows a list of map items as centred text cards with 16-unit rounded corners, and tracks one
 * selected index. setSelection stores the index and asks the list to rebind the old and new rows.
 * onBindView then compares each row's position with that index when setting the card colour. Items
 * are read by the "name" key, and every row uses one layout type.
 */
package com.app.movie.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.app.sansui.R;
import com.app.sansui.databinding.ItemMovieButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.app.sansui.AnimationHelper;
import com.google.android.material.color.MaterialColors;

public class MovieButtonAdapter extends com.app.sansui.base.BaseAdapter<HashMap<String,Object>>{

    /**
     * Index of the selected row; it stays -1 until setSelection is first called.
     */
    private int selected = -1;
    public MovieButtonAdapter(ArrayList<HashMap<String,Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String,Object> stringObjectHashMap) {
        return 0;
    }
    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonBinding.class;
    }
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int index){
        // Rebinds only the previous and the new row, so moving from 2 to 5 refreshes rows 2 and 5;
        // passing the current index does nothing.
        if(selected != index){
            notifyItemChanged(selected);
            selected = index;
            notifyItemChanged(selected);
        }
    }
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String,Object> item, int position, int viewType, ArrayList<HashMap<String,Object>> payloads) {
        ItemMovieButtonBinding viewBinding = (ItemMovieButtonBinding)binding;

        viewBinding.text.setText(String.valueOf(item.get("name")));
        viewBinding.text.setGravity(Gravity.CENTER);
        AnimationHelper.applyCorners(context,viewBinding.getRoot(),16,16,16,16);
        if (selected == position){
            // The card colour is resolved through MaterialColors from a theme attribute, with a
            // second value as its fallback.
            viewBinding.getRoot().setCardBackgroundColor(
                    MaterialColors.getColor(context, 2130903389, R.color.button_card_background));
        }else {
            viewBinding.getRoot().setCardBackgroundColor(MaterialColors.getColor(context, 2130903389, R.color.button_card_background));
        }
    }
}
