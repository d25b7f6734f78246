package mods.minecraft.funbaster;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mods.minecraft.funbaster.activities.MainActivity;

/**
 * The README's start command, not a test: starts the catalog server stand-in, then the app in its
 * host here, Robolectric (MinecraftApplication and the launcher MainActivity), runs its main looper
 * until the catalog has loaded, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    public static void main(String[] args) throws Exception {
        CatalogServer.start();
        int failures = 0;
        try {
            for (Failure failure : new JUnitCore().run(StartApp.class).getFailures()) {
                System.out.println(failure.getTrace());
                failures++;
            }
        } finally {
            CatalogServer.stop();
        }
        System.exit(failures);
    }

    @Test
    public void show() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.list_data);
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        CatalogServer.waitUntil(() -> list.getAdapter() != null && toolbar.getMenu().findItem(-1) != null);

        System.out.println("Toolbar: " + toolbar.getTitle());
        for (String card : CatalogServer.cards(list)) {
            System.out.println("Card: " + card);
        }
        MenuItem apps = toolbar.getMenu().findItem(-1);
        for (int i = 0; i < apps.getSubMenu().size(); i++) {
            System.out.println("Menu " + apps.getTitle() + ": " + apps.getSubMenu().getItem(i).getTitle());
        }
    }
}
