/*
 * Holds one row of the shopping list table as a plain mutable object, with an id, a name, a recipe
 * value and an int check flag.
 */
package com.evdevel.resepkentang.resepolahankentang.data;

public class DataShopList {
    private String shop_id;
    private String shop_name;
    private String shop_recipe;
    /**
     * Stored as an int, not a boolean; DbHelper writes 0 for new rows and updateShop stores
     * whatever value the caller passes.
     */
    private int shop_check;

    /**
     * Leaves every field null or 0; FavoriteFragment builds rows this way and fills only the name.
     */
    public DataShopList(){

    }

    public DataShopList(String shop_id, String shop_name, String shop_recipe, int shop_check){
        this.shop_id = shop_id;
        this.shop_name = shop_name;
        this.shop_recipe = shop_recipe;
        this.shop_check = shop_check;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getShop_recipe() {
        return shop_recipe;
    }

    public void setShop_recipe(String shop_recipe) {
        this.shop_recipe = shop_recipe;
    }

    public int getShop_check() {
        return shop_check;
    }

    public void setShop_check(int shop_check) {
        this.shop_check = shop_check;
    }
}
