// Stand-in for MVPArms (com.jess.arms), which no registry serves: only the members this app calls.
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.FormatPrinter;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

/** The options a ConfigModule sets: base URL, HTTP handler, error listener and log printer. */
public class GlobalConfigModule {
    public final String baseUrl;
    public final GlobalHttpHandler handler;
    public final ResponseErrorListener errorListener;
    public final FormatPrinter printer;

    private GlobalConfigModule(Builder builder) {
        baseUrl = builder.baseUrl;
        handler = builder.handler;
        errorListener = builder.errorListener;
        printer = builder.printer;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String baseUrl;
        private GlobalHttpHandler handler;
        private ResponseErrorListener errorListener;
        private FormatPrinter printer;

        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder formatPrinter(FormatPrinter printer) {
            this.printer = printer;
            return this;
        }

        public GlobalConfigModule build() {
            // A missing base URL throws here in this stub, unlike MVPArms, which falls back to a
            // default address.
            if (baseUrl == null) {
                throw new IllegalStateException("baseurl is required");
            }
            return new GlobalConfigModule(this);
        }
    }
}
