package mods.minecraft.funbaster;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the catalog server stand-in (stubs/catalog_server.py) once for the JVM and stops it when
 * the JVM ends, and waits for the app's network callbacks on the main looper.
 */
public final class CatalogServer {

    private static final int PORT = 1628;

    private static Process process;

    public static synchronized void start() throws Exception {
        if (process != null || reachable()) {
            return;
        }
        process = new ProcessBuilder("python3", "stubs/catalog_server.py")
                .redirectErrorStream(true)
                .redirectOutput(new File("target/catalog-server.log"))
                .start();
        Runtime.getRuntime().addShutdownHook(new Thread(CatalogServer::stop));
        long end = System.currentTimeMillis() + 10000;
        while (!reachable()) {
            if (System.currentTimeMillis() > end || !process.isAlive()) {
                throw new IllegalStateException("the catalog server did not start, see target/catalog-server.log");
            }
            Thread.sleep(50);
        }
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
    }

    private static boolean reachable() {
        try (Socket ignored = new Socket("127.0.0.1", PORT)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Runs the main looper, advancing its clock (Picasso delivers after a delay), until the
     * condition holds.
     */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** Each card of the list as "title | versions | description", bound by the list's adapter. */
    public static List<String> cards(RecyclerView list) {
        List<String> cards = new ArrayList<>();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(holder, i);
            cards.add(text(holder, R.id.title) + " | " + text(holder, R.id.version) + " | " + text(holder, R.id.description));
        }
        return cards;
    }

    private static CharSequence text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText();
    }
}
