// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members this app calls.
package me.jessyan.rxerrorhandler.core;

import android.content.Context;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** Hands every stream error to the app's ResponseErrorListener. */
public final class RxErrorHandler {
    private final Context mContext;
    private final ResponseErrorListener mListener;

    public RxErrorHandler(Context context, ResponseErrorListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void handleError(Throwable throwable) {
        if (mListener != null) {
            mListener.handleResponseError(mContext, throwable);
        }
    }
}
