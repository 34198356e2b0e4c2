/*
 * Runs the launch screen: it checks connectivity, downloads the full video list in the background,
 * then fetches category, language, popular and festival data and, when regular videos exist, opens
 * JoshIndianHomeActivity. onCreate builds the list address and calls init, init starts
 * GetHttpResponse, whose onPostExecute calls cat_lang, and cat_lang's Volley listener does the
 * final split and navigation. Data passes between these steps through CommomPref rather than
 * fields, so cat_lang can work on a list stored by an earlier launch when the new download yields
 * nothing. Each warning dialog has a confirm button that calls init again and a cancel button that
 * finishes the activity.
 */
package com.calvanex.joshvideo.IndianJoshActivity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.IndianJoshService.HttpServicesClass;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.calvanex.joshvideo.Utility;
import com.kinda.alert.KAlertDialog;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JoshIndianSpleshActivity extends AppCompatActivity {
    public static int AdsCount = 0;
    /**
     * Address of the full video list, read by GetHttpResponse.doInBackground, so it must be set
     * before init runs.
     */
    String HttpUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().hide();

        // The base link comes from the system property "link" when set, otherwise from the
        // built-in default, and is kept in the static Utility.link so cat_lang builds its address
        // from the same base.
        Utility.link = System.getProperty("link", "https://www.status-videos.example/StatusApp/FullScreenVideoStatus/");
            HttpUrl = Utility.link + Utility.AllVideoData;
            init();







    }

    /**
     * Entry point for every load attempt, also called by each dialog's retry button. When online
     * it starts a new GetHttpResponse, since an AsyncTask instance can run only once; when offline
     * it shows a dialog that loops back here on Try Again and closes the activity on Exit.
     */
    public void init() {
        if (isOnline()) {
            GetHttpResponse getHttpResponse = new GetHttpResponse(JoshIndianSpleshActivity.this);
            getHttpResponse.execute();
        } else {

            final KAlertDialog pDialog = new KAlertDialog(JoshIndianSpleshActivity.this, KAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("No Internet or WIFI?");
            pDialog.setContentText("Please Check Your Internet Connection!");
            pDialog.setCancelText("Exit");
            pDialog.setConfirmText("Try Again");
            pDialog.showCancelButton(true);
            pDialog.setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(KAlertDialog sDialog) {
                    // init runs before this dialog is dismissed, so while still offline a new
                    // dialog is shown first.
                    init();
                    sDialog.dismissWithAnimation();
                }
            });
            pDialog.setCancelClickListener(new KAlertDialog.OnSweetClickListener()
            {
                @Override
                public void onClick(KAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.cancel();
                    finish();

                }
            });
            // Made non-cancelable so the flow continues only through the two buttons.
            pDialog.setCancelable(false);
            pDialog.show();
            Toast.makeText(JoshIndianSpleshActivity.this, "Please trun on Internet or Wifi", Toast.LENGTH_LONG).show();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * A network that is still connecting counts as online, and a null active network means
     * offline.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * Downloads and parses the full video list off the main thread, then in onPostExecute chooses
     * between the new list, the stored one, or a retry dialog.
     */
    public class GetHttpResponse extends AsyncTask<Void, Void, Void> {
        String JSonResult;
        /**
         * Stays empty unless the request returns HTTP 200 and the whole array parses, which is
         * what onPostExecute checks.
         */
        ArrayList<VideoStatusModle> VideoStatusList = new ArrayList<VideoStatusModle>();
        public Context context;
        public GetHttpResponse(Context context) {
            this.context = context;
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Exceptions from sending the POST or reading the reply fall to the outer catch, are
            // only logged, and leave the list empty.
            HttpServicesClass httpServiceObject = new HttpServicesClass(HttpUrl);
            try {

                httpServiceObject.ExecutePostRequest();

                if (httpServiceObject.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    JSonResult = httpServiceObject.getResponse();

                    if (JSonResult != null) {
                        try {


                            // The body must be a JSON array; an object or other text throws
                            // JSONException and leaves the list empty.
                            JSONArray jsonArray = new JSONArray(JSonResult);
                            // If a JSONException stops the loop partway, the catch empties this
                            // list again, so onPostExecute keeps the list stored earlier.
                            VideoStatusList = new ArrayList<VideoStatusModle>();
                            // Iterates from the last element to the first, so the list is the
                            // reverse of the server order: a three-item array yields items 2, 1,
                            // 0.
                            for (int i = jsonArray.length() - 1; i >= 0; i--) {

                                VideoStatusModle videoData = new VideoStatusModle();
                                JSONObject json = jsonArray.getJSONObject(i);
                                videoData.id = json.getString("id");
                                videoData.name = json.getString("name");

                                // File names are derived rather than read: id "7" and name "dance"
                                // give "dance-7.mp4" and "7.png".
                                videoData.videourl = videoData.name+"-"+videoData.id+".mp4";
                                videoData.imageurl = (videoData.id)+".png";
                                // getString throws JSONException for any missing key, so one
                                // incomplete entry discards the whole list.
                                videoData.cat = json.getString("cat");
                                videoData.lang = json.getString("lang");
                                videoData.vlike = json.getString("vlike");
                                videoData.view = json.getString("view");

                                VideoStatusList.add(videoData);


                            }

                        } catch (JSONException je) {
                            je.printStackTrace();
                            Log.e("error = ",""+je);
                            VideoStatusList = new ArrayList<VideoStatusModle>();
                        }
                    }
                } else {
                    // doInBackground runs off the main thread, so the toast is posted to the UI
                    // thread; onPostExecute still runs afterwards with an empty list and may fall
                    // back to the stored one.
                    runOnUiThread(() -> Toast.makeText(context, httpServiceObject.getErrorMessage(), Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("error1 = ",""+e);
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // A fresh, non-empty list replaces the stored one before cat_lang runs, because
            // cat_lang reads the video list back from CommomPref, not from this task.
            if (VideoStatusList.size() != 0) {
                CommomPref.setAllVideoArrayList(VideoStatusList,JoshIndianSpleshActivity.this);
                cat_lang();
                Log.e("eee","ddddd");

            } else if (CommomPref.getAllVideoArrayList(JoshIndianSpleshActivity.this) != null
                    && CommomPref.getAllVideoArrayList(JoshIndianSpleshActivity.this).size() != 0) {
                // When the download gave nothing, a list stored by an earlier run is reused, so
                // the app can continue when the server returns no usable data.
                cat_lang();
                Log.e("eee","eeeeee");


            } else {
                // Neither new nor stored videos exist, so the user can only reload or exit.
                final KAlertDialog pDialog = new KAlertDialog(JoshIndianSpleshActivity.this, KAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("No Data Found");
                pDialog.setContentText("Please Wait, Work is Under Process!");
                pDialog.setCancelText("Exit");
                pDialog.setConfirmText("Reload Data");
                pDialog.showCancelButton(true);
                pDialog.setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(KAlertDialog sDialog) {
                        init();
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.setCancelClickListener(new KAlertDialog.OnSweetClickListener()
                {
                    @Override
                    public void onClick(KAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        finish();

                    }
                });
                pDialog.setCancelable(false);
                pDialog.show();

            }
        }
    }

    /**
     * Fetches the JSON object at Utility.link + Utility.mainjson with Volley, whose listeners run
     * on the main thread, stores its four lists and splits the stored video list into regular and
     * festival videos before deciding whether to open the home screen.
     */
    public void cat_lang() {
        // A new request queue is created on every call, including each reload, and stopped once
        // its one request is answered.
        RequestQueue queue = Volley.newRequestQueue(JoshIndianSpleshActivity.this);// this = context
        StringRequest catLang = new StringRequest(Request.Method.GET, Utility.link + Utility.mainjson, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The queue serves only this request, so it is stopped as soon as an answer
                // arrives; the error listener does the same.
                queue.stop();

                try {
                    JSONObject json = new JSONObject(response);

                    // fails with JSONException when the "ads" array is missing or empty
                    JSONArray jsonarray = json.getJSONArray("ads");
                    jsonarray.getJSONObject(0);
                    // Set only after the ads check passes; if it fails, the catch skips every
                    // later list and shows the reload dialog.
                    CommomPref.setAdsShow(JoshIndianSpleshActivity.this,1);


                    // Each of cat, lang, popular and festival must be an array of objects with the
                    // expected key; a missing key throws JSONException and none of the four lists
                    // is stored.
                    JSONArray jsonarraycat = json.getJSONArray("cat");
                    ArrayList<String> VideoCatArrayList = new ArrayList<String>();
                    for (int i = 0; i < jsonarraycat.length(); i++) {
                        JSONObject jsonobject = jsonarraycat.getJSONObject(i);
                        String name = jsonobject.getString("name");
                            VideoCatArrayList.add(name);

                    }



                    ArrayList<String> VideoLangArrayList = new ArrayList<String>();
                    JSONArray jsonarraylang = json.getJSONArray("lang");
                    for (int i = 0; i < jsonarraylang.length(); i++) {
                        JSONObject jsonobject = jsonarraylang.getJSONObject(i);
                        String name = jsonobject.getString("name");
                            VideoLangArrayList.add(name);

                    }


                    // Popular entries keep their id, unlike the other three lists, which keep
                    // name.
                    ArrayList<String> VideoPopularArrayList = new ArrayList<String>();
                    JSONArray jsonarraypopular = json.getJSONArray("popular");
                    for (int i = 0; i < jsonarraypopular.length(); i++) {
                        JSONObject jsonobject = jsonarraypopular.getJSONObject(i);
                        String id = jsonobject.getString("id");
                            VideoPopularArrayList.add(id);

                    }


                    ArrayList<String> FestivalCatArrayList = new ArrayList<String>();
                    JSONArray jsonarrayfestival = json.getJSONArray("festival");
                    for (int i = 0; i < jsonarrayfestival.length(); i++) {
                        JSONObject jsonobject = jsonarrayfestival.getJSONObject(i);
                        String name = jsonobject.getString("name");

                        FestivalCatArrayList.add(name);

                    }


                    // All four lists are saved before the split below, which reads the festival
                    // names back from CommomPref.
                    CommomPref.setVideoCatArrayList(VideoCatArrayList,JoshIndianSpleshActivity.this);
                    CommomPref.setVideoLangArrayList(VideoLangArrayList,JoshIndianSpleshActivity.this);
                    CommomPref.setVideoPopularArrayList(VideoPopularArrayList,JoshIndianSpleshActivity.this);
                    CommomPref.setFestivalCatArrayList(FestivalCatArrayList,JoshIndianSpleshActivity.this);

                    ArrayList<VideoStatusModle> AllVideoList = CommomPref.getAllVideoArrayList(JoshIndianSpleshActivity.this);
                    ArrayList<VideoStatusModle> VideoStatusList = new ArrayList<VideoStatusModle>();
                    ArrayList<VideoStatusModle> VideoStatusFestivlList = new ArrayList<VideoStatusModle>();

                    Log.e("vvvfestivallist",""+FestivalCatArrayList.size());
                    ArrayList<String> festivalList = CommomPref.getFestivalCatArrayList(JoshIndianSpleshActivity.this);
                    // split all videos into festival and regular ones by category
                    for (int i = 0; i < AllVideoList.size(); i++) {
                        VideoStatusModle video = AllVideoList.get(i);
                        boolean isFestival = false;

                        // The inner loop does not stop at a match; a video counts as festival if
                        // its cat equals any festival name exactly, case included. With festivals
                        // ["Diwali"], a video with cat "Diwali" goes to the festival list and one
                        // with cat "Love" to the regular list.
                        for (int j = 0; j < festivalList.size(); j++) {

                            if (festivalList.get(j).equals(video.cat)) {
                                isFestival = true;
                            }

                        }
                        if (isFestival) {
                            VideoStatusFestivlList.add(video);
                        } else {
                            VideoStatusList.add(video);

                        }

                    }
                    Log.e("vvvVideo",""+VideoStatusList.size());
                    Log.e("vvvVideoFestival",""+VideoStatusFestivlList.size());
                    CommomPref.setVideoArrayList(VideoStatusList, JoshIndianSpleshActivity.this);
                    CommomPref.setVideoFestivlArrayList(VideoStatusFestivlList, JoshIndianSpleshActivity.this);

                    // Navigation depends only on regular videos: if every video is a festival one,
                    // the reload dialog appears even though festival videos were stored.
                    if (!((CommomPref.getVideoArrayList(JoshIndianSpleshActivity.this).size() == 0))) {
                        Intent intent = new Intent(JoshIndianSpleshActivity.this, JoshIndianHomeActivity.class);
                        startActivity(intent);
                    } else {

                        final KAlertDialog pDialog = new KAlertDialog(JoshIndianSpleshActivity.this, KAlertDialog.WARNING_TYPE);
                        pDialog.setTitleText("No Data Found");
                        pDialog.setContentText("Please Wait, Work is Under Process!");
                        pDialog.setCancelText("Exit");
                        pDialog.setConfirmText("Reload Data");
                        pDialog.showCancelButton(true);
                        pDialog.setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(KAlertDialog sDialog) {
                                init();
                                sDialog.dismissWithAnimation();
                            }
                        });
                        pDialog.setCancelClickListener(new KAlertDialog.OnSweetClickListener()
                        {
                            @Override
                            public void onClick(KAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.cancel();
                                finish();

                            }
                        });
                        pDialog.setCancelable(false);
                        pDialog.show();
                    }


                } catch (JSONException e) {
                    // Reached for any missing key or malformed body, including an empty ads array;
                    // the ads flag is already set only when the ads check passed.
                    e.printStackTrace();
                    Log.e("JSONException", "" + e.getMessage());
                    final KAlertDialog pDialog = new KAlertDialog(JoshIndianSpleshActivity.this, KAlertDialog.WARNING_TYPE);
                    pDialog.setTitleText("No Data Found");
                    pDialog.setContentText("Please Wait, Work is Under Process!");
                    pDialog.setCancelText("Exit");
                    pDialog.setConfirmText("Reload Data");
                    pDialog.showCancelButton(true);
                    pDialog.setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(KAlertDialog sDialog) {
                            init();
                            sDialog.dismissWithAnimation();
                        }
                    });
                    pDialog.setCancelClickListener(new KAlertDialog.OnSweetClickListener()
                    {
                        @Override
                        public void onClick(KAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.cancel();
                            finish();

                        }
                    });
                    pDialog.setCancelable(false);
                    pDialog.show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures arrive here; the toast uses the application context,
                // and the dialog offers the same reload or exit choice as the other failure
                // branches.
                queue.stop();
                Toast.makeText(getApplicationContext(), "Some error occurred!!", Toast.LENGTH_SHORT).show();
                Log.e("eee", "" + error.getMessage());
                final KAlertDialog pDialog = new KAlertDialog(JoshIndianSpleshActivity.this, KAlertDialog.WARNING_TYPE);
                pDialog.setTitleText("No Data Found");
                pDialog.setContentText("Please Wait, Work is Under Process!");
                pDialog.setCancelText("Exit");
                pDialog.setConfirmText("Reload Data");
                pDialog.showCancelButton(true);
                pDialog.setConfirmClickListener(new KAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(KAlertDialog sDialog) {
                        init();
                        sDialog.dismissWithAnimation();
                    }
                });
                pDialog.setCancelClickListener(new KAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(KAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.cancel();
                        finish();

                    }
                });
                pDialog.setCancelable(false);
                pDialog.show();
            }
        });
        // Caching is off for this request and the queue's cache is emptied, so each call,
        // including a reload, goes to the server instead of reusing a cached copy.
        catLang.setShouldCache(false);
        queue.add(catLang);
        queue.getCache().clear();
    }
}
