/*
 * Robolectric tests of the home screen, started from the launcher against the local server that
 * AppHost starts for each test. They cover the feed and category lists, the latest-first order,
 * and pull-to-refresh with the server up and then stopped. They also check that the fifth-open
 * interstitial path still plays the tapped video, that the Popular tab survives a reload in flight
 * plus a detach and attach, and the intents each settings card sends.
 */
package com.calvanex.joshvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianCatActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianCatListActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianHomeActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianSpleshActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianVideoPlayActivity;
import com.calvanex.joshvideo.IndianJoshFragment.JoshIndainHomeFragment;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.josh.indian.shortvideo.joshvideostatus.R;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppHost {

    @Test
    public void feedShowsRegularVideosAndCategoriesAndReloadsLatestFirst() throws Exception {
        JoshIndianHomeActivity home = startApp();
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        assertEquals(Arrays.asList("Nature", "Friendship", "Love", "Diwali"), shown(home.findViewById(R.id.cat_recycler_view)));
        // The server data includes Lamps Tonight, but the regular feed holds six items and it is
        // not among them.
        assertEquals(6, feed.getAdapter().getItemCount());
        assertFalse(shown(feed).contains("Lamps Tonight"));

        Spinner order = home.findViewById(R.id.spinner_order_type);
        // Position 1 of the order spinner switches to latest first. The wait checks the first
        // item's five texts, and that the sixth item, whose texts begin at index 25, is Sunrise
        // Walk.
        order.setSelection(1);
        waitFor(() -> shown(feed).subList(0, 5).equals(Arrays.asList("Two Hearts", "Love", "Punjabi", "760", "19"))
                && shown(feed).get(25).equals("Sunrise Walk"));

        // Likes video 6 directly on the server without going through the app. The 19 at index 4
        // can only become 20 on screen after a reload.
        HttpURLConnection like = (HttpURLConnection) new URL(Utility.link + Utility.VideoLikeUpdate).openConnection();
        like.setDoOutput(true);
        like.getOutputStream().write("VideoID=6".getBytes());
        assertEquals(200, like.getResponseCode());
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipeRefreshLayout);
        // SwipeRefreshLayout keeps its listener in a private field. It is read by reflection and
        // called directly because the test has no pull gesture.
        SwipeRefreshLayout.OnRefreshListener pull = ReflectionHelpers.getField(swipe, "mListener");
        pull.onRefresh();
        waitFor(() -> shown(feed).get(4).equals("20"));

        // With the server stopped, the refresh must still end. The order spinner must stay visible
        // and the feed must keep the count of 20 it already shows.
        server.stop(0);
        pull.onRefresh();
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(View.VISIBLE, order.getVisibility());
        assertEquals("20", shown(feed).get(4));
    }

    @Test
    public void everyFifthOpenStillPlaysTheTappedVideo() throws Exception {
        JoshIndianHomeActivity home = startApp();
        // 5 % 5 == 0, so this tap takes the interstitial path. The player must still get the
        // tapped position and id, and AdsCount ends at 6.
        JoshIndianSpleshActivity.AdsCount = 5;
        tap(home.findViewById(R.id.recycler_view), 2);
        Intent intent = shadowOf(home).peekNextStartedActivity();
        VideoStatusModle tapped = CommomPref.getVideoArrayList(home).get(2);
        assertEquals("2", intent.getStringExtra("pos"));
        assertEquals(tapped.id, intent.getStringExtra("id"));
        JoshIndianVideoPlayActivity player = next(home);
        assertEquals(tapped.name, ((TextView) player.findViewById(R.id.vtitle)).getText().toString());
        assertEquals(6, JoshIndianSpleshActivity.AdsCount);
    }

    @Test
    public void popularTabOpenedMidReloadShowsThePopularVideosOnceAndOpensThem() throws Exception {
        JoshIndianHomeActivity home = startApp();
        ((JoshIndainHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container)).cat_lang();
        home.findViewById(R.id.tab_popular).performClick();
        home.getSupportFragmentManager().executePendingTransactions();
        // A real sleep lets background threads progress before the looper is idled.
        Thread.sleep(500);
        waitFor(() -> home.findViewById(R.id.popular_recycler_view) != null);
        Fragment tab = home.getSupportFragmentManager().findFragmentById(R.id.container);
        // Detaching and reattaching rebuilds the fragment's view. The rebuilt list must hold the
        // three popular videos once each, with no repeats from the earlier load.
        home.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
        home.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        RecyclerView popular = home.findViewById(R.id.popular_recycler_view);
        assertEquals(3, popular.getAdapter().getItemCount());
        List<String> shown = shown(popular);
        assertEquals(Arrays.asList("First Rain", "Old Friends", "Lamps Tonight"), Arrays.asList(shown.get(0), shown.get(5), shown.get(10)));
        tap(popular, 1);
        JoshIndianVideoPlayActivity player = next(home);
        assertEquals("Old Friends", ((TextView) player.findViewById(R.id.vtitle)).getText().toString());
        // The tap stores the three popular videos as the sort list, so the player pages through
        // those three only.
        assertEquals(3, CommomPref.getSortVideoArrayList(player).size());
    }

    @Test
    public void settingsCardsSendTheirIntentsAndOpenTheLists() throws Exception {
        JoshIndianHomeActivity home = startApp();
        home.findViewById(R.id.tab_settings).performClick();
        waitFor(() -> home.findViewById(R.id.pp) != null);

        home.findViewById(R.id.share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with this package's store details id.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + home.getPackageName()));
        home.findViewById(R.id.rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + home.getPackageName(),
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.more).performClick();
        assertEquals("https://play.google.com/store/apps/developer?id=" + SplashLaunchActivity.MoreApps,
                shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.pp).performClick();
        assertEquals(SplashLaunchActivity.PrivacyPolicy, shadowOf(home).getNextStartedActivity().getDataString());
        home.findViewById(R.id.cat).performClick();
        assertEquals(JoshIndianCatActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The resource entry names pop, down and like are the same strings each card sends as its
        // sort extra.
        for (int card : new int[] {R.id.pop, R.id.down, R.id.like}) {
            home.findViewById(card).performClick();
            Intent list = shadowOf(home).getNextStartedActivity();
            assertEquals(JoshIndianCatListActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(home.getResources().getResourceEntryName(card), list.getStringExtra("sort"));
        }
    }
}
