/*
 * Feeds a plain ListView with one text row per DataShopList entry, showing only the ingredient
 * name and reusing recycled rows.
 */
package com.evdevel.resepkentang.resepolahankentang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evdevel.resepkentang.resepolahankentang.data.DataShopList;

import java.util.List;

/**
 * Shopping list preview rows that show the ingredient name only.
 */
public class AdapterListShop extends BaseAdapter {
    private final Activity activity;
    private final List<DataShopList> itemShop;

    public AdapterListShop(Activity activity, List<DataShopList> itemShop) {
        this.activity = activity;
        this.itemShop = itemShop;
    }

    @Override
    public int getCount() {
        return itemShop.size();
    }

    @Override
    public Object getItem(int position) {
        return itemShop.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There is no stable database id here; the row index serves as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of simple_list_item_1 is a TextView, and any recycled
        // view was made by this same method.
        TextView view = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(itemShop.get(position).getShop_name());
        return view;
    }
}
