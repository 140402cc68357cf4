// Stand-in for baseAdapter (com.zhy.adapter), which no registry serves: only the members this app calls.
package com.zhy.adapter.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holds the item click listener type that the app's own adapters take. */
public class MultiItemTypeAdapter {
    private MultiItemTypeAdapter() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }
}
