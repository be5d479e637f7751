/*
 * Shows every category from tb_category in a three-column grid and opens the recipe search screen
 * for the one tapped. After the view is created, it wires the adapter to the itemCategory list,
 * and then loadCategory fills that same list from the database. Taps come back through the
 * IngredientListener onClick callback with a position into the list, and that entry's fields
 * become Intent extras.
 */
package com.evdevel.resepkentang.resepolahankentang.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.IngredientListener;
import com.evdevel.resepkentang.resepolahankentang.R;
import com.evdevel.resepkentang.resepolahankentang.RecipeSearchActivity;
import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterListCategory;
import com.evdevel.resepkentang.resepolahankentang.data.DataCategory;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class CategoryFragment extends Fragment implements IngredientListener {

    RecyclerView recyclerView;
    /**
     * The adapter holds this same list, so rows added by loadCategory before the first layout
     * appear without building a new adapter.
     */
    List<DataCategory> itemCategory = new ArrayList<>();
    AdapterListCategory adapterCategory;
    protected SQLiteDatabase db;
    protected Cursor cursor;
    String query;

    public CategoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_category, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerView);
        // The view's context is cast to Activity, and the fragment itself is passed as the click
        // listener.
        adapterCategory = new AdapterListCategory(((Activity) view.getContext()), itemCategory, CategoryFragment.this);
        // Three columns per row; no span lookup is set, so every cell spans one column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterCategory);

        loadCategory();
    }

    private void loadCategory() {
        // Cleared first so that a repeated load does not duplicate categories.
        itemCategory.clear();

        query = "SELECT * FROM tb_category";
        db = new DbHelper(getContext()).getWritableDatabase();
        cursor = db.rawQuery(query, null);
        // On an empty table moveToFirst returns false, so the list stays empty.
        if (cursor.moveToFirst()) {
            do {
                DataCategory dc = new DataCategory();
                dc.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                dc.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
                dc.setCategory_image(cursor.getString(cursor.getColumnIndex("category_image")));
                // Every category starts unchecked.
                dc.setCheck(false);
                itemCategory.add(dc);
            } while (cursor.moveToNext());
        }
        // The cursor and database are closed right after reading; the list keeps only the string
        // values copied out of them.
        cursor.close();
        db.close();
    }

    @Override
    public void onClick(int position) {
        Intent send = new Intent(getContext(), RecipeSearchActivity.class);
        // The extras mark the search as by category and pass the tapped category's id and name.
        // The position indexes itemCategory directly, so it must follow the adapter's order.
        send.putExtra("SEARCHTYPE","bycategory");
        send.putExtra("ID",itemCategory.get(position).getCategory_id());
        send.putExtra("NAME",itemCategory.get(position).getCategory_name());
        startActivity(send);
    }
}
