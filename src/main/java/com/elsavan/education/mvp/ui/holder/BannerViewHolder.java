/*
 * Holds a RecyclerView row whose whole item view is one ImageView, exposed directly as imageView
 * for binding.
 */
package com.elsavan.education.mvp.ui.holder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BannerViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView ;

    public BannerViewHolder(@NonNull ImageView itemView) {
        super(itemView);
        this.imageView = itemView;
    }
}
