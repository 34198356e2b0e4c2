/*
 * Shows category names as cards, each with a text label and an image loaded from the server. Card
 * size comes from the screen width rather than the height. A 20-unit margin is scaled by the
 * density passed in and taken off the width. The rest is halved, and the height follows at 16:9.
 * Taps go through each holder to the shared listener with the row position, and each name is both
 * the label and the image file name.
 */
package com.calvanex.joshvideo.IndianJoshAdapter;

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

public class JoshIndainCatAdapter1 extends RecyclerView.Adapter<JoshIndainCatAdapter1.VideoPlayViewHolder> {
    ArrayList<String> moviesList;
    private RecyclerViewClickListener mListener;
    Context context;
    int height,width;
    /**
     * This is the multiplier that turns the fixed margin into pixels. It is a boxed Float, so it
     * must be non-null by bind time, or unboxing throws a NullPointerException.
     */
    Float scaledDensity;


    public class VideoPlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt;
        public ImageView img,img1;
        public RecyclerViewClickListener mListener;
        public CardView cd1;


        public VideoPlayViewHolder(View view,RecyclerViewClickListener listener) {
            super(view);
            mListener=listener;
            view.setOnClickListener(this);

             txt=view.findViewById(R.id.txt);
            img=view.findViewById(R.id.img);
            img1=view.findViewById(R.id.img1);
            cd1=view.findViewById(R.id.cd1);

        }

        @Override
        public void onClick(View view) {
            // The listener may receive RecyclerView.NO_POSITION (-1) when the row is being
            // removed.
            mListener.onClick(view,getAdapterPosition());
        }
    }

    /**
     * All sizing inputs are fixed here, so every bound row gets the same box.
     */
    public JoshIndainCatAdapter1(ArrayList<String> moviesList, Context context, int height,int width,Float scaleDentisy,RecyclerViewClickListener listener) {
        this.moviesList = moviesList;
        this.context=context;
        this.height=height;
        this.width=width;
        this.mListener=listener;
        this.scaledDensity=scaleDentisy;

    }

    @Override
    public VideoPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_adapter, parent, false);
       return new VideoPlayViewHolder(itemView,mListener);
    }

    @Override
    public void onBindViewHolder(final VideoPlayViewHolder holder, int position) {

        // The cast applies before halving, and both divisions drop fractions. For example, width
        // 1080 and density 3.0 give 1080 - 60 = 1020, then 510 wide and 510*90/160 = 286 high.
        int wid=(int)(width-(20*scaledDensity))/2;
        int hight=(wid*90)/160;
        holder.cd1.getLayoutParams().width=wid;
        holder.cd1.getLayoutParams().height=hight;
        // requestLayout makes the edited LayoutParams take effect.
        holder.cd1.requestLayout();

        holder.img.getLayoutParams().width=wid;
        holder.img.getLayoutParams().height=hight;
        holder.img.requestLayout();

        holder.img1.getLayoutParams().width=wid;
        holder.img1.getLayoutParams().height=hight;
        holder.img1.requestLayout();

        holder.txt.getLayoutParams().width=wid;
        holder.txt.getLayoutParams().height=hight;
        holder.txt.requestLayout();

        holder.txt.setText(moviesList.get(position));
        holder.txt.setGravity(Gravity.CENTER);

        // Only img receives the download, from Utility.link + "catimg/" + name + ".png". It uses
        // the cached original and a 200 ms fade.
        Glide.with(context).load(Utility.link+"catimg/"+moviesList.get(position)+".png")
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade(200)
                .into(holder.img);
    }

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
