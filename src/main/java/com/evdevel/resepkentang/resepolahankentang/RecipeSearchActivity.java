/*
 * Lists the recipes of the category named by the ID extra, titled with the NAME extra. One SQLite
 * query fills itemRecipe, which is the same list object the adapter shows, and each row is turned
 * into a DataRecipe. A tap on a row opens its detail screen through AdapterSearchRecipe.
 */
package com.evdevel.resepkentang.resepolahankentang;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterSearchRecipe;
import com.evdevel.resepkentang.resepolahankentang.data.DataRecipe;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipes of one category, opened with SEARCHTYPE "bycategory", the category ID and its NAME.
 */
public class RecipeSearchActivity extends AppCompatActivity {

    /**
     * Handed to the adapter by reference, so loadRecipe fills the rows in place instead of passing
     * a new list.
     */
    List<DataRecipe> itemRecipe = new ArrayList<>();
    protected Cursor cursor;
    protected SQLiteDatabase db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category list's layout: a title bar with back, and one list.
        setContentView(R.layout.activity_list_category);
        ((TextView) findViewById(R.id.txtTitle)).setText(getIntent().getStringExtra("NAME"));
        findViewById(R.id.imgBack).setOnClickListener(view -> finish());

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AdapterSearchRecipe(itemRecipe, this));
        // Runs after the adapter is set but still inside onCreate, before the first layout, so the
        // rows show without a notify call.
        loadRecipe(getIntent().getStringExtra("ID"));
    }

    /**
     * Each recipe has one tb_recipe_category row per category, so filtering on one category gives
     * each recipe once.
     */
    private void loadRecipe(String category_id) {
        // Cleared first so a repeated call replaces the rows instead of appending duplicates.
        itemRecipe.clear();
        // Subquery D joins the names of all of a recipe's categories with GROUP_CONCAT, so
        // "category" lists every category and not only the filtered one: a recipe in categories 1
        // and 3, filtered on 1, shows both names separated by a comma.
        String query = "SELECT A.recipe_id, A.recipe_name, A.recipe_image, A.recipe_ingredient, A.recipe_instruction, D.category, A.recipe_favorite " +
                "FROM tb_recipe A INNER JOIN tb_recipe_category B ON A.recipe_id = B.recipe_id " +
                "INNER JOIN (SELECT recipe_id, GROUP_CONCAT(category_name) category FROM tb_recipe_category A " +
                "INNER JOIN tb_category B ON A.category_id = B.category_id GROUP BY A.recipe_id) D ON A.recipe_id = D.recipe_id " +
                "WHERE B.category_id = ?";
        db = new DbHelper(this).getWritableDatabase();
        // The category ID is bound to the ? parameter rather than pasted into the SQL text.
        cursor = db.rawQuery(query, new String[]{category_id});
        while (cursor.moveToNext()) {
            itemRecipe.add(DataRecipe.fromCursor(cursor));
        }
        // Safe to close here because every row's values have already been copied into DataRecipe
        // objects.
        cursor.close();
    }
}
