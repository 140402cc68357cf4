/*
 * Robolectric tests against the local test server that check which address each web page activity
 * loads into its WebView, the titles it shows, which links the JavaScript bridge opens, and how
 * taps on the notice list behave. setUp fetches a token and builds the auth query fragment that
 * the expected portal addresses embed. Each loaded address ends with a time parameter after "t=",
 * so the tests compare addresses by prefix. The notice list tests first wait for the four rows and
 * then lay the RecyclerView out, because rows exist as child views only after layout.
 */
package com.elsavan.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.base.JavaScriptInterface;
import com.elsavan.education.mvp.ui.adapter.BaseRecyclerAdapter;
import com.elsavan.education.mvp.ui.activity.function.HotLineActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeDetailActivity;
import com.elsavan.education.mvp.ui.activity.function.PayActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.activity.user.CancleAccountActivity;
import com.elsavan.education.mvp.ui.activity.user.PrivacyDetailActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The notices, the portal's pages in the WebView and the static pages. */
public class WebPagesTest extends ServerTestBase {
    /**
     * Query fragment holding the token, which the expected portal addresses contain; it is rebuilt
     * before every test.
     */
    private String auth;

    @Before
    public void setUp() {
        // The token must be fetched before the fragment is built, because the fragment embeds
        // token().
        fetchToken();
        auth = "head=Bearer&token=" + token();
    }

    /**
     * Returns whatever the WebView shadow recorded as last loaded; a page that never called
     * loadUrl gives null (see the test at the end of this class).
     */
    private static String loadedUrl(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString();
    }

    @Test
    public void noticeListOpensTheNoticeInThePortalPage() {
        NoticeActivity notices = Robolectric.setupActivity(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        // Rows come from an asynchronous reply, so the test polls until the adapter holds the four
        // notices.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        // Measuring and laying out to 480x2000 makes the list create its row views; before this,
        // getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // Child 1 is the second row, the notice whose detail is opened below.
        assertEquals("2026年成人高考考生须知", ((TextView) list.getChildAt(1).findViewById(R.id.tvTitle)).getText().toString());

        list.getChildAt(1).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail is built from the captured intent, so it receives the extras the list put in.
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, next).setup().get();
        assertEquals("公告详情", title(detail));
        // The notice id sits in the fragment path, followed by the auth fragment and the time
        // parameter.
        assertTrue(loadedUrl(detail).startsWith(server.url() + "ks/toapp.html#/notice/GG2026002?" + auth + "&t="));
    }

    @Test
    public void portalPagesLoadByTypeOrByTheGivenAddress() {
        // Type 5 picks a fixed page and title; no address or title extra is given.
        H5PageActivity typed = Robolectric.buildActivity(H5PageActivity.class,
                new Intent().putExtra("h5Type", 5)).setup().get();
        assertEquals("查询报名确认点", title(typed));
        assertTrue(loadedUrl(typed).startsWith(server.url() + "ks/toapp.html#/cxbmd?" + auth + "&t="));

        // an unknown type keeps the caller's address and title
        H5PageActivity unknown = Robolectric.buildActivity(H5PageActivity.class, new Intent().putExtra("h5Type", 42)
                .putExtra("h5Url", server.url() + "ks/toapp.html#/cjwt/7?" + auth).putExtra("h5Title", "常见问题")).setup().get();
        assertEquals("常见问题", title(unknown));
        assertTrue(loadedUrl(unknown).startsWith(server.url() + "ks/toapp.html#/cjwt/7?" + auth + "&t="));

        // Without a type or an auth fragment, the time parameter is the address's first query
        // item, so it follows "?" and not "&".
        H5PageActivity plain = Robolectric.buildActivity(H5PageActivity.class, new Intent()
                .putExtra("h5Url", server.url() + "ks/toapp.html#/zxrx").putExtra("h5Title", "在线咨询")).setup().get();
        assertTrue(loadedUrl(plain).startsWith(server.url() + "ks/toapp.html#/zxrx?t="));
    }

    @Test
    public void payPageLoadsTheFeePageWithTheToken() {
        // openPayH5 starts the activity from the application context; the started intent is
        // captured so PayActivity is built with its extras.
        PayActivity.openPayH5(RuntimeEnvironment.getApplication());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
        assertEquals("缴费", title(pay));
        assertEquals(View.GONE, pay.findViewById(R.id.llTip).getVisibility());
        assertTrue(loadedUrl(pay).startsWith(server.url() + "ks/toapp.html#/jfxx?" + auth + "&t="));
    }

    @Test
    public void javaScriptBridgeOpensOnlyWebAddresses() {
        Activity page = Robolectric.setupActivity(PrivacyDetailActivity.class);
        JavaScriptInterface bridge = new JavaScriptInterface(page);
        bridge.openSystemBrowser("{\"url\":\"intent://pay#Intent;end\"}");
        bridge.openSystemBrowser("{\"url\":\"/relative/page\"}");
        assertNull(shadowOf(page).getNextStartedActivity());

        // Only the https address gets through, as an ACTION_VIEW intent carrying exactly that
        // address.
        bridge.openSystemBrowser("{\"url\":\"https://www.example.org/guide\"}");
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://www.example.org/guide", view.getDataString());
    }

    @Test
    public void staticPagesShowTheirTitles() {
        PrivacyDetailActivity privacy = Robolectric.setupActivity(PrivacyDetailActivity.class);
        assertEquals("隐私协议", title(privacy));
        // The privacy page records an empty string, not a portal address, as its last loaded URL.
        assertEquals("", loadedUrl(privacy));

        CancleAccountActivity cancel = Robolectric.setupActivity(CancleAccountActivity.class);
        assertEquals("注销账号", title(cancel));
        assertEquals(View.GONE, cancel.findViewById(R.id.ivRight).getVisibility());

        HotLineActivity hotLine = Robolectric.setupActivity(HotLineActivity.class);
        assertEquals("服务热线", ((TextView) hotLine.findViewById(R.id.tvPageTitle)).getText().toString());
        // The back icon finishes the hot line page.
        hotLine.findViewById(R.id.ivBack).performClick();
        assertTrue(hotLine.isFinishing());
    }

    @Test
    public void unknownPageTypeJoinsTheTimeToAPlainAddressAndLoadsNoneWithoutOne() {
        H5PageActivity plain = Robolectric.buildActivity(H5PageActivity.class, new Intent().putExtra("h5Type", 42)
                .putExtra("h5Url", server.url() + "ks/toapp.html#/zxrx").putExtra("h5Title", "在线咨询")).setup().get();
        assertTrue(loadedUrl(plain).startsWith(server.url() + "ks/toapp.html#/zxrx?t="));
        // An unknown type without an address loads nothing, so the shadow reports null.
        H5PageActivity none = Robolectric.buildActivity(H5PageActivity.class, new Intent().putExtra("h5Type", 42)).setup().get();
        assertNull(loadedUrl(none));
    }

    @Test
    public void javaScriptBridgeLogsALinkItCannotRead() {
        Activity page = Robolectric.setupActivity(PrivacyDetailActivity.class);
        // The JSON is cut off, so parsing fails; the bridge starts nothing and logs an error with
        // the throwable under its tag.
        new JavaScriptInterface(page).openSystemBrowser("{\"url\":");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("JavaScriptInterface").stream().anyMatch(l -> l.type == Log.ERROR && l.throwable != null));
    }

    @Test
    public void noticeRowTappedWhileAPullDownReloadsOpensNothing() throws ReflectiveOperationException {
        NoticeActivity notices = Robolectric.setupActivity(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        // The pull-down starts a reload; a row tapped while it runs must start no activity.
        VolunteerRoundsTest.pullDown(notices);
        list.getChildAt(1).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Waiting for the reload to refill the four rows keeps its reply from spilling into the
        // next test.
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
    }

    @Test
    public void aLongPressTheListenerTakesIsNoClickOnRelease() {
        NoticeActivity notices = Robolectric.setupActivity(NoticeActivity.class);
        RecyclerView list = notices.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() == 4);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        List<String> seen = new ArrayList<>();
        ((BaseRecyclerAdapter<?>) list.getAdapter()).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                seen.add("click " + position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                seen.add("long " + position);
                return true;
            }
        });
        View row = list.getChildAt(1);
        // Press at (10,10) at time 0, then advance the main looper one second, past the platform's
        // long-press timeout, so the long click fires first.
        row.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The release comes at 1000 ms. Because the long-click listener returned true, the release
        // must not also report a click, so only "long 1" is recorded.
        row.onTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("long 1"), seen);
    }
}
