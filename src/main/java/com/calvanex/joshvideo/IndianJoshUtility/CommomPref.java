/*
 * Stores app settings and cached lists in Android SharedPreferences, using two separate stores.
 * The three ad counters are int values written with commit into a private preference file named
 * after the package. Every list is turned into one JSON string by Gson and written with apply into
 * the default preference file. Each setter replaces the whole stored value under its key, and the
 * getters parse it back. Every method catches all exceptions, so a failure shows up only as a
 * default or as unchanged data, never as a thrown error.
 */
package com.calvanex.joshvideo.IndianJoshUtility;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CommomPref {
    /**
     * Key names for the three ad int values; changing a string orphans any value already saved
     * under the old name.
     */
    private static String adshow = "adshow";
    private static String adshowdow = "adshowdow";
    private static String Natve_adsshow = "natve_adsshow";

    /**
     * Keys for the JSON-encoded lists; renaming one makes earlier saved data unreachable, and the
     * matching getter then finds nothing and returns null.
     */
    private static String VideoArrayList = "videoArrayList";
    private static String VideocatArrayList = "videocatArrayList";
    private static String SortVideoArrayList = "sortvideoArrayList";
    private static String LikeVideoArrayList = "likevideoArrayList";
    private static String VideoAllArrayList = "VideoAllArrayList";

    /**
     * Festival list keys follow the same rule; their casing differs from the keys above, and keys
     * compare case-sensitively.
     */
    private static String VideoFestivlArrayList = "VideoFestivlArrayList";
    private static String VideoFestivalCatArrayList = "VideoFestivalCatArrayList";
    private static String VideoSortListFestivalCat = "VideoSortListFestivalCat";

    /**
     * Language, trending and popular keys; their stored values are JSON arrays of strings, not
     * video records.
     */
    private static String VideolangArrayList = "videolangArrayList";
    private static String VideoTrendingArrayList = "VideotrendingArrayList";
    private static String VideoPopularArrayList = "VideopopularArrayList";

    /**
     * Writes the ad counter synchronously with commit, so it is on disk before the method returns;
     * the boolean result is ignored, and any exception leaves the old value in place.
     */
    public static void setAdsShow(Context context, int key) {
        try {
            context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE).edit().putInt(adshow, key).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Reads the same package-named file and returns 0 both when the key was never written and when
     * reading throws.
     */
    public static int getAdsShow(Context context) {
        try {
            return context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE).getInt(adshow, 0);
        } catch (Exception e) {
            // The fallback equals the unset default, so a failed read looks the same as a fresh
            // install.
            return 0;
        }
    }

    /**
     * Same pattern as setAdsShow, but under the download-ad key.
     */
    public static void setAdsShowDownloadVideo(Context context, int key) {
        try {
            context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE).edit().putInt(adshowdow, key).commit();
        } catch (Exception e) {
        }
    }

    /**
     * The defaults differ: an unset key yields 2, but an exception yields 0, so a caller cannot
     * tell either case from a stored 2 or 0.
     */
    public static int getAdsShowDownloadVideo(Context context) {
        try {
            return context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE).getInt(adshowdow, 2);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Native-ad counter, written with commit like the other two ad values.
     */
    public static void setNativeAdsShow(Context context, int key) {
        try {
            context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE).edit().putInt(Natve_adsshow, key).commit();
        } catch (Exception e) {
        }
    }

    /**
     * Returns 0 when the key is unset or reading fails.
     */
    public static int getNativeAdsShow(Context context) {
        try {
            return context.getSharedPreferences(context.getPackageName(),
                    Context.MODE_PRIVATE).getInt(Natve_adsshow, 0);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Serializes the whole list to one JSON string and overwrites the previous one; a null list is
     * written as the JSON text null, which reads back as null.
     */
    public static void setVideoArrayList(ArrayList<VideoStatusModle> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideoArrayList, string);
            // apply updates the in-memory map at once and writes to disk in the background, so a
            // getter called next in the same process already sees the new list.
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Parses the stored JSON back into records; it returns null when nothing was saved, because
     * the default string is null and Gson maps null input to null, and it returns an empty list
     * only when parsing throws.
     */
    public static ArrayList<VideoStatusModle> getVideoArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideoArrayList, null);
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // VideoStatusModle objects rather than generic maps.
            Type type = new TypeToken<ArrayList<VideoStatusModle>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Saves a full video list under its own key, independent of the list kept by
     * setVideoArrayList.
     */
    public static void setAllVideoArrayList(ArrayList<VideoStatusModle> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideoAllArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Same contract as getVideoArrayList: null if unset, empty list if parsing throws.
     */
    public static ArrayList<VideoStatusModle> getAllVideoArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideoAllArrayList, null);
            Type type = new TypeToken<ArrayList<VideoStatusModle>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Festival video records, stored and replaced as one JSON array.
     */
    public static void setVideoFestivlArrayList(ArrayList<VideoStatusModle> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideoFestivlArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Returns null if unset and an empty list on malformed JSON.
     */
    public static ArrayList<VideoStatusModle> getVideoFestivlArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideoFestivlArrayList, null);
            Type type = new TypeToken<ArrayList<VideoStatusModle>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * The list order is kept as the JSON array order, so the getter returns records in the order
     * they were saved.
     */
    public static void setSortVideoArrayList(ArrayList<VideoStatusModle> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(SortVideoArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Null when unset; an empty list when parsing throws.
     */
    public static ArrayList<VideoStatusModle> getSortVideoArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(SortVideoArrayList, null);
            Type type = new TypeToken<ArrayList<VideoStatusModle>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /**
     * Liked entries are plain strings; the list is replaced whole, so adding one item means
     * reading, modifying and writing back the entire list.
     */
    public static void setLikeVideoArrayList(ArrayList<String> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(LikeVideoArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the other list getters, this one never returns null, because a missing key is turned
     * into a new empty list.
     */
    public static ArrayList<String> getLikeVideoArrayList(Context context) {
        try {
            ArrayList<String> list;
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(LikeVideoArrayList, null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            // fromJson gives null when the key was never set or when the stored text is the JSON
            // literal null.
            list = gson.fromJson(json, type);
            if (list == null) {
                list = new ArrayList<>();
            }
            return list;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * Category names, stored as a JSON string array.
     */
    public static void setVideoCatArrayList(ArrayList<String> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideocatArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Null when unset; a stored value that is not a JSON array, such as an object, throws inside
     * and yields an empty list.
     */
    public static ArrayList<String> getVideoCatArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideocatArrayList, null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * Festival category names, in the same JSON string-array format.
     */
    public static void setFestivalCatArrayList(ArrayList<String> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideoFestivalCatArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Null when unset; empty list on parse failure.
     */
    public static ArrayList<String> getFestivalCatArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideoFestivalCatArrayList, null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * Language names, in the same string-array format.
     */
    public static void setVideoLangArrayList(ArrayList<String> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideolangArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Null when unset; empty list on parse failure.
     */
    public static ArrayList<String> getVideoLangArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideolangArrayList, null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


    /**
     * Writes trending names under their key, replacing the whole previous list.
     */
    public static void setVideoTrendingArrayList(ArrayList<String> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideoTrendingArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Popular names, in the same string-array format.
     */
    public static void setVideoPopularArrayList(ArrayList<String> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideoPopularArrayList, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Null when unset; empty list if parsing throws.
     */
    public static ArrayList<String> getVideoPopularArrayList(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideoPopularArrayList, null);
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }



    /**
     * Festival-category video records, stored as one JSON array of objects.
     */
    public static void setVideoSortListFestivalCat(ArrayList<VideoStatusModle> list, Context context) {
        try {
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            String string = new Gson().toJson(list);
            editor.putString(VideoSortListFestivalCat, string);
            editor.apply();
        } catch (Exception e) {
        }
    }

    /**
     * Same contract: null if unset, empty list if parsing throws.
     */
    public static ArrayList<VideoStatusModle> getVideoSortListFestivalCat(Context context) {
        try {
            Gson gson = new Gson();
            String json = PreferenceManager.getDefaultSharedPreferences(context).getString(VideoSortListFestivalCat, null);
            Type type = new TypeToken<ArrayList<VideoStatusModle>>() {
            }.getType();
            return gson.fromJson(json, type);
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }


}
