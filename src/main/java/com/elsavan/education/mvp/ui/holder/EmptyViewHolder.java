/*
 * Wraps one RecyclerView item view and looks up its children by id, caching each lookup in a
 * SparseArray so repeated binds skip findViewById. Every setter fetches the child through getView,
 * casts it to the widget type it needs, applies one change and returns this. Calls can therefore
 * be chained while binding a row.
 */
package com.elsavan.education.mvp.ui.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {
    private Context mContext;
    private View mConvertView;
    /**
     * Cache from view id to the child found under mConvertView.
     */
    private SparseArray<View> mViews;

    public EmptyViewHolder(Context mContext, @NonNull View itemView) {
        super(itemView);
        this.mContext = mContext;
        this.mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    /**
     * Returns the cached child, or finds and caches it. The cast is unchecked, so a wrong T
     * surfaces as a ClassCastException at the caller.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * Like the other typed setters, this needs viewId to name a TextView; any other widget type
     * throws ClassCastException on the cast.
     */
    public EmptyViewHolder setText(int viewId, String text) {
        View view = getView(viewId);
        ((TextView) view).setText(text);
        return this;
    }

    public EmptyViewHolder setImageResource(int viewId, int resId) {
        View view = getView(viewId);
        ((ImageView) view).setImageResource(resId);
        return this;
    }

    public EmptyViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        View view = getView(viewId);
        ((ImageView) view).setImageBitmap(bitmap);
        return this;
    }

    public EmptyViewHolder setImageDrawable(int viewId, Drawable drawable) {
        View view = getView(viewId);
        ((ImageView) view).setImageDrawable(drawable);
        return this;
    }

    public EmptyViewHolder setBackgroundColor(int viewId, int color) {
        View view = getView(viewId);
        view.setBackgroundColor(color);
        return this;
    }

    public EmptyViewHolder setBackgroundRes(int viewId, int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
        return this;
    }

    public EmptyViewHolder setTextColor(int viewId, int textColor) {
        View view = getView(viewId);
        ((TextView) view).setTextColor(textColor);
        return this;
    }

    public EmptyViewHolder setTextColorRes(int viewId, int textColorRes) {
        View view = getView(viewId);
        ((TextView) view).setTextColor(mContext.getResources().getColor(textColorRes));
        return this;
    }

    @SuppressLint("NewApi")
    public EmptyViewHolder setAlpha(int viewId, float value) {
        // On Honeycomb and later, the view's alpha is set directly. Older versions get a
        // zero-length AlphaAnimation whose fillAfter keeps the faded look after it ends.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            getView(viewId).setAlpha(value);
        } else {
            AlphaAnimation alpha = new AlphaAnimation(value, value);
            alpha.setDuration(0);
            alpha.setFillAfter(true);
            getView(viewId).startAnimation(alpha);
        }
        return this;
    }

    public EmptyViewHolder setVisible(int viewId, boolean visible) {
        View view = getView(viewId);
        // Hidden means GONE, so the view also gives up its layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public EmptyViewHolder linkify(int viewId) {
        View view = getView(viewId);
        // Turns every pattern covered by Linkify.ALL into clickable links in the TextView's
        // current text.
        Linkify.addLinks(((TextView) view), Linkify.ALL);
        return this;
    }

    public EmptyViewHolder setTypeface(Typeface typeface, int... viewIds) {
        // Applies to each id given, and does nothing when no ids are passed. The paint flags are
        // ORed, so existing flags stay and subpixel text is added.
        for (int viewId : viewIds) {
            View view = getView(viewId);
            ((TextView) view).setTypeface(typeface);
            ((TextView) view).setPaintFlags(((TextView) view).getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
        }
        return this;
    }

    public EmptyViewHolder setProgress(int viewId, int progress) {
        View view = getView(viewId);
        ((ProgressBar) view).setProgress(progress);
        return this;
    }

    public EmptyViewHolder setProgress(int viewId, int progress, int max) {
        // The max is set before the progress because ProgressBar clamps progress to the current
        // max. With an old max of 100, setting progress 300 first would store 100 before the max
        // grew to 500.
        View view = getView(viewId);
        ((ProgressBar) view).setMax(max);
        ((ProgressBar) view).setProgress(progress);
        return this;
    }

    public EmptyViewHolder setMax(int viewId, int max) {
        View view = getView(viewId);
        ((ProgressBar) view).setMax(max);
        return this;
    }

    public EmptyViewHolder setRating(int viewId, float rating) {
        View view = getView(viewId);
        ((RatingBar) view).setRating(rating);
        return this;
    }

    public EmptyViewHolder setRating(int viewId, float rating, int max) {
        // As in the progress overload, the max is applied first, because RatingBar converts the
        // rating to progress using the max divided by the star count.
        View view = getView(viewId);
        ((RatingBar) view).setMax(max);
        ((RatingBar) view).setRating(rating);
        return this;
    }

    public EmptyViewHolder setTag(int viewId, Object tag) {
        View view = getView(viewId);
        view.setTag(tag);
        return this;
    }

    public EmptyViewHolder setTag(int viewId, int key, Object tag) {
        // The key must be a resource id, as View.setTag(int, Object) requires. Tags stored this
        // way are kept apart from the plain tag set by the other overload.
        View view = getView(viewId);
        view.setTag(key, tag);
        return this;
    }

    public EmptyViewHolder setChecked(int viewId, boolean checked) {
        // Works for any view implementing Checkable, such as CheckBox.
        View view = getView(viewId);
        ((Checkable) view).setChecked(checked);
        return this;
    }

    /**
     * Each listener setter replaces any listener already on that child, so a recycled row that
     * binds again does not stack handlers.
     */
    public EmptyViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }

    public EmptyViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
        View view = getView(viewId);
        view.setOnTouchListener(listener);
        return this;
    }

    public EmptyViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        View view = getView(viewId);
        view.setOnLongClickListener(listener);
        return this;
    }
}
