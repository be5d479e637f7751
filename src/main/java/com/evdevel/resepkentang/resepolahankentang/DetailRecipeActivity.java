/*
 * Shows one recipe passed in by the intent extras ID, NAME and IMAGE: a picture decoded from the
 * app's assets, the name, a two-tab pager, and buttons for the shopping list, favorite and share.
 * onCreate wires everything once, and the helper queries countShop and favorite read the shared
 * DbHelper through the same cursor and query fields, each closing its cursor before it returns.
 * The favorite button's tint mirrors the recipe_favorite column, and checkFavorite flips both
 * together. The shopping count badge is read at creation and again in onRestart, so returning from
 * another screen shows the current count.
 */
package com.evdevel.resepkentang.resepolahankentang;

import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.evdevel.resepkentang.resepolahankentang.adapter.AdapterTab;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;
import com.evdevel.resepkentang.resepolahankentang.isConfig.isAdsConfig;

import java.io.IOException;
import java.io.InputStream;

public class DetailRecipeActivity extends AppCompatActivity {

    ImageView imgImage, imgBack;
    TextView txtName, txtCart;
    ImageButton btnShop, btnFavorite, btnShare;

    TabLayout tabLayt;

    /**
     * Values from the launching intent; query holds whichever SQL statement ran most recently.
     */
    String id, name, image, query;
    DbHelper dba;
    /**
     * Shared by countShop and favorite; each call replaces them, so the two queries reuse one
     * slot.
     */
    protected Cursor cursor;
    protected SQLiteDatabase db;
    private AdView adView;
    private FrameLayout adContainerView;
    isAdsConfig adsConfig = new isAdsConfig();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_recipe);

        // Ads are set up before the views are looked up, and the banner goes into adView_container
        // from activity_detail_recipe.
        isAdsConfig.loadInters(DetailRecipeActivity.this, false);
        adContainerView = findViewById(R.id.adView_container);
        isAdsConfig.showBanner(this, adContainerView);

        dba = new DbHelper(DetailRecipeActivity.this);
        id = getIntent().getStringExtra("ID");
        name = getIntent().getStringExtra("NAME");
        image = getIntent().getStringExtra("IMAGE");

        imgImage = findViewById(R.id.imgImage);
        imgBack = findViewById(R.id.imgBack);
        txtName = findViewById(R.id.txtName);
        txtCart = findViewById(R.id.txtCart);
        btnShop = findViewById(R.id.btnShop);
        btnFavorite = findViewById(R.id.btnFavorite);
        btnShare = findViewById(R.id.btnShare);

        // If the asset cannot be opened, the IOException is printed and bitmap stays null, so
        // Glide falls back to the img_default error image.
        Bitmap bitmap = null;
        AssetManager assetManager = getAssets();
        try {
            // IMAGE is a file name relative to the img_recipe asset folder, e.g. "x.jpg" opens
            // img_recipe/x.jpg.
            InputStream open = assetManager.open("img_recipe/" + image);
            bitmap = BitmapFactory.decodeStream(open);
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Glide.with(imgImage.getContext())
                .load(bitmap)
                .apply(new RequestOptions()
                        .error(R.drawable.img_default)
                        .centerCrop())
                .into(imgImage);

        txtName.setText(name);
        // The badge starts with the number of rows in tb_shop_list, as text.
        setCountChart(countShop());

        tabLayt = findViewById(R.id.tabLayt);
        // Tab order matters: position 0 is the ingredients tab and position 1 the cooking steps,
        // and AdapterTab is given the tab count to size its pages.
        tabLayt.addTab(tabLayt.newTab().setText("Bahan-Bahan"));
        tabLayt.addTab(tabLayt.newTab().setText("Cara Memasak"));
        tabLayt.setTabGravity(TabLayout.GRAVITY_FILL);

        for (int i = 0; i < tabLayt.getTabCount(); i++) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.tab_text_menu, null);
            tabLayt.getTabAt(i).setCustomView(tv);
        }
        final ViewPager viewPager = findViewById(R.id.pgrMenu);
        AdapterTab adapterTab = new AdapterTab(getSupportFragmentManager(), tabLayt.getTabCount());
        viewPager.setAdapter(adapterTab);

        // These two listeners keep pager and tabs in step both ways: swiping selects the tab, and
        // tapping a tab moves the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayt));
        tabLayt.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Orange marks a favorite (value 1); any other value, including 0 for a recipe with no
        // matching row, gets the light tint.
        if (favorite()==1){
            btnFavorite.setColorFilter(Color.argb(255, 244, 123, 10));
        } else {
            btnFavorite.setColorFilter(Color.argb(255, 244, 245, 249));
        }

        btnShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count comes back as a string, so zero is tested as text; an empty string
                // does not match "0" and would open the list.
                if (countShop().matches("0")){
                    Toast.makeText(DetailRecipeActivity.this, "Tap on ingredient items to add to the shopping list", Toast.LENGTH_LONG).show();
                } else {
                    Intent i = new Intent(DetailRecipeActivity.this, ListShopActivity.class);
                    startActivity(i);
                }
            }
        });

        btnFavorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkFavorite();
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                // Plain text built from the recipe name is offered through the system chooser.
                myIntent.putExtra(Intent.EXTRA_TEXT, "Easy way to cook perfect " + name + ".\n" + "See more recipes on https://play.google.com/store/apps/developer?id=Demo+Apps&hl=en");
                myIntent.setType("text/plain");
                Intent chooser = Intent.createChooser(myIntent, null);
                startActivity(chooser);
            }
        });

        imgBack.setOnClickListener(view -> finish());
    }

    /**
     * Reads the stored flag fresh rather than the button tint, writes the opposite value through
     * updateFavorite, then sets the tint and toast to match.
     */
    private void checkFavorite() {
        if (favorite()==1){
            dba.updateFavorite(id, 0);
            btnFavorite.setColorFilter(Color.argb(255, 244, 245, 249));
            Toast.makeText(DetailRecipeActivity.this, "Hapus dari favorite", Toast.LENGTH_SHORT).show();
        } else {
            dba.updateFavorite(id, 1);
            btnFavorite.setColorFilter(Color.argb(255, 244, 123, 10));
            Toast.makeText(DetailRecipeActivity.this, "Tambah ke favorit", Toast.LENGTH_SHORT).show();
        }
    }

    public void setCountChart(String shopCount){
        txtCart.setText(shopCount);
    }

    /**
     * COUNT yields one row, so the result is the row count as text, e.g. three items give "3"; the
     * empty string is returned only if no row comes back.
     */
    public String countShop() {
        query = "SELECT COUNT(shop_id) shop_count FROM tb_shop_list";
        db = dba.getWritableDatabase();
        cursor = db.rawQuery(query, null);
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndex("shop_count"));
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the recipe_favorite value for the current id, or 0 when no recipe row matches.
     */
    private int favorite() {
        query = "SELECT recipe_favorite FROM tb_recipe WHERE recipe_id = ?";
        db = dba.getWritableDatabase();
        cursor = db.rawQuery(query, new String[]{id});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("recipe_favorite"));
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Coming back from another activity such as ListShopActivity, where items may have been
     * removed, the badge is read again.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        setCountChart(countShop());
    }
}
