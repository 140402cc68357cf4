package com.elsavan.education;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.core.content.FileProvider;

import com.elsavan.education.base.ServerApi;
import com.elsavan.education.base.simple_request.ServiceGenerator;
import com.elsavan.education.mvp.ui.activity.SplashActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import stubserver.Store;
import stubserver.StubServer;

/**
 * Starts the server stand-in once per Robolectric sandbox and points ServerApi's three servers at
 * it before the app first uses them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // Retrofit and OkHttp deliver on the main looper only on Android's VM, which this host stands for.
        System.setProperty("java.vm.name", "Dalvik");
        server = StubServer.start();
        ServerApi.PLATFORM_SERVER = server.url();
        ServerApi.SSO_SERVER = server.url();
        ServerApi.H5_SERVER = server.url();
    }

    /**
     * Waits for the replies a test left in flight, which would otherwise reach its screens during
     * the next test, and runs what it left on the main looper: ButterKnife's click debouncing
     * re-enables clicks there, and a re-enable lost with the looper's reset would swallow the next
     * test's clicks.
     */
    @After
    public void idleMainLooper() {
        replies();
    }

    /** FileProvider keeps the roots it read first, but each test has directories of its own. */
    @After
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    /**
     * The app's launch up to its signature check: Splash takes the token, shows SignChangeDialog and
     * stops there (GUIDE.md); the dialog closes itself after three seconds.
     */
    protected static void fetchToken() {
        // a token left from an earlier launch (logout keeps it) would pass for this launch's own
        SpUtils.remove(RuntimeEnvironment.getApplication(), "Authorization");
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !"".equals(SpUtils.get(RuntimeEnvironment.getApplication(), "Authorization", "")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** The stored token, without its head. */
    protected static String token() {
        String auth = (String) SpUtils.get(RuntimeEnvironment.getApplication(), "Authorization", "");
        return auth.substring(auth.indexOf(' ') + 1);
    }

    /**
     * A new candidate logged in on the app's token, with what the login screen stores (the login
     * itself is the login screen's test).
     */
    protected static Store.Account signIn() {
        fetchToken();
        Store.Account account = server.store.addCandidate();
        server.store.login(token(), account);
        SpUtils.put(RuntimeEnvironment.getApplication(), "isLogin", true);
        SpUtils.put(RuntimeEnvironment.getApplication(), "logintype", account.yhlx);
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", account.step);
        return account;
    }

    /** Has the stand-in answer the route with the handler instead of its own, until the returned action puts its own back. */
    @SuppressWarnings("unchecked")
    protected static Runnable answer(String method, String path, StubServer.Handler handler) throws ReflectiveOperationException {
        Field field = StubServer.class.getDeclaredField("routes");
        field.setAccessible(true);
        Map<String, StubServer.Handler> routes = (Map<String, StubServer.Handler>) field.get(server);
        String key = method + " " + path.toLowerCase(Locale.ROOT);
        StubServer.Handler own = routes.put(key, handler);
        return () -> routes.put(key, own);
    }

    /** Waits until every reply to the requests sent so far has been handed to the app. */
    protected static void replies() {
        Dispatcher calls = ((OkHttpClient) ServiceGenerator.retrofit().callFactory()).dispatcher();
        idleUntil(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, for five seconds at most. */
    protected static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
