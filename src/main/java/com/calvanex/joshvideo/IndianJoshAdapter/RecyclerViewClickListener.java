/*
 * Callback the adapters in this package use to report a tapped row and its position.
 */
package com.calvanex.joshvideo.IndianJoshAdapter;

import android.view.View;

public interface RecyclerViewClickListener {

    void onClick(View view, int position);
}
