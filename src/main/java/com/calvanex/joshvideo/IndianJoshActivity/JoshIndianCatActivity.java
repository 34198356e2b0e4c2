/*
 * Shows languages in a horizontal row and categories in a two-column grid, both filled from
 * CommomPref, and opens JoshIndianCatListActivity for the tapped entry. onCreate builds both click
 * listeners before the adapters that take them. Each tap sends a sort key of "lang" or "cat" and
 * the chosen value as extras, and bumps the static counter JoshIndianSpleshActivity.AdsCount.
 * Depending on SplashLaunchActivity.CheckAds, the category grid may be wrapped in a Facebook or
 * AdMob native ad adapter.
 */
package com.calvanex.joshvideo.IndianJoshActivity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.AdsAdMobNativeRecyclerList.AdmobNativeAdAdapter;
import com.calvanex.joshvideo.AdsFacebookNativeRecyclerList.FBNativeAdAdapter;
import com.calvanex.joshvideo.IndianJoshAdapter.JoshIndainCatAdapter;
import com.calvanex.joshvideo.IndianJoshAdapter.JoshIndainCatAdapter1;
import com.calvanex.joshvideo.IndianJoshAdapter.RecyclerViewClickListener;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.SplashLaunchActivity;

public class JoshIndianCatActivity extends AppCompatActivity {

    RecyclerView lang_recycler_view,cat_recycler_view;
    int height,width;
    Float scaledDensity;

    RecyclerViewClickListener catlistener,langlistener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat);

        // The banner is loaded right after the layout is set, because findViewById(R.id.ad0) only
        // finds the view once setContentView has run.
        SplashLaunchActivity.OwnBannerLoad(this,findViewById(R.id.ad0));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        lang_recycler_view = findViewById(R.id.lang_recycler_view);
        cat_recycler_view = findViewById(R.id.cat_recycler_view);


        // Screen height, width and scaledDensity are read once here and handed to the adapters for
        // their own use.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        scaledDensity = displayMetrics.scaledDensity;

        // Every fifth click shows an interstitial before opening the list
        langlistener = new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(JoshIndianCatActivity.this, JoshIndianCatListActivity.class);
                intent.putExtra("sort", "lang");
                // The tapped position is looked up in a fresh call to getVideoLangArrayList, so
                // that list must match the one given to the adapter below. A shorter list would
                // make get throw.
                intent.putExtra("cat", "" + CommomPref.getVideoLangArrayList(JoshIndianCatActivity.this).get(position));
                // The counter is tested before it is incremented. Values 0, 5 and 10 take the
                // interstitial path, which is handed the intent to start. Values 1 to 4 start the
                // list screen at once.
                if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                    JoshIndianSpleshActivity.AdsCount++;
                    SplashLaunchActivity.InterstitialAdsCall(JoshIndianCatActivity.this,intent);
                } else {
                    JoshIndianSpleshActivity.AdsCount++;
                    startActivity(intent);
                }
            }
        };


        catlistener = new RecyclerViewClickListener() {
            @Override
            public void onClick(View v, int position) {
                Intent intent = new Intent(JoshIndianCatActivity.this, JoshIndianCatListActivity.class);
                intent.putExtra("sort", "cat");
                // This uses the same lookup and counter rule as the language listener, but reads
                // from the category list and sends "cat" as the sort key.
                intent.putExtra("cat", "" + CommomPref.getVideoCatArrayList(JoshIndianCatActivity.this).get(position));

                if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                    JoshIndianSpleshActivity.AdsCount++;
                    SplashLaunchActivity.InterstitialAdsCall(JoshIndianCatActivity.this,intent);
                } else {
                    JoshIndianSpleshActivity.AdsCount++;
                    startActivity(intent);
                }
            }
        };


        // The language adapter gets its list, the screen size and langlistener. It is never
        // wrapped with ads.
        JoshIndainCatAdapter langAdapter = new JoshIndainCatAdapter(CommomPref.getVideoLangArrayList(this), this,height,width,langlistener);

        LinearLayoutManager langLayoutManager = new LinearLayoutManager(this);
        langLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);


        lang_recycler_view.setLayoutManager(langLayoutManager);
        lang_recycler_view.setItemAnimator(new DefaultItemAnimator());
        lang_recycler_view.setAdapter(langAdapter);


        JoshIndainCatAdapter1 catAdapter = new JoshIndainCatAdapter1(CommomPref.getVideoCatArrayList(this), this,height,width,scaledDensity,catlistener);

        // The category grid has two columns. Its adapter is set further down, after the ad
        // provider is chosen.
        cat_recycler_view.setLayoutManager(new GridLayoutManager(this, 2));
        cat_recycler_view.setItemAnimator(new DefaultItemAnimator());


        // The "fb" and "admob" cases each wrap catAdapter in a native ad adapter, with 5 passed as
        // the ad interval. Any other value shows the categories with no ads.
        if (SplashLaunchActivity.CheckAds.equals("fb"))
        {
            FBNativeAdAdapter adAdapter = FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native, catAdapter, 5).build();
            cat_recycler_view.setAdapter(adAdapter);
        }
        else if (SplashLaunchActivity.CheckAds.equals("admob"))
        {
            AdmobNativeAdAdapter adAdapter =
                    AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, catAdapter, "custom")
                            .adItemInterval(5)
                            .build();

            cat_recycler_view.setAdapter(adAdapter);
        }
        else
        {
            cat_recycler_view.setAdapter(catAdapter);
        }

    }// onCreate end


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // This handles the up arrow enabled in onCreate, which behaves the same as the back
            // button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
