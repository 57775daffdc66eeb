/*
 * Inflates each listed screen layout under portrait and then landscape qualifiers and checks the
 * view nesting the screens rely on. It then checks that menu titles and bar button ids agree with
 * the resource arrays that index them. One test method drives every check, and parentIs asserts
 * direct parenthood by identity.
 */
package m.store.bluezz.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupMenu;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensInflateTest {

    @Test
    public void screensInflateInBothOrientationsAndMenusLineUp() {
        // Order matters: the parentIs checks below pick roots 8 to 11 by index. Inserting a layout
        // before naindex_horizontal would shift them onto the wrong screens.
        int[] layouts = {R.layout.index_start, R.layout.main, R.layout.horizontal, R.layout.grid_item,
                R.layout.fragment_search, R.layout.search_suggestion_row, R.layout.search_history_row,
                R.layout.favorite_row, R.layout.naindex_horizontal, R.layout.naindex_vertical,
                R.layout.favorite_list_v, R.layout.favorite_list_h};
        for (String orientation : new String[] {"port", "land"}) {
            // Switching qualifiers makes the same layout ids resolve to the port or land variants,
            // which is why the roots are inflated again on each pass.
            RuntimeEnvironment.setQualifiers(orientation);
            Context app = RuntimeEnvironment.getApplication();
            View[] roots = new View[layouts.length];
            for (int i = 0; i < layouts.length; i++) {
                // Inflating with a null parent fails here if a layout, or a view it refers to, is
                // missing in the current orientation's variant.
                roots[i] = LayoutInflater.from(app).inflate(layouts[i], null);
            }
            // The scroll views the screens re-add after removeAllViews sit directly in that container.
            parentIs(roots[8], R.id.horizontalScrollView, R.id.hscrollContainer);
            // roots[9] is naindex_vertical, so the vertical home screen must keep the same
            // container id as the horizontal one.
            parentIs(roots[9], R.id.verticalScrollView2, R.id.hscrollContainer);
            parentIs(roots[10], R.id.horizontal_scrollview, R.id.menu_layout);
            parentIs(roots[11], R.id.vertical_scrollview, R.id.menu_layout);

            for (int map : new int[] {R.layout.activity_map_view_v3_v, R.layout.activity_map_view_v3_h}) {
                // A fresh activity is built for each map layout, so the fragment manager holds
                // only the map fragment that the layout declares.
                FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
                activity.setContentView(map);
                assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.map) instanceof SupportMapFragment);
            }
        }

        // Menu titles are looked up in array_more_tv; its index picks the action in array_more.
        Context app = RuntimeEnvironment.getApplication();
        List<String> titles = Arrays.asList(app.getResources().getStringArray(R.array.array_more_tv));
        // The titles array and the actions array are parallel, so equal lengths mean every title
        // index found has an action.
        assertEquals(titles.size(), app.getResources().getStringArray(R.array.array_more).length);
        for (int menu : new int[] {R.menu.main, R.menu.menu, R.menu.map_menu, R.menu.favorite_menu}) {
            PopupMenu popup = new PopupMenu(app, new View(app));
            popup.inflate(menu);
            for (int i = 0; i < popup.getMenu().size(); i++) {
                // Each item's title must appear verbatim in array_more_tv. Renaming a title in
                // only the menu or only the array fails here.
                assertTrue(titles.contains(popup.getMenu().getItem(i).getTitle().toString()));
            }
        }
        // A bar button's id is its index into buttonKeys and into StoreActivity's five icons.
        int[] ids = app.getResources().getIntArray(R.array.buttonIds);
        assertEquals(ids.length, app.getResources().getStringArray(R.array.buttonKeys).length);
        for (int i = 0; i < ids.length; i++) {
            // Each id must equal its position; for example, the third entry must be 2.
            assertEquals(i, ids[i]);
        }
        // At most five buttons, because there is one icon per id.
        assertTrue(ids.length <= 5);
    }

    /**
     * assertSame requires the container to be the immediate parent, not just an ancestor. A
     * missing child id makes findViewById return null, and getParent then throws.
     */
    private static void parentIs(View root, int child, int container) {
        assertSame(root.findViewById(container), root.findViewById(child).getParent());
    }
}
