/*
 * Drives the account screens under Robolectric against the stub server from the base class. Each
 * test builds an activity, types into its fields, clicks its buttons, then reads the latest toast,
 * the next started intent or the server's Store to see what happened. Two kinds of check are mixed
 * on purpose. A direct toast read right after a click expects a result that is already there once
 * the looper has idled. toastIs and started poll through idleUntil for results that come back
 * later. Verification codes are read from server.store.code(phone), and newPhone keeps new numbers
 * from colliding across tests.
 */
package com.elsavan.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.tabs.TabLayout;
import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.user.BindPhoneActivity;
import com.elsavan.education.mvp.ui.activity.user.ChangeStuPhoneActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.mvp.ui.activity.user.ForgetPasswordActivity;
import com.elsavan.education.mvp.ui.activity.user.ResetInitialPwdActivity;
import com.elsavan.education.utils.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import stubserver.AccountApi;
import stubserver.Store;

/** Into an account without a session: SMS login, forgotten password, change of phone, first login on initial credentials. */
public class AccountTest extends ServerTestBase {
    /**
     * Static, so it is shared by every test in the same JVM. Each newPhone call advances it, and
     * no number repeats for the life of the test process.
     */
    private static int numbers;

    /** A phone number no account has. */
    static String newPhone() {
        // Pads the counter to four digits after a fixed seven-digit prefix. A counter of 0 gives
        // 15911090000, and 42 gives 15911090042. Past 9999 the counter needs five digits, so the
        // result becomes twelve characters long.
        return String.format("1591109%04d", numbers++);
    }

    /**
     * Idling the main looper after the click runs the work the click posted, so a toast raised
     * during that work can be read directly. Replies that arrive later still need toastIs or
     * started.
     */
    static void click(Activity page, int id) {
        page.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Replaces the whole field text. The cast throws ClassCastException if the id does not belong
     * to an EditText.
     */
    static void type(Activity page, int id, String text) {
        ((EditText) page.findViewById(id)).setText(text);
    }

    /**
     * Compares only the most recent toast, and the comparison must be exact. An earlier matching
     * toast that is followed by another toast never satisfies the wait.
     */
    static void toastIs(String text) {
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Waits until some start is queued, then removes the oldest one and checks its component
     * class. Starts are consumed in order, so an earlier unrelated start fails the assertion. The
     * intent is returned so callers can read its extras or launch the next screen with it.
     */
    static Intent started(Class<?> screen) {
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /**
     * Fills both fields and ticks the privacy box before clicking, because EntryTest shows the
     * login button stays disabled until all three are set. The caller observes the outcome through
     * started or the toast.
     */
    static DomainLoginActivity passwordLogin(String account, String password) {
        DomainLoginActivity login = Robolectric.setupActivity(DomainLoginActivity.class);
        type(login, R.id.etAccount, account);
        type(login, R.id.etPwd, password);
        ((CheckBox) login.findViewById(R.id.cbPrivacy)).setChecked(true);
        click(login, R.id.btnLogin);
        return login;
    }

    @Test
    public void smsLoginLandsTheCandidateLikeAPasswordLogin() {
        fetchToken();
        Store.Account a = server.store.addCandidate();
        DomainLoginActivity login = Robolectric.setupActivity(DomainLoginActivity.class);
        ((TabLayout) login.findViewById(R.id.tabLayout)).getTabAt(1).select();
        ((CheckBox) login.findViewById(R.id.cbPrivacy)).setChecked(true);
        // Swapping the leading digit for 2 keeps the length but fails the phone check. The toast
        // is then read at once after a bare performClick, with no idling, since the rejection is
        // raised on the click itself.
        type(login, R.id.etPhone, "2" + a.sjh.substring(1));
        login.findViewById(R.id.btnGetCode).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etPhone, a.sjh);
        login.findViewById(R.id.btnGetCode).performClick();
        toastIs("验证码已发送, 请注意查收");
        // A short wrong code gets the invalid-code toast. click has idled the looper, so the toast
        // is read without waiting.
        type(login, R.id.etVCode, "123");
        click(login, R.id.btnLogin);
        assertEquals("验证码无效", ShadowToast.getTextOfLatestToast());

        // The valid code comes from the stub store for this phone, so the test never depends on
        // which code was generated.
        type(login, R.id.etVCode, server.store.code(a.sjh));
        click(login, R.id.btnLogin);
        started(MainActivity.class);
        // assertSame checks identity: the session behind the stored token must be this very
        // account object, not an equal copy.
        assertSame(a, server.store.session(token()));
        assertEquals(a.sjh, SpUtils.get(RuntimeEnvironment.getApplication(), "loginphone", ""));
    }

    @Test
    public void forgottenPasswordIsResetBySmsCodeAndTheNewOneWorks() {
        fetchToken();
        Store.Account a = server.store.addCandidate();
        ForgetPasswordActivity page = Robolectric.setupActivity(ForgetPasswordActivity.class);
        type(page, R.id.etPhone, a.sjh);
        click(page, R.id.btnGetCode);
        toastIs("验证码已发送, 请注意查收");
        // The wrong code is sent together with mismatched passwords, and the invalid-code toast
        // wins. The mismatch toast shows only once the code is right, so in this flow the code is
        // checked before the two passwords are compared.
        type(page, R.id.etVerCode, "12345");
        type(page, R.id.etPwd, "Forgot2024");
        type(page, R.id.etConfirmPwd, "Forgot2025");
        click(page, R.id.btnConfirm);
        assertEquals("验证码无效", ShadowToast.getTextOfLatestToast());
        type(page, R.id.etVerCode, server.store.code(a.sjh));
        click(page, R.id.btnConfirm);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());

        type(page, R.id.etConfirmPwd, "Forgot2024");
        click(page, R.id.btnConfirm);
        toastIs("密码重置成功，请重新登录");
        // mm is the password field of the store's account, and the reset writes into this same
        // object.
        assertEquals("Forgot2024", a.mm);
        passwordLogin(a.sjh, "Forgot2024");
        started(MainActivity.class);
    }

    @Test
    public void phoneChangeMovesTheAccountToTheNewNumber() {
        fetchToken();
        Store.Account a = server.store.addCandidate();
        String old = a.sjh;
        String phone = newPhone();
        ChangeStuPhoneActivity page = Robolectric.setupActivity(ChangeStuPhoneActivity.class);
        // A seven-digit number fails the original-phone format check before the name, ID number or
        // new phone are looked at.
        type(page, R.id.etPhone, "1380000");
        click(page, R.id.btnGetNewCode);
        assertEquals("请输入正确的原手机号码", ShadowToast.getTextOfLatestToast());
        type(page, R.id.etPhone, old);
        // The right phone and ID number with a wrong name are rejected together as a bad identity.
        // The name is then corrected, and the new number gets its code.
        type(page, R.id.etName, "另一人");
        type(page, R.id.etIdNo, a.sfzh);
        type(page, R.id.etNewPhone, phone);
        click(page, R.id.btnGetNewCode);
        toastIs("原手机号、姓名或身份证号不正确");
        type(page, R.id.etName, a.xm);
        click(page, R.id.btnGetNewCode);
        toastIs("新手机号验证码已发送, 请注意查收");

        type(page, R.id.etNewVerCode, server.store.code(phone));
        click(page, R.id.btnSavePhone);
        // Saving before the liveness step has succeeded is refused with the authorization-failed
        // toast, even though the code is correct.
        toastIs("授权失败,请重试");
        // Simulates the liveness screen returning request code 100 with RESULT_OK. The result
        // JSON's result field equals the app's own verify_success string, and the images map
        // carries a JPEG from RegisterTest.jpeg under image_best.
        HashMap<String, byte[]> images = new HashMap<>();
        images.put("image_best", RegisterTest.jpeg(40, 30));
        String ok = page.getString(R.string.verify_success);
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK,
                new Intent().putExtra("result", "{\"result\":\"" + ok + "\"}").putExtra("images", images));
        toastIs("修改手机号成功，请重新登录");
        started(DomainLoginActivity.class);
        // The same account object is now keyed by the new number, and the old key is gone, so the
        // entry was moved rather than duplicated.
        assertSame(a, server.store.accounts.get(phone));
        assertFalse(server.store.accounts.containsKey(old));
    }

    @Test
    public void firstLoginOnAnInitialAccountBindsAPhoneThenSetsAPassword() {
        fetchToken();
        // With false, the first login of this account leads to phone binding. The later tests pass
        // true, and login then goes straight to the password reset with an empty phone.
        Store.Account a = AccountApi.initialAccount(server.store, false);
        String account = a.sjh;
        String phone = newPhone();
        passwordLogin(account, a.mm);
        Intent bind = started(BindPhoneActivity.class);
        assertEquals(account, bind.getStringExtra("account"));

        // Robolectric only records starts, so the test launches the bind screen itself with the
        // exact intent the login produced.
        BindPhoneActivity page = Robolectric.buildActivity(BindPhoneActivity.class, bind).setup().get();
        type(page, R.id.etPhone, phone);
        click(page, R.id.btnGetCode);
        toastIs("验证码已发送, 请注意查收");
        type(page, R.id.etVerCode, "12");
        click(page, R.id.btnSavePhone);
        assertEquals("验证码无效", ShadowToast.getTextOfLatestToast());
        type(page, R.id.etVerCode, server.store.code(phone));
        click(page, R.id.btnSavePhone);
        Intent reset = started(ResetInitialPwdActivity.class);
        assertSame(a, server.store.accounts.get(phone));

        ResetInitialPwdActivity pwd = Robolectric.buildActivity(ResetInitialPwdActivity.class, reset).setup().get();
        type(pwd, R.id.etPwd, "Firstpw2024");
        type(pwd, R.id.etConfirmPwd, "Firstpw2025");
        click(pwd, R.id.btnConfirmInit);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(pwd, R.id.etConfirmPwd, "Firstpw2024");
        click(pwd, R.id.btnConfirmInit);
        // The password change finishes asynchronously, so the test polls the store's password
        // field instead of waiting for a toast.
        idleUntil(() -> "Firstpw2024".equals(a.mm));
        passwordLogin(phone, "Firstpw2024");
        started(MainActivity.class);
    }

    @Test
    public void initialPasswordIsSetFirstAndTheStepsNeedAFirstLogin() {
        fetchToken();
        // Opened with no login first, the code request is refused with the expired-token toast,
        // and the app sends the user to the login screen.
        BindPhoneActivity cold = Robolectric.setupActivity(BindPhoneActivity.class);
        type(cold, R.id.etPhone, newPhone());
        click(cold, R.id.btnGetCode);
        toastIs("登录令牌已过期，请重新登录");
        started(DomainLoginActivity.class);

        Store.Account a = AccountApi.initialAccount(server.store, true);
        passwordLogin(a.sjh, a.mm);
        Intent reset = started(ResetInitialPwdActivity.class);
        assertEquals("", reset.getStringExtra("phone"));
        ResetInitialPwdActivity pwd = Robolectric.buildActivity(ResetInitialPwdActivity.class, reset).setup().get();
        type(pwd, R.id.etPwd, "Changed2024");
        type(pwd, R.id.etConfirmPwd, "Changed2024");
        click(pwd, R.id.btnConfirmInit);
        idleUntil(() -> "Changed2024".equals(a.mm));
        passwordLogin(a.sjh, "Changed2024");
        started(MainActivity.class);
    }

    @Test
    public void aRefusedPasswordAndAnUnreadableLivenessResultAreShown() {
        fetchToken();
        Store.Account a = AccountApi.initialAccount(server.store, true);
        String initial = a.mm;
        // Built directly with an empty verifyToken, so the server refuses the change. The
        // assertion below shows that the stored password is untouched.
        ResetInitialPwdActivity pwd = Robolectric.buildActivity(ResetInitialPwdActivity.class, new Intent()
                .putExtra("verifyToken", "").putExtra("phone", "").putExtra("account", a.sjh)).setup().get();
        type(pwd, R.id.etPwd, "Changed2024");
        type(pwd, R.id.etConfirmPwd, "Changed2024");
        click(pwd, R.id.btnConfirmInit);
        toastIs("登录令牌已过期");
        assertEquals(initial, a.mm);

        ChangeStuPhoneActivity page = Robolectric.setupActivity(ChangeStuPhoneActivity.class);
        String ok = page.getString(R.string.verify_success);
        // This is the same liveness result as in the phone-change test, but without the images
        // extra, and the app reports the liveness check as failed.
        shadowOf(page).callOnActivityResult(100, Activity.RESULT_OK, new Intent().putExtra("result", "{\"result\":\"" + ok + "\"}"));
        assertEquals("活体检测失败", ShadowToast.getTextOfLatestToast());
    }
}
