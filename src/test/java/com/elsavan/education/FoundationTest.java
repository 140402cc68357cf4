/*
 * Checks the app's foundation under Robolectric against the stub server from ServerTestBase: the
 * application built from the manifest and its dependency graph, how the issued token is stored,
 * the headers RequestHelper sends, the login-code checks, the DES timestamp, and SpUtils values.
 * Replies arrive asynchronously, so each request gets a Result that records whichever callback
 * fires, and idleUntil runs the looper until Result.done is true. Tests that need an authorised
 * call run fetchToken first. Without it the request is refused with code 300. A test that swaps a
 * reply with answer runs the returned restore action in finally, so later tests get the normal
 * reply again.
 */
package com.elsavan.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.simple_request.RequestHelper;
import com.elsavan.education.base.simple_request.ServerCallback;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;
import com.elsavan.education.utils.DesPKCS7Encrypter;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import org.junit.Before;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Response;
import stubserver.Crypto;
import stubserver.StubServer;

/** The foundation below the screens: the application, the token, the two request paths, the dictionaries. */
public class FoundationTest extends ServerTestBase {
    /**
     * Reset before every test from RuntimeEnvironment, so each test works on the application
     * Robolectric built from the manifest.
     */
    private Application app;

    /** Records what a ServerCallback received. */
    static class Result<T> implements ServerCallback<T> {
        /**
         * Stays null on the error path; a test reads it only after done() is true.
         */
        Response<T> success;
        /**
         * Boxed so that null means no error has come yet; an int would start at 0 and make done()
         * true before any reply.
         */
        Integer errorCode;
        String errorMsg;

        @Override
        public void onSuccess(Response<T> response) {
            success = response;
        }

        @Override
        public void onError(int code, String msg) {
            errorCode = code;
            errorMsg = msg;
        }

        /**
         * Polled by idleUntil; true as soon as either callback has fired, whichever one it was.
         */
        boolean done() {
            return success != null || errorCode != null;
        }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void applicationFromTheManifestBuildsTheAppComponent() {
        assertTrue(app instanceof BaseApplication);
        // The lifecycle hook must have kept the same application object as its static context.
        assertEquals(app, AppLifecyclesImpl.appContext);
        AppComponent component = ArmsUtils.obtainAppComponentFromContext(app);
        assertNotNull(component.repositoryManager());
        assertNotNull(component.rxErrorHandler());
        assertNotNull(component.gson());
    }

    @Test
    public void splashTokenRequestStoresTheIssuedToken() {
        fetchToken();
        String token = token();
        assertTrue(token.length() > 8);
        // The token is stored in two forms: as a header value, and in a query form for web pages.
        // A token abc123 gives "Bearer abc123" and "head=Bearer&token=abc123".
        assertEquals("Bearer " + token, SpUtils.get(app, "Authorization", ""));
        assertEquals("head=Bearer&token=" + token, SpUtils.get(app, "H5_Authorization", ""));
        // the stand-in accepts it as its own
        assertEquals("YOUR_CLIENT_ID", server.store.lastCall("GetToken").query("app_key"));
    }

    @Test
    public void serviceGeneratorRequestCarriesTheHeaders() throws Exception {
        fetchToken();
        Result<BaseResponse<ArrayList<BasicCode>>> xb = new Result<>();
        // Goes through RequestHelper's generated service, so the headers checked below are the
        // ones that path adds.
        RequestHelper.getInstance().getBasicXb(xb);
        idleUntil(xb::done);

        // Index 1 of the returned dictionary must carry this name. The list has at least two
        // entries.
        assertEquals("女", xb.success.body().getResponse().get(1).getName());
        StubServer.Call call = server.store.lastCall("GetXB");
        assertEquals(SpUtils.get(app, "Authorization", ""), call.header("Authorization"));
        // The timestamp header is DES text of a yyyyMMddHHmmss time in GMT+08. It is decrypted,
        // then parsed in the same zone, so the check holds in any JVM time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        long sent = sdf.parse(Crypto.decryptTimestamp(call.header("timestamp"))).getTime();
        // Allows a minute of drift between when the header was built and when the test reads it.
        assertTrue(Math.abs(System.currentTimeMillis() - sent) < 60_000);
        assertEquals("android", call.header("appType"));
        assertEquals("1.0.0", call.header("appVersion"));
        // Only a token has been fetched and no one has signed in, so no user-token header is
        // expected.
        assertNull(call.header("user-token"));
    }

    /**
     * Posts {"sjh": phone} as JSON through getVerifyCode and blocks until a callback fires, so
     * callers can read the outcome at once.
     */
    private Result<BaseResponse> requestLoginCode(String phone) {
        Map<String, String> body = new HashMap<>();
        body.put("sjh", phone);
        Result<BaseResponse> result = new Result<>();
        RequestHelper.getInstance().getVerifyCode(RequestBody.create(MediaType.parse("application/json"),
                new com.google.gson.Gson().toJson(body)), result);
        idleUntil(result::done);
        return result;
    }

    @Test
    public void loginCodeIsIssuedOnlyForARegisteredPhone() {
        fetchToken();
        assertNotNull(requestLoginCode("13800000001").success);
        // A registered phone gets a six-digit code, which the store keeps under that phone.
        assertEquals(6, server.store.code("13800000001").length());

        Result<BaseResponse> unknown = requestLoginCode("13600000009");
        // An unregistered phone gets error 400 with the server's message, and no code is stored
        // for it.
        assertEquals(Integer.valueOf(400), unknown.errorCode);
        assertEquals("该手机号未注册", unknown.errorMsg);
        assertNull(server.store.code("13600000009"));
        // An empty phone must also fail; the code and message are not checked.
        assertNotNull(requestLoginCode("").errorCode);
    }

    @Test
    public void requestWithoutATokenIsRefused() {
        Result<BaseResponse> result = requestLoginCode("13800000001");
        // fetchToken is skipped here on purpose; code 300 is the refusal for a missing token.
        assertEquals(Integer.valueOf(300), result.errorCode);
    }

    @Test
    public void desTimestampPadsToWholeBlocks() throws Exception {
        // DES works in 8-byte blocks with PKCS7 padding. The 14 characters fill one block plus 6
        // bytes, and 2 bytes of padding bring this to 16 bytes.
        String fourteen = "20261217093000";
        String cipher = DesPKCS7Encrypter.startDes(fourteen);
        assertEquals(16, android.util.Base64.decode(cipher, android.util.Base64.NO_WRAP).length);
        assertEquals(fourteen, Crypto.decryptTimestamp(cipher));
        // a whole block of plain text gets a whole block of padding
        assertEquals(16, android.util.Base64.decode(DesPKCS7Encrypter.startDes("12345678"), android.util.Base64.NO_WRAP).length);
    }

    @Test
    public void spUtilsKeepsEachValueType() {
        // A Boolean and a String are stored, and each must come back as its own type.
        SpUtils.put(app, "isLogin", true);
        SpUtils.put(app, "signupstatus", "3");
        assertEquals(true, SpUtils.get(app, "isLogin", false));
        assertEquals("3", SpUtils.get(app, "signupstatus", "1"));
        // A key that was never written returns the given default.
        assertEquals("60", SpUtils.get(app, "timeagree", "60"));
    }

    @Test
    public void replyWithoutABodyIsReportedAsAnError() throws Exception {
        fetchToken();
        // Replaces the dictionary reply with a JSON null body. RequestHelper must report this
        // through onError with code 200, not through onSuccess.
        Runnable restore = answer("GET", "api/api/Basic/GetXB", c -> new StubServer.Raw("application/json", "null".getBytes()));
        try {
            Result<BaseResponse<ArrayList<BasicCode>>> xb = new Result<>();
            RequestHelper.getInstance().getBasicXb(xb);
            idleUntil(xb::done);
            assertEquals(Integer.valueOf(200), xb.errorCode);
        } finally {
            // Puts back the normal GetXB reply even if an assertion failed, so other tests are not
            // affected.
            restore.run();
        }
    }
}
