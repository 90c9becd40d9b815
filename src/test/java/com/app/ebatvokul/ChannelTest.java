/*
 * Tests the screens after home: Reklam, the list Bolum_1_1, the web page Bolum_1_2 and the player
 * Bolum_1_2p, each started with the extras its caller sends. Navigation is checked through the
 * next started intent, and web and video state through Robolectric shadows. Offline behaviour is
 * checked by clearing the active network first. The altid values 27, 28 and 29 follow a screen
 * from the list into a page and back again.
 */
package com.app.ebatvokul;

import static com.app.ebatvokul.Screens.dialog;
import static com.app.ebatvokul.Screens.offline;
import static com.app.ebatvokul.Screens.press;
import static com.app.ebatvokul.Screens.start;
import static com.app.ebatvokul.Screens.started;
import static com.app.ebatvokul.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.VideoView;

import com.app.ebaokultv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class ChannelTest {

    private static final String WEB = "https://ilkokul.tv.example/";
    private static final String VIDEO = "https://ilkokul.tv.example/canli.m3u8";

    /**
     * Moves back to the list are checked by class and by the altid carried along; other extras are
     * not checked.
     */
    private static void assertChannelList(Intent intent, String altid) {
        assertEquals(Bolum_1_1.class.getName(), intent.getComponent().getClassName());
        assertEquals(altid, intent.getStringExtra("altid"));
    }

    @Test
    public void reklamShowsItsPictureAndGoesOnToChannelOrGames() {
        // With gorev "lise" the Reklam picture is set, and sonra leads to the list with altid 29.
        Reklam reklam = start(Reklam.class, "gorev", "lise");
        assertNotNull(((ImageView) reklam.findViewById(R.id.resim)).getDrawable());
        press(reklam, R.id.sonra);
        assertChannelList(started(reklam), "29");

        // With gorev "ilkokul", indir leads to Bolum_Oyun, and building that screen from the
        // intent shows the games header.
        reklam = start(Reklam.class, "gorev", "ilkokul");
        press(reklam, R.id.indir);
        Intent games = started(reklam);
        assertEquals(Bolum_Oyun.class.getName(), games.getComponent().getClassName());
        Bolum_Oyun oyun = Robolectric.buildActivity(Bolum_Oyun.class, games).setup().get();
        assertEquals("Oyun Oyna", text(oyun.findViewById(R.id.header_text)));
    }

    @Test
    public void channelListShowsItsItemsAndOpensWebOrPlayer() {
        Bolum_1_1 list = start(Bolum_1_1.class, "katid", "4", "altid", "27", "bolum_1_1_isim", "İlkokul TV");
        ListView rows = list.findViewById(R.id.listView);
        // Section 27 holds two rows from the database script in _id order: a web page first and a
        // live stream second.
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals("İlkokul TV Web Sayfası", text(rows.getAdapter().getView(0, null, rows)));
        // performItemClick runs the list's item listener as a tap would. The extras carry the
        // channel name, the row's URL and the altid.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        Intent web = started(list);
        assertEquals(Bolum_1_2.class.getName(), web.getComponent().getClassName());
        assertEquals("İlkokul TV", web.getStringExtra("bolum_1_2_isim"));
        assertEquals(WEB, web.getStringExtra("veri_url"));
        assertEquals("27", web.getStringExtra("altid"));

        list = start(Bolum_1_1.class, "katid", "4", "altid", "27", "bolum_1_1_isim", "İlkokul TV");
        rows = list.findViewById(R.id.listView);
        // Row 1 leads to the player, with its own title and the stream URL.
        rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
        Intent player = started(list);
        assertEquals(Bolum_1_2p.class.getName(), player.getComponent().getClassName());
        assertEquals("İlkokul TV Canlı", player.getStringExtra("bolum_1_2_isim"));
        assertEquals(VIDEO, player.getStringExtra("veri_url"));

        press(list, R.id.butona);
        assertEquals(Adim.class.getName(), started(list).getComponent().getClassName());
    }

    @Test
    public void webScreenLoadsThePageAndShowsProgressWhileLoading() {
        Bolum_1_2 screen = start(Bolum_1_2.class, "altid", "28", "bolum_1_2_isim", "Ortaokul TV", "veri_url", WEB);
        // The header shows bolum_1_2_isim, and the web view loads veri_url with JavaScript on.
        assertEquals("Ortaokul TV", text(screen.findViewById(R.id.header_text)));
        WebView web = screen.findViewById(R.id.webview1);
        assertEquals(WEB, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // The client callbacks are called by hand, finished before started, so that each
        // visibility change can be seen. A finished page hides both loading views, and a new start
        // shows the progress bar again.
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, WEB);
        assertEquals(View.GONE, screen.findViewById(R.id.awv_progressBar).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.icerikload).getVisibility());
        client.onPageStarted(web, WEB, null);
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());

        // butone reloads once and says so in a toast.
        press(screen, R.id.butone);
        assertEquals("Sayfa yenileniyor", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shadowOf(web).getReloadInvocations());

        // Back leaves the page for the list with the same altid, 28.
        screen.onBackPressed();
        assertChannelList(started(screen), "28");
    }

    @Test
    public void playerPlaysTheStreamAndRefreshReopensIt() {
        Bolum_1_2p screen = start(Bolum_1_2p.class, "altid", "29", "bolum_1_2_isim", "Lise TV Canlı", "veri_url", VIDEO);
        assertEquals("Lise TV Canlı", text(screen.findViewById(R.id.header_text)));
        ShadowVideoView video = shadowOf((VideoView) screen.findViewById(R.id.videoekrani));
        // The player is given veri_url and started at once. butone then toasts and resumes it,
        // leaving the shadow's state at RESUME.
        assertEquals(VIDEO, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        press(screen, R.id.butone);
        assertEquals("Sayfa yenileniyor", ShadowToast.getTextOfLatestToast());
        assertEquals(ShadowVideoView.RESUME, video.getCurrentVideoState());

        press(screen, R.id.butona);
        assertChannelList(started(screen), "29");
    }

    @Test
    public void offlineScreensShowNoConnectionDialogAndRefreshStillWorks() {
        // Offline, both screens show the no-connection dialog. The web screen never creates its
        // web view, yet its refresh must not throw, and the player's refresh sets no URI.
        offline();
        Bolum_1_2 web = start(Bolum_1_2.class, "altid", "27", "veri_url", WEB);
        assertEquals("İnternet bağlantısı yok", text(dialog().findViewById(android.R.id.message)));
        assertNull(web.webView);
        press(web, R.id.butone);

        Bolum_1_2p player = start(Bolum_1_2p.class, "altid", "27", "veri_url", VIDEO);
        assertEquals("İnternet bağlantısı yok", text(dialog().findViewById(android.R.id.message)));
        press(player, R.id.butone);
        assertNull(shadowOf((VideoView) player.findViewById(R.id.videoekrani)).getVideoURIString());
    }
}
