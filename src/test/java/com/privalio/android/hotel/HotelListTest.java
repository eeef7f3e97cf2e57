/*
 * Checks the hotel list for one stay. The first page shows ten hotels, and scrolling to the end
 * loads the rest. The price sort, prepaid filter and five-star filter each reload the list and
 * narrow or reorder it, and a keyword suggestion opens that hotel's detail. A business area picked
 * in the location list is passed back as an activity result, which narrows the list to one hotel.
 * Every wait counts hotel names through names(), which skips the loading row.
 */
package com.privalio.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.privalio.android.R;
import com.privalio.android.business.hotel.HotelListModel;
import com.privalio.android.core.Screens;
import com.privalio.android.hotel.activity.HotelDetailActivity;
import com.privalio.android.hotel.activity.HotelListActivity;
import com.privalio.android.hotel.activity.HotelLocationListActivity;
import com.privalio.android.hotel.fragment.HotelStarFragment;
import com.privalio.android.testing.BackendRule;
import com.privalio.android.testing.Views;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The Beijing hotels for a stay, a page at a time; sorted by price; prepaid only; five
 * stars only; a keyword; a business area picked from the location list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh")
public class HotelListTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Collects the hotel names in adapter order. Rows with a nonzero isLoading are skipped, so
     * counts and positions refer to hotels only.
     */
    private static List<String> names(HotelListActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_view);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            HotelListModel hotel = ((com.privalio.android.hotel.adapter.HotelListAdapter) list.getAdapter()).getItem(i);
            if (hotel.isLoading == 0) {
                names.add(hotel.hotelName);
            }
        }
        return names;
    }

    /** The action bar's button of a menu item. */
    private static ActionMenuItemView menuItem(View root, int id) {
        // Searches the view tree depth first for the action item with the menu id, and returns
        // null if that item is not shown as a button.
        if (root instanceof ActionMenuItemView && ((ActionMenuItemView) root).getItemData().getItemId() == id) {
            return (ActionMenuItemView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ActionMenuItemView found = menuItem(((ViewGroup) root).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a filter-bar menu and picks its row. */
    private static void pickMenu(HotelListActivity activity, int button, int row) {
        Hotels.click(activity.findViewById(button));
        // The filter menu opens as a popup window, which is found as the latest popup recorded for
        // the application.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = (ListView) popup.getContentView();
        Hotels.click(menu.getAdapter().getView(row, null, menu));
    }

    @Test
    public void listsFiltersAndSearchesTheHotelsOfTheCity() throws Exception {
        Hotels.signIn(backend.server, RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("condition", Hotels.stay(1));
        HotelListActivity activity = Robolectric.buildActivity(HotelListActivity.class, intent).setup().visible().get();
        // The first page holds ten hotels.
        Screens.waitFor(() -> names(activity).size() == 10);
        assertEquals("北京朝阳悦榕庄", names(activity).get(0));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerView_view);
        // Scrolling far past the end loads the next page, which brings the total to twelve.
        list.scrollBy(0, 100000);
        Screens.waitFor(() -> names(activity).size() == 12);

        pickMenu(activity, R.id.price_view, 1); // 价格从低到高
        Screens.waitFor(() -> "7天连锁酒店(三里屯店)".equals(names(activity).get(0)));

        pickMenu(activity, R.id.pay_view, 1); // 预付
        // Prepaid only leaves eight hotels.
        Screens.waitFor(() -> names(activity).size() == 8);
        assertEquals("北京海淀宾馆", names(activity).get(0));

        Hotels.click(activity.findViewById(R.id.star_view));
        Screens.waitFor(() -> activity.getFragmentManager().findFragmentByTag(HotelStarFragment.TAG) != null);
        View filter = activity.getFragmentManager().findFragmentByTag(HotelStarFragment.TAG).getView();
        Hotels.click(filter.findViewById(R.id.radio_star_five));
        Hotels.click(filter.findViewById(R.id.done_btn));
        // Five stars only leaves three hotels.
        Screens.waitFor(() -> names(activity).size() == 3);
        assertEquals("北京望京凯悦酒店", names(activity).get(0));

        View decor = activity.getWindow().getDecorView();
        Hotels.click(menuItem(decor, R.id.search));
        // Passing true submits the query as well as setting it.
        Views.ofType(decor, SearchView.class).setQuery("国贸", true);
        RecyclerView suggestions = (RecyclerView) activity.findViewById(R.id.search_recyclerView);
        Screens.waitFor(() -> suggestions.getAdapter().getItemCount() == 2);
        // A RecyclerView creates its child rows only during layout, so the suggestions list is
        // measured and laid out by hand at 480×800 before tap looks for the text.
        suggestions.measure(0, 0);
        suggestions.layout(0, 0, 480, 800);
        Hotels.tap(suggestions, "北京国贸大酒店");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The chosen suggestion's id is passed to the detail screen.
        assertEquals(1001, detail.getIntExtra("id", 0));

        Hotels.click(activity.findViewById(R.id.type_layout_canton));
        // The area row starts the location list for a result; that screen is built from the
        // request's intent.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        HotelLocationListActivity areas = Robolectric.buildActivity(HotelLocationListActivity.class, request.intent).setup().get();
        ListView areaList = (ListView) areas.findViewById(R.id.businessitem);
        Screens.waitFor(() -> areaList.getAdapter() != null && areaList.getAdapter().getCount() == 3);
        areaList.performItemClick(null, 1, 1); // 不限, 国贸, 中关村
        ShadowActivity areasShadow = shadowOf(areas);
        // Picking an area finishes the location list with result code 1 and the area in its result
        // intent.
        assertEquals(1, areasShadow.getResultCode());
        // Passes the location list's result back to the hotel list as its activity result, which
        // reloads the list for that area.
        shadowOf(activity).receiveResult(request.intent, areasShadow.getResultCode(), areasShadow.getResultIntent());
        Screens.waitFor(() -> names(activity).size() == 1);
        assertEquals("北京国贸大酒店", names(activity).get(0));
        // The area row then shows the picked area's name.
        assertEquals("国贸", ((android.widget.TextView) activity.findViewById(R.id.type_layout_canton)).getText().toString());
    }
}
