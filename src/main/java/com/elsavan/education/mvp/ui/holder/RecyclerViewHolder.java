/*
 * Adds a chainable hint setter on top of EmptyViewHolder's lookup of views by id.
 */
package com.elsavan.education.mvp.ui.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 列表项的通用 holder：EmptyViewHolder 之外还能设置提示文字
 */
public class RecyclerViewHolder extends EmptyViewHolder {

    public RecyclerViewHolder(Context mContext, @NonNull View itemView) {
        super(mContext, itemView);
    }

    /**
     * Looks the view up through getView and returns this holder, so several setters can be chained
     * on one line.
     */
    public RecyclerViewHolder setHint(int viewId, String hint) {
        TextView view = getView(viewId);
        view.setHint(hint);
        return this;
    }
}
