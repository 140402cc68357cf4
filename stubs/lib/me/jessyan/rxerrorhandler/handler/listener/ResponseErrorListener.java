// Stand-in for RxErrorHandler (me.jessyan.rxerrorhandler), which no registry serves: only the members this app calls.
package me.jessyan.rxerrorhandler.handler.listener;

import android.content.Context;

/** The app's one place that reports failed requests. */
public interface ResponseErrorListener {
    void handleResponseError(Context context, Throwable t);
}
