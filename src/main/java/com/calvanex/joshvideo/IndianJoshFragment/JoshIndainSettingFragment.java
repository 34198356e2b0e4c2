/*
 * Builds the settings screen: it inflates the layout, asks SplashLaunchActivity to fill a banner
 * slot and a native ad slot, then wires eight cards to actions. Share, rate, more apps and privacy
 * policy hand implicit intents to the system, built from the app's package name or from static
 * strings on SplashLaunchActivity. The category card always passes its intent to
 * SplashLaunchActivity.InterstitialAdsCall. The popular, download and like cards open
 * JoshIndianCatListActivity and use the static JoshIndianSpleshActivity.AdsCount counter to send
 * every fifth tap through that same call instead of starting the activity directly.
 */
package com.calvanex.joshvideo.IndianJoshFragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianCatActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianCatListActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianSpleshActivity;
import com.calvanex.joshvideo.SplashLaunchActivity;

public class JoshIndainSettingFragment extends Fragment {


    /**
     * Card views are looked up once in onCreateView and are only read by the click listeners
     * attached there.
     */
    CardView share, rate, more, privacyPolicy, cat, pop, down, like;

    public JoshIndainSettingFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // view to the container itself; attaching here would add it twice.
        View v = inflater.inflate(R.layout.fragment_settings_ap, container, false);

        // Both ad helpers take views from this freshly inflated layout, so they can only run after
        // inflate; the native ad call gets five views from the layout to populate.
        SplashLaunchActivity.OwnBannerLoad(getActivity(), v.findViewById(R.id.ad0));

        ShimmerFrameLayout shimmerLayout = v.findViewById(R.id.shimmer_300);
        FrameLayout flLayout = v.findViewById(R.id.fl_adplaceholder);
        ImageView image = v.findViewById(R.id.banner_image);
        RelativeLayout nativeAdsView = v.findViewById(R.id.nativeAds);
        RelativeLayout startAdsView = v.findViewById(R.id.sNativeAds);
        SplashLaunchActivity.MixNativeAdsCall(getActivity(), shimmerLayout, flLayout, image, nativeAdsView, startAdsView);

        share = v.findViewById(R.id.share);
        rate = v.findViewById(R.id.rate);
        more = v.findViewById(R.id.more);
        privacyPolicy = v.findViewById(R.id.pp);
        cat = v.findViewById(R.id.cat);
        pop = v.findViewById(R.id.pop);
        down = v.findViewById(R.id.down);
        like = v.findViewById(R.id.like);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared text is the app name, a newline, a colon and a Play Store details URL
                // ending in the package name; ACTION_SEND with text/plain lets the user pick any
                // app that accepts plain text.
                String shareMessage = getResources().getString(R.string.app_name);
                String packagename = getActivity().getPackageName();
                Intent sharingIntent = new Intent();
                sharingIntent.setAction(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMessage + " \n : " + "https://play.google.com/store/apps/details?id=" + packagename);
                sharingIntent.setType("text/plain");
                startActivity(sharingIntent);
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String packagename = getActivity().getPackageName();
                // The store URL is built from the runtime package name, so it always matches the
                // listing of the app that is installed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packagename));
                startActivity(intent);
            }
        });

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The developer page ID comes from the static SplashLaunchActivity.MoreApps
                // string; Java string concatenation turns a null value into the text "null", so it
                // must be set before this card is tapped.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + SplashLaunchActivity.MoreApps));
                startActivity(intent);
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse takes SplashLaunchActivity.PrivacyPolicy as given, so it must hold a
                // full URI for ACTION_VIEW to find a handler.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(SplashLaunchActivity.PrivacyPolicy));
                startActivity(intent);
            }
        });
        cat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JoshIndianCatActivity.class);
                // Unlike the three sort cards, this card is not counted: every tap passes the
                // intent to InterstitialAdsCall rather than calling startActivity.
                SplashLaunchActivity.InterstitialAdsCall(getActivity(), intent);
            }
        });
        pop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JoshIndianCatListActivity.class);
                // The same value goes into both extras, so JoshIndianCatListActivity receives
                // "pop" as both the sort key and the category key.
                intent.putExtra("sort", "pop");
                intent.putExtra("cat", "pop");
                // AdsCount is static and shared by the pop, down and like cards, so one cycle
                // spans all three. With AdsCount at 0 the tap goes through InterstitialAdsCall and
                // leaves the counter at 1. Taps at 1 to 4 start the activity directly, and the tap
                // at 5 goes through the ad call again. Each branch increments the counter before
                // it acts, so the next tap always sees the new value.
                if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                    JoshIndianSpleshActivity.AdsCount++;
                    SplashLaunchActivity.InterstitialAdsCall(getActivity(), intent);
                } else {
                    JoshIndianSpleshActivity.AdsCount++;
                    startActivity(intent);
                }
            }
        });
        down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getActivity(), JoshIndianCatListActivity.class);
                // Same flow as the popular card, with "down" in both extras.
                intent.putExtra("sort", "down");
                intent.putExtra("cat", "down");
                if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                    JoshIndianSpleshActivity.AdsCount++;
                    SplashLaunchActivity.InterstitialAdsCall(getActivity(), intent);
                } else {
                    JoshIndianSpleshActivity.AdsCount++;
                    startActivity(intent);
                }
            }
        });
        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), JoshIndianCatListActivity.class);
                // Same flow again, with "like" in both extras; all three cards advance the one
                // shared counter.
                intent.putExtra("sort", "like");
                intent.putExtra("cat", "like");
                if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                    JoshIndianSpleshActivity.AdsCount++;
                    SplashLaunchActivity.InterstitialAdsCall(getActivity(), intent);
                } else {
                    JoshIndianSpleshActivity.AdsCount++;
                    startActivity(intent);
                }
            }
        });
        return v;
    }

}
