/*
 * Drives the catalog screen against the local catalog server, which is started once per class.
 * start() builds a fresh MainActivity and waits on the main looper until cards are laid out.
 * reloadedCards runs an action and waits for the activity to swap in a new adapter. The tests then
 * check search, sort, the other-apps submenu, the detail button and the conversion log.
 */
package mods.minecraft.funbaster.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import com.telveza.ads.ExternalAnalyticsManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import mods.minecraft.funbaster.CatalogServer;
import mods.minecraft.funbaster.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the expected first card in the "title | versions | description" form that
     * CatalogServer.cards builds.
     */
    private static final String FURNITURE = "Furniture Craft | 1.20 - 1.21 | Chairs, tables, lamps and shelves for every room of your house.";

    /**
     * start() and the no-network test both set this controller, and close() destroys whatever it
     * holds after each test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private RecyclerView list;

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogServer.start();
    }

    @After
    public void close() {
        controller.destroy();
    }

    /**
     * A second call destroys the earlier activity first, so only one is live. Waiting for a
     * laid-out child lets callers use getChildAt(0) at once.
     */
    private void start() throws Exception {
        if (controller != null) {
            controller.destroy();
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        list = activity.findViewById(R.id.list_data);
        CatalogServer.waitUntil(() -> list.getAdapter() != null && list.getChildCount() > 0);
    }

    /**
     * The wait compares adapter identity, so it only ends once the action leads to a new adapter.
     * An action that changes nothing fails after waitUntil's 15-second limit.
     */
    private List<String> reloadedCards(Runnable action) throws Exception {
        RecyclerView.Adapter before = list.getAdapter();
        action.run();
        CatalogServer.waitUntil(() -> list.getAdapter() != before);
        return CatalogServer.cards(list);
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void showsTheCatalogWithImagesAndHiddenBanner() throws Exception {
        start();
        List<String> cards = CatalogServer.cards(list);
        assertEquals(5, cards.size());
        assertEquals(FURNITURE, cards.get(0));
        View card = list.getChildAt(0);
        // Each card's height is expected to be the display height divided by five, using integer
        // division: for example, 1280 gives 256.
        assertEquals(activity.getWindowManager().getDefaultDisplay().getHeight() / 5, card.getLayoutParams().height);
        ImageView image = card.findViewById(R.id.image);
        // Images arrive asynchronously, so the test waits until a bitmap is set before moving on
        // to the banner check.
        CatalogServer.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
    }

    @Test
    public void withoutNetworkShowsToastAndCloses() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, setup alone is expected to show the toast and finish the
        // activity, so the test never waits on the server.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(activity.getString(R.string.not_internet_connection), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void searchFiltersTheListAndCollapseRestoresIt() throws Exception {
        start();
        MenuItem search = menu().findItem(R.id.action_search);
        search.expandActionView();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sort_layout).getVisibility());
        SearchView searchView = (SearchView) search.getActionView();
        // Each query is submitted and the test waits for the reloaded list. A query with a space
        // and an ampersand is expected to find exactly one card.
        assertEquals(Arrays.asList(FURNITURE), reloadedCards(() -> searchView.setQuery("craft", true)));
        List<String> skyAndSea = reloadedCards(() -> searchView.setQuery("sky & sea", true));
        assertEquals(1, skyAndSea.size());
        assertTrue(skyAndSea.get(0).startsWith("Sky & Sea |"));
        // A query with no match is expected to give the not-found toast rather than a new list, so
        // the test waits for the toast text instead of an adapter swap.
        searchView.setQuery("nothing", true);
        String notFound = activity.getString(R.string.not_search_items);
        CatalogServer.waitUntil(() -> notFound.equals(ShadowToast.getTextOfLatestToast()));
        // Collapsing search is expected to reload the full five cards, hide the sort row and reset
        // the spinner to its first entry.
        assertEquals(5, reloadedCards(search::collapseActionView).size());
        assertEquals(View.GONE, activity.findViewById(R.id.sort_layout).getVisibility());
        assertEquals(0, ((Spinner) activity.findViewById(R.id.sort_value)).getSelectedItemPosition());
    }

    @Test
    public void sortReordersTheListWhileSearchIsOpen() throws Exception {
        start();
        menu().findItem(R.id.action_search).expandActionView();
        Spinner sort = activity.findViewById(R.id.sort_value);
        // Sort choices only apply while search is open. Position 2 is expected to put Sky Islands
        // first and Better Torches last among the five cards.
        List<String> cards = reloadedCards(() -> sort.setSelection(2));
        assertEquals("Sky Islands", cards.get(0).split(" \\| ")[0]);
        assertEquals("Better Torches", cards.get(4).split(" \\| ")[0]);
    }

    @Test
    public void otherAppsSubmenuOpensTheirLinks() throws Exception {
        start();
        // The other-apps entry has id -1 and only appears once the links have loaded, so the test
        // waits for it.
        CatalogServer.waitUntil(() -> menu().findItem(-1) != null);
        Menu apps = menu().findItem(-1).getSubMenu();
        assertEquals(2, apps.size());
        assertEquals("Skins Catalog", apps.getItem(0).getTitle());
        // The test waits for the second item's icon bitmap before selecting that item.
        CatalogServer.waitUntil(() -> apps.getItem(1).getIcon() instanceof BitmapDrawable);
        activity.onOptionsItemSelected(apps.getItem(1));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Selecting a link is expected to start an ACTION_VIEW intent to its store details URI.
        assertEquals("market://details?id=maps.minecraft.funbaster", view.getDataString());
    }

    @Test
    public void detailButtonOpensTheMod() throws Exception {
        start();
        list.getChildAt(0).findViewById(R.id.btn_detail).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Furniture Craft", detail.getStringExtra("NAME"));
        assertEquals("http://www.mods-catalog.example:1628/catalog/api/mods/1.json", detail.getStringExtra("TMP_JSON"));
        // The size extra uses FileUtils' format: 209 bytes gives "209.0B".
        assertEquals("209.0B", detail.getStringExtra("tag_size"));
    }

    @Test
    public void conversionIsSentOnEveryThirdRun() throws Exception {
        start();
        // ShadowLog keeps entries for the whole test. After the first launch there is no
        // ModernTracker entry; after two direct startAllMetrics calls and a second launch there is
        // exactly one CONVERSION entry.
        assertTrue(ShadowLog.getLogsForTag("ModernTracker").isEmpty());
        ExternalAnalyticsManager.startAllMetrics(RuntimeEnvironment.getApplication());
        ExternalAnalyticsManager.startAllMetrics(RuntimeEnvironment.getApplication());
        start();
        assertEquals(1, ShadowLog.getLogsForTag("ModernTracker").size());
        assertTrue(ShadowLog.getLogsForTag("ModernTracker").get(0).msg.startsWith("CONVERSION {"));
    }
}
