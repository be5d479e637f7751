/*
 * Shows the shopping list stored in tb_shop_list and lets the user tick or remove items. Each tap
 * arrives through the adapter's DetailsAdapterListener: ticking toggles shop_check between 0 and 1
 * in both the in-memory list and the database, while removing deletes the row and reloads the
 * whole list. loadShop is the single place that rebuilds itemShop from the table and tells the
 * adapter.
 */
package com.evdevel.resepkentang.resepolahankentang;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterRecyclerShopList;
import com.evdevel.resepkentang.resepolahankentang.data.DataShopList;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;

import java.util.ArrayList;
import java.util.List;

public class ListShopActivity extends AppCompatActivity {

    TextView txtCategory;
    RecyclerView recShop;
    AdapterRecyclerShopList adapterShop;

    /**
     * The same list object the adapter renders; it is cleared and refilled, never replaced.
     */
    List<DataShopList> itemShop = new ArrayList<>();

    protected Cursor cursor;
    protected SQLiteDatabase db;
    String query, category_id, category_name;
    DbHelper dba;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_shop);

        dba = new DbHelper(ListShopActivity.this);
        adapterShop = new AdapterRecyclerShopList(ListShopActivity.this, itemShop, new AdapterRecyclerShopList.DetailsAdapterListener() {
            @Override
            public void detailOnClick(View v, int position) {
                // The item is replaced by a new DataShopList with the flipped flag: 0 becomes 1
                // and any other value becomes 0, and updateShop stores the same value so row and
                // list agree.
                if (itemShop.get(position).getShop_check()==0){
                    itemShop.set(position, new DataShopList(itemShop.get(position).getShop_id(), itemShop.get(position).getShop_name(), itemShop.get(position).getShop_recipe(), 1));
                    dba.updateShop(itemShop.get(position).getShop_id(), 1);
                }else {
                    itemShop.set(position, new DataShopList(itemShop.get(position).getShop_id(), itemShop.get(position).getShop_name(), itemShop.get(position).getShop_recipe(), 0));
                    dba.updateShop(itemShop.get(position).getShop_id(), 0);
                }
                // Only this row is redrawn, since the list's size and order are unchanged.
                adapterShop.notifyItemChanged(position);
            }
            @Override
            public void removeOnClick(View v, int position) {
                // After deleting, the list is reloaded from the table instead of removing one
                // entry, so positions are renumbered from the stored rows.
                dba.deleteShop(itemShop.get(position).getShop_id());
                loadShop();
            }
        });
        recShop = findViewById(R.id.recShop);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ListShopActivity.this, LinearLayoutManager.VERTICAL, false);
        recShop.setLayoutManager(mLayoutManager);
        recShop.setItemAnimator(new DefaultItemAnimator());
        recShop.setAdapter(adapterShop);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(ListShopActivity.this, DividerItemDecoration.VERTICAL);
        recShop.addItemDecoration(dividerItemDecoration);

        loadShop();

        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Runs the full table query each time; with an empty table moveToFirst fails and the adapter
     * is told about an empty list.
     */
    private void loadShop() {
        itemShop.clear();
        query = "SELECT * FROM tb_shop_list";
        db = dba.getWritableDatabase();
        cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()) {
            do {
                DataShopList shop = new DataShopList();
                shop.setShop_id(cursor.getString(cursor.getColumnIndex("shop_id")));
                shop.setShop_name(cursor.getString(cursor.getColumnIndex("shop_name")));
                shop.setShop_recipe(cursor.getString(cursor.getColumnIndex("shop_recipe")));
                shop.setShop_check(cursor.getInt(cursor.getColumnIndex("shop_check")));
                itemShop.add(shop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        // Needed because loadShop also runs after the adapter is attached, from removeOnClick.
        adapterShop.notifyDataSetChanged();
    }
}
