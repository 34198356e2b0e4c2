/*
 * Robolectric tests of the categories and list screens, run against the local server that AppHost
 * starts for each test. The first test walks from the Settings tab to the categories screen,
 * checks the language and category names, and follows taps from both lists. The second builds the
 * list screen directly for each sort value, then plays a downloaded file from it. Names are
 * compared as sets because each item shows five texts with its name first.
 */
package com.calvanex.joshvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;


import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianCatActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianCatListActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianHomeActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianVideoPlayActivity;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.google.android.exoplayer2.ui.PlayerView;
import com.josh.indian.shortvideo.joshvideostatus.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CatTest extends AppHost {

    @Test
    public void categoriesScreenOpensTheListOfTheTappedLanguageOrCategory() throws Exception {
        JoshIndianHomeActivity home = startApp();
        home.findViewById(R.id.tab_settings).performClick();
        waitFor(() -> home.findViewById(R.id.cat) != null);
        home.findViewById(R.id.cat).performClick();
        JoshIndianCatActivity cats = next(home);
        // shown lays the recycler out 20000 pixels square, so every language and category is bound
        // and its text read.
        assertEquals(Arrays.asList("Hindi", "Punjabi"), shown(cats.findViewById(R.id.lang_recycler_view)));
        assertEquals(Arrays.asList("Nature", "Friendship", "Love", "Diwali"), shown(cats.findViewById(R.id.cat_recycler_view)));

        // Position 1 is Punjabi. That intent is only inspected, while the tap on position 3,
        // Diwali, is started as a real list screen.
        tap(cats.findViewById(R.id.lang_recycler_view), 1);
        Intent lang = shadowOf(cats).getNextStartedActivity();
        assertEquals(Arrays.asList("lang", "Punjabi"), Arrays.asList(lang.getStringExtra("sort"), lang.getStringExtra("cat")));
        tap(cats.findViewById(R.id.cat_recycler_view), 3);
        JoshIndianCatListActivity list = next(cats);
        assertEquals(new TreeSet<>(Arrays.asList("Festival Lights", "Lamps Tonight")), names(list));
    }

    @Test
    public void listScreenShowsTheVideosOfEachSortAndPlaysFromThatList() throws Exception {
        JoshIndianHomeActivity home = startApp();
        // Each sort is a fresh activity reading the data stored at startup, so results depend only
        // on the server data and the liked and downloaded state.
        assertEquals(new TreeSet<>(Arrays.asList("River Song", "Road Trip", "Two Hearts", "Festival Lights")), names(list("lang", "Punjabi")));
        assertEquals(new TreeSet<>(Arrays.asList("First Rain", "Two Hearts")), names(list("cat", "Love")));
        assertEquals(new TreeSet<>(Arrays.asList("First Rain", "Old Friends", "Lamps Tonight")), names(list("pop", "pop")));
        // Only id 2 is liked, so the like filter keeps exactly River Song.
        CommomPref.setLikeVideoArrayList(new ArrayList<>(Arrays.asList("2")), home);
        assertEquals(new TreeSet<>(Arrays.asList("River Song")), names(list("like", "like")));

        // The empty file is enough, because the down filter only checks exists() on name-id.mp4.
        // Road Trip with id 4 is therefore the only match.
        File file = new File(Environment.getExternalStorageDirectory(), "Short Video Status/Road Trip-4.mp4");
        file.getParentFile().mkdirs();
        file.createNewFile();
        JoshIndianCatListActivity downloaded = list("down", "down");
        assertEquals(new TreeSet<>(Arrays.asList("Road Trip")), names(downloaded));
        tap(downloaded.findViewById(R.id.recycler_view), 0);
        JoshIndianVideoPlayActivity player = next(downloaded);
        // Playing from this list uses the local file path as the media URI instead of the server
        // address.
        assertEquals(Uri.parse(file.toString()),
                ((PlayerView) player.findViewById(R.id.videoFullScreenPlayer)).getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    /**
     * For pop, down and like the cat extra is never read, so any string works there.
     */
    private static JoshIndianCatListActivity list(String sort, String cat) {
        Intent intent = new Intent(Intent.ACTION_VIEW).putExtra("sort", sort).putExtra("cat", cat);
        return Robolectric.buildActivity(JoshIndianCatListActivity.class, intent).setup().get();
    }

    /** The names the list shows: the first of each item's five texts. */
    private static TreeSet<String> names(JoshIndianCatListActivity list) {
        List<String> shown = shown(list.findViewById(R.id.recycler_view));
        TreeSet<String> names = new TreeSet<>();
        // Steps by five. For example, two items give ten texts, and indices 0 and 5 are the names.
        for (int i = 0; i < shown.size(); i += 5) {
            names.add(shown.get(i));
        }
        return names;
    }
}
