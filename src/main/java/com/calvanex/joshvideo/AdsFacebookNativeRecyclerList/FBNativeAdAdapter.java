/*
 * Wraps another RecyclerView adapter and forwards holder creation, binding, view type and item
 * count to it unchanged. Because item count and positions pass straight through, position n here
 * is always position n of the wrapped adapter. Callers obtain instances through
 * Builder.with(...).build(), or through a subclass such as AdmobNativeAdAdapter, since the
 * constructor is protected.
 */
package com.calvanex.joshvideo.AdsFacebookNativeRecyclerList;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Ad stand-in: no native ad network is built in, so this wrapper shows the wrapped adapter's
 * items alone.
 */
public class FBNativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final RecyclerView.Adapter adapter;

    /**
     * Protected so that subclasses in other packages can wrap an adapter. The argument is not
     * checked, so a null adapter throws NullPointerException on the first forwarded call.
     */
    protected FBNativeAdAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // No extra rows are added, so the wrapped adapter's change notifications line up with this
        // adapter's positions.
        return adapter.getItemCount();
    }

    public static class Builder {
        private final RecyclerView.Adapter adapter;

        private Builder(RecyclerView.Adapter adapter) {
            this.adapter = adapter;
        }

        public static Builder with(String placementId, RecyclerView.Adapter adapter, int interval) {
            return new Builder(adapter);
        }

        public FBNativeAdAdapter build() {
            return new FBNativeAdAdapter(adapter);
        }
    }
}
