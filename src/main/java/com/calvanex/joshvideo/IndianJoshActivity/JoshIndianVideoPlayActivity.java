/*
 * Plays one video from a locally stored, sorted list in a full-screen ExoPlayer view and lets
 * vertical flings step to the next or previous entry. onCreate reads the list position from the
 * launching Intent and builds the video URI, preferring an already downloaded copy on external
 * storage. setUp then refreshes the title, counts and like state, reports a view to the server,
 * and prepares the player. The DownloadFile task saves the current video and can hand it straight
 * to a share chooser. The view and like reporters post the video id and then bump the matching
 * counts in both stored lists through CommomPref.
 */
package com.calvanex.joshvideo.IndianJoshActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;

import com.github.clans.fab.FloatingActionButton;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.IndianJoshUtility.CheckForSDCard;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.calvanex.joshvideo.SplashLaunchActivity;
import com.calvanex.joshvideo.Utility;
import com.white.progressview.CircleProgressView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Registered as the player's event listener in buildMediaSource; of the callbacks, only
 * onPlayerStateChanged does any work, toggling the buffering spinner.
 */
public class JoshIndianVideoPlayActivity extends AppCompatActivity implements Player.EventListener {
    private static final String KEY_VIDEO_URI = "video_uri";
    private static final String TAG = "ExoPlayerActivity";
    RelativeLayout main_rr_layout;
    ImageView back;
    /**
     * Index of the shown entry in SortVideoStatusList; the swipe handlers keep it within 0 to
     * size-1.
     */
    int pos;
    FloatingActionButton fab_down;
    Handler mHandler;
    Runnable mRunnable;
    String videoUri;
    ProgressBar spinnerVideoDetails;
    /**
     * Sorted list loaded from CommomPref; movie is always the element at pos, reassigned whenever
     * pos changes or a count update finishes.
     */
    ArrayList<VideoStatusModle> SortVideoStatusList = new ArrayList<>();
    VideoStatusModle movie;
    PlayerView videoFullScreenPlayer;
    SimpleExoPlayer player;

    CircleProgressView circleProgressView;
    RelativeLayout rrdown;

    FloatingActionButton like, share, view;
    /**
     * True while the current video is not liked; setUp resets it from the stored liked-id list for
     * each video shown.
     */
    boolean like_btn_click = true;
    TextView textlike, textview, vtitle;
    String HttpUrl, HttpUrl_VideoViewUpdate, HttpUrl_VideoLikeUpdate;
    /**
     * Expected location of the downloaded copy of movie. It must match the folder and file name
     * that DownloadFile writes, so the same expression is rebuilt in onCreate, both swipe handlers
     * and onPostExecute.
     */
    File file_down;
    /**
     * Set when a share chooser opens after a download; onResume clears it.
     */
    boolean share_ads = false;

    /**
     * Set by the share button when no local copy exists, so that onPostExecute opens the share
     * chooser once the download succeeds.
     */
    boolean share_down = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video1);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled( true );
        getSupportActionBar().hide();

        SplashLaunchActivity.OwnBannerLoad(this,findViewById(R.id.ad0));
        SplashLaunchActivity.FBInterstitialAdCall(this);
        SplashLaunchActivity.MixBannerAdsCall (this, findViewById(R.id.btm10),findViewById(R.id.ads2),findViewById(R.id.bannerads));

        // Turns raw touches on the player into taps and flings handled by MyGestureListener.
        final GestureDetector gestureDetector = new GestureDetector(new MyGestureListener());
        spinnerVideoDetails = findViewById( R.id.spinnerVideoDetails);
        videoFullScreenPlayer = findViewById( R.id.videoFullScreenPlayer);
        circleProgressView = findViewById(R.id.circle_progress_normal);
        fab_down = findViewById(R.id.fab_down);
        textlike = findViewById(R.id.txtlike);
        textview = findViewById(R.id.txtview);
        vtitle = findViewById(R.id.vtitle);
        back = findViewById(R.id.back);
        rrdown = findViewById(R.id.rrdown);

        main_rr_layout = findViewById( R.id.main_rr_layout);

        rrdown.setVisibility(View.GONE);
        // Swallow touches while the download overlay is visible
        rrdown.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });


        // Returning true consumes every touch, so PlayerView's own handling never sees them; taps
        // and flings take effect only through the gesture detector.
        videoFullScreenPlayer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                return true;
            }
        });

        SortVideoStatusList = CommomPref.getSortVideoArrayList (JoshIndianVideoPlayActivity.this);
        // The "pos" extra is a numeric string; a missing or non-numeric value throws here, and an
        // out-of-range one throws at the get below.
        pos = Integer.parseInt(getIntent().getExtras().getString("pos"));
        movie = SortVideoStatusList.get(pos);
        // Spaces in the stored file name are escaped as %20 so the HTTP URL stays valid, e.g. "my
        // clip.mp4" becomes "my%20clip.mp4".
        videoUri = Utility.link  + "video/" +movie.videourl;

        videoUri = videoUri.replaceAll(" ", "%20" );

        // Builds the path as external storage root / app name / "<name>-<id>.mp4"; when that file
        // exists, playback uses the local path instead of streaming.
        file_down = new File( Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString( com.wang.avi.R.string.app_name ) + File.separator + movie.name + "-" + movie.id + ".mp4" );
        if(file_down.exists())
        {
            videoUri=file_down.toString();
        }

        share = findViewById(R.id.share);
        view = findViewById(R.id.view);
        like = findViewById(R.id.like);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a local copy present, it is exposed through FileProvider under the
                // authority "<package>.fileprovider", and the read grant flag lets the receiving
                // app open the content URI.
                if (file_down.exists()) {
                    String shareMessage = getResources().getString(com.wang.avi.R.string.app_name);
                    Uri uriToVideo = FileProvider.getUriForFile(JoshIndianVideoPlayActivity.this, getPackageName() + ".fileprovider", file_down);
                    grantUriPermission(getPackageName(), uriToVideo, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("video/*");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " \n : https://play.google.com/store/apps/details?id=" + getPackageName());
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
                    sharingIntent.putExtra(Intent.EXTRA_STREAM, uriToVideo);
                    sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(com.wang.avi.R.string.app_name));


                    startActivity(Intent.createChooser(sharingIntent, "Share Video:"));

                } else {
                    // Without a local copy the download runs first and onPostExecute opens the
                    // chooser; this path does not check for an SD card, unlike the download
                    // button.
                    share_down = true;
                    new DownloadFile().execute(videoUri);
                }
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking sends a like update to the server and stores the id. The shown count
                // rises only when LikeRecordUpdate's post completes.
                if (like_btn_click) {
                    like_btn_click = false;
                    ArrayList<String> likeVideoArrayList = CommomPref.getLikeVideoArrayList(JoshIndianVideoPlayActivity.this);
                    LikeRecordUpdate(movie.id);
                    likeVideoArrayList.add(movie.id);
                    like.setImageDrawable(getResources().getDrawable(R.drawable.like1));
                    CommomPref.setLikeVideoArrayList(likeVideoArrayList, JoshIndianVideoPlayActivity.this);

                } else {
                    // Unliking only removes the id from the stored list; no request is sent and
                    // the shown like count is left as it is.
                    like_btn_click = true;
                    ArrayList<String> likeVideoArrayList = CommomPref.getLikeVideoArrayList(JoshIndianVideoPlayActivity.this);
                    likeVideoArrayList.remove(movie.id);
                    like.setImageDrawable(getResources().getDrawable(R.drawable.unlike));
                    CommomPref.setLikeVideoArrayList(likeVideoArrayList, JoshIndianVideoPlayActivity.this);

                }
            }
        });

        fab_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Downloads only when storage is present and no copy exists yet, so a second tap
                // on a saved video just shows a message.
                if (!CheckForSDCard.isSDCardPresent()) {
                    Toast.makeText(getApplicationContext(), "SD Card not found", Toast.LENGTH_LONG).show();
                } else if (file_down.exists()) {
                    Toast.makeText(getApplicationContext(), "Video Alrady Downloaded", Toast.LENGTH_LONG).show();
                } else {
                    new DownloadFile().execute(videoUri);
                }
            }
        });

        setUp();

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });

    }

    @Override
    public void onResume() {

        super.onResume();
        // Clears the flag set after the share chooser opens on completion of a download.
        if (share_ads) {
            share_ads = false;
        }
    }


    /**
     * Refreshes every per-video view for movie and restarts playback; it runs once from onCreate
     * and again after each successful swipe, so it must follow any change to movie and videoUri.
     */
    private void setUp() {


        // view and vlike are numeric strings; numberCalculation shortens them, e.g. "1234"
        // displays as "1.2 k".
        textview.setText(numberCalculation (Integer.parseInt( movie.view )));
        textlike.setText(numberCalculation (Integer.parseInt( movie.vlike )));
        // Every time a video is shown, one view is posted, including when a swipe returns to a
        // video already seen.
        RecordUpdate (movie.id);
        vtitle.setText( movie.name);
        like_btn_click = true;
        like.setImageDrawable(getResources().getDrawable(R.drawable.unlike));
        ArrayList<String> likeVideoArrayList = CommomPref.getLikeVideoArrayList(JoshIndianVideoPlayActivity.this);
        // Any stored id equal to movie.id switches the button to the liked state; otherwise the
        // unlike state set just above remains.
        for (int i = 0; i < likeVideoArrayList.size(); i++) {
            if (likeVideoArrayList.get(i).equals(movie.id)) {
                like_btn_click=false;
                like.setImageDrawable(getResources().getDrawable(R.drawable.like1));
            }
        }



        // The player is built once and then reused; each call only prepares a new media source,
        // which replaces the previous one.
        initializePlayer();
        if (videoUri != null) {

            Uri mediaContentUri = Uri.parse( videoUri);
            buildMediaSource (mediaContentUri);
        }
    }

    private void initializePlayer() {
        // The null check keeps one player per activity; releasePlayer sets it back to null.
        if (player == null) {
            // The arguments are min buffer, max buffer, buffer before first playback and buffer
            // after a rebuffer, all in milliseconds: 32768, 65536, 1024 and 1024.
            LoadControl loadControl = new DefaultLoadControl.Builder()
                    .setBufferDurationsMs(32*1024, 64*1024 , 1024, 1024)
                    .createDefaultLoadControl();
            TrackSelector trackSelector = new DefaultTrackSelector (new AdaptiveTrackSelection.Factory () );
            player = new SimpleExoPlayer.Builder(this, new DefaultRenderersFactory(this))
                    .setTrackSelector(trackSelector).setLoadControl(loadControl).build();
            videoFullScreenPlayer.setPlayer(player);
            videoFullScreenPlayer.setControllerShowTimeoutMs(3000);
        }
    }


    /**
     * Accepts either the HTTP URL or a bare local path. A path parses to a Uri without a scheme,
     * which DefaultDataSource reads as a file.
     */
    private void buildMediaSource(Uri mUri) {

        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent( this, getString( com.wang.avi.R.string.app_name ) ),
                new DefaultBandwidthMeter());

        // A progressive source reads the whole file as a single stream, which suits plain MP4
        // files served over HTTP or stored on disk.
        MediaSource videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mUri);

        player.prepare (videoSource );
        player.setPlayWhenReady(true);

        player.addListener(this);
    }
    /**
     * Downloads the URL given to execute into the app folder on external storage, showing percent
     * progress on a blocking overlay. It returns true only when the copy completes and reaches the
     * rename step.
     */
    private class DownloadFile extends AsyncTask<String, String, Boolean> {
        private String fileName;
        private String folder;
        private String progressFolder;
        private boolean isDownloaded;
        String loctonsave;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            videoFullScreenPlayer.hideController();
            rrdown.setVisibility(View.VISIBLE);
            circleProgressView.setVisibility(View.VISIBLE);
            circleProgressView.setProgress(0);
        }
        @Override
        protected Boolean doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                // This connection supplies the length used as the progress denominator, and
                // identity encoding keeps that length the raw body size. The bytes themselves come
                // from the same connection's stream below, so closing it releases the connection.
                connection.setRequestProperty("Accept-Encoding", "identity");
                int lenghtOfFile = connection.getContentLength();

                // input stream to read file - with 8k buffer
                InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());
                // This name replaces the one taken from the URL, so the saved file matches the
                // name that file_down and the share button look for.
                fileName = movie.name + "-" + movie.id + ".mp4";
                folder = Environment.getExternalStorageDirectory().toString() + File.separator + JoshIndianVideoPlayActivity.this.getResources().getString(com.wang.avi.R.string.app_name);

                progressFolder = Environment.getExternalStorageDirectory().toString() + File.separator + JoshIndianVideoPlayActivity.this.getResources().getString(com.wang.avi.R.string.app_name) + File.separator + "progress";
                // Rejects names that would resolve outside either folder, such as a movie name
                // containing "../", before any folder or file is created.
                if (!isInsideFolder(folder, new File(folder, fileName))
                        || !isInsideFolder(progressFolder, new File(progressFolder, fileName))) {
                    input.close();
                    return false;
                }
                File f = new File(folder);
                if (!f.exists()) {
                    f.mkdirs();
                }
                f = new File(progressFolder);
                if (!f.exists()) {
                    f.mkdirs();
                }
                loctonsave = folder + "/" + fileName;
                f = new File(progressFolder + "/" + fileName);
                // Removes a partial file left by an earlier attempt before writing again.
                if (f.exists()) {
                    f.delete();
                }
                // Download into the progress folder first, then move the finished file
                OutputStream output = new FileOutputStream(progressFolder + "/" + fileName);
                byte data[] = new byte[1024];
                long total = 0;
                Log.e("lengthOfFile", "" + lenghtOfFile);
                while ((count = input.read(data)) != -1) {
                    // total is a long, so total*100 does not overflow on large files; e.g. 500000
                    // of 2000000 bytes publishes "25".
                    total += count;
                    // publishing the progress....
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                File from = new File(progressFolder + "/" + fileName);
                File to = new File(folder + "/" + fileName);
                // Moving the finished file into the main folder makes it visible to the file_down
                // checks, which never look in the progress folder.
                from.renameTo(to);
                return true;
            } catch (Exception e) {
                Log.e("Error: ", e.getMessage());
                return false;
            }
        }
        /**
         * Runs on the main thread with the integer percent string built in doInBackground.
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            circleProgressView.setProgress(Integer.parseInt(progress[0]));
        }
        @Override
        protected void onPostExecute(Boolean result) {

            // The overlay is hidden on both outcomes; on success the toast shows the saved path.
            rrdown.setVisibility(View.GONE);
            if (result) {
                Toast.makeText(JoshIndianVideoPlayActivity.this, "" + loctonsave, Toast.LENGTH_SHORT).show();
                circleProgressView.setVisibility(View.GONE);
                // file_down is rebuilt from the current movie, which may differ from the video
                // downloaded if a swipe happened during the download.
                file_down = new File( Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString( com.wang.avi.R.string.app_name ) + File.separator + movie.name + "-" + movie.id + ".mp4" );
                if(file_down.exists())
                {
                    videoUri=file_down.toString();
                    // Only a download started from the share button opens the chooser; the flag is
                    // cleared so later downloads do not share.
                    if (share_down) {
                        String shareMessage = getResources().getString(com.wang.avi.R.string.app_name);
                        Uri uriToVideo = FileProvider.getUriForFile(JoshIndianVideoPlayActivity.this, getPackageName() + ".fileprovider", file_down);
                        grantUriPermission(getPackageName(), uriToVideo, Intent.FLAG_GRANT_READ_URI_PERMISSION);

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("video/*");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " \n : https://play.google.com/store/apps/details?id=" + getPackageName());
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video");
                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uriToVideo);
                        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(com.wang.avi.R.string.app_name));
                        startActivity(Intent.createChooser(sharingIntent, "Share Video:"));
                        share_down = false;
                        share_ads = true;

                    }
                }

            } else {
                Toast.makeText(JoshIndianVideoPlayActivity.this, "Some Thing Wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Classifies each fling by its dominant axis; horizontal swipes only log, while vertical
     * swipes change videos.
     */
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        /**
         * A tap shows the controller manually, because the player's touch listener keeps the
         * view's own tap handling from running.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            Log.e( "eee1", "click" );
            videoFullScreenPlayer.showController();
            return super.onSingleTapUp( e );
        }

        /**
         * Needs more than 100 px of travel and more than 100 px/s along the dominant axis. For
         * example, dy = -300 with vy = -900 and dx = 40 counts as a swipe up and calls onSwipeTop.
         * Any exception is logged and the fling reports false.
         */
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY))
                {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX)> SWIPE_VELOCITY_THRESHOLD)

                    {
                        if (diffX > 0)
                        {
                            onSwipeRight();
                        }
                        else
                        {
                            onSwipeLeft();
                        }
                        result = true;
                    }
                }
                else if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY)> SWIPE_VELOCITY_THRESHOLD)
                {
                    if (diffY > 0)
                    {
                        onSwipeBottom();
                    }
                    else
                    {
                        onSwipeTop();
                    }
                    result = true;
                }
            } catch (Exception exception)
            {
                exception.printStackTrace();
                result = false;
            }
            return result;
        }
    }

    //pause app
    @Override
    public void onPause() {
        super.onPause();

        // Pausing only clears playWhenReady, so the player keeps its position and loaded media.
        pausePlayer();


        if (null != mRunnable) {
            mHandler.removeCallbacks( mRunnable );
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();

        // Playback resumes only when the activity comes back from being stopped; a pause that ends
        // without a stop leaves the player paused.
        resumePlayer();
    }

    //destroy app
    @Override
    public void onDestroy() {
        super.onDestroy();

        // Frees the player's decoders and sets the field to null, so no later call reaches a
        // released player.
        releasePlayer();
    }

    //Exoplayer Library

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private void pausePlayer() {

        if (player != null) {
            player.setPlayWhenReady(false);
            player.getPlaybackState();
        }
    }

    private void resumePlayer() {
        if (player != null) {

            player.setPlayWhenReady(true);
            player.getPlaybackState();
        }
    }


    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }


    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Idle and ended states fall through without changing the spinner, so it keeps whatever
        // visibility it last had.
        switch (playbackState) {

            case Player.STATE_BUFFERING :

                spinnerVideoDetails.setVisibility( View.VISIBLE);

                break;
            case Player.STATE_READY:

                spinnerVideoDetails.setVisibility( View.GONE);


                break;
        }

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {


    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    public void onSwipeRight() {
        Log.e( "eee1", "Swiped Right" );
    }

    public void onSwipeLeft() {
        Log.e( "eee1", "Swiped Left" );

    }


    public void onSwipeTop() {
        Log.e( "eee1", "Swiped Up" );
        // The size equal to pos+1 means the last entry is shown, so the swipe stops with a message
        // instead of indexing past the end.
        if (SortVideoStatusList.size() == pos + 1) {
            Toast.makeText(this, "Last Video", Toast.LENGTH_SHORT).show();
        } else {
            // Mirrors onCreate: new index, new movie, escaped URL, then the local copy if one
            // exists.
            ++pos;
            movie = SortVideoStatusList.get(pos);
            videoUri = Utility.link  + "video/" +movie.videourl;

            videoUri = videoUri.replaceAll(" ", "%20" );

            file_down = new File( Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString( com.wang.avi.R.string.app_name ) + File.separator + movie.name + "-" + movie.id + ".mp4" );
            if(file_down.exists())
            {
                videoUri=file_down.toString();
            }


            // The animation plays on the whole layout while setUp swaps in the new video's
            // content.
            slidefromUp(main_rr_layout);
            setUp();
            CallAdsOne ();

        }

    }

    // Shows an interstitial on every fifth call
    private void CallAdsOne () {
        // AdsCount is shared static state that is incremented on every call, and the helper runs
        // only when the value before incrementing is a multiple of 5, e.g. 0, 5, 10.
        if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
            JoshIndianSpleshActivity.AdsCount++;
        SplashLaunchActivity.InterstitialAdsCall(this, null);
       }else {
           JoshIndianSpleshActivity.AdsCount++;
       }

    }


    public void onSwipeBottom() {
        Log.e( "eee1", "Swiped Down" );
        // At index 0 there is no previous entry, so the swipe only shows a message.
        if (pos == 0) {
            Toast.makeText(this, "First Video", Toast.LENGTH_SHORT).show();
        } else {
            --pos;
            movie = SortVideoStatusList.get(pos);
            videoUri = Utility.link  + "video/" +movie.videourl;

            videoUri = videoUri.replaceAll(" ", "%20" );

            file_down = new File( Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString( com.wang.avi.R.string.app_name ) + File.separator + movie.name + "-" + movie.id + ".mp4" );
            if(file_down.exists())
            {
                videoUri=file_down.toString();
            }

            slidefromDown(main_rr_layout);
            setUp();
            CallAdsOne ();

        }


    }




    public void slidefromDown(View layout) {

        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.slide_down);
        layout.startAnimation(animation);
    }
    public void slidefromUp(View layout) {

        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.slide_up);
        layout.startAnimation(animation);
    }


    /**
     * Posts one view for id on a background thread, then applies the local count change on the
     * main thread.
     */
    public void RecordUpdate(final String id) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                HttpUrl = Utility.link  +Utility.AllVideoData;
                // The local view count of the reported video goes up by one whatever postText
                // returned, including its "aaa" fallback. The change is written to both stored
                // lists; movie follows it only while that video is still the one shown.
                ArrayList<VideoStatusModle> SetVideoStatusList = CommomPref.getAllVideoArrayList(JoshIndianVideoPlayActivity.this);
                for (int i = 0; i < SetVideoStatusList.size(); i++) {
                    if(id.equals(SetVideoStatusList.get(i).id)) {
                        SetVideoStatusList.get(i).view = ""+(Integer.parseInt(SetVideoStatusList.get(i).view) + 1);
                        if (id.equals(movie.id)) movie = SetVideoStatusList.get(i);
                    }
                }
                CommomPref.setAllVideoArrayList(SetVideoStatusList, JoshIndianVideoPlayActivity.this);


                for (int i = 0; i < SortVideoStatusList.size(); i++) {
                    if(id.equals(SortVideoStatusList.get(i).id)) {
                        SortVideoStatusList.get(i).view = ""+(Integer.parseInt(SortVideoStatusList.get(i).view) + 1);
                        if (id.equals(movie.id)) movie = SortVideoStatusList.get(i);
                    }
                }
                CommomPref.setSortVideoArrayList(SortVideoStatusList, JoshIndianVideoPlayActivity.this);
                SortVideoStatusList =CommomPref.getSortVideoArrayList(JoshIndianVideoPlayActivity.this);




                textview.setText(numberCalculation (Integer.parseInt( movie.view )));


            }

            @Override
            protected String doInBackground(final String... Ids) {

                HttpUrl_VideoViewUpdate = Utility.link  +Utility.VideoViewUpdate;
                // Runs postText off the main thread; the returned text is not inspected by
                // onPostExecute.
                return postText(HttpUrl_VideoViewUpdate, Ids[0]);
            }
        }.execute(id);
    }

    /**
     * Sends a blocking form POST with a single VideoID field and returns the trimmed response
     * body. It returns "aaa" when the request fails with a protocol or I/O error, or when the
     * response has no entity.
     */
    public String postText(String httpUrl, String id) {
        String result = "aaa";

        try {
                HttpClient httpClient = new DefaultHttpClient();
                HttpPost httpPost = new HttpPost(httpUrl);

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("VideoID", id));

                // The body is URL-encoded form data, e.g. VideoID=42.
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

                // Execute HTTP Post Request
                HttpResponse response = httpClient.execute(httpPost);

                HttpEntity responseEntity = response.getEntity();
                if (responseEntity != null) {

                    // Reads the whole response body as text.
                    result = EntityUtils.toString(responseEntity);
                    result = result.trim();
                    Log.e("error1", "Response: " + result);

                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                Log.e("error", "Response: " + "no1");
                result = "aaa";
            } catch (IOException e) {
                e.printStackTrace();
                Log.e("error", "Response: " + "no1");
                result = "aaa";
            }

        return result;
    }

    /**
     * Same flow as RecordUpdate, but it posts to the like endpoint and increments vlike instead of
     * view.
     */
    public void LikeRecordUpdate(final String id) {
        new AsyncTask<String, Void, String>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);

                HttpUrl = Utility.link  +Utility.AllVideoData;
                ArrayList<VideoStatusModle> SetVideoStatusList = CommomPref.getAllVideoArrayList(JoshIndianVideoPlayActivity.this);
                for (int i = 0; i < SetVideoStatusList.size(); i++) {
                    if(id.equals(SetVideoStatusList.get(i).id)) {
                        // As with views, the stored like count rises by one whether or not the
                        // server accepted the post.
                        SetVideoStatusList.get(i).vlike = ""+(Integer.parseInt(SetVideoStatusList.get(i).vlike) + 1);
                        if (id.equals(movie.id)) movie = SetVideoStatusList.get(i);
                    }
                }
                CommomPref.setAllVideoArrayList(SetVideoStatusList, JoshIndianVideoPlayActivity.this);


                for (int i = 0; i < SortVideoStatusList.size(); i++) {
                    if(id.equals(SortVideoStatusList.get(i).id)) {
                        SortVideoStatusList.get(i).vlike = ""+(Integer.parseInt(SortVideoStatusList.get(i).vlike) + 1);
                        if (id.equals(movie.id)) movie = SortVideoStatusList.get(i);
                    }
                }
                CommomPref.setSortVideoArrayList(SortVideoStatusList, JoshIndianVideoPlayActivity.this);
                SortVideoStatusList =CommomPref.getSortVideoArrayList(JoshIndianVideoPlayActivity.this);




                textlike.setText(numberCalculation (Integer.parseInt( movie.vlike )));


            }

            @Override
            protected String doInBackground(final String... Ids) {

                HttpUrl_VideoLikeUpdate = Utility.link  +Utility.VideoLikeUpdate;
                return postText(HttpUrl_VideoLikeUpdate, Ids[0]);
            }

        }.execute(id);
    }

    /**
     * Compares canonical paths, so "..", "." and symbolic links are resolved first. Appending the
     * separator to the base keeps a sibling such as "/x/AppOther" from matching "/x/App". Failures
     * to resolve a path throw IOException, which doInBackground turns into false.
     */
    private static boolean isInsideFolder(String folder, File file) throws IOException {
        String base = new File(folder).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    // Formats counts as e.g. "1.2 k", "3.4 M"
    private String numberCalculation(long count) {
        // Values below 1000, negatives included, are returned unchanged as plain digits.
        if (count < 1000)return ""+count;
        // exp is the power of 1000 below count, e.g. 2500000 gives exp 2, so the value is 2.5 with
        // suffix index 1, "M", producing "2.5 M".
        int exp = (int) (Math.log(count) / Math.log(1000));
        return String.format("%.1f %c",count / Math.pow(1000, exp),"kMGTPE".charAt(exp-1));
    }

}
