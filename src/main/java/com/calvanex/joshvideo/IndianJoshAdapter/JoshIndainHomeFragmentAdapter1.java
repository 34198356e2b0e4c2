/*
 * Lists video entries from VideoStatusModle objects. Each row shows a thumbnail, title, category,
 * language, view count and like count. Thumbnail width is half of the screen width after a 24-unit
 * margin scaled by the supplied density. Height follows at 408:720, which makes a portrait box.
 * Counts arrive as strings, are parsed, then shortened by numberCalculation. Taps go through each
 * holder to the listener with the row position.
 */
package com.calvanex.joshvideo.IndianJoshAdapter;

import android.content.Context;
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
import com.calvanex.joshvideo.IndianJoshUtility.VideoStatusModle;
import com.calvanex.joshvideo.Utility;

import java.util.ArrayList;

public class JoshIndainHomeFragmentAdapter1 extends RecyclerView.Adapter<JoshIndainHomeFragmentAdapter1.VideoPlayViewHolder> {
    ArrayList<VideoStatusModle> moviesList;
    private RecyclerViewClickListener mListener;
    Context context;
    int height, width;
    /**
     * This is the pixel multiplier for the margin. It is unboxed during binding, so it must not be
     * null.
     */
    Float scaledDensity;


    public class VideoPlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt,cat,lang,vview,like;
        public ImageView img;
        public RecyclerViewClickListener mListener;
        public CardView cd1,cdimg;


        /**
         * One holder per inflated home_fragment_list row. The whole row is registered as the click
         * target.
         */
        public VideoPlayViewHolder(View view, RecyclerViewClickListener listener) {
            super(view);
            mListener = listener;
            view.setOnClickListener(this);

            txt = view.findViewById(R.id.txt);
            cat = view.findViewById(R.id.cat);
            lang = view.findViewById(R.id.lang);
            vview = view.findViewById(R.id.view);
            like = view.findViewById(R.id.like);
            img = view.findViewById(R.id.img);
            cd1 = view.findViewById(R.id.cd1);
            cdimg = view.findViewById(R.id.cdimg);

        }

        @Override
        public void onClick(View view) {
            // The listener may receive RecyclerView.NO_POSITION (-1) during removal.
            mListener.onClick(view, getAdapterPosition());
        }
    }

    public JoshIndainHomeFragmentAdapter1(ArrayList<VideoStatusModle> moviesList, Context context, int height, int width, Float scaleDentisy, RecyclerViewClickListener listener) {
        this.moviesList = moviesList;
        this.context = context;
        this.height = height;
        this.width = width;
        this.mListener = listener;
        this.scaledDensity = scaleDentisy;

    }

    @Override
    public VideoPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_fragment_list, parent, false);
        return new VideoPlayViewHolder(itemView, mListener);
    }

    @Override
    public void onBindViewHolder(final VideoPlayViewHolder holder, int position) {

        VideoStatusModle vm = moviesList.get(position);
        // For example, width 1080 and density 3.0 give (1080 - 72)/2 = 504 wide and 504*720/408 =
        // 889 high after integer division.
        int wid = (int) (width - (24 * scaledDensity)) / 2;
        int hight = (wid * 720) / 408;
        // Only cdimg and img are resized. cd1 keeps whatever size the layout gives it.
        holder.cdimg.getLayoutParams().width = wid;
        holder.cdimg.getLayoutParams().height = hight;
        holder.cdimg.requestLayout();

        holder.img.getLayoutParams().width = wid;
        holder.img.getLayoutParams().height = hight;
        holder.img.requestLayout();

        holder.txt.setText(vm.name);
        holder.cat.setText(vm.cat);
        holder.lang.setText(vm.lang);

        // parseInt throws NumberFormatException if a count string is not a plain integer within
        // int range. The int is widened to long for numberCalculation.
        holder.vview.setText(numberCalculation(Integer.parseInt(vm.view)));
        holder.like.setText(numberCalculation(Integer.parseInt(vm.vlike)));

        // The thumbnail URL is Utility.link + "image/" + imageurl, cached in its original form and
        // faded in over 200 ms.
        Glide.with(context).load(Utility.link + "image/" + vm.imageurl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .crossFade(200)
                .into(holder.img);
    }

// Shortens counts of 1000 and more to one decimal with a metric suffix (k, M, G, ...)
private String numberCalculation(long kValue){

        // Values below 1000, including zero, are shown as plain digits.
        if (kValue<1000){
            return kValue+"";
        }else {
            // exp counts whole thousands groups. For example, 1500 gives log(1500)/log(1000) ≈
            // 1.06, so exp is 1.
            int exp = (int) (Math.log(kValue) / Math.log(1000));
            // 1500/1000 prints as "1.5 k", with a space before the suffix. format uses the default
            // locale, so the decimal mark can be a comma. Inputs come from int, so exp stays at or
            // below 3.
            return String.format("%.1f %c", kValue / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
        }
}

    @Override
    public int getItemCount() {
        return moviesList.size();
    }
}
