/*
 * Opens the bundled SQLite database db_kentang.db through SQLiteAssetHelper, which copies it from
 * the app's assets, and offers small write helpers for the shopping list and for the recipe
 * favorite flag. Each helper fetches a database handle into the shared static db field and then
 * runs one insert, update or delete. Only addShop closes the handle afterwards.
 */
package com.evdevel.resepkentang.resepolahankentang.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

public class DbHelper extends SQLiteAssetHelper {
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "db_kentang.db";
    /**
     * Static, so every DbHelper instance shares it, and each helper call replaces it.
     */
    public static SQLiteDatabase db;

    public DbHelper(Context context){
        super(context, DATABASE_NAME,null, DATABASE_VERSION);
    }

    public void addShop(String id, String name, String resep){
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("shop_id", id);
        cv.put("shop_name", name);
        cv.put("shop_recipe", resep);
        // New entries always start unchecked.
        cv.put("shop_check", 0);
        db.insert("tb_shop_list", null, cv);
        db.close();
    }

    public void updateShop(String id, int value){
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("shop_check", value);
        db.update("tb_shop_list", cv, "shop_id = ?", new String[]{String.valueOf(id)});
    }

    public void deleteShop(String shop_id){
        db = getReadableDatabase();
        db.delete("tb_shop_list", "shop_id = ?", new String[]{String.valueOf(shop_id)});
    }

    /**
     * Writes any value it is given; FavoriteFragment passes 0 or 1 to flip the flag on tb_recipe.
     */
    public void updateFavorite(String id, int value){
        db = getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("recipe_favorite",value);
        db.update("tb_recipe", cv, "recipe_id = ?", new String[]{String.valueOf(id)});
    }
}
