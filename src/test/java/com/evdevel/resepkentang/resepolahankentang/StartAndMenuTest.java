/*
 * Tests app start and the menu's navigation. The splash is expected to open the menu exactly once
 * and finish. Each bottom-navigation tab places a new fragment in R.id.frame, and a button opens
 * the full category list. Looper idling drives the posted no-ad answer, the delayed tasks and the
 * fragment transactions.
 */
package com.evdevel.resepkentang.resepolahankentang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.evdevel.resepkentang.resepolahankentang.app.MyApplication;
import com.evdevel.resepkentang.resepolahankentang.fragment.CategoryFragment;
import com.evdevel.resepkentang.resepolahankentang.fragment.FavoriteFragment;
import com.evdevel.resepkentang.resepolahankentang.fragment.SearchFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {

    /** The "no ad" answer opens the menu once; the 15 s fallback does not open it again. */
    @Test
    public void splashOpensMenuOnce() {
        // The manifest is expected to make MyApplication the application class.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        // Idling runs the posted no-ad answer, which is expected to start the menu and finish the
        // splash.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MenuActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Advancing the clock 16 s runs any delayed start. The first intent was already taken, so
        // null means nothing else was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        assertNull(shadow.getNextStartedActivity());
    }

    /** Each tab is built afresh on a visit; the button opens the full category list. */
    @Test
    public void menuSwitchesTabsAndOpensCategoryList() {
        // The first fragment is kept so that returning to the category tab can be shown to build a
        // new instance.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        BottomNavigationView nav = menu.findViewById(R.id.bottomNav);
        Fragment first = shown(menu);
        assertTrue(first instanceof CategoryFragment);
        nav.setSelectedItemId(R.id.navSearch);
        assertTrue(shown(menu) instanceof SearchFragment);
        nav.setSelectedItemId(R.id.navFavorite);
        assertTrue(shown(menu) instanceof FavoriteFragment);
        nav.setSelectedItemId(R.id.navCategory);
        assertTrue(shown(menu) instanceof CategoryFragment);
        // A new fragment must be built on each visit; reusing the first instance would fail this
        // check.
        assertNotSame(first, shown(menu));

        menu.findViewById(R.id.btnAllCategory).performClick();
        assertEquals(ListCategoryActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    private static Fragment shown(MenuActivity menu) {
        // Idling commits the pending fragment transaction; without it, findFragmentById could
        // still return the previous tab.
        shadowOf(Looper.getMainLooper()).idle();
        return menu.getSupportFragmentManager().findFragmentById(R.id.frame);
    }
}
