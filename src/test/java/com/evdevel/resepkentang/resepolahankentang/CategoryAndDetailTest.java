/*
 * Robolectric tests that drive the category grids, a category's recipe list, and the recipe detail
 * screen (its tabs, share, back and favourite toggle) through real activities. The static helpers
 * here are imported by the other test classes. idle() drains the main looper; clickRow and the
 * grid checks depend on it so that rows are laid out. The detail screen is always started with
 * detailOf, which reads the recipe texts from tb_recipe so the test intent carries what the list
 * would send.
 */
package com.evdevel.resepkentang.resepolahankentang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;
import com.evdevel.resepkentang.resepolahankentang.fragment.IngredientFragment;
import com.evdevel.resepkentang.resepolahankentang.fragment.InstructionFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets every row of these short lists be laid out, so
 * findViewHolderForAdapterPosition returns a holder rather than null for each position the tests
 * read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class CategoryAndDetailTest {

    /**
     * Runs every message queued on the main looper. This includes RecyclerView layout passes and
     * the "no ad" answer that LoadAdError.answerNoAd posts, so the UI a test reads next reflects
     * them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Throws ClassCastException if the id names a view that is not a TextView, and
     * NullPointerException if the layout has no view with that id.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the row at an adapter position and returns the activity that it started. */
    static Intent clickRow(Activity activity, RecyclerView list, int position) {
        // Without this idle the list may have no laid-out rows yet, so
        // findViewHolderForAdapterPosition would return null and the click would throw.
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Returns and removes the oldest intent started from this activity, or null if nothing was
        // started.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * FAVORITE is always 0 here, whatever tb_recipe holds. The favourite test relies on this to
     * show that the restored state comes from the database and not from the extra.
     */
    static Intent detailOf(String id, String name, String image) {
        Cursor c = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT * FROM tb_recipe WHERE recipe_id = ?", new String[]{id});
        // If no row has this id, moveToFirst fails and the getString calls below throw.
        c.moveToFirst();
        return new Intent(RuntimeEnvironment.getApplication(), DetailRecipeActivity.class).putExtra("ID", id)
                .putExtra("NAME", name).putExtra("IMAGE", image)
                .putExtra("INGREDIENT", c.getString(c.getColumnIndex("recipe_ingredient")))
                .putExtra("INSTRUCTION", c.getString(c.getColumnIndex("recipe_instruction")))
                .putExtra("FAVORITE", 0);
    }

    /** The list of the detail's tab fragment of exactly this class. */
    static ListView tabList(DetailRecipeActivity detail, Class<?> tab) {
        // Only fragments in the activity's own manager are searched, and the match is on the exact
        // class, so a subclass would not count. A found fragment with no view yet throws
        // NullPointerException.
        for (androidx.fragment.app.Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.getClass() == tab) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /**
     * Position 1 of each category grid is expected to be category "2", "Panggang", opened as a
     * by-category search.
     */
    static void assertCategoryOpened(Intent intent) {
        assertEquals(RecipeSearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bycategory", intent.getStringExtra("SEARCHTYPE"));
        assertEquals("2", intent.getStringExtra("ID"));
        assertEquals("Panggang", intent.getStringExtra("NAME"));
    }

    /** The category grid in the menu's first tab and in ListCategoryActivity. */
    @Test
    public void categoryGridsOpenTheCategorysRecipes() {
        // setup() runs create, start and resume; the idle after it lets the grid lay out its rows.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        idle();
        RecyclerView grid = menu.findViewById(R.id.recyclerView);
        // The menu grid is expected to hold 5 categories in 3 columns.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Panggang", ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txtName)).getText());
        assertCategoryOpened(clickRow(menu, grid, 1));

        // ListCategoryActivity is expected to open the same category from position 1 as the menu
        // grid does.
        ListCategoryActivity list = Robolectric.buildActivity(ListCategoryActivity.class).setup().get();
        assertCategoryOpened(clickRow(list, list.findViewById(R.id.recyclerView), 1));
        list.findViewById(R.id.imgBack).performClick();
        assertTrue(list.isFinishing());
    }

    /** The recipes of one category, each once, and a tap opens the recipe's detail. */
    @Test
    public void recipesOfACategoryOpenTheirDetail() {
        // This starts a by-category search for category "5" the same way a grid tap does.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), RecipeSearchActivity.class)
                .putExtra("SEARCHTYPE", "bycategory").putExtra("ID", "5").putExtra("NAME", "Camilan");
        RecipeSearchActivity activity = Robolectric.buildActivity(RecipeSearchActivity.class, start).setup().get();
        assertEquals("Camilan", text(activity, R.id.txtTitle));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Category 5 is expected to hold 3 recipes.
        assertEquals(3, list.getAdapter().getItemCount());
        idle();
        // A recipe in several categories shows them joined by a comma; the first row belongs to
        // both Gorengan and Camilan.
        assertEquals("Gorengan,Camilan", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txtCategory)).getText());
        // Row 1 is expected to be recipe "4". Its full ingredient and instruction texts must
        // travel in the intent extras.
        Intent detail = clickRow(activity, list, 1);
        assertEquals(DetailRecipeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("4", detail.getStringExtra("ID"));
        assertEquals("Kentang Panggang Keju", detail.getStringExtra("NAME"));
        assertEquals("panggang_keju.png", detail.getStringExtra("IMAGE"));
        assertTrue(detail.getStringExtra("INGREDIENT").startsWith("4 buah kentang\n100 g keju parut"));
        assertTrue(detail.getStringExtra("INSTRUCTION").startsWith("Rebus kentang"));
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    /** Name, both tabs with one line a row, share chooser, back and the hidden banner. */
    @Test
    public void detailShowsTheRecipe() {
        // The idle lets the tab fragments attach and the banner's no-ad answer run before anything
        // is read.
        DetailRecipeActivity detail = Robolectric.buildActivity(DetailRecipeActivity.class, detailOf("3", "Kentang Balado", "balado.png")).setup().get();
        idle();
        assertEquals("Kentang Balado", text(detail, R.id.txtName));
        TabLayout tabs = detail.findViewById(R.id.tabLayt);
        assertEquals("Bahan-Bahan", tabs.getTabAt(0).getText());
        assertEquals("Cara Memasak", tabs.getTabAt(1).getText());
        ListView ingredients = tabList(detail, IngredientFragment.class);
        ListView steps = tabList(detail, InstructionFragment.class);
        // Each line of the ingredient and instruction texts is one row. Balado is expected to give
        // 4 ingredient rows and 3 steps.
        assertEquals(4, ingredients.getAdapter().getCount());
        assertEquals("10 buah cabai merah", ingredients.getAdapter().getItem(1));
        assertEquals(3, steps.getAdapter().getCount());
        assertEquals("Masukkan kentang dan gula, aduk rata.", steps.getAdapter().getItem(2));
        // Once the no-ad answer has been handled, the banner container is expected to be gone.
        assertEquals(View.GONE, detail.findViewById(R.id.adView_container).getVisibility());

        // Share is expected to start a chooser that wraps the real share intent, so the recipe
        // name is read from its EXTRA_INTENT.
        detail.findViewById(R.id.btnShare).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("Kentang Balado"));
        detail.findViewById(R.id.imgBack).performClick();
        assertTrue(detail.isFinishing());
    }

    /** The favourite toggle is saved to tb_recipe and shown again on a fresh start. */
    @Test
    public void favoriteToggleIsSavedAndShown() {
        // PorterDuffColorFilter equality compares colour and mode, so the toggle's state is read
        // from the button's filter.
        PorterDuffColorFilter on = new PorterDuffColorFilter(Color.argb(255, 244, 123, 10), PorterDuff.Mode.SRC_ATOP);
        Intent start = detailOf("2", "Perkedel Kentang", "perkedel.png");
        DetailRecipeActivity detail = Robolectric.buildActivity(DetailRecipeActivity.class, start).setup().get();
        ImageButton favorite = detail.findViewById(R.id.btnFavorite);
        // The button starts without the orange filter because recipe 2 is not yet a favourite.
        assertFalse(on.equals(favorite.getColorFilter()));
        favorite.performClick();
        assertEquals("Tambah ke favorit", ShadowToast.getTextOfLatestToast());

        // The second activity reuses the same intent, whose FAVORITE extra is still 0, so the
        // orange filter can only come from the saved tb_recipe row.
        detail = Robolectric.buildActivity(DetailRecipeActivity.class, start).setup().get();
        favorite = detail.findViewById(R.id.btnFavorite);
        assertEquals(on, favorite.getColorFilter());
        Cursor c = new DbHelper(detail).getReadableDatabase().rawQuery("SELECT recipe_favorite FROM tb_recipe WHERE recipe_id = 2", null);
        c.moveToFirst();
        assertEquals(1, c.getInt(0));
        // A second tap unfavourites the recipe, and the filter is dropped at once.
        favorite.performClick();
        assertFalse(on.equals(favorite.getColorFilter()));
    }
}
