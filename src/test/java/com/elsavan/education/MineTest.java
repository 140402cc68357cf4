/*
 * Runs MainActivity's sign-up and mine tabs and the user-centre screens the mine tab starts,
 * against the stub server's Store. The tab helper builds a fresh main screen on a page and returns
 * that fragment's view. mine also waits until the signed-in name is shown and closes the update
 * popup. started waits for the next started intent, consumes it and checks its target. Robolectric
 * only records started activities, so tests build them from that intent themselves. Tests change
 * Store.Account fields directly and check accounts, codes and sessions in the Store afterwards.
 * The static main field links tab to avatarScreen and to tests that stop and resume the main
 * screen.
 */
package com.elsavan.education;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.mvp.model.entity.responsebody.SignUpProcessBean;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.signup.SubmitVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.mvp.ui.activity.user.LogoffActivity;
import com.elsavan.education.mvp.ui.activity.user.ResetPwdActivity;
import com.elsavan.education.mvp.ui.activity.user.UserImageActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.elsavan.education.mvp.ui.activity.user.VerifyPhoneActivity;
import com.elsavan.education.mvp.ui.fragments.MineFragment;
import com.elsavan.education.mvp.ui.fragments.SignUpFragment;
import com.elsavan.education.utils.SpUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.time.Duration;

import stubserver.PersonApi;
import stubserver.Store;
import stubserver.StubServer;

/** The sign-up and mine tabs of the main screen and the user-centre screens the mine tab opens. */
public class MineTest extends ServerTestBase {

    /**
     * Consumes the next started intent, or gives null when none was started. The update-failure
     * test relies on that null.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Waits for any started intent before taking it, so screens started from a callback are
     * caught. The intent is returned so callers can read extras or build the screen from it.
     */
    private static Intent started(Class<?> screen) {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = next();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Idles the main looper after the click, so work the click posts has run before the next
     * assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Compares only the latest toast, polling until it matches; an earlier toast with the same
     * text does not count once another has replaced it.
     */
    private static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The main screen of the last {@link #tab}. */
    private static ActivityController<MainActivity> main;

    /** The main screen on a tab, and that tab's view. */
    private static View tab(int page, Class<? extends Fragment> fragment) {
        // Each call builds a new main screen and overwrites main, so main always refers to the
        // most recent one.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().changePage(page);
        // The page change attaches its fragment through posted work, so the looper is idled before
        // the fragments are searched.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isInstance(f)) {
                return f.getView();
            }
        }
        // No attached fragment of the wanted class; the class name goes into the failure message.
        throw new AssertionError(fragment.getSimpleName());
    }

    /** The mine tab once it shows the person, with the update offer it made on opening closed. */
    private static View mine(Store.Account a) {
        View tab = tab(3, MineFragment.class);
        // Waits for both the name and the update popup, because either may arrive first.
        idleUntil(() -> a.xm.equals(text(tab, R.id.tv_userName)) && updateOffer() != null);
        // Closed so that later checks of the latest popup or dialog do not find it.
        updateOffer().dismiss();
        return tab;
    }

    private static PopupWindow updateOffer() {
        PopupWindow hint = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Gives the latest popup only while it is showing and its hint mentions 1.1.0. A dismissed
        // popup or any other popup gives null, so callers can poll it.
        return hint != null && hint.isShowing() && text(hint.getContentView(), R.id.tvHintContent).contains("1.1.0") ? hint : null;
    }

    @Test
    public void signUpTabShowsTheStepAndStatusesAndOpensTheStep() {
        Store.Account a = signIn();
        // Step 4 plus a saved photo that has not been reviewed set what the tab shows for the step
        // and for the photo status.
        a.step = "4";
        PersonApi.photo(a).saved = PhotoTest.jpeg(30, 40);
        View tab = tab(2, SignUpFragment.class);
        // the step and the photo's status come in two replies, in either order
        idleUntil(() -> "证照上传(待审核)".equals(text(tab, R.id.tvIdPhoto))
                && "4".equals(SpUtils.get(RuntimeEnvironment.getApplication(), "signupstatus", "")));
        assertEquals("缴费(未缴费)", text(tab, R.id.tvPayStatus));
        RecyclerView steps = tab.findViewById(R.id.rv);
        // RecyclerView gets no layout pass here, so it is measured and laid out by hand; 2000 px
        // is tall enough for the fourth row to exist.
        steps.measure(0, 0);
        steps.layout(0, 0, 480, 2000);
        // The fourth row's click must start the step screen with a bean whose process status is 1.
        click(steps.getChildAt(3).findViewById(R.id.llProcess));
        Intent step = started(SubmitVolunteerActivity.class);
        assertEquals(1, ((SignUpProcessBean) step.getSerializableExtra("bean")).getProcessStutas());
    }

    @Test
    public void mineTabShowsThePersonRefreshesAndOpensTheUserCentre() {
        Store.Account a = signIn();
        View tab = mine(a);
        assertEquals(a.sjh, text(tab, R.id.tv_phoneNum));
        // Renaming the account in the Store is visible only after a refresh, which shows the
        // refresh really calls the server again.
        a.xm = "李四";
        ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
        // Gives the refresh layout's delayed start time to fire before waiting for the new name.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> "李四".equals(text(tab, R.id.tv_userName)));

        click(tab.findViewById(R.id.tvUserInfo));
        started(UserInfoActivity.class);
        click(tab.findViewById(R.id.ll_userDetail));
        // Header menu item 2 must open the avatar screen with openStatus 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(3, started(UserImageActivity.class).getIntExtra("openStatus", 0));
    }

    /** The avatar screen that the mine tab's header opens with the given menu item, shown in front of the main screen. */
    private static UserImageActivity avatarScreen(View tab, int item) {
        click(tab.findViewById(R.id.ll_userDetail));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Pauses and stops the main screen as if the avatar screen came to the front; callers must
        // restart and resume main afterwards.
        main.pause().stop();
        return Robolectric.buildActivity(UserImageActivity.class, started(UserImageActivity.class)).setup().get();
    }

    @Test
    public void avatarSetFromTheMineTabShowsInTheHeaderAndFullSizeForThatUserOnly() throws IOException {
        Store.Account a = signIn();
        View tab = mine(a);
        ImageView header = tab.findViewById(R.id.iv_userInfo);
        // Waits for the avatar download and lets its reply settle, so that an empty header means
        // this account has no avatar.
        idleUntil(() -> server.store.lastCall("downloadAvatar") != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(header.getDrawable());
        UserImageActivity pick = avatarScreen(tab, 2);
        byte[] image = PhotoTest.jpeg(200, 200);
        File picked = PhotoTest.file("IMG_avatar.jpg", image);
        // Returns the picked file to the picker request under select_result; the screen finishes
        // once the upload is done.
        shadowOf(pick).receiveResult(shadowOf(pick).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picked.getPath()))));
        idleUntil(pick::isFinishing);
        // Bringing the main screen back must reload the header, which then shows the 200 px wide
        // upload.
        main.restart().resume();
        idleUntil(() -> header.getDrawable() != null);
        assertEquals(200, ((BitmapDrawable) header.getDrawable()).getBitmap().getWidth());

        UserImageActivity view = avatarScreen(tab, 0);
        File shown = new File(RuntimeEnvironment.getApplication().getCacheDir(), "default_userIcon.jpg");
        // Viewing full size first caches the avatar in default_userIcon.jpg; its bytes must equal
        // the upload exactly.
        assertArrayEquals(image, Files.readAllBytes(shown.toPath()));
        assertEquals(200, ((BitmapDrawable) ((ImageView) view.findViewById(R.id.iv_imgzoom)).getDrawable()).getBitmap().getWidth());

        // the next candidate on this phone, who has no avatar, sees none full size either
        main.restart().resume();
        click(tab.findViewById(R.id.tvLogout));
        started(DomainLoginActivity.class);
        Store.Account b = signIn();
        // Kept so the wait below notices the second account's download by reference, not just any
        // download.
        StubServer.Call before = server.store.lastCall("downloadAvatar");
        View next = mine(b);
        idleUntil(() -> server.store.lastCall("downloadAvatar") != before);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ImageView full = avatarScreen(next, 0).findViewById(R.id.iv_imgzoom);
        // Robolectric's legacy graphics decode a missing file to a 100x100 blank instead of null
        assertFalse(shown.exists());
        assertEquals(100, ((BitmapDrawable) full.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void mineTabOffersTheNewerReleaseAndInstallsTheDownload() {
        signIn();
        tab(3, MineFragment.class);
        // Accepting the update offer must start an install intent for the APK, not just a
        // download.
        idleUntil(() -> updateOffer() != null);
        click(updateOffer().getContentView().findViewById(R.id.tvEnsure));
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = next();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "update.apk");
        // The intent must point at update.apk in the external cache, which holds the full 64 KiB
        // download.
        assertEquals(install.getData().getLastPathSegment(), apk.getName());
        assertEquals(64 * 1024, apk.length());
    }

    @Test
    public void logoutEndsTheStandInsSession() {
        Store.Account a = signIn();
        click(mine(a).findViewById(R.id.tvLogout));
        started(DomainLoginActivity.class);
        // The session for the token must be gone from the Store, and isLogin cleared on the
        // device.
        idleUntil(() -> server.store.session(token()) == null);
        assertEquals(false, SpUtils.get(RuntimeEnvironment.getApplication(), "isLogin", false));
    }

    @Test
    public void phoneChangeMovesTheAccountToTheNewNumber() {
        Store.Account a = signIn();
        String old = a.sjh;
        // The new number keeps the last four digits of the old one: 13800000001 becomes
        // 15900000001.
        String phone = "1590000" + old.substring(7);
        click(mine(a).findViewById(R.id.tvChangePhone));
        VerifyPhoneActivity page = Robolectric.buildActivity(VerifyPhoneActivity.class, started(VerifyPhoneActivity.class)).setup().get();
        type(page, R.id.etPhone, old);
        click(page.findViewById(R.id.btnGetCode));
        toastIs("当前手机号验证码已发送, 请注意查收");
        type(page, R.id.etNewPhone, phone);
        click(page.findViewById(R.id.btnGetNewCode));
        toastIs("新手机号验证码已发送, 请注意查收");
        // The current number's code with its first digit dropped must be refused with the
        // invalid-code message, and nothing changes.
        type(page, R.id.etVerCode, server.store.code(old).substring(1));
        type(page, R.id.etNewVerCode, server.store.code(phone));
        click(page.findViewById(R.id.btnSavePhone));
        assertEquals("验证码无效", ShadowToast.getTextOfLatestToast());

        type(page, R.id.etVerCode, server.store.code(old));
        click(page.findViewById(R.id.btnSavePhone));
        toastIs("修改手机号成功，请重新登录");
        started(DomainLoginActivity.class);
        // The same Account object is moved under the new number, the old key is removed and the
        // session ends.
        assertSame(a, server.store.accounts.get(phone));
        assertEquals(phone, a.sjh);
        assertNull(server.store.accounts.get(old));
        assertNull(server.store.session(token()));
    }

    @Test
    public void passwordChangeChecksTheOldPasswordFirst() {
        Store.Account a = signIn();
        String old = a.mm;
        click(mine(a).findViewById(R.id.tvResetPwd));
        ResetPwdActivity page = Robolectric.buildActivity(ResetPwdActivity.class, started(ResetPwdActivity.class)).setup().get();
        type(page, R.id.etOldPwd, old + "x");
        type(page, R.id.etPwd, "Xyz98765");
        type(page, R.id.etConfirmPwd, "Xyz98765");
        click(page.findViewById(R.id.btnConfirm));
        toastIs("原密码错误");
        // After a wrong old password, the stored password is unchanged and the page stays open for
        // another try.
        assertEquals(old, a.mm);
        assertFalse(page.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(page, R.id.etOldPwd, old);
        click(page.findViewById(R.id.btnConfirm));
        toastIs("修改密码成功，请重新登录");
        started(DomainLoginActivity.class);
        assertEquals("Xyz98765", a.mm);
        // The old password is sent for checking before the change is made.
        assertTrue(server.store.lastCall("checkPassword").text().contains(old));
    }

    @Test
    public void closingTheAccountDeletesIt() {
        Store.Account a = signIn();
        click(mine(a).findViewById(R.id.tvLogoff));
        LogoffActivity page = Robolectric.buildActivity(LogoffActivity.class, started(LogoffActivity.class)).setup().get();
        click(page.findViewById(R.id.btnCode));
        toastIs("验证码已发送, 请注意查收");
        click(page.findViewById(R.id.tvLogoff));
        // Submitting with no code gives the prompt to enter one.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = server.store.code(a.sjh);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Changes only the first digit so the code is surely wrong: 912345 becomes 012345 and
        // 123456 becomes 923456.
        type(page, R.id.etCode, (code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        click(page.findViewById(R.id.tvLogoff));
        toastIs("验证码错误或已失效");
        // A wrong code leaves the account in the Store.
        assertSame(a, server.store.accounts.get(a.sjh));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(page, R.id.etCode, code);
        click(page.findViewById(R.id.tvLogoff));
        toastIs("注销成功");
        started(DomainLoginActivity.class);
        assertNull(server.store.accounts.get(a.sjh));
        assertNull(server.store.session(token()));
    }

    @Test
    public void refusedVersionCheckIsReportedOnRefresh() throws Exception {
        Store.Account a = signIn();
        // Every version check now fails with status 500 and a message, so the update popup never
        // appears. That is why the wait below is for the name only.
        Runnable restore = answer("GET", "api/api/Basic/CheckAppUpdate", c -> {
            throw new StubServer.Fail(500, "版本服务维护中");
        });
        try {
            View tab = tab(3, MineFragment.class);
            idleUntil(() -> a.xm.equals(text(tab, R.id.tv_userName)));
            ((SmartRefreshLayout) tab.findViewById(R.id.refreshLayout)).autoRefresh();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            // The failed check during refresh must show the server's message as a toast.
            toastIs("版本服务维护中");
        } finally {
            restore.run();
        }
    }

    @Test
    public void updateDownloadAnsweredWithAnErrorIsNotInstalled() throws Exception {
        signIn();
        // The APK download answers 404; the app must treat that as a failure rather than save and
        // install the error body.
        Runnable restore = answer("GET", "download/update.apk",
                c -> new StubServer.Raw(404, "text/plain", "no such file".getBytes()));
        try {
            tab(3, MineFragment.class);
            idleUntil(() -> updateOffer() != null);
            click(updateOffer().getContentView().findViewById(R.id.tvEnsure));
            toastIs("下载失败，请重试");
            // No install intent may be started after the failed download.
            assertNull(next());
        } finally {
            restore.run();
        }
    }

    @Test
    public void theNewNumbersCodeButtonCountsDownOnItsOwn() {
        Store.Account a = signIn();
        // Opened directly, without the mine tab, so only the new-number code is requested.
        VerifyPhoneActivity page = Robolectric.setupActivity(VerifyPhoneActivity.class);
        type(page, R.id.etNewPhone, "1590001" + a.sjh.substring(7));
        click(page.findViewById(R.id.btnGetNewCode));
        toastIs("新手机号验证码已发送, 请注意查收");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The current-number button stays enabled, so each button counts down on its own.
        assertTrue(page.findViewById(R.id.btnGetCode).isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After a further 60 s the new-number button is enabled again, so its countdown ends
        // within 61 s of the request.
        assertTrue(page.findViewById(R.id.btnGetNewCode).isEnabled());
    }
}
