/*
 * Starts a local HTTP catalog process once for the class and routes the JVM's plain-HTTP traffic
 * to it through proxy properties. It then checks the game grid end to end: the catalog fetch, a
 * picture download on a worker thread, a tap, and the store page the next screen opens. Background
 * results reach views only when the main looper is idled, which await does while it polls.
 */
package com.app.ebatvokul;

import static com.app.ebatvokul.Screens.start;
import static com.app.ebatvokul.Screens.started;
import static com.app.ebatvokul.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.ebaokultv.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.function.BooleanSupplier;

/**
 * Runs the game list against the catalog stand-in in stubs/, started here on a free port; the
 * JVM's proxy setting points the code's catalog host at it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameListTest {

    private static Process catalog;

    @BeforeClass
    public static void startCatalog() throws Exception {
        int port;
        // Binding port 0 gets a free port from the system, which is released again so the child
        // process can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Uses the java binary of the running JVM to launch the single source file directly; its
        // output goes to target/catalog.log.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        catalog = new ProcessBuilder(java, "stubs/CatalogServer.java", String.valueOf(port))
                .redirectErrorStream(true).redirectOutput(new File("target/catalog.log")).start();
        // Tries to connect every 200 ms for up to 30 s. After that the last connect failure is
        // rethrown and the whole class fails.
        for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(200)) {
            try (Socket up = new Socket("127.0.0.1", port)) {
                break;
            } catch (java.io.IOException notYet) {
                if (System.currentTimeMillis() > end) {
                    throw notYet;
                }
            }
        }
        // Set only once the server answers. HttpURLConnection then sends every http request,
        // whatever its host, to this port with the absolute URI, and picture URLs built from the
        // Host header lead here too.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    @AfterClass
    public static void stopCatalog() {
        // Cleared so that later test classes in the same JVM connect directly again.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        catalog.destroy();
    }

    /** Lets background work finish and its results reach the main thread. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 100 rounds of 100 ms, about ten seconds. It returns quietly on timeout and
        // leaves the assertions after it to fail.
        for (int wait = 0; !done.getAsBoolean() && wait < 100; wait++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void gameListShowsTheCatalogAndATapOpensTheGamesStorePage() throws InterruptedException {
        Bolum_Oyun oyun = start(Bolum_Oyun.class, "bolum_1_1_isim", "Oyun Oyna");
        // The grid's adapter is set only after the catalog has been read, so its presence marks
        // the fetch as done.
        await(() -> oyun.gameAdapter != null);
        GridView grid = oyun.findViewById(R.id.GridView1);
        assertEquals(3, grid.getAdapter().getCount());
        assertFalse(oyun.progressDialog.isShowing());
        // Position 1 is the second game. Its picture arrives through the adapter's thread and
        // runOnUiThread, which the idling in await delivers.
        View cell = grid.getAdapter().getView(1, null, grid);
        assertEquals("Hafıza Kartları", text(cell.findViewById(R.id.oyunisim)));
        ImageView picture = cell.findViewById(R.id.oyunresim);
        await(() -> picture.getDrawable() != null);
        assertNotNull(picture.getDrawable());

        // A tap passes "evet" and the game's package on, and closes the grid.
        cell.performClick();
        Intent game = started(oyun);
        assertEquals("evet", game.getStringExtra("oyunac"));
        assertEquals("com.example.oyun.hafiza", game.getStringExtra("oyunpaket"));
        assertTrue(oyun.isFinishing());

        // The next Bolum_Oyun, built from that intent, opens the package's market page, keeps the
        // header, and goes back to Adim.
        Bolum_Oyun store = Robolectric.buildActivity(Bolum_Oyun.class, game).setup().get();
        assertEquals("market://details?id=com.example.oyun.hafiza", started(store).getDataString());
        assertEquals("Oyun Oyna", text(store.findViewById(R.id.header_text)));

        store.onBackPressed();
        assertEquals(Adim.class.getName(), started(store).getComponent().getClassName());
    }
}
