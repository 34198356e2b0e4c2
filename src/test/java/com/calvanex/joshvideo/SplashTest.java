/*
 * Robolectric tests of the app's start-up path, run against the inherited `server` field and
 * helpers. A normal start must end on the home screen with the video, festival and category lists
 * stored. Three failure cases must each show a dialog with a known title: the server stopped, the
 * device offline, or a main JSON that is only "{}". In those dialogs the confirm button (button1)
 * retries and leads on to the home activity, while the cancel button (button2) finishes the
 * splash. `dialogSaying` is the shared wait-and-check step for those dialogs.
 */
package com.calvanex.joshvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianHomeActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianSpleshActivity;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.josh.indian.shortvideo.joshvideostatus.R;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import statusserver.StatusServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppHost {

    @Test
    public void startLoadsVideosAndCategoriesThenOpensHome() throws Exception {
        JoshIndianHomeActivity home = startApp();
        // The asserted sizes fit together: 6 regular plus 2 festival entries make up the 8 in the
        // full list.
        assertEquals(8, CommomPref.getAllVideoArrayList(home).size());
        assertEquals(6, CommomPref.getVideoArrayList(home).size());
        assertEquals(2, CommomPref.getVideoFestivlArrayList(home).size());
        assertEquals(4, CommomPref.getVideoCatArrayList(home).size());
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        // The feed adapter shows the 6 regular videos, not all 8.
        assertEquals(6, feed.getAdapter().getItemCount());
    }

    @Test
    public void firstStartWithServerDownShowsNoDataFoundAndReloadLoadsAgain() throws Exception {
        // The port is kept so the restarted server listens where the first one did.
        int port = server.getAddress().getPort();
        // A delay of 0 makes HttpServer stop at once, without waiting for open exchanges to
        // finish.
        server.stop(0);
        JoshIndianSpleshActivity splash = startSplash();
        Dialog dialog = dialogSaying("No Data Found");

        // The server is back up before the click, so the retry triggered by the confirm button can
        // succeed.
        server = StatusServer.start(port);
        dialog.findViewById(android.R.id.button1).performClick();
        // Peeking leaves the intent queued, so `getNextStartedActivity` on the next line can still
        // read it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(JoshIndianHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineAsksToTryAgainAndThenLoads() throws Exception {
        setOnline(false);
        JoshIndianSpleshActivity splash = startSplash();
        Dialog dialog = dialogSaying("No Internet or WIFI?");

        // Connectivity returns before the click, so the retry runs online.
        setOnline(true);
        dialog.findViewById(android.R.id.button1).performClick();
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(JoshIndianHomeActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void badMainJsonShowsNoDataFoundAndExitCloses() throws Exception {
        // Port 0 lets the system choose a free port, and backlog 0 asks for the default queue
        // length.
        HttpServer bad = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bad.createContext("/", exchange -> {
            // Only paths ending in `Utility.mainjson` get the malformed "{}" body; every other
            // path gets a valid one-item video list. That confines the failure to the main JSON.
            byte[] body = (exchange.getRequestURI().getPath().endsWith(Utility.mainjson) ? "{}"
                    : "[{\"id\":\"1\",\"name\":\"a\",\"cat\":\"c\",\"lang\":\"l\",\"vlike\":\"0\",\"view\":\"0\"}]").getBytes();
            // Passing the body length sends a fixed Content-Length that matches the bytes written
            // next.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        bad.start();
        System.setProperty("link", "http://127.0.0.1:" + bad.getAddress().getPort() + "/");
        try {
            JoshIndianSpleshActivity splash = startSplash();
            // button2 is the dialog's cancel button, and clicking it is expected to finish the
            // splash activity.
            dialogSaying("No Data Found").findViewById(android.R.id.button2).performClick();
            assertTrue(splash.isFinishing());
        } finally {
            // Runs even when an assertion fails, so the port is released.
            bad.stop(0);
        }
    }

    private static Dialog dialogSaying(String title) throws InterruptedException {
        // `getLatestDialog` is null until a dialog has been created, so both the null check and
        // `isShowing` are needed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView()).contains(title));
        return dialog;
    }
}
