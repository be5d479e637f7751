package com.evdevel.resepkentang.resepolahankentang.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.evdevel.resepkentang.resepolahankentang.DetailRecipeActivity;
import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;

/**
 * "Bahan-Bahan" tab: the recipe's ingredients, one per line of the INGREDIENT extra. A tap adds
 * the ingredient to the shopping list and updates the cart badge.
 */
public class IngredientFragment extends InstructionFragment {

    @Override
    String extraName() {
        // This tab lists the ingredients in place of the steps.
        return "INGREDIENT";
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // The cast holds only while this tab sits inside DetailRecipeActivity.
            DetailRecipeActivity detail = (DetailRecipeActivity) requireActivity();
            Intent intent = detail.getIntent();
            // The id joins recipe and line, so a second tap on the same ingredient adds nothing.
            new DbHelper(detail).addShop(intent.getStringExtra("ID") + "_" + position, items[position], intent.getStringExtra("NAME"));
            // The count is read again after the insert, so the badge matches the table whether or
            // not a row was added.
            detail.setCountChart(detail.countShop());
        });
    }
}
