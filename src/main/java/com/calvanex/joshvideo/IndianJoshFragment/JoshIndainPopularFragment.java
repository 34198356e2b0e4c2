/*
 * Shows the popular videos in a two-column grid under a banner. It reads the popular id list and
 * the full video list that the home feed's reload stores in CommomPref. The list is built once per
 * onCreateView and has no refresh of its own. A tap stores popularList as the sort list and opens
 * the player. It goes through the interstitial call when the shared AdsCount is a multiple of 5.
 */
package com.calvanex.joshvideo.IndianJoshFragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianSpleshActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianVideoPlayActivity;
import com.calvanex.joshvideo.IndianJoshAdapter.JoshIndainHomeFragmentAdapter1;
import com.calvanex.joshvideo.IndianJoshAdapter.RecyclerViewClickListener;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.calvanex.joshvideo.SplashLaunchActivity;

import java.util.ArrayList;

public class JoshIndainPopularFragment extends Fragment {
    RecyclerView popularrecyclerView;
    int height, width;
    Float scaledDensity;
    RecyclerViewClickListener popularlistener1;

    /**
     * Kept as a field because the click handler indexes it by position and stores it at click
     * time.
     */
    ArrayList<VideoStatusModle> popularList = new ArrayList<>();
    public JoshIndainPopularFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.popular_fragment, container, false);
        SplashLaunchActivity.OwnBannerLoad(getActivity(),root.findViewById(R.id.ad0));
        popularrecyclerView = root.findViewById(R.id.popular_recycler_view);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        scaledDensity = displayMetrics.scaledDensity;

        ArrayList<String> PopularIdList = CommomPref.getVideoPopularArrayList(getActivity());
        final ArrayList<VideoStatusModle> AllVideoList = CommomPref.getAllVideoArrayList(getActivity());

        // Collect the videos whose ids are in the popular list, afresh each time the view is made
        popularList.clear();
        for (int i = 0; i < PopularIdList.size(); i++) {
            for (int j = 0; j < AllVideoList.size(); j++) {
                if (PopularIdList.get(i).equals(AllVideoList.get(j).id)) {
                    popularList.add(AllVideoList.get(j));
                }
            }
        }

        popularlistener1 = (final View v, final int position) -> {
            // Stores this screen's list as the sort list, so position and id refer to popularList
            // rather than the home feed.
            CommomPref.setSortVideoArrayList(popularList, getActivity());
            Intent intent = new Intent(getActivity(), JoshIndianVideoPlayActivity.class);
            intent.putExtra("pos", position + "");
            intent.putExtra("id", popularList.get(position).id + "");
            if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                JoshIndianSpleshActivity.AdsCount++;
                SplashLaunchActivity.InterstitialAdsCall(getActivity(),intent);

            } else {
                JoshIndianSpleshActivity.AdsCount++;
                startActivity(intent);
            }
        };

        // Every item fills one of two columns; no native-ad wrapper is used here, and the plain
        // feed adapter shows popularList directly.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });

        popularrecyclerView.setLayoutManager(mLayoutManager);
        popularrecyclerView.setItemAnimator(new DefaultItemAnimator());
        popularrecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        CommomPref.setNativeAdsShow(getActivity(), 0);
        popularrecyclerView.setAdapter(new JoshIndainHomeFragmentAdapter1(popularList, getActivity(), height, width, scaledDensity, popularlistener1));

        return root;
    }


}
