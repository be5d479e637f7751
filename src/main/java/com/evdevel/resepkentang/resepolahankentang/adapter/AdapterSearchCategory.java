package com.evdevel.resepkentang.resepolahankentang.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.evdevel.resepkentang.resepolahankentang.data.DataCategory;

import java.util.List;

/**
 * Rows of the category dialog: a check box a category that shows and sets its check flag.
 */
public class AdapterSearchCategory extends BaseAdapter {
    private final Activity activity;
    private final List<DataCategory> itemCategory;

    public AdapterSearchCategory(Activity activity, List<DataCategory> itemCategory) {
        this.activity = activity;
        this.itemCategory = itemCategory;
    }

    @Override
    public int getCount() {
        return itemCategory.size();
    }

    @Override
    public Object getItem(int position) {
        return itemCategory.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with a category.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The check box is the whole row. A recycled row is cast back, so this list only ever
        // holds these rows.
        CheckBox checkBox = convertView == null ? new CheckBox(activity) : (CheckBox) convertView;
        // Cleared first, so showing a recycled row does not change the category it showed before.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setText(itemCategory.get(position).getCategory_name());
        checkBox.setChecked(itemCategory.get(position).isCheck());
        // Read from the list when checked, as the search screen may have replaced the entry.
        checkBox.setOnCheckedChangeListener((button, isChecked) -> itemCategory.get(position).setCheck(isChecked));
        return checkBox;
    }
}
