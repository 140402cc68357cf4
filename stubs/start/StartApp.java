// The start: runs the app on its host, Robolectric, against the server stand-in. It starts the
// stand-in on 127.0.0.1, points ServerApi's three servers at it, launches the manifest's launcher
// activity and follows each activity the app starts, printing every screen that shows (its
// activity and its visible texts) until nothing changes for a few seconds.
// Run: mvn -B -q test -Dtest=StartApp
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.elsavan.education.base.ServerApi;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private String lastShown = "";

    /** Before the application is created, so that it builds its services on the server's address. */
    @BeforeClass
    public static void startServer() {
        // Retrofit and OkHttp deliver on the main looper only on Android's VM, which this host stands for.
        System.setProperty("java.vm.name", "Dalvik");
        StubServer server = StubServer.start();
        ServerApi.PLATFORM_SERVER = server.url();
        ServerApi.SSO_SERVER = server.url();
        ServerApi.H5_SERVER = server.url();
        System.out.println("server stand-in: " + server.url());
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launcher, 0).get(0);
        launcher.setClassName(app.getPackageName(), info.activityInfo.name);
        Activity current = launch(launcher);

        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 6000) {
            // the app's clock moves with the real one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && next.getComponent().getPackageName().equals(app.getPackageName())) {
                current = launch(next);
            }
            if (print(current)) {
                quietSince = System.currentTimeMillis();
            }
            Thread.sleep(50);
        }
        System.out.println("(no change for six seconds: stopped)");
    }

    @SuppressWarnings("unchecked")
    private Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Prints the screen when what it shows has changed; true when it did. */
    private boolean print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            texts.add("[dialog]");
            collect(dialog.getWindow().getDecorView(), texts);
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null) {
            texts.add("[toast] " + ShadowToast.getTextOfLatestToast());
        }
        String shown = activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finishing)" : "") + ": " + texts;
        if (shown.equals(lastShown)) {
            return false;
        }
        lastShown = shown;
        System.out.println("screen " + shown);
        return true;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
