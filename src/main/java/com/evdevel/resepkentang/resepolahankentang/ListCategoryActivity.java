/*
 * Lists every row of tb_category in a three-column grid and, on a tap, opens RecipeSearchActivity
 * in bycategory mode with that category's id and name. The activity is its own IngredientListener,
 * so the adapter reports tapped positions back to onClick, which indexes the same itemCategory
 * list the adapter shows.
 */
package com.evdevel.resepkentang.resepolahankentang;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterListCategory;
import com.evdevel.resepkentang.resepolahankentang.data.DataCategory;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class ListCategoryActivity extends AppCompatActivity implements IngredientListener{

    RecyclerView recyclerView;
    AdapterListCategory adapterCategory;

    /**
     * Backing list shared with the adapter; it is filled in place, so the adapter keeps seeing the
     * same object.
     */
    List<DataCategory> itemCategory = new ArrayList<>();

    protected Cursor cursor;protected SQLiteDatabase db;String query;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_category);

        recyclerView = findViewById(R.id.recyclerView);
        adapterCategory = new AdapterListCategory(ListCategoryActivity.this, itemCategory, this);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ListCategoryActivity.this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapterCategory);
        // Loaded inside onCreate right after the adapter is attached and before the first layout,
        // so the grid shows the rows without a notify call.
        loadCategory();

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Rebuilds itemCategory from the table, one DataCategory per row with its check flag false; an
     * empty table leaves the list empty because moveToFirst fails.
     */
    private void loadCategory() {
        itemCategory.clear();
        query = "SELECT * FROM tb_category";
        db = new DbHelper(ListCategoryActivity.this).getWritableDatabase();
        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                DataCategory category = new DataCategory();
                category.setCategory_id(cursor.getString(cursor.getColumnIndex("category_id")));
                category.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
                category.setCategory_image(cursor.getString(cursor.getColumnIndex("category_image")));
                category.setCheck(false);
                itemCategory.add(category);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
    }

    @Override
    public void onClick(int pos) {
        Intent i = new Intent(ListCategoryActivity.this, RecipeSearchActivity.class);
        i.putExtra("SEARCHTYPE", "bycategory");
        // pos must be a valid index into itemCategory, which holds the rows in the order the query
        // returned them.
        i.putExtra("ID", itemCategory.get(pos).getCategory_id());
        i.putExtra("NAME", itemCategory.get(pos).getCategory_name());
        startActivity(i);
    }
}
