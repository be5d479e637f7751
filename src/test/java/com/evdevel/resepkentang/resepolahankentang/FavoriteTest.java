/*
 * Tests the menu's favourites tab: the grid of favourite recipes with a full-width ad row mixed
 * in, row removal, and the shopping-list preview with its "more items" link. Each test seeds the
 * database through DbHelper before the menu starts, so the tab reads that state when it is built.
 * The clickRow, idle and text helpers come from CategoryAndDetailTest.
 */
package com.evdevel.resepkentang.resepolahankentang;

import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.clickRow;
import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.idle;
import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;
import com.evdevel.resepkentang.resepolahankentang.isConfig.isNativeAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class FavoriteTest {

    /**
     * Switching the bottom navigation replaces the shown fragment; idle lets that transaction and
     * the grid's layout finish before the test reads it.
     */
    MenuActivity openFavorites() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navFavorite);
        idle();
        return menu;
    }

    /**
     * Assumes the position is laid out and its row has a txtName view; an ad row would throw here.
     */
    static String nameAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txtName)).getText().toString();
    }

    /**
     * Five favourites with an ad row after the fourth, which spans both columns; a tap
     * past the ad row opens that recipe, and remove unfavourites and the grid follows.
     */
    @Test
    public void favouritesGridWithAdRows() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        // The favourites are written before the menu is built, so the tab's first query already
        // sees them.
        for (String id : new String[]{"1", "2", "3", "4", "6"}) db.updateFavorite(id, 1);
        MenuActivity menu = openFavorites();
        RecyclerView grid = menu.findViewById(R.id.recSave);
        // The grid holds 6 items: five recipes plus one ad row.
        assertEquals(6, grid.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) grid.getLayoutManager()).getSpanSizeLookup();
        for (int i = 0; i < 6; i++) {
            // The ad position depends only on the index. Index 4 is the ad, so recipes fill 0–3
            // and 5, and the ad takes both columns of the two-column grid.
            assertEquals(i == 4, isNativeAdapter.isAdPosition(i));
            assertEquals(i == 4 ? 2 : 1, spans.getSpanSize(i));
        }
        // The order is not by id: recipe "1" appears last, at position 5.
        assertEquals("Kentang Rebus Mentega", nameAt(grid, 0));
        assertEquals("Perkedel Kentang", nameAt(grid, 3));
        // Position 5 lies past the ad row, so the adapter must map it to the fifth recipe, not the
        // sixth item.
        Intent detail = clickRow(menu, grid, 5);
        assertEquals(DetailRecipeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("ID"));
        assertEquals("Kentang Goreng", detail.getStringExtra("NAME"));
        assertEquals(1, detail.getIntExtra("FAVORITE", 0));

        // Remove clears the favourite for row 0. The count drops from 6 to 5, and the next recipe
        // moves to the top.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemove).performClick();
        idle();
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("Kentang Panggang Keju", nameAt(grid, 0));
    }

    /** The shop preview shows the first row and "Lihat N Item Lain"; both open the list. */
    @Test
    public void shopPreviewOpensTheList() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        // Three shopping rows are added. The preview is expected to show one row, and the link to
        // count the other 3 − 1 = 2.
        db.addShop("1_0", "500 g kentang", "Kentang Goreng");
        db.addShop("1_1", "1 sdt garam", "Kentang Goreng");
        db.addShop("2_1", "2 butir telur", "Perkedel Kentang");
        MenuActivity menu = openFavorites();
        assertEquals("Lihat 2 Item Lain", text(menu, R.id.txtOther));
        ListView preview = menu.findViewById(R.id.listShop);
        assertEquals(1, preview.getAdapter().getCount());
        assertEquals("500 g kentang", ((TextView) preview.getAdapter().getView(0, null, preview)).getText());
        // Both a tap on the preview row and a tap on the link are expected to open
        // ListShopActivity.
        preview.performItemClick(null, 0, 0);
        assertEquals(ListShopActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.txtOther).performClick();
        assertTrue(shadowOf(menu).getNextStartedActivity().getComponent().getClassName().endsWith("ListShopActivity"));
    }
}
