/*
 * Tests the shopping list: adding ingredients by tapping them on the detail screen, the cart
 * badge, and the list screen that toggles and removes rows. rows() reads tb_shop_list directly, so
 * each step checks what was saved, not just what is shown. A detail intent comes from
 * CategoryAndDetailTest.detailOf; other tests add shop rows with DbHelper.addShop before the
 * screen opens.
 */
package com.evdevel.resepkentang.resepolahankentang;

import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.detailOf;
import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.idle;
import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.evdevel.resepkentang.resepolahankentang.database.DbHelper;
import com.evdevel.resepkentang.resepolahankentang.fragment.IngredientFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class ShopListTest {

    /**
     * Each row becomes "name|recipe|check;", in shop_id order.
     */
    static String rows() {
        Cursor c = new DbHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT shop_name, shop_recipe, shop_check FROM tb_shop_list ORDER BY shop_id", null);
        StringBuilder rows = new StringBuilder();
        while (c.moveToNext()) rows.append(c.getString(0)).append('|').append(c.getString(1)).append('|').append(c.getInt(2)).append(';');
        return rows.toString();
    }

    /** Taps on ingredients fill the list and the badge; the shop button toasts when empty. */
    @Test
    public void ingredientTapsAddToTheShoppingList() {
        DetailRecipeActivity detail = Robolectric.buildActivity(DetailRecipeActivity.class, detailOf("1", "Kentang Goreng", "kentang_goreng.png")).setup().get();
        idle();
        // The badge starts at "0" with the shopping list empty.
        assertEquals("0", text(detail, R.id.txtCart));
        // With an empty list, the shop button only shows a toast; the assertNull below proves
        // nothing was started.
        detail.findViewById(R.id.btnShop).performClick();
        assertEquals("Tap on ingredient items to add to the shopping list", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        ListView ingredients = CategoryAndDetailTest.tabList(detail, IngredientFragment.class);
        // Rows 0, 2 and 2 are tapped, yet the badge reads 2 and two rows are stored. The repeated
        // tap neither adds a duplicate nor removes the item.
        ingredients.performItemClick(null, 0, 0);
        ingredients.performItemClick(null, 2, 2);
        ingredients.performItemClick(null, 2, 2);
        assertEquals("2", text(detail, R.id.txtCart));
        assertEquals("500 g kentang|Kentang Goreng|0;Minyak goreng|Kentang Goreng|0;", rows());

        // Once the list has items, the same button is expected to open ListShopActivity.
        detail.findViewById(R.id.btnShop).performClick();
        assertEquals(ListShopActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** A tap toggles and saves the check, remove deletes the row, back finishes. */
    @Test
    public void shopListTogglesAndRemoves() {
        DbHelper db = new DbHelper(RuntimeEnvironment.getApplication());
        db.addShop("1_0", "500 g kentang", "Kentang Goreng");
        db.addShop("2_1", "2 butir telur", "Perkedel Kentang");
        ListShopActivity shop = Robolectric.buildActivity(ListShopActivity.class).setup().get();
        RecyclerView list = shop.findViewById(R.id.recShop);
        idle();
        // Tapping row 1 is expected to check it and save shop_check = 1 for that row only; row 0
        // stays 0.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertTrue(((CheckBox) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chkShop)).isChecked());
        assertFalse(((CheckBox) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.chkShop)).isChecked());
        assertEquals("500 g kentang|Kentang Goreng|0;2 butir telur|Perkedel Kentang|1;", rows());

        // Remove deletes row 0 from both the table and the adapter, leaving the telur row with its
        // saved check.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnRemove).performClick();
        assertEquals("2 butir telur|Perkedel Kentang|1;", rows());
        assertEquals(1, list.getAdapter().getItemCount());
        shop.findViewById(R.id.imgBack).performClick();
        assertTrue(shop.isFinishing());
    }
}
