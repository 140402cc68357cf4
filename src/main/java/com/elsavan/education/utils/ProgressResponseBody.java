/*
 * Wraps an OkHttp ResponseBody so that every read of its bytes reports the running total to a
 * ProgressListener. Type and length pass through unchanged; only source() is replaced, by a
 * forwarding source that counts bytes.
 */
package com.elsavan.education.utils;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 可监听下载进度的 ResponseBody
 */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    /**
     * Created on the first source() call and then reused, so the count covers one stream however
     * often source() is called.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        // OkHttp reports -1 when the length is unknown, and that -1 then reaches the listener as
        // total.
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            // Kept inside the anonymous source, so each wrapped stream has its own count.
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // The end-of-stream -1 is not added, so the total stays equal to the bytes
                // actually read.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Called on every read, including the last. For 1000 bytes read as 600 then 400,
                // the listener gets (600, 1000, false), (1000, 1000, false), then (1000, 1000,
                // true).
                progressListener.update(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }

    public interface ProgressListener {
        /**
         * @param read  已读取的字节数
         * @param total 总字节数
         * @param done  是否读取完毕
         */
        void update(long read, long total, boolean done);
    }
}
