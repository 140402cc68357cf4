package com.elsavan.education;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elsavan.education.base.ServerApi;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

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
