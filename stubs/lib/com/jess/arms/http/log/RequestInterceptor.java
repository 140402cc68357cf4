// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.http.log;

import androidx.annotation.Nullable;

import com.jess.arms.http.GlobalHttpHandler;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

/**
 * Runs the GlobalHttpHandler before and after each request and prints both through the
 * FormatPrinter.
 */
public class RequestInterceptor implements Interceptor {
    private final GlobalHttpHandler mHandler;
    private final FormatPrinter mPrinter;

    public RequestInterceptor(@Nullable GlobalHttpHandler handler, @Nullable FormatPrinter printer) {
        mHandler = handler;
        mPrinter = printer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (mHandler != null) {
            request = mHandler.onHttpRequestBefore(chain, request);
        }
        if (mPrinter != null) {
            if (request.body() != null && isJson(request.body().contentType())) {
                Buffer buffer = new Buffer();
                request.body().writeTo(buffer);
                mPrinter.printJsonRequest(request, buffer.readUtf8());
            } else {
                mPrinter.printFileRequest(request);
            }
        }
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long chainMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);

        String bodyString = null;
        MediaType contentType = response.body() == null ? null : response.body().contentType();
        // Only a JSON body is read in this stub, so the handler and printer get null for text,
        // HTML, XML or form bodies, which MVPArms also reads as text.
        if (isJson(contentType)) {
            bodyString = response.peekBody(Long.MAX_VALUE).string();
        }
        if (mPrinter != null) {
            String url = response.request().url().toString();
            if (bodyString != null) {
                mPrinter.printJsonResponse(chainMs, response.isSuccessful(), response.code(), response.headers().toString(),
                        contentType, bodyString, response.request().url().encodedPathSegments(), response.message(), url);
            } else {
                mPrinter.printFileResponse(chainMs, response.isSuccessful(), response.code(), response.headers().toString(),
                        response.request().url().encodedPathSegments(), response.message(), url);
            }
        }
        if (mHandler != null) {
            return mHandler.onHttpResultResponse(bodyString, chain, response);
        }
        return response;
    }

    public static boolean isJson(@Nullable MediaType mediaType) {
        return mediaType != null && mediaType.subtype() != null
                && mediaType.subtype().toLowerCase().contains("json");
    }
}
