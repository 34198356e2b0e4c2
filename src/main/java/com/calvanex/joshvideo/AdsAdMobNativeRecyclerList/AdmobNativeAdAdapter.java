package com.calvanex.joshvideo.AdsAdMobNativeRecyclerList;

import androidx.recyclerview.widget.RecyclerView;

import com.calvanex.joshvideo.AdsFacebookNativeRecyclerList.FBNativeAdAdapter;

/**
 * Ad stand-in: no native ad network is built in, so this wrapper shows the wrapped adapter's
 * items alone, as FBNativeAdAdapter does.
 */
public class AdmobNativeAdAdapter extends FBNativeAdAdapter {

    private AdmobNativeAdAdapter(RecyclerView.Adapter adapter) {
        super(adapter);
    }

    public static class Builder {
        private final RecyclerView.Adapter adapter;

        private Builder(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public static Builder with(String adUnitId, RecyclerView.Adapter adapter, String layout) {
            return new Builder(adapter);
        }

        public Builder adItemInterval(int interval) {
            return this;
        }

        public AdmobNativeAdAdapter build() {
            return new AdmobNativeAdAdapter(adapter);
        }
    }
}
