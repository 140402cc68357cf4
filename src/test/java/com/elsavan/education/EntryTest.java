/*
 * Checks the app's entry screens under Robolectric against the stub server: launch, privacy
 * consent, welcome and public pages, password login for candidates and administrators, the
 * server-address dialog, the home dashboard and session expiry. Outcomes are read in three places:
 * the next started intent from the shadow application, values kept through SpUtils, and the latest
 * toast or dialog. Effects of a network reply are awaited with idleUntil, while purely local UI
 * changes only need the main looper idled. nextStarted removes the start it returns, so successive
 * calls walk through the starts in launch order, and null means nothing more was launched.
 */
package com.elsavan.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.mvp.ui.activity.MainActivity;
import com.elsavan.education.mvp.ui.activity.SplashActivity;
import com.elsavan.education.mvp.ui.activity.WelcomeActivity;
import com.elsavan.education.mvp.ui.activity.function.RealNameAuthActivity;
import com.elsavan.education.mvp.ui.activity.function.SearchScoreActivity;
import com.elsavan.education.mvp.ui.activity.h5.H5PageActivity;
import com.elsavan.education.mvp.ui.activity.user.AdminActivity;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.mvp.ui.activity.user.PrivacyPageActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.elsavan.education.mvp.ui.widget.SignChangeDialog;
import com.elsavan.education.utils.SpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.Store;

/** The way in: launch, privacy consent, the public pages, password login, the home dashboard. */
public class EntryTest extends ServerTestBase {
    /**
     * Set in setUp before each test, because Robolectric gives every test a fresh application, and
     * with it a fresh start queue and preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Returns null when nothing is queued. Several assertions rely on that null to prove that no
     * screen was launched.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /** ButterKnife's debouncing takes the next click only once the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void launchTakesATokenAndStopsAtTheSignatureCheck() {
        // Building the splash screen is enough to make the app fetch a token and save it under the
        // Authorization key. The wait ends once that key holds something other than the empty
        // default.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idleUntil(() -> !"".equals(SpUtils.get(app, "Authorization", "")));
        assertTrue(server.store.isToken(token()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SignChangeDialog && dialog.isShowing());

        // Advances looper time by four seconds. The signature-check dialog closes on its own
        // within that time, and no further screen follows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(dialog.isShowing());
        // no permission request, no update check, no next screen
        assertNull(nextStarted());
    }

    @Test
    public void privacyConsentIsStoredAndItsLinksOpenThePolicies() {
        PrivacyPageActivity page = Robolectric.setupActivity(PrivacyPageActivity.class);
        // The consent text is a Spanned carrying clickable spans. In span order, the first opens
        // the page with h5Type 7 and the second the page with h5Type 8; an absent extra would read
        // as -1.
        Spanned tips = (Spanned) ((TextView) page.findViewById(R.id.tv_privacy_tips)).getText();
        ClickableSpan[] links = tips.getSpans(0, tips.length(), ClickableSpan.class);
        links[0].onClick(page.findViewById(R.id.tv_privacy_tips));
        assertEquals(7, nextStarted().getIntExtra("h5Type", -1));
        links[1].onClick(page.findViewById(R.id.tv_privacy_tips));
        assertEquals(8, nextStarted().getIntExtra("h5Type", -1));

        // Agreeing saves isAgreePrivacy as true, starts the welcome screen and finishes this page.
        click(page.findViewById(R.id.tv_agree));
        assertEquals(true, SpUtils.get(app, "isAgreePrivacy", false));
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());

        // from the mine tab: the policy only, no consent buttons
        PrivacyPageActivity view = Robolectric.buildActivity(PrivacyPageActivity.class,
                new Intent().putExtra("isFromMinePage", true)).setup().get();
        // With isFromMinePage set, the consent button row is GONE, and the separate link view
        // opens the same h5Type 7 page as the first span.
        assertEquals(View.GONE, view.findViewById(R.id.ll_buttonView).getVisibility());
        click(view.findViewById(R.id.tv_privacy_tips1));
        assertEquals(7, nextStarted().getIntExtra("h5Type", -1));
    }

    @Test
    public void disagreeingClosesWithoutConsent() {
        PrivacyPageActivity page = Robolectric.setupActivity(PrivacyPageActivity.class);
        // Disagreeing finishes the page and leaves the preference at its false default, with
        // nothing started.
        click(page.findViewById(R.id.tv_disagree));
        assertTrue(page.isFinishing());
        assertEquals(false, SpUtils.get(app, "isAgreePrivacy", false));
        assertNull(nextStarted());
    }

    @Test
    public void publicPagesOpenFromWelcomeAndTheAttentionTab() {
        fetchToken();
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Each welcome link starts its own page. The FAQ page's URL is the stub server's base URL
        // plus a fixed path, so it follows whatever address the server runs on.
        click(welcome.findViewById(R.id.tv_cxbmqrd));
        assertEquals(5, nextStarted().getIntExtra("h5Type", -1));
        click(welcome.findViewById(R.id.tv_common_question));
        Intent faq = nextStarted();
        assertEquals(H5PageActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals(server.url() + "ks/toapp.html#/cjwt", faq.getStringExtra("h5Url"));
        click(welcome.findViewById(R.id.btn_start));
        assertEquals(DomainLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Switches the tab directly, then idles so that the tab's fragment is attached before its
        // title and views are read.
        main.changePage(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("注意事项", text(main, R.id.tvTitle));
        click(main.findViewById(R.id.tv_bmxz));
        assertEquals(0, nextStarted().getIntExtra("h5Type", -1));
    }

    private DomainLoginActivity login(String account, String password) {
        DomainLoginActivity login = Robolectric.setupActivity(DomainLoginActivity.class);
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPwd)).setText(password);
        ((CheckBox) login.findViewById(R.id.cbPrivacy)).setChecked(true);
        return login;
    }

    /**
     * Opens the user-type list, taps the item at position, confirms with the positive button, and
     * idles so the label text updates.
     */
    private void pickUserType(DomainLoginActivity login, int position) {
        click(login.findViewById(R.id.tvRightDetail));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(position);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordLoginLandsEachUserWhereTheirStatusLeadsThem() {
        fetchToken();
        Store.Account verified = server.store.addCandidate();
        // The step value set on the store account comes back after login as the signupstatus
        // preference, replacing the default of 1 used in the read.
        verified.step = "3";
        // performClick without idling is followed by idleUntil, which waits for the server's
        // wrong-credentials toast.
        login(verified.sjh, "wrong-pass").findViewById(R.id.btnLogin).performClick();
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));

        login(verified.sjh, verified.mm).findViewById(R.id.btnLogin).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertSame(verified, server.store.session(token()));
        assertEquals(true, SpUtils.get(app, "isLogin", false));
        assertEquals("3", SpUtils.get(app, "signupstatus", "1"));
        assertEquals(verified.sjh, SpUtils.get(app, "loginphone", ""));

        Store.Account unverified = server.store.addCandidate();
        // With sfzyz set to 0, login routes to real-name authentication with fromPage set to
        // login, instead of the home screen.
        unverified.sfzyz = "0";
        login(unverified.sjh, unverified.mm).findViewById(R.id.btnLogin).performClick();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent auth = nextStarted();
        assertEquals(RealNameAuthActivity.class.getName(), auth.getComponent().getClassName());
        assertEquals("login", auth.getStringExtra("fromPage"));

        // This fixed account and password log in as administrator only once picker position 1 is
        // chosen. The choice is then kept as logintype 1, read against a default of 0.
        DomainLoginActivity admin = login("13900000001", "Admin123");
        pickUserType(admin, 1);
        assertEquals("用户类型：管理员", text(admin, R.id.tvRightDetail));
        click(admin.findViewById(R.id.btnLogin));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(AdminActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1", SpUtils.get(app, "logintype", "0"));
    }

    @Test
    public void loginButtonWaitsForThePrivacyBoxAndBothFields() {
        DomainLoginActivity login = Robolectric.setupActivity(DomainLoginActivity.class);
        View button = login.findViewById(R.id.btnLogin);
        ((EditText) login.findViewById(R.id.etAccount)).setText("13800000001");
        ((EditText) login.findViewById(R.id.etPwd)).setText("Abc12345");
        // The button is enabled only while both fields are non-empty and the privacy box is
        // checked. Clearing the password disables it again, so the state follows text edits as
        // well as the box.
        assertFalse(button.isEnabled());
        ((CheckBox) login.findViewById(R.id.cbPrivacy)).setChecked(true);
        assertTrue(button.isEnabled());
        ((EditText) login.findViewById(R.id.etPwd)).setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void serverDialogRefusesAnEmptyAddress() {
        // Reads the static address before the dialog opens, so the test can show that the refused
        // confirmations never changed it.
        String platform = com.elsavan.education.base.ServerApi.PLATFORM_SERVER;
        DomainLoginActivity login = Robolectric.setupActivity(DomainLoginActivity.class);
        click(login.findViewById(R.id.btnSwitchServer));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming with every field empty raises the empty-address toast and leaves the dialog
        // showing.
        dialog.findViewById(R.id.tvEnsure).performClick();
        assertEquals("服务地址不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(platform, com.elsavan.education.base.ServerApi.PLATFORM_SERVER);
        // one of the three addresses only
        ((EditText) dialog.findViewById(R.id.etSSO)).setText(platform);
        dialog.findViewById(R.id.tvEnsure).performClick();
        // The dialog still stays open with only the SSO field filled, and the static address keeps
        // its earlier value.
        assertTrue(dialog.isShowing());
        assertEquals(platform, com.elsavan.education.base.ServerApi.PLATFORM_SERVER);
    }

    @Test
    public void homeShowsTheFirstNoticesAndQuestionsAndItsTilesOpenTheirScreens() {
        signIn();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        RecyclerView notices = main.findViewById(R.id.rv);
        RecyclerView questions = main.findViewById(R.id.rv_normal_question);
        // Both lists fill from separate replies. The wait needs exactly three items in each, and a
        // different count makes it keep waiting.
        idleUntil(() -> notices.getAdapter().getItemCount() == 3 && questions.getAdapter().getItemCount() == 3);
        // A RecyclerView has no child views until it is measured and laid out, so it is laid out
        // in a 480 by 600 box before its first row is clicked.
        questions.measure(0, 0);
        questions.layout(0, 0, 480, 600);
        questions.getChildAt(0).performClick();
        // The first question row opens the FAQ path followed by /11, with the server base URL in
        // front.
        assertTrue(nextStarted().getStringExtra("h5Url").startsWith(server.url() + "ks/toapp.html#/cjwt/11"));

        click(main.findViewById(R.id.tvSearchScore));
        assertEquals(SearchScoreActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the portal's services open as its pages
        click(main.findViewById(R.id.tvAdmitResult));
        Intent admission = nextStarted();
        assertEquals("录取结果", admission.getStringExtra("h5Title"));
        assertTrue(admission.getStringExtra("h5Url").startsWith(server.url() + "ks/toapp.html#/lqxx?"));
        // The sign-up tile switches the tab in place rather than starting a screen, so the title
        // is read after idling.
        click(main.findViewById(R.id.tvSignUp));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("报名", text(main, R.id.tvTitle));
    }

    @Test
    public void aLoggedInUserWhoseSessionEndsGoesBackToLogin() {
        Store.Account account = signIn();
        // the same account logs in on another device
        server.store.login("another-device", account);
        // Any screen that calls the server now meets the other-device reply. The app answers it
        // with a toast, clears isLogin and starts the login screen.
        Robolectric.setupActivity(UserInfoActivity.class);
        idleUntil(() -> "帐号已在其他设备登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(false, SpUtils.get(app, "isLogin", false));
        assertEquals(DomainLoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        signIn();
        // After the server logs this token out, the same screen gets the invalid-credentials toast
        // and still ends on the login screen.
        server.store.logout(token());
        Robolectric.setupActivity(UserInfoActivity.class);
        idleUntil(() -> "身份验证信息失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(DomainLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void portalPagesOfTheHomeCarryTheCurrentToken() {
        // Runs twice so the second sign-in brings a different token. The URL must carry the token
        // current at click time, not the one from the first round.
        for (int i = 0; i < 2; i++) {
            signIn();
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // The body is empty because nextStarted removes one start per call, so the loop ends
            // at the first null.
            while (nextStarted() != null) {
                // drop what opened before
            }
            click(main.findViewById(R.id.tvAdmitResult));
            // The portal URL carries head=Bearer and the raw token as query values, with the token
            // last.
            assertTrue(nextStarted().getStringExtra("h5Url").endsWith("/lqxx?head=Bearer&token=" + token()));
        }
    }

    @Test
    public void theEyeShowsThePasswordAndItIsKeptOnlyWhenRemembered() {
        fetchToken();
        Store.Account a = server.store.addCandidate();
        DomainLoginActivity login = login(a.sjh, a.mm);
        EditText pwd = login.findViewById(R.id.etPwd);
        // Each tap toggles the field's transformation: the first shows the plain password and the
        // second restores the masked form.
        click(login.findViewById(R.id.ivPwdCover));
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login.findViewById(R.id.ivPwdCover));
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        click(login.findViewById(R.id.btnLogin));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Without remember ticked, the password key stays at the empty default while the account
        // is still kept.
        assertEquals("", SpUtils.get(app, "user_pwd", ""));
        assertEquals(a.sjh, SpUtils.get(app, "user_account", ""));

        // Consumes the start from the first login, so the next wait sees only the start from the
        // second one.
        nextStarted();
        login = login(a.sjh, a.mm);
        ((CheckBox) login.findViewById(R.id.cbRemember)).setChecked(true);
        click(login.findViewById(R.id.btnLogin));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        // A freshly created login screen fills the remembered password into its field.
        assertEquals(a.mm, text(Robolectric.setupActivity(DomainLoginActivity.class), R.id.etPwd));
    }
}
