/*
 * Sends the HTTP log framework's request and response printouts to Timber at error level, each
 * prefixed with TAG. JSON requests and responses log only their body text, while file requests and
 * responses log only the URL. The timing, status code, headers, content type and segment list
 * passed in are not printed.
 */
package com.elsavan.education.configs.applyOptions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.http.log.FormatPrinter;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;

import timber.log.Timber;

public class MyFormatPrinter implements FormatPrinter {
    /**
     * Prepended to each message by hand rather than set through Timber.tag.
     */
    private final static String TAG = "MyFormatPrinter";

    @Override
    public void printJsonRequest(@NonNull Request request, @NonNull String bodyString) {
        Timber.e(TAG + " printJsonRequest:" + bodyString);
    }

    @Override
    public void printFileRequest(@NonNull Request request) {
        // Only the URL is logged, because a file body is not passed to this method.
        Timber.e(TAG + " printFileRequest:" + request.url().toString());
    }

    @Override
    public void printJsonResponse(long chainMs, boolean isSuccessful, int code, @NonNull String headers,
                                  @Nullable MediaType contentType, @Nullable String bodyString,
                                  @NonNull List<String> segmentList, @NonNull String message,
                                  @NonNull String responseUrl) {
        // bodyString may be null; string concatenation then logs the literal "null".
        Timber.e(TAG + " printJsonResponse:" + bodyString);
    }

    @Override
    public void printFileResponse(long chainMs, boolean isSuccessful, int code, @NonNull String headers,
                                  @NonNull List<String> segmentList, @NonNull String message,
                                  @NonNull String responseUrl) {
        // Logs the response URL, not the body, mirroring printFileRequest.
        Timber.e(TAG + " printFileResponse:" + responseUrl);
    }
}
