/*
 * Tests the sign-up notice and pledge pages, whose button unlocks only after a stored number of
 * seconds, and the sign-up tab's step list, which opens each step's screen or refuses with a
 * toast. Two pieces of state must agree: the account's step on the server and the "signupstatus"
 * value kept in SpUtils; candidateAt sets both. read() plays the WebView finishing its page and
 * then advances the main looper clock, so the timed button can be checked before and after its
 * time is up. The tab helper waits until the fragment has fetched the step and stored it before
 * any row is tapped.
 */
package com.elsavan.education.mvp.ui.activity.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.R;
import com.elsavan.education.ServerTestBase;
import com.elsavan.education.mvp.ui.fragments.SignUpFragment;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.PersonApi;
import stubserver.Store;

/** Sign-up steps 1 and 2 (notice and pledge, read on timed web pages) and the step list that opens every step. */
public class SignUpProcessTest extends ServerTestBase {

    /**
     * Sets the server step and the locally stored status to the same value, so the pages start
     * from a consistent state.
     */
    private static Store.Account candidateAt(String step) {
        Store.Account a = signIn();
        a.step = step;
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", step);
        return a;
    }

    private static String status() {
        return (String) SpUtils.get(RuntimeEnvironment.getApplication(), "signupstatus", "");
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Takes the next started intent from the application and asserts which screen it opens; each
     * call consumes one intent.
     */
    private static Intent started(Class<?> screen) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static TextView button(Activity page) {
        return page.findViewById(R.id.tvBtn1);
    }

    /** Plays the WebView host finishing the page, then lets the seconds pass. */
    private static String read(Activity page, int seconds) {
        WebView webView = page.findViewById(R.id.webView);
        String url = shadowOf(webView).getLastLoadedUrl();
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        return url;
    }

    /** The sign-up tab's step list once the stand-in told it the step. */
    private static FragmentActivity tab(Store.Account a, String step) {
        a.step = step;
        // The stored status starts at "1", so the wait below passes only once the fragment has
        // fetched the server step and stored it.
        SpUtils.put(RuntimeEnvironment.getApplication(), "signupstatus", "1");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SignUpFragment()).commitNow();
        idleUntil(() -> step.equals(status()));
        RecyclerView list = host.findViewById(R.id.rv);
        // Layout creates the row views that tap() reaches by child index.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return host;
    }

    private static void tap(FragmentActivity tab, int position) {
        ((RecyclerView) tab.findViewById(R.id.rv)).getChildAt(position).findViewById(R.id.llProcess).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clears old toasts first, so the wait matches only the toast this tap produced; a refused tap
     * starts no screen.
     */
    private static void refused(FragmentActivity tab, int position, String toast) {
        ShadowToast.reset();
        tap(tab, position);
        toastIs(toast);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void noticeIsReadForItsTimeThenOpensThePledge() {
        Store.Account a = candidateAt("1");
        // The notice needs 5 seconds: after 3 the button is still locked, and after 3 more (6 in
        // all) it is enabled.
        SpUtils.put(RuntimeEnvironment.getApplication(), "timetip", "5");
        SignUpTipActivity page = Robolectric.buildActivity(SignUpTipActivity.class).setup().get();
        assertTrue(read(page, 3).startsWith(server.url() + "ks/static/bkxz.html?head=Bearer&token=" + token()));
        assertFalse(button(page).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button(page).isEnabled());
        button(page).performClick();
        idleUntil(page::isFinishing);
        started(SignAgreeActivity.class);
        // The click moves the server step and the stored status to "2".
        assertEquals("2", a.step);
        assertEquals("2", status());
    }

    @Test
    public void pledgeIsReadForItsTimeThenOpensThePersonalInfo() {
        Store.Account a = candidateAt("2");
        // The pledge needs 3 seconds: locked after 2, enabled after 2 more (4 in all).
        SpUtils.put(RuntimeEnvironment.getApplication(), "timeagree", "3");
        SignAgreeActivity page = Robolectric.buildActivity(SignAgreeActivity.class).setup().get();
        assertTrue(read(page, 2).contains("ks/toapp.html#/cxcns?head="));
        assertFalse(button(page).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        button(page).performClick();
        idleUntil(page::isFinishing);
        started(SignUpInfoActivity.class);
        assertEquals("3", a.step);
        assertEquals("3", status());

        // the pledge moves steps 1 and 2 only
        SignAgreeActivity again = Robolectric.buildActivity(SignAgreeActivity.class).setup().get();
        read(again, 4);
        button(again).performClick();
        toastIs("当前步骤须填写并提交");
        assertEquals("3", a.step);
        assertFalse(again.isFinishing());
    }

    @Test
    public void stepListOpensEachStepByTheStoredStatus() {
        Store.Account a = candidateAt("1");
        PersonApi.photo(a).saved = new byte[]{(byte) 0xFF, (byte) 0xD8};
        // A saved photo with review flag "1" makes the tab show the photo step as passed.
        PersonApi.photo(a).shbj = "1";
        FragmentActivity tab = tab(a, "3");
        idleUntil(() -> "证照上传(已通过)".equals(text(tab, R.id.tvIdPhoto)));
        assertEquals("缴费(未缴费)", text(tab, R.id.tvPayStatus));
        // Positions count from 0, so position 3 is the step after the current step 3 and is
        // refused.
        refused(tab, 3, "请先完成之前的步骤");
        tap(tab, 2);
        started(SignUpInfoActivity.class);
        tap(tab, 0);
        started(SignUpTipActivity.class);
        tap(tab, 1);
        // a done step reopens to be read again, its button locked
        SignAgreeActivity agreed = Robolectric.buildActivity(SignAgreeActivity.class, started(SignAgreeActivity.class)).setup().get();
        read(agreed, 0);
        assertEquals("已同意承诺书", button(agreed).getText().toString());
        assertFalse(button(agreed).isEnabled());

        // At step 6, position 2 is a finished step and is refused, while position 5 opens the
        // order info screen.
        FragmentActivity review = tab(a, "6");
        refused(review, 2, "当前步骤已完成");
        tap(review, 5);
        started(OrderInfoActivity.class);

        FragmentActivity booked = tab(a, "7");
        refused(booked, 5, "当前步骤已完成");
        // At step 7, position 5 is refused until "cancancel" is "1"; then it opens the order place
        // screen.
        SpUtils.put(RuntimeEnvironment.getApplication(), "cancancel", "1");
        tap(booked, 5);
        started(OrderPlaceActivity.class);
        tap(booked, 6);
        started(SeeInfoActivity.class);
    }

    @Test
    public void everyStepButTheFirstKeepsItsLineWhileTheListScrolls() {
        FragmentActivity tab = tab(candidateAt("1"), "3");
        RecyclerView list = tab.findViewById(R.id.rv);
        // a short list shows a few steps at a time, so rows are recycled while it scrolls
        list.layout(0, 0, 480, 100);
        for (int i = 0; i < 12; i++) {
            list.scrollBy(0, 30);
            for (int c = 0; c < list.getChildCount(); c++) {
                View row = list.getChildAt(c);
                // The line must be visible exactly when the row is not at adapter position 0.
                assertEquals(list.getChildAdapterPosition(row) != 0, row.findViewById(R.id.processLine).getVisibility() == View.VISIBLE);
            }
        }
    }

    @Test
    public void leavingTheTabBeforeItsRepliesArriveIsNoCrash() {
        candidateAt("3");
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SignUpFragment()).commitNow();
        // The host is destroyed before any reply arrives; replies() then delivers them to the gone
        // fragment, which must not crash or change the stored status.
        host.pause().stop().destroy();
        replies();
        assertEquals("3", status());
    }
}
