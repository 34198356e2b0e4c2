/*
 * Shows a list of category names in a RecyclerView. Each row is sized from the screen height
 * passed in and shows the name over an image fetched from the server by that name. The constructor
 * stores the list and the dimensions, onCreateViewHolder inflates cat_adapter rows, and
 * onBindViewHolder sizes the views and starts the image load.
 */
package com.calvanex.joshvideo.IndianJoshOther;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.josh.indian.shortvideo.joshvideostatus.R;
import com.calvanex.joshvideo.Utility;

import java.util.ArrayList;

public class JoshIndainCatHomeAdapter extends RecyclerView.Adapter<JoshIndainCatHomeAdapter.MyViewHolder> {

    /**
     * Category names; each entry is both the row label and the image file name, and the list size
     * is the item count.
     */
    private ArrayList<String> moviesList;
    Context context;
    int width, height;

    /**
     * The constructor takes height before width, the reverse of the field declaration order.
     */
    public JoshIndainCatHomeAdapter(ArrayList<String> moviesList, Context c, int h, int w) {
        this.moviesList = moviesList;
        context = c;
        height = h;
        width = w;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt;
        public ImageView img, img1;

        public CardView cd1;

        public MyViewHolder(View view) {
            super(view);
            txt = view.findViewById(R.id.txt);
            img = view.findViewById(R.id.img);
            img1 = view.findViewById(R.id.img1);
            cd1 = view.findViewById(R.id.cd1);
        }
    }

    @Override
    public JoshIndainCatHomeAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cat_adapter, parent, false);

        return new JoshIndainCatHomeAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final JoshIndainCatHomeAdapter.MyViewHolder holder, final int position) {
        // Each tile is a twelfth of the given height, with a 16:9 width. For a height of 1920, h
        // is 160 and w is 160*160/90 = 284 after integer division. The card, both images and the
        // label all get this size, and requestLayout makes the new params take effect.
        int h = height / 12;
        int w = h * 160 / 90;
        holder.cd1.getLayoutParams().width = w;
        holder.cd1.getLayoutParams().height = h;
        holder.cd1.requestLayout();
        holder.img.getLayoutParams().width = w;
        holder.img.getLayoutParams().height = h;
        holder.img.requestLayout();

        holder.img1.getLayoutParams().width = w;
        holder.img1.getLayoutParams().height = h;
        holder.img1.requestLayout();
        holder.txt.getLayoutParams().width = w;
        holder.txt.getLayoutParams().height = h;
        holder.txt.requestLayout();

        holder.txt.setText(moviesList.get(position));
        holder.txt.setGravity(Gravity.CENTER);
        // The image URL is Utility.link + "catimg/" + name + ".png", so the server must hold a PNG
        // named exactly after each category string; crossFade(200) fades the image in over 200 ms.
        Glide.with(context)
                .load(Utility.link + "catimg/" + moviesList.get(position) + ".png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade(200)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
