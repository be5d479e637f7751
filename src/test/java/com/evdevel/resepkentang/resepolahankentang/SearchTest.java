/*
 * Tests the menu's search tab: searching by name part, filtering by categories chosen in a dialog
 * and shown as chips, removing chips, and opening a result. A fresh menu is built before each test
 * with the search tab shown. The search helper lists the shown names and skips ad rows, which have
 * no txtName.
 */
package com.evdevel.resepkentang.resepolahankentang;

import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.clickRow;
import static com.evdevel.resepkentang.resepolahankentang.CategoryAndDetailTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class SearchTest {
    /**
     * Set anew by openSearchTab before each test, so no state carries over from one test to the
     * next.
     */
    MenuActivity menu;
    RecyclerView results;
    ChipGroup chips;

    /**
     * The idle completes the tab switch so that the result list and chip group can be found.
     */
    @Before
    public void openSearchTab() {
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.navSearch);
        idle();
        results = menu.findViewById(R.id.recRecipe);
        chips = menu.findViewById(R.id.chip_group);
    }

    /** Names of the listed recipes, ad rows left out. */
    String search(String name) {
        ((EditText) menu.findViewById(R.id.edtName)).setText(name);
        // The idle after the click lets the result list lay out, so every position has a view
        // holder for the loop below.
        menu.findViewById(R.id.btnSearch).performClick();
        idle();
        StringBuilder names = new StringBuilder();
        // Each name is followed by ';'. An empty result gives "", and ad rows without txtName are
        // skipped.
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            TextView txtName = results.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtName);
            if (txtName != null) names.append(txtName.getText()).append(';');
        }
        return names.toString();
    }

    /**
     * Each chip's text is followed by ';', in child order.
     */
    String chipTexts() {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < chips.getChildCount(); i++) texts.append(((Chip) chips.getChildAt(i)).getText()).append(';');
        return texts.toString();
    }

    /** Taps the check boxes of these categories in the dialog, then "Choose". */
    void chooseCategories(int... positions) {
        menu.findViewById(R.id.txtCategory).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.listview);
        // Each click goes to a freshly built row view, so the check must be stored in the
        // adapter's data. Calling this twice with the same positions unchecks them again.
        for (int position : positions) list.getAdapter().getView(position, null, list).performClick();
        dialog.findViewById(R.id.btnChoose).performClick();
    }

    /** By name part, by two chosen categories, and everything with an empty name. */
    @Test
    public void searchesByNameAndCategories() {
        // With no category chosen, only the "Semua" chip is shown.
        assertEquals("Semua;", chipTexts());
        // The lower-case "goreng" finds "Kentang Goreng", so the name match ignores letter case.
        assertEquals("Kentang Goreng;", search("goreng"));
        // Dialog positions 2 and 3 are expected to be Sup and Rebus.
        chooseCategories(2, 3);
        assertEquals("Sup;Rebus;", chipTexts());
        // The order is not checked, so the names are sorted before comparing.
        assertEquals("Kentang Rebus Mentega;Sup Kentang Wortel;", sorted(search("")));
        // The name and categories combine: no Sup or Rebus recipe contains "goreng".
        assertEquals("", search("goreng"));
        chooseCategories(2, 3);
        assertEquals("Semua;", chipTexts());
        // Six recipes are shown, and the adapter counts 7 items: the six plus one ad row.
        assertEquals(6, search("").split(";").length);
        assertEquals(7, results.getAdapter().getItemCount());
    }

    /** Closing a chip unchecks its category; closing the last one brings "Semua" back. */
    @Test
    public void closingChipsUnchecksTheirCategories() {
        // Closing the first chip, "Sup", should clear dialog position 2 while Rebus stays chosen.
        chooseCategories(2, 3);
        ((Chip) chips.getChildAt(0)).performCloseIconClick();
        assertEquals("Rebus;", chipTexts());
        menu.findViewById(R.id.txtCategory).performClick();
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // The row is rebuilt from the adapter, so its check box shows the stored state after the
        // chip was closed.
        assertFalse(((CheckBox) list.getAdapter().getView(2, null, list)).isChecked());
        ((Chip) chips.getChildAt(0)).performCloseIconClick();
        assertEquals("Semua;", chipTexts());
    }

    /** A tap on a result opens that recipe, also when an ad row stands before it. */
    @Test
    public void tapOnAResultOpensItsDetail() {
        // An empty name with no category lists every recipe. Position 5 comes after the ad row at
        // index 4, so the tap must open the recipe shown there.
        search("");
        Intent detail = clickRow(menu, results, 5);
        assertEquals(DetailRecipeActivity.class.getName(), detail.getComponent().getClassName());
        String id = detail.getStringExtra("ID");
        TextView shown = results.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.txtName);
        assertEquals(shown.getText(), detail.getStringExtra("NAME"));
        assertEquals(5, Integer.parseInt(id));
    }

    /**
     * String.split drops the trailing empty part, so "b;a;" gives [b, a] and returns "a;b;". An
     * empty input returns ";".
     */
    static String sorted(String names) {
        String[] parts = names.split(";");
        java.util.Arrays.sort(parts);
        return String.join(";", parts) + ";";
    }
}
