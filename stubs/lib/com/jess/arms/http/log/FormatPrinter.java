// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.http.log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

/** Logs requests and responses; JSON ones with their body, others by their address. */
public interface FormatPrinter {
    void printJsonRequest(@NonNull Request request, @NonNull String bodyString);

    void printFileRequest(@NonNull Request request);

    void printJsonResponse(long chainMs, boolean isSuccessful, int code, @NonNull String headers,
                           @Nullable MediaType contentType, @Nullable String bodyString,
                           @NonNull List<String> segmentList, @NonNull String message,
                           @NonNull String responseUrl);

    void printFileResponse(long chainMs, boolean isSuccessful, int code, @NonNull String headers,
                           @NonNull List<String> segmentList, @NonNull String message,
                           @NonNull String responseUrl);
}
