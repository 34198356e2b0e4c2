/*
 * Supplies ViewPager pages for trending items. Each page inflates terding_adapter_list, sizes its
 * card and image to a 16:9 height derived from the given width, and loads the item's image from
 * the server. instantiateItem adds each page to the container and returns the page view itself as
 * the key object, which isViewFromObject and destroyItem rely on.
 */
package com.calvanex.joshvideo.IndianJoshOther;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.calvanex.joshvideo.Utility;

import java.util.ArrayList;

public class JoshIndainTrendingAdapter extends PagerAdapter {

    ArrayList<VideoStatusModle> moviesList;
    Context c;
    int w, h;

    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(c).inflate(R.layout.terding_adapter_list, container, false);
        ImageView img = layout.findViewById(R.id.img);
        CardView cd1 = layout.findViewById(R.id.cd1);
        // The height is 720/1280 of the width minus 60. For w = 1080, this gives (1080 - 60) * 720
        // / 1280 = 573 after integer division.
        int h1 = (w - 60) * 720 / 1280;
        cd1.getLayoutParams().height = h1;
        cd1.requestLayout();
        img.getLayoutParams().height = h1;
        img.requestLayout();

        Glide.with(c)
                .load(Utility.link + "image/" + moviesList.get(position).imageurl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade(200)
                .into(img);

        // The page has to be added to the container here, because ViewPager does not attach the
        // returned object itself.
        container.addView(layout);

        return layout;

    }


    public JoshIndainTrendingAdapter(ArrayList<VideoStatusModle> moviesList, Context c, int h, int w) {
        this.moviesList = moviesList;
        this.c = c;
        this.h = h;
        this.w = w;
    }

    @Override
    public int getCount() {
        return moviesList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
