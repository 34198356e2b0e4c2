package com.calvanex.joshvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianSpleshActivity;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * The launcher: it opens the splash screen. Its ad part is a stand-in: no ad network is built
 * in, so CheckAds names none, every ad call shows no ad, and InterstitialAdsCall only starts the
 * screen it is given.
 */
public class SplashLaunchActivity extends AppCompatActivity {
    public static String CheckAds = "";
    public static String FB_Native = "";
    public static String AdMob_NativeAdvance = "";
    public static String MoreApps = "calvanex";
    public static String PrivacyPolicy = "https://www.status-videos.example/privacy-policy.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, JoshIndianSpleshActivity.class));
        finish();
    }

    public static void InterstitialAdsCall(Activity activity, Intent intent) {
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    public static void FBInterstitialAdCall(Activity activity) {
    }

    public static void OwnBannerLoad(Activity activity, ImageView banner) {
    }

    public static void MixBannerAdsCall(Activity activity, RelativeLayout bannerLayout, RelativeLayout adsLayout, ImageView banner) {
    }

    public static void MixNativeAdsCall(Activity activity, ShimmerFrameLayout shimmerLayout, FrameLayout adPlaceholder,
                                        ImageView banner, RelativeLayout nativeAds, RelativeLayout startAds) {
    }
}
