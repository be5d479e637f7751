/*
 * A mutable holder for one recipe as the list queries read it, with a factory that copies the
 * current cursor row into it.
 */
package com.evdevel.resepkentang.resepolahankentang.data;

import android.database.Cursor;

/**
 * One row of tb_recipe with recipe_category, the names of its categories joined by commas.
 * Ingredients and instructions hold one item per line.
 */
public class DataRecipe {
    private String recipe_id;
    private String recipe_name;
    private String recipe_image;
    private String recipe_ingredient;
    private String recipe_instruction;
    private String recipe_category;
    /**
     * Read with getInt from recipe_favorite and passed to the detail screen unchanged.
     */
    private int recipe_favorite;

    /**
     * The recipe of the cursor's current row, which holds the tb_recipe columns and "category".
     */
    public static DataRecipe fromCursor(Cursor cursor) {
        DataRecipe recipe = new DataRecipe();
        // getColumnIndex gives -1 for a column the query lacks, and reading index -1 fails, so
        // every query must select all seven names.
        recipe.setRecipe_id(cursor.getString(cursor.getColumnIndex("recipe_id")));
        // "category" is an alias the query must produce, such as the GROUP_CONCAT column in
        // RecipeSearchActivity.
        recipe.setRecipe_category(cursor.getString(cursor.getColumnIndex("category")));
        recipe.setRecipe_name(cursor.getString(cursor.getColumnIndex("recipe_name")));
        recipe.setRecipe_image(cursor.getString(cursor.getColumnIndex("recipe_image")));
        recipe.setRecipe_ingredient(cursor.getString(cursor.getColumnIndex("recipe_ingredient")));
        recipe.setRecipe_instruction(cursor.getString(cursor.getColumnIndex("recipe_instruction")));
        recipe.setRecipe_favorite(cursor.getInt(cursor.getColumnIndex("recipe_favorite")));
        return recipe;
    }

    public String getRecipe_id() {
        return recipe_id;
    }

    public void setRecipe_id(String recipe_id) {
        this.recipe_id = recipe_id;
    }

    public String getRecipe_name() {
        return recipe_name;
    }

    public void setRecipe_name(String recipe_name) {
        this.recipe_name = recipe_name;
    }

    public String getRecipe_image() {
        return recipe_image;
    }

    public void setRecipe_image(String recipe_image) {
        this.recipe_image = recipe_image;
    }

    public String getRecipe_ingredient() {
        return recipe_ingredient;
    }

    public void setRecipe_ingredient(String recipe_ingredient) {
        this.recipe_ingredient = recipe_ingredient;
    }

    public String getRecipe_instruction() {
        return recipe_instruction;
    }

    public void setRecipe_instruction(String recipe_instruction) {
        this.recipe_instruction = recipe_instruction;
    }

    public String getRecipe_category() {
        return recipe_category;
    }

    public void setRecipe_category(String recipe_category) {
        this.recipe_category = recipe_category;
    }

    public int getRecipe_favorite() {
        return recipe_favorite;
    }

    public void setRecipe_favorite(int recipe_favorite) {
        this.recipe_favorite = recipe_favorite;
    }
}
