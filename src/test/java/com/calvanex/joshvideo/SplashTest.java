package com.calvanex.joshvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianHomeActivity;
import com.calvanex.joshvideo.IndianJoshUtility.CommomPref;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppHost {

    @Test
    public void startLoadsVideosAndCategoriesThenOpensHome() throws Exception {
        JoshIndianHomeActivity home = startApp();
        assertEquals(8, CommomPref.getAllVideoArrayList(home).size());
        assertEquals(6, CommomPref.getVideoArrayList(home).size());
        assertEquals(2, CommomPref.getVideoFestivlArrayList(home).size());
        assertEquals(4, CommomPref.getVideoCatArrayList(home).size());
        assertTrue(texts(home.getWindow().getDecorView()).contains("Old Friends"));
    }
}
