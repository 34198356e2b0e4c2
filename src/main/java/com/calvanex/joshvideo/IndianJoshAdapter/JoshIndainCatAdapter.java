/*
 * Shows category names as fixed-size cards, each with a text label and an image loaded from the
 * server. Every card is sized from the screen height passed in, so all rows share one 16:9 box.
 * Taps go from each holder's onClick to the listener given to the adapter, along with the holder's
 * current position. Each category string is both the shown label and the image file name.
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

public class JoshIndainCatAdapter extends RecyclerView.Adapter<JoshIndainCatAdapter.VideoPlayViewHolder> {
    ArrayList<String> moviesList;
    private RecyclerViewClickListener mListener;
    Context context;
    int height,width;


    /**
     * Caches one row's views and forwards taps on the whole row to the listener it is given.
     */
    public class VideoPlayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView txt;
        public ImageView img,img1;
        public RecyclerViewClickListener mListener;
        public CardView cd1;


        /**
         * The holder registers itself as the row's click handler, so the whole inflated item is
         * tappable. Views are looked up once here, so binding doesn't search the layout again.
         */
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
            // getAdapterPosition() returns RecyclerView.NO_POSITION (-1) while a row is being
            // removed, and that value is passed to the listener unchanged.
            mListener.onClick(view,getAdapterPosition());
        }
    }

    /**
     * The list is stored by reference, so later changes to it must be followed by a notify call
     * before the RecyclerView sees them.
     */
    public JoshIndainCatAdapter(ArrayList<String> moviesList, Context context, int height,int width,RecyclerViewClickListener listener) {
        this.moviesList = moviesList;
        this.context=context;
        this.height=height;
        this.width=width;
        this.mListener=listener;

    }

    @Override
    public VideoPlayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_adapter, parent, false);
       return new VideoPlayViewHolder(itemView,mListener);
    }

    @Override
    public void onBindViewHolder(final VideoPlayViewHolder holder, int position) {

        // Box height is a twelfth of the supplied height, and width follows at 160:90. For
        // example, height 1920 gives 160, and width is 160*160/90 = 284 after integer division.
        int hight=height/12;
        int wid=(hight*160)/90;
        holder.cd1.getLayoutParams().width=wid;
        holder.cd1.getLayoutParams().height=hight;
        // Only the LayoutParams object was edited in place, so requestLayout is needed to make the
        // view measure again with the new size.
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

        // The URL is Utility.link + "catimg/" + category + ".png", so each name must match a
        // server file. SOURCE keeps the original download in the disk cache, and crossFade fades
        // the image in over 200 ms.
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
