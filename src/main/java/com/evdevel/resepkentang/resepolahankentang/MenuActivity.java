/*
 * Shows one of three tab fragments in R.id.frame, switched from the bottom navigation, and starts
 * ListCategoryActivity from the all-categories button. Every switch goes through showFragment,
 * which swaps out whatever the frame holds, so only one tab fragment is attached at a time.
 */
package com.evdevel.resepkentang.resepolahankentang;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.evdevel.resepkentang.resepolahankentang.fragment.CategoryFragment;
import com.evdevel.resepkentang.resepolahankentang.fragment.FavoriteFragment;
import com.evdevel.resepkentang.resepolahankentang.fragment.SearchFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Main screen: bottom navigation between categories, search and favourites, and a button to the
 * full category list.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        BottomNavigationView bottomNav = findViewById(R.id.bottomNav);
        // Every visit builds the tab afresh, so its lists are read again from the database.
        bottomNav.setOnItemSelectedListener(item -> {
            // Only the search and favourite ids are tested; any other item, the category tab
            // included, shows CategoryFragment.
            if (item.getItemId() == R.id.navSearch) {
                showFragment(new SearchFragment());
            } else if (item.getItemId() == R.id.navFavorite) {
                showFragment(new FavoriteFragment());
            } else {
                showFragment(new CategoryFragment());
            }
            return true;
        });
        // Skipped after recreation, when the fragment manager restores the fragment that was
        // showing; replacing it then would reset the screen to categories.
        if (savedInstanceState == null) showFragment(new CategoryFragment());

        findViewById(R.id.btnAllCategory).setOnClickListener(v ->
                startActivity(new Intent(MenuActivity.this, ListCategoryActivity.class)));
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the frame holds before adding this one; commit applies
        // the change later on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame, fragment).commit();
    }
}
