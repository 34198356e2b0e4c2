/*
 * Shows the home feed: a two-column grid of stored videos, optionally mixed with native ads at
 * interval 5, below a horizontal strip of categories. A reload comes from a swipe or a spinner
 * change between random and latest order. It hides the spinner and runs GetHttpResponse, which
 * POSTs to the chosen URL, parses the video array and stores it as the full video list. cat_lang
 * then fetches the main JSON with the ad flag, categories, languages, popular ids and festival
 * names, and splits the full list into festival videos and the feed. It writes both to CommomPref
 * and swaps in new adapters. Views and click handlers read only from CommomPref, so they reflect
 * the last reload that stored data.
 */
package com.calvanex.joshvideo.IndianJoshFragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.AdsAdMobNativeRecyclerList.AdmobNativeAdAdapter;
import com.calvanex.joshvideo.AdsFacebookNativeRecyclerList.FBNativeAdAdapter;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianCatListActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianSpleshActivity;
import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianVideoPlayActivity;
import com.calvanex.joshvideo.IndianJoshAdapter.JoshIndainCatAdapter;
import com.calvanex.joshvideo.IndianJoshAdapter.JoshIndainHomeFragmentAdapter1;
import com.calvanex.joshvideo.IndianJoshAdapter.RecyclerViewClickListener;
import com.calvanex.joshvideo.IndianJoshService.HttpServicesClass;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.calvanex.joshvideo.SplashLaunchActivity;
import com.calvanex.joshvideo.Utility;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoshIndainHomeFragment extends Fragment {
    JoshIndainHomeFragmentAdapter1 homeFragmentAdapter1;
    RecyclerView recyclerView, catrecyclerView;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Screen size in pixels and the font scale factor, read once in onCreateView and handed to
     * every adapter this fragment builds.
     */
    int height, width;
    Float  scaledDensity;
    RecyclerViewClickListener listener1, catlistener;

    JoshIndainCatAdapter catAdapter;
    /**
     * Endpoint for the next GetHttpResponse run; refreshItems or refreshItemsLatest sets it just
     * before execute, and doInBackground reads it on the worker thread.
     */
    String HttpUrl;
    /**
     * False until the first onResume, so the resume that follows onCreateView does not rebuild the
     * grid it has just set up.
     */
    boolean auto_refress = false;

    AppCompatSpinner spinOrderType;
    /**
     * Set by the first spinner selection callback; until then a selection never triggers a reload.
     */
    boolean FirstReress = false;

    public JoshIndainHomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.home_fragment, container, false);
        SplashLaunchActivity.OwnBannerLoad(getActivity(), root.findViewById(R.id.ad0));
        recyclerView = root.findViewById(R.id.recycler_view);
        catrecyclerView = root.findViewById(R.id.cat_recycler_view);
        swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
        // Turned on for setup and back off before returning; onItemSelected ignores every
        // selection while this indicator is on.
        swipeRefreshLayout.setRefreshing(true);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        height = displayMetrics.heightPixels;
        width = displayMetrics.widthPixels;
        scaledDensity = displayMetrics.scaledDensity;
        // Opens the player for a grid item: copies the stored feed into the sort list and passes
        // the position and that item's id as strings. The feed is re-read at click time, so it
        // matches the last completed reload.
        listener1 = (final View v, final int position) -> {
            CommomPref.setSortVideoArrayList(CommomPref.getVideoArrayList(getActivity()), getActivity());
            Intent intent = new Intent(getActivity(), JoshIndianVideoPlayActivity.class);
            intent.putExtra("pos", position + "");
            intent.putExtra("id", CommomPref.getVideoArrayList(getActivity()).get(position).id + "");
            // AdsCount is a static counter shared with the category handler and the popular
            // fragment. At 0, 5, 10 and so on the intent goes through the interstitial call,
            // otherwise straight to startActivity. It is incremented on both paths, so counts 0 to
            // 5 give interstitial, four direct opens, then interstitial.
            if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                JoshIndianSpleshActivity.AdsCount++;
                SplashLaunchActivity.InterstitialAdsCall(getActivity(),intent);

            } else {
                JoshIndianSpleshActivity.AdsCount++;
                startActivity(intent);
            }
        };
        // Opens the category list for the tapped category, looked up by position in the stored
        // category names, with the same every-fifth interstitial gate as the grid.
        catlistener = (final View v, final int position) -> {
            Intent intent = new Intent(getActivity(), JoshIndianCatListActivity.class);
            intent.putExtra("sort", "cat");
            intent.putExtra("cat", "" + CommomPref.getVideoCatArrayList(getActivity()).get(position));
            if (JoshIndianSpleshActivity.AdsCount % 5 == 0) {
                JoshIndianSpleshActivity.AdsCount++;
                SplashLaunchActivity.InterstitialAdsCall(getActivity(),intent);
            } else {
                JoshIndianSpleshActivity.AdsCount++;
                startActivity(intent);
            }
        };
        // Built from whatever categories the last reload stored; cat_lang replaces it after a
        // successful fetch.
        catAdapter = new JoshIndainCatAdapter(CommomPref.getVideoCatArrayList(getActivity()), getActivity(), height, width, catlistener);
        LinearLayoutManager mCategoryLayoutManager = new LinearLayoutManager(getActivity());
        mCategoryLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        catrecyclerView.setLayoutManager(mCategoryLayoutManager);
        catrecyclerView.setItemAnimator(new DefaultItemAnimator());

        CommomPref.setNativeAdsShow(getActivity(),0);
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        // The lookup returns 1 for all positions, so every row of whichever adapter is set,
        // whatever its type, fills one of the two columns.
        mLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        homeFragmentAdapter1= new JoshIndainHomeFragmentAdapter1(CommomPref.getVideoArrayList(getActivity()),
                getActivity(), height,width, scaledDensity,listener1);

        // "fb" and "admob" wrap the feed adapter in a native-ad adapter at interval 5; any other
        // value shows the feed adapter alone.
        if (SplashLaunchActivity.CheckAds.equals("fb")){
            FBNativeAdAdapter main_fbAdapter = FBNativeAdAdapter.Builder.with(SplashLaunchActivity.FB_Native, homeFragmentAdapter1, 5).build();
            recyclerView.setAdapter(main_fbAdapter);

        }
        else if(SplashLaunchActivity.CheckAds.equals("admob")){
            AdmobNativeAdAdapter main_admobAdapter = AdmobNativeAdAdapter.Builder.with(SplashLaunchActivity.AdMob_NativeAdvance, homeFragmentAdapter1, "custom").adItemInterval(5).build();
            recyclerView.setAdapter(main_admobAdapter);
        }else {
            recyclerView.setAdapter(homeFragmentAdapter1);
        }
        catrecyclerView.setAdapter(catAdapter);



        spinOrderType = root.findViewById(R.id.spinner_order_type);
        ArrayList<String> spinOrderTypeArrayList = new ArrayList<>();
        // Order matters: position 0 maps to refreshItems and position 1 to refreshItemsLatest,
        // both here and in onRefresh.
        spinOrderTypeArrayList.add("Rendom Video");
        spinOrderTypeArrayList.add("Latest Video");
        ArrayAdapter<String> spinOrderTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.layout_spinner_item, spinOrderTypeArrayList);
        spinOrderTypeAdapter.setDropDownViewResource(R.layout.layout_spinner_item);
        spinOrderType.setAdapter(spinOrderTypeAdapter);
        spinOrderType.setSelection(0);

        spinOrderType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Selections during a load are dropped; the spinner is also hidden then, see
                // refreshItems.
                if (!swipeRefreshLayout.isRefreshing()) {
                    // The first selection comes from setSelection(0) and does not reload
                    if(FirstReress) {
                        if (position == 0) {
                            refreshItems();
                        } else {
                            refreshItemsLatest();
                        }
                    }
                    FirstReress=true;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads in the order currently chosen in the spinner.
                if (spinOrderType.getSelectedItemPosition() == 0) {
                    refreshItems();
                } else {
                    refreshItemsLatest();
                }
            }
        });

        swipeRefreshLayout.setRefreshing(false);
        return root;
    }

    private void refreshItems() {
        // Stays hidden until cat_lang succeeds or its request fails, so the order can't be changed
        // mid-load.
        spinOrderType.setVisibility(View.INVISIBLE);
        // Set on the field rather than passed to the task; doInBackground reads HttpUrl when it
        // starts.
        HttpUrl= Utility.link + Utility.AllVideoData;
        swipeRefreshLayout.setRefreshing(true);
        GetHttpResponse getHttpResponse = new GetHttpResponse(getActivity());
        getHttpResponse.execute();
    }

    private void refreshItemsLatest() {
        spinOrderType.setVisibility(View.INVISIBLE);
        HttpUrl= Utility.link +Utility.AllVideoDataLatest;
        swipeRefreshLayout.setRefreshing(true);
        GetHttpResponse getHttpResponse = new GetHttpResponse(getActivity());
        getHttpResponse.execute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first rebuilds the grid from the stored feed. The new adapter is
        // the plain one, without the native-ad wrapper chosen in onCreateView.
        if(auto_refress) {
            recyclerView.swapAdapter(new JoshIndainHomeFragmentAdapter1(CommomPref.getVideoArrayList(getActivity()), getActivity(), height, width, scaledDensity, listener1), false);

        }
        else{
            auto_refress=true;
        }
    }

    /**
     * Fetches the video array off the UI thread into VideoStatusList; onPostExecute then picks
     * between the new list, the previously stored one, or a restart at the splash screen.
     */
    public class GetHttpResponse extends AsyncTask<Void, Void, Void> {
        String JSonResult;
        ArrayList<VideoStatusModle> VideoStatusList = new ArrayList<>();
        public Context context;

        public GetHttpResponse(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... arg0) {
            HttpServicesClass httpServicesObject = new HttpServicesClass(HttpUrl);
            try {
                // The body is read only on HTTP 200; any other status shows the service's error
                // message in a toast and leaves the list empty.
                httpServicesObject.ExecutePostRequest();
                if (httpServicesObject.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSonResult = httpServicesObject.getResponse();
                    if (JSonResult != null) {
                        try {
                            JSONArray jsonArray = new JSONArray(JSonResult);
                            // A JSONException part way through empties this list again, so
                            // onPostExecute falls back to the stored list.
                            VideoStatusList = new ArrayList<>();
                            // Walks the array from its last element to its first, so the list is
                            // in reverse server order: [a, b, c] becomes [c, b, a].
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {
                                VideoStatusModle videoData = new VideoStatusModle();
                                JSONObject json = jsonArray.getJSONObject(i);
                                videoData.id = json.getString("id");
                                videoData.name = json.getString("name");
                                // File names are derived, not read: name "x" and id "7" give
                                // "x-7.mp4" and "7.png".
                                videoData.videourl = videoData.name + "-" + videoData.id + ".mp4";
                                videoData.imageurl = videoData.id + ".png";
                                // getString needs every key present; a missing one throws
                                // JSONException.
                                videoData.cat = json.getString("cat");
                                videoData.lang = json.getString("lang");
                                videoData.vlike = json.getString("vlike");
                                videoData.view = json.getString("view");
                                VideoStatusList.add(videoData);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Log.e("error = ", e + "");
                            VideoStatusList = new ArrayList<>();
                        }
                    }
                } else {
                    // A toast must be shown on the UI thread, hence runOnUiThread from inside
                    // doInBackground.
                    getActivity().runOnUiThread(() -> Toast.makeText(context, httpServicesObject.getErrorMessage(), Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                // Request failures are only logged; onPostExecute then decides by the list's size.
                e.printStackTrace();
                Log.e("error1 = ", e + "");

            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // A non-empty fresh list replaces the stored full list. An empty one falls back to the
            // stored list if it has items. With neither, the splash activity is started, and any
            // exception from that start is ignored.
            if (VideoStatusList.size() != 0) {
                CommomPref.setAllVideoArrayList(VideoStatusList, getActivity());
                cat_lang();
            } else if ((CommomPref.getAllVideoArrayList(getActivity()).size() != 0 && CommomPref.getAllVideoArrayList(getActivity()) !=null)) {
                cat_lang();
            } else {
                try {
                    startActivity(new Intent(getActivity(), JoshIndianSpleshActivity.class));
                } catch (Exception e) {
                }
            }
        }

    }


    /**
     * Fetches the main JSON with Volley and stores the ad flag plus the category, language,
     * popular-id and festival-name lists. It then splits the full video list into festival and
     * feed lists and swaps both recycler views to the new data. Called after each GetHttpResponse
     * that leaves some video list stored.
     */
    public void cat_lang() {
        try {
            // A fresh queue per call, stopped again in both the success and the error callback.
            RequestQueue rQueue = Volley.newRequestQueue(getActivity());
            String url = Utility.link + Utility.mainjson;
            StringRequest stringRequest = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String s) {
                    rQueue.stop();
                    // The user may have left the screen while the request was pending.
                    if (getActivity() == null) {
                        return;
                    }
                    try {
                        JSONObject jsonObject = new JSONObject(s);

                        // Only the first element of "ads" is used, and its "ads" string is parsed
                        // as an integer.
                        JSONObject adsjsonObject = jsonObject.getJSONArray("ads").getJSONObject(0);
                        CommomPref.setAdsShow(getActivity(), Integer.parseInt(adsjsonObject.getString("ads")));

                        // All four arrays must be present; they are all parsed before any list is
                        // written, so a JSONException here leaves the category, language, popular
                        // and festival lists unchanged.
                        JSONArray catJsonArray = jsonObject.getJSONArray("cat");
                        ArrayList<String> catNames = new ArrayList<>();
                        for (int i = 0; i < catJsonArray.length(); i++) {
                            catNames.add(catJsonArray.getJSONObject(i).getString("name"));
                        }

                        ArrayList<String> langNames = new ArrayList<>();
                        JSONArray langJsonArray = jsonObject.getJSONArray("lang");
                        for (int i = 0; i < langJsonArray.length(); i++) {
                            langNames.add(langJsonArray.getJSONObject(i).getString("name"));
                        }

                        ArrayList<String> PopularIds = new ArrayList<>();
                        JSONArray poplJsonArray = jsonObject.getJSONArray("popular");
                        for (int i = 0; i < poplJsonArray.length(); i++) {
                            PopularIds.add(poplJsonArray.getJSONObject(i).getString("id"));
                        }

                        ArrayList<String> FestivalNames = new ArrayList<>();
                        JSONArray festivalJsonArray = jsonObject.getJSONArray("festival");
                        for (int i = 0; i < festivalJsonArray.length(); i++) {
                            FestivalNames.add(festivalJsonArray.getJSONObject(i).getString("name"));
                        }

                        CommomPref.setVideoCatArrayList(catNames, getActivity());
                        CommomPref.setVideoLangArrayList(langNames, getActivity());
                        CommomPref.setVideoPopularArrayList(PopularIds, getActivity());
                        CommomPref.setFestivalCatArrayList(FestivalNames, getActivity());

                        ArrayList<VideoStatusModle> VideoStatusList = new ArrayList<>();
                        ArrayList<VideoStatusModle> FestivalList = new ArrayList<>();

                        // Read back right after being stored, so the split uses the festival names
                        // just fetched.
                        ArrayList<String> FestivalCatList = CommomPref.getFestivalCatArrayList(getActivity());
                        final ArrayList<VideoStatusModle> AllVideoList = CommomPref.getAllVideoArrayList(getActivity());

                        // Split videos into festival categories and the rest
                        for (int i = 0; i < AllVideoList.size(); i++) {
                            VideoStatusModle video = AllVideoList.get(i);
                            boolean isFestival=false;
                            for (int j = 0; j < FestivalCatList.size(); j++) {
                                if (FestivalCatList.get(j).equals(video.cat)) {
                                    isFestival=true;
                                }
                            }
                            if(isFestival) {
                                FestivalList.add(video);
                            }else{
                                VideoStatusList.add(video);
                            }
                        }

                        // Stored before the empty check, so the festival list is updated even when
                        // the feed is left unchanged.
                        CommomPref.setVideoFestivlArrayList(FestivalList, getActivity());

                        // If every video is a festival video, the feed and its stored list stay as
                        // they were and only the loading state is cleared.
                        if(VideoStatusList.size()==0){
                            Toast.makeText(getActivity(), "Some error occurred!!", Toast.LENGTH_SHORT).show();
                            swipeRefreshLayout.setRefreshing(false);
                            spinOrderType.setVisibility(View.VISIBLE);
                            return;
                        }
                        CommomPref.setVideoArrayList(VideoStatusList, getActivity());

                        swipeRefreshLayout.setRefreshing(false);
                        spinOrderType.setVisibility(View.VISIBLE);
                        // Rebuilds both adapters from the stored lists and recycles the old views;
                        // the grid gets the plain feed adapter, without a native-ad wrapper.
                        recyclerView.swapAdapter(new JoshIndainHomeFragmentAdapter1(CommomPref.getVideoArrayList(getActivity()), getActivity(), height, width, scaledDensity, listener1), true);
                        catAdapter = new JoshIndainCatAdapter(CommomPref.getVideoCatArrayList(getActivity()), getActivity(), height, width, catlistener);
                        catrecyclerView.swapAdapter(catAdapter, true);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.e("JSONException", e.getMessage() + "");
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    // Clears the loading state and shows the spinner again. The feed and category
                    // lists stay as they were, though GetHttpResponse may already have stored a
                    // new full video list.
                    rQueue.stop();
                    swipeRefreshLayout.setRefreshing(false);
                    spinOrderType.setVisibility(View.VISIBLE);
                    try {
                        // Guarded because the fragment may no longer have an activity when the
                        // error arrives.
                        Toast.makeText(getActivity(), "Some error occurred!!", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    Log.e("eee", volleyError.getMessage() + "");

                }
            });
            rQueue.add(stringRequest);
        } catch (Exception e) {
            // Failures while building or queueing the request are only logged, and the loading
            // state is left as it was.
            Log.e("rQueue1", e.getMessage() + "");
        }
    }

}
