/*
 * A plain holder for a category's id, name and image file name, plus a check flag that the
 * category dialog toggles to mark what is chosen.
 */
package com.evdevel.resepkentang.resepolahankentang.data;

/**
 * One row of tb_category, plus the check flag the search dialog sets for the chosen categories.
 */
public class DataCategory {
    private String category_id;
    private String category_name;
    private String category_image;
    /**
     * Not a tb_category column; it lives only in memory and starts false unless the constructor
     * says otherwise.
     */
    private boolean check;

    /**
     * Leaves the strings null and check false until the setters fill them.
     */
    public DataCategory(){

    }

    public DataCategory(String category_id, String category_name, String category_image, boolean check){
        this.category_id = category_id;
        this.category_name = category_name;
        this.category_image = category_image;
        this.check = check;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
