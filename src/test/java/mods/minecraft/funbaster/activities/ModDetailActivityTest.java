/*
 * Tests the mod detail screen the way a person reaches it: open() clicks a card's detail button in
 * MainActivity and launches ModDetailActivity with the intent that click recorded. loadedTabs
 * waits until the tabs are built or the activity finishes, and page() picks a fragment by class.
 * Every activity launched in a test is kept in controllers and destroyed afterwards.
 */
package mods.minecraft.funbaster.activities;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import mods.minecraft.funbaster.CatalogServer;
import mods.minecraft.funbaster.R;
import mods.minecraft.funbaster.fragments.HtmlContentFragment;
import mods.minecraft.funbaster.fragments.ModPreviewFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModDetailActivityTest {

    /**
     * This holds both the catalog and the detail activity of a test so that close() can destroy
     * them all.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    private ModDetailActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        CatalogServer.start();
    }

    @After
    public void close() {
        for (ActivityController<?> controller : controllers) {
            controller.destroy();
        }
    }

    /**
     * Builds and fully sets up the activity, recording its controller for teardown.
     */
    private <T extends android.app.Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Opens the mod as a person does: its card's detail button on the catalog screen. */
    private void open(String title) throws Exception {
        MainActivity main = launch(MainActivity.class, null);
        RecyclerView list = main.findViewById(R.id.list_data);
        CatalogServer.waitUntil(() -> list.getAdapter() != null);
        int position = 0;
        // The search has no upper bound: a title not in the catalog ends in an
        // IndexOutOfBoundsException from get.
        while (!CatalogServer.cards(list).get(position).startsWith(title + " |")) {
            position++;
        }
        // The holder is created and bound straight from the adapter, so any position works, even
        // one not laid out on screen.
        RecyclerView.ViewHolder card = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(card, position);
        card.itemView.findViewById(R.id.btn_detail).performClick();
        // The detail activity is launched with the very intent that the card's click started, so
        // it carries the same extras.
        activity = launch(ModDetailActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private List<String> loadedTabs() throws Exception {
        TabLayout tabs = activity.findViewById(R.id.sliding_tabs);
        // When detail data is missing the activity is expected to finish without tabs, so
        // finishing also ends the wait and an empty list comes back.
        CatalogServer.waitUntil(() -> tabs.getTabCount() > 0 || activity.isFinishing());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return titles;
    }

    /**
     * Returns the first fragment of the given class; it throws an AssertionError when there is
     * none.
     */
    private <T extends Fragment> T page(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    @Test
    public void showsDescriptionRecipesAndDownloadTabsAndUpGoesBack() throws Exception {
        open("Furniture Craft");
        assertEquals("[Description, Recipes, Download]", loadedTabs().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_data).getVisibility());
        WebView description = (WebView) page(HtmlContentFragment.class).getView().findViewById(R.id.web_view);
        // The description tab is expected to hold the mod's HTML exactly as HtmlContentFragment
        // passed it to loadDataWithBaseURL.
        assertEquals("<h2>Furniture Craft</h2><p>Adds 40 pieces of furniture.</p>", shadowOf(description).getLastLoadDataWithBaseURL().data);
        assertEquals(View.GONE, activity.findViewById(R.id.banner).getVisibility());
        shadowOf(activity).clickMenuItem(android.R.id.home);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void modWithoutRecipeHasNoRecipesTab() throws Exception {
        open("Better Torches");
        // A mod with no recipe HTML is expected to have only two tabs, with Recipes left out.
        assertEquals("[Description, Download]", loadedTabs().toString());
    }

    @Test
    public void missingDetailDataShowsToastAndGoesBack() throws Exception {
        open("Sky Islands");
        // An empty tab list, the no-data toast and finishing together show that the screen gave up
        // instead of showing partial data.
        assertEquals("[]", loadedTabs().toString());
        assertEquals(activity.getString(R.string.toast_message_not_data), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadQueuesTheFileAndShowsTheDialogOnlyOnce() throws Exception {
        open("Furniture Craft");
        loadedTabs();
        View preview = page(ModPreviewFragment.class).getView();
        assertEquals("Furniture Craft", ((TextView) preview.findViewById(R.id.txt_mod_name)).getText().toString());
        assertEquals("Size: 209.0B", ((TextView) preview.findViewById(R.id.txt_mod_size)).getText().toString());
        ImageView image = preview.findViewById(R.id.mod_image);
        CatalogServer.waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);

        // The first click is expected to queue the mod's file with DownloadManager, with a
        // destination ending in the Download folder, and to show the first-download dialog.
        preview.findViewById(R.id.btn_download).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        assertEquals("http://www.mods-catalog.example:1628/catalog/files/furniture-craft.mcaddon", request.getUri().toString());
        assertTrue(request.getDestination().toString().endsWith("/Download/furniture-craft.mcaddon"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_mod_first_download), shadowOf(dialog).getMessage().toString());

        // Resetting the dialog shadow lets the null check below prove that the second click shows
        // no dialog while still queuing a second request.
        ShadowAlertDialog.reset();
        preview.findViewById(R.id.btn_download).performClick();
        assertEquals(2, downloads.getRequestCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void instructionButtonOpensInstructionsAndUpCloses() throws Exception {
        open("Better Torches");
        loadedTabs();
        page(ModPreviewFragment.class).getView().findViewById(R.id.btn_instruction).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        ModInstructionActivity instructions = launch(ModInstructionActivity.class, next);
        ArrayList<View> found = new ArrayList<>();
        // Exactly one view is expected to hold the instruction string, which shows the instruction
        // layout was inflated once.
        instructions.getWindow().getDecorView().findViewsWithText(found, instructions.getString(R.string.instruction_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertEquals(View.GONE, instructions.findViewById(R.id.banner).getVisibility());
        shadowOf(instructions).clickMenuItem(android.R.id.home);
        assertTrue(instructions.isFinishing());
    }
}
