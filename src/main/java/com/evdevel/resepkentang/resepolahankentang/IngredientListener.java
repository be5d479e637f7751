/*
 * Callback receiving the adapter position of a tapped list item.
 */
package com.evdevel.resepkentang.resepolahankentang;

public interface IngredientListener {
    void onClick(int position);
}
