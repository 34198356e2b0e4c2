/*
 * Builds a filtered list screen. onCreate reads the sort and cat extras and scans every stored
 * video once, keeping matches in sortList in stored order, then shows sortList in a two-column
 * grid. A tap saves sortList as the sort list and opens the player with the tapped position and
 * id, so the player steps through exactly this filtered list. The shared
 * JoshIndianSpleshActivity.AdsCount decides whether that open goes through the interstitial call.
 */
package com.calvanex.joshvideo.IndianJoshActivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvanex.joshvideo.IndianJoshAdapter.JoshIndainHomeFragmentAdapter1;
import com.calvanex.joshvideo.IndianJoshAdapter.RecyclerViewClickListener;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.calvanex.joshvideo.SplashLaunchActivity;
import com.josh.indian.shortvideo.joshvideostatus.R;

import java.io.File;
import java.util.ArrayList;

/**
 * The stored videos that match the "sort" extra, in a two-column grid: "lang" and "cat" match the
 * language or category named by the "cat" extra, "pop" the popular ids, "down" the videos whose
 * downloaded file is where the player looks for it, and "like" the liked ids.
 */
public class JoshIndianCatListActivity extends AppCompatActivity {
    /**
     * Filled once in onCreate and read later by the click listener, so the two always agree on
     * positions.
     */
    ArrayList<VideoStatusModle> sortList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_list);
        SplashLaunchActivity.OwnBannerLoad(this, findViewById(R.id.ad0));

        // sort must be non-null, or the first equals call throws. Any value other than lang, cat,
        // pop or down falls through to the liked test. cat is read only for lang and cat, so it
        // may be null for the other sorts.
        String sort = getIntent().getStringExtra("sort");
        String cat = getIntent().getStringExtra("cat");
        // Downloaded files are looked up here as name-id.mp4. For example, "Road Trip" with id 4
        // is found only if Road Trip-4.mp4 exists in this folder.
        String folder = Environment.getExternalStorageDirectory().toString() + File.separator + getResources().getString(com.wang.avi.R.string.app_name);
        ArrayList<String> popular = CommomPref.getVideoPopularArrayList(this);
        ArrayList<String> liked = CommomPref.getLikeVideoArrayList(this);
        for (VideoStatusModle video : CommomPref.getAllVideoArrayList(this)) {
            if (sort.equals("lang") ? cat.equals(video.lang)
                    : sort.equals("cat") ? cat.equals(video.cat)
                    : sort.equals("pop") ? popular.contains(video.id)
                    : sort.equals("down") ? new File(folder, video.name + "-" + video.id + ".mp4").exists()
                    : liked.contains(video.id)) {
                sortList.add(video);
            }
        }

        RecyclerViewClickListener listener = (v, position) -> {
            // Saved at tap time rather than at load, so the player reads the same list this screen
            // is showing.
            CommomPref.setSortVideoArrayList(sortList, this);
            Intent intent = new Intent(this, JoshIndianVideoPlayActivity.class);
            intent.putExtra("pos", position + "");
            intent.putExtra("id", sortList.get(position).id + "");
            // With AdsCount 5, 5 % 5 == 0, so the intent goes through InterstitialAdsCall and the
            // count becomes 6. With 6, the activity starts directly and the count becomes 7. Both
            // branches increment, so every fifth tap takes the first path.
            if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                JoshIndianSpleshActivity.AdsCount++;
                SplashLaunchActivity.InterstitialAdsCall(this, intent);
            } else {
                JoshIndianSpleshActivity.AdsCount++;
                startActivity(intent);
            }
        };

        // Display height, width and scaled density are measured before the adapter is built and
        // passed to it with the list and listener.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(new JoshIndainHomeFragmentAdapter1(sortList, this, displayMetrics.heightPixels,
                displayMetrics.widthPixels, displayMetrics.scaledDensity, listener));
    }
}
