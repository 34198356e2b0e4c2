/*
 * Robolectric tests of the player screen. Each test opens a video from the home feed through
 * openFromFeed, which records that feed entry in movie. They check the view report and media URI,
 * like and unlike against both the server and the stored liked ids, and downloading and sharing
 * through the FileProvider. They also check vertical flings through the feed with toasts at both
 * ends, and that view and like answers arriving after a swipe update the video that sent them.
 * serverVideo reads the server's own record to compare counts.
 */
package com.calvanex.joshvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;


import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianHomeActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianVideoPlayActivity;
import com.calvanex.joshvideo.IndianJoshService.HttpServicesClass;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.exoplayer2.ui.PlayerView;
import com.josh.indian.shortvideo.joshvideostatus.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest extends AppHost {
    /**
     * Set by openFromFeed before any test reads it. JUnit builds a new instance for each test, so
     * no value carries over.
     */
    private VideoStatusModle movie;

    @Test
    public void playsTheVideoAndReportsOneView() throws Exception {
        JoshIndianVideoPlayActivity player = openFromFeed("River Song");
        // Opening the player reports one view, so both the screen and the server show the stored
        // count plus one.
        int views = Integer.parseInt(movie.view) + 1;
        waitFor(() -> text(player, R.id.txtview).equals(String.valueOf(views)));
        assertEquals(movie.name, text(player, R.id.vtitle));
        assertEquals(movie.vlike, text(player, R.id.txtlike));
        assertEquals(views, serverVideo(movie.id).getInt("view"));
        PlayerView playerView = player.findViewById(R.id.videoFullScreenPlayer);
        // The streamed URL is name-id.mp4 under the server's video path, with spaces in the name
        // percent-encoded.
        assertEquals(Uri.parse(Utility.link + "video/" + movie.name.replace(" ", "%20") + "-" + movie.id + ".mp4"),
                playerView.getPlayer().getCurrentMediaItem().playbackProperties.uri);
    }

    @Test
    public void likeRaisesTheCountAndUnlikeDropsTheLike() throws Exception {
        JoshIndianVideoPlayActivity player = openFromFeed("Old Friends");
        FloatingActionButton like = player.findViewById(R.id.like);
        // This video's view count shows shortened as 1.3 k. Waiting for it also lets the view
        // report finish before the like is sent.
        waitFor(() -> text(player, R.id.txtview).equals("1.3 k"));
        assertEquals(R.drawable.unlike, icon(like));

        // A like raises both the shown and server counts by one, stores the id in the liked list
        // and swaps the icon to like1.
        like.performClick();
        int likes = Integer.parseInt(movie.vlike) + 1;
        waitFor(() -> text(player, R.id.txtlike).equals(String.valueOf(likes)));
        assertEquals(likes, serverVideo(movie.id).getInt("vlike"));
        assertTrue(CommomPref.getLikeVideoArrayList(player).contains(movie.id));
        assertEquals(R.drawable.like1, icon(like));

        // The second click removes the id and restores the unlike icon. The count is not checked
        // here.
        like.performClick();
        assertFalse(CommomPref.getLikeVideoArrayList(player).contains(movie.id));
        assertEquals(R.drawable.unlike, icon(like));
    }

    @Test
    public void downloadNeedsStorageSavesTheVideoAndSaysWhenItIsThere() throws Exception {
        JoshIndianVideoPlayActivity player = openFromFeed("Road Trip");
        File file = downloaded(movie);
        View download = player.findViewById(R.id.fab_down);
        // With storage reported as removed, the click only shows the SD card toast.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        download.performClick();
        assertEquals("SD Card not found", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        download.performClick();
        // The saved file must match the server's sample video byte for byte. Nothing with the same
        // name may remain under the progress subfolder.
        waitFor(() -> file.exists());
        assertTrue(Arrays.equals(Files.readAllBytes(Paths.get("stubs/statusserver/placeholder.mp4")), Files.readAllBytes(file.toPath())));
        assertFalse(new File(file.getParentFile(), "progress/" + file.getName()).exists());
        // A third click finds the file already present and only shows the already-downloaded
        // toast.
        download.performClick();
        assertEquals("Video Alrady Downloaded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareDownloadsFirstThenOffersTheFileThroughTheFileProvider() throws Exception {
        JoshIndianVideoPlayActivity player = openFromFeed("Two Hearts");
        File file = downloaded(movie);
        player.findViewById(R.id.share).performClick();
        // Sharing downloads the file first, so the chooser appears only after the download has
        // finished.
        waitFor(() -> shadowOf(player).peekNextStartedActivity() != null);
        assertTrue(file.exists());
        // In the first round the share follows a download. Every later click finds the file
        // present. Each chooser must wrap a SEND intent whose stream URI has this package's
        // .fileprovider authority.
        for (int i = 0; i < 2; i++) {
            Intent chooser = shadowOf(player).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
            assertEquals(player.getPackageName() + ".fileprovider", stream.getAuthority());
            player.findViewById(R.id.share).performClick();
        }
    }

    @Test
    public void swipeUpAndDownMoveThroughTheListAndStopAtItsEnds() throws Exception {
        // A null name opens the first feed item, so the first downward fling hits the start of the
        // list.
        JoshIndianVideoPlayActivity player = openFromFeed(null);
        ArrayList<VideoStatusModle> feed = CommomPref.getVideoArrayList(player);
        View screen = player.findViewById(R.id.videoFullScreenPlayer);
        // A finger moving from y 500 to 1500 goes to the previous video, and 1500 to 500 goes to
        // the next. After the last item only the "Last Video" toast shows, and a backward fling
        // then returns to the second-to-last video.
        fling(screen, 500, 1500);
        assertEquals("First Video", ShadowToast.getTextOfLatestToast());
        for (int i = 1; i < feed.size(); i++) {
            fling(screen, 1500, 500);
            assertEquals(feed.get(i).name, text(player, R.id.vtitle));
        }
        fling(screen, 1500, 500);
        assertEquals("Last Video", ShadowToast.getTextOfLatestToast());
        fling(screen, 500, 1500);
        assertEquals(feed.get(feed.size() - 2).name, text(player, R.id.vtitle));
    }

    @Test
    public void viewAndLikeAnsweredAfterASwipeCountForTheVideoThatSentThem() throws Exception {
        JoshIndianHomeActivity home = startApp();
        ArrayList<VideoStatusModle> feed = CommomPref.getVideoArrayList(home);
        // Pausing the AsyncTask executor holds the view and like requests until after the swipe,
        // so their answers arrive while the second video is showing.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        tap(home.findViewById(R.id.recycler_view), 0);
        JoshIndianVideoPlayActivity player = next(home);
        player.findViewById(R.id.like).performClick();
        fling(player.findViewById(R.id.videoFullScreenPlayer), 1500, 500);
        // The first video must get one more view and one more like. The second gets only its own
        // view. The screen must keep the second video's title and like count.
        background.runAll();
        waitFor(() -> true);
        ArrayList<VideoStatusModle> stored = CommomPref.getAllVideoArrayList(player);
        VideoStatusModle first = stored.stream().filter(v -> v.id.equals(feed.get(0).id)).findFirst().get();
        VideoStatusModle second = stored.stream().filter(v -> v.id.equals(feed.get(1).id)).findFirst().get();
        assertEquals(Integer.parseInt(feed.get(0).view) + 1, Integer.parseInt(first.view));
        assertEquals(Integer.parseInt(feed.get(0).vlike) + 1, Integer.parseInt(first.vlike));
        assertEquals(Integer.parseInt(feed.get(1).view) + 1, Integer.parseInt(second.view));
        assertEquals(feed.get(1).vlike, second.vlike);
        assertEquals(feed.get(1).name, text(player, R.id.vtitle));
        assertEquals(second.vlike, text(player, R.id.txtlike));
    }

    /**
     * Sends down, move and up events 20 ms apart at x 500, with the move halfway between the start
     * and end points.
     */
    private static void fling(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 500, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 500, toY, 0));
    }

    private static File downloaded(VideoStatusModle movie) {
        return new File(Environment.getExternalStorageDirectory(), "Short Video Status/" + movie.name + "-" + movie.id + ".mp4");
    }

    /** Opens the named video, or the first one, from the home feed; movie is the feed's entry. */
    private JoshIndianVideoPlayActivity openFromFeed(String name) throws Exception {
        JoshIndianHomeActivity home = startApp();
        ArrayList<VideoStatusModle> feed = CommomPref.getVideoArrayList(home);
        int position = 0;
        // Searches the feed by name. A name not in the feed runs past the end and throws
        // IndexOutOfBoundsException.
        while (name != null && !feed.get(position).name.equals(name)) {
            position++;
        }
        movie = feed.get(position);
        tap(home.findViewById(R.id.recycler_view), position);
        JoshIndianVideoPlayActivity player = next(home);
        // Idles the looper once so work posted by the player's start has run before the test
        // continues.
        waitFor(() -> true);
        return player;
    }

    private static int icon(FloatingActionButton button) {
        // Calls the button's non-public icon getter and returns the drawable resource id it was
        // created from.
        return shadowOf((Drawable) ReflectionHelpers.callInstanceMethod(button, "getIconDrawable")).getCreatedFromResId();
    }

    private static String text(JoshIndianVideoPlayActivity player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    private static JSONObject serverVideo(String id) throws Exception {
        HttpServicesClass request = new HttpServicesClass(Utility.link + Utility.AllVideoDataLatest);
        request.ExecutePostRequest();
        JSONArray videos = new JSONArray(request.getResponse());
        // There is no upper bound, so the loop runs until the id matches. An id not on the server
        // makes getJSONObject throw JSONException once i passes the end of the array.
        for (int i = 0; ; i++) {
            if (videos.getJSONObject(i).getString("id").equals(id)) {
                return videos.getJSONObject(i);
            }
        }
    }
}
