/*
 * Builds the favorites tab: a one-row preview of the shopping list with a link to the full list,
 * and a two-column grid of recipes whose favorite flag is 1, with native ads mixed in.
 * onViewCreated loads an interstitial and wires both adapters to their backing lists; loadShop and
 * loadFavorite then fill those lists from the database. Tapping a recipe opens its detail screen
 * with its fields as extras. The remove action flips the favorite flag through DbHelper and
 * reloads the grid.
 */
package com.evdevel.resepkentang.resepolahankentang.fragment;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.DetailRecipeActivity;
import com.evdevel.resepkentang.resepolahankentang.ListShopActivity;
import com.evdevel.resepkentang.resepolahankentang.R;
import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterListShop;
import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterRecyclerFavorite;
import com.evdevel.resepkentang.resepolahankentang.data.DataRecipe;
import com.evdevel.resepkentang.resepolahankentang.data.DataShopList;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;
import com.evdevel.resepkentang.resepolahankentang.isConfig.Settings;
import com.evdevel.resepkentang.resepolahankentang.isConfig.isAdsConfig;
import com.evdevel.resepkentang.resepolahankentang.isConfig.isNativeAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FavoriteFragment extends Fragment {

    RecyclerView recSave;
    List<DataRecipe> itemFavorite = new ArrayList<>();
    AdapterRecyclerFavorite adapterFavorite;
    protected SQLiteDatabase db;
    protected Cursor cursor;
    String query;
    TextView txtOther;
    List<DataShopList> itemShop = new ArrayList<>();
    AdapterListShop adapterListShop;
    ListView listShop;
    isAdsConfig adsConfig = new isAdsConfig();
    /**
     * Used for the favorite updates in removeOnClick; the load methods each open their own
     * DbHelper.
     */
    DbHelper dba;
    public Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorite, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requested here so an ad can be ready by the time detailOnClick calls showInterst.
        isAdsConfig.loadInters(getActivity(), false);
        dba = new DbHelper(getActivity());
        listShop = view.findViewById(R.id.listShop);
        txtOther = view.findViewById(R.id.txtOther);
        adapterListShop = new AdapterListShop(getActivity(), itemShop);
        listShop.setAdapter(adapterListShop);
        // loadShop reads txtOther and adapterListShop, so it must run after both are found and
        // wired.
        loadShop();

        // Any row opens the full shopping list, and the preview never holds more than one row.
        listShop.setOnItemClickListener((parent, view1, position, id) -> {
            startActivity(new Intent(getActivity(), ListShopActivity.class));
        });

        txtOther.setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), ListShopActivity.class));
        });

        setHasOptionsMenu(true);
        adapterFavorite = new AdapterRecyclerFavorite(getContext(), itemFavorite, new AdapterRecyclerFavorite.DetailsAdapterListener() {
            @Override
            public void detailOnClick(View view, int position) {
                Intent details = new Intent(getActivity(), DetailRecipeActivity.class);
                details.putExtra("ID", itemFavorite.get(position).getRecipe_id());
                details.putExtra("IMAGE", itemFavorite.get(position).getRecipe_image());
                details.putExtra("NAME", itemFavorite.get(position).getRecipe_name());
                details.putExtra("INGREDIENT",itemFavorite.get(position).getRecipe_ingredient());
                details.putExtra("INSTRUCTION",itemFavorite.get(position).getRecipe_instruction());
                details.putExtra("FAVORITE", itemFavorite.get(position).getRecipe_favorite());
                startActivity(details);
                isAdsConfig.showInterst(getActivity());
            }

            @Override
            public void removeOnClick(View view, int position) {
                // Flips the flag, so 1 becomes 0 and any other value becomes 1. Because the grid
                // holds only rows with flag 1, the tapped recipe drops out after the reload.
                if (itemFavorite.get(position).getRecipe_favorite() == 1){
                    dba.updateFavorite(itemFavorite.get(position).getRecipe_id(),0);
                } else {
                    dba.updateFavorite(itemFavorite.get(position).getRecipe_id(),1);
                }
                // Reloads from the database instead of removing the item locally, so the list
                // follows what tb_recipe now holds.
                loadFavorite();
            }
        });
        recSave = view.findViewById(R.id.recSave);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        // The grid is given this wrapper around adapterFavorite, built from the native ad unit,
        // the "medium" style and the interval set in Settings.
        isNativeAdapter mNativeAdapter = isNativeAdapter.Builder.with(
                Settings.NATIV, adapterFavorite, "medium")
                .adItemInterval(Settings.INTERVAL_NATIVE)
                .build();

        // Positions are in the wrapped list; an ad position gets a full-width row of 2 spans, and
        // any other position gets one column.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return isNativeAdapter.isAdPosition(position) ? 2 : 1;
            }
        });

        recSave.setLayoutManager(mLayoutManager);
        recSave.setItemAnimator(new DefaultItemAnimator());
        recSave.setHasFixedSize(true);
        recSave.setAdapter(mNativeAdapter);

        loadFavorite();
    }

    /**
     * Counts the shopping list rows first, then loads at most one row for the preview and sets the
     * link text to the remaining count. For example, 4 rows give one previewed name and "Lihat 3
     * Item Lain", while 1 row shows the name and hides the link. With 0 rows the link is hidden
     * and the method returns before the second query and the adapter refresh.
     */
    private void loadShop() {
        itemShop.clear();
        int shopCount = 0;
        query = "SELECT COUNT(shop_id) shop_count FROM tb_shop_list";
        db = new DbHelper(getActivity()).getWritableDatabase();
        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            shopCount = cursor.getInt(cursor.getColumnIndex("shop_count"));
        }
        cursor.close();
        db.close();
        if (shopCount == 0) {
            txtOther.setVisibility(View.GONE);
            return;
        } else {
            // Both branches use the same LIMIT 0,1 query and differ only in whether the link is
            // shown.
            if (shopCount <= 1) {
                query = "SELECT * FROM tb_shop_list LIMIT 0,1";
                txtOther.setVisibility(View.GONE);
            } else {
                query = "SELECT * FROM tb_shop_list LIMIT 0,1";
                txtOther.setVisibility(View.VISIBLE);
                txtOther.setText("Lihat " + String.valueOf(shopCount - 1) + " Item Lain");
            }
            db = new DbHelper(getActivity()).getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    // Only shop_name is read into the preview object; the other fields keep their
                    // defaults.
                    DataShopList dsl = new DataShopList();
                    dsl.setShop_name(cursor.getString(cursor.getColumnIndex("shop_name")));
                    itemShop.add(dsl);
                } while (cursor.moveToNext());
            }
            cursor.close();
            db.close();
            adapterListShop.notifyDataSetChanged();
        }
    }

    /**
     * Selects favorite recipes joined to their categories. Subquery D joins each recipe's category
     * names with GROUP_CONCAT into a single value. The joins through B and C repeat a recipe once
     * per category, and because no C column is selected, DISTINCT collapses those repeats into one
     * row. A favorite with no category row is dropped by the inner joins.
     */
    private void loadFavorite() {
        try {
            itemFavorite.clear();
            query = "";
            query += "SELECT DISTINCT A.recipe_id, A.recipe_name, A.recipe_image, A.recipe_ingredient, A.recipe_instruction, D.category, A.recipe_favorite FROM tb_recipe A INNER JOIN tb_recipe_category B ON A.recipe_id = B.recipe_id INNER JOIN tb_category C ON B.category_id = C.category_id INNER JOIN (SELECT recipe_id, GROUP_CONCAT(category_name) category FROM tb_recipe_category A INNER JOIN tb_category B ON A.category_id = B.category_id GROUP BY A.recipe_id) D ON A.recipe_id = D.recipe_id WHERE A.recipe_favorite = 1";
            db = new DbHelper(getActivity()).getWritableDatabase();
            cursor = db.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    itemFavorite.add(DataRecipe.fromCursor(cursor));
                } while (cursor.moveToNext());
                // Runs only when rows exist and compares recipe_id as strings in descending order,
                // so "9" sorts before "10".
                Collections.sort(itemFavorite, (a1, a2) -> a2.getRecipe_id().compareTo(a1.getRecipe_id()));
            }
            cursor.close();
            db.close();
            adapterFavorite.notifyDataSetChanged();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }
}
