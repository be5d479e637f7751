/*
 * Supplies the recipe detail pager with tabCount pages, making a new fragment for each page the
 * pager asks for.
 */
package com.evdevel.resepkentang.resepolahankentang.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.evdevel.resepkentang.resepolahankentang.fragment.IngredientFragment;
import com.evdevel.resepkentang.resepolahankentang.fragment.InstructionFragment;

/**
 * Pages of the recipe detail: the ingredients first, then the cooking steps.
 */
public class AdapterTab extends FragmentStatePagerAdapter {
    private final int tabCount;

    public AdapterTab(FragmentManager fm, int tabCount) {
        // Only the visible page is resumed; the pages on either side are created but stay paused.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.tabCount = tabCount;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives InstructionFragment, so a tabCount above 2 would repeat
        // the cooking steps.
        return position == 0 ? new IngredientFragment() : new InstructionFragment();
    }

    @Override
    public int getCount() {
        // The count comes from the caller and is not checked against the two page kinds above.
        return tabCount;
    }
}
