/*
 * Exercises the exam screens behind the home tiles. Each test signs in, then seeds or reads the
 * exam record that the stub server keeps per account through ExamApi.of. open starts a screen and
 * waits for its loading dialog to close, so the first reply has been applied before any field is
 * read, and click idles after each tap. Results are checked in TextViews, in the latest toast or
 * popup, and in the record fields that the app's requests wrote on the server. One test edits the
 * shared seed lists and restores them in a finally block, so later tests see the full lists again.
 */
package com.elsavan.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elsavan.education.mvp.ui.activity.function.AddScoreActivity;
import com.elsavan.education.mvp.ui.activity.function.AdmitResultActivity;
import com.elsavan.education.mvp.ui.activity.function.ExamCardActivity;
import com.elsavan.education.mvp.ui.activity.function.ExemptActivity;
import com.elsavan.education.mvp.ui.activity.function.NoticeActivity;
import com.elsavan.education.mvp.ui.activity.function.SearchScoreActivity;
import com.elsavan.education.mvp.ui.activity.function.SupplyFileActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.ExamApi;
import stubserver.Store;

/** The exam functions of the home tiles: scores, admission, bonus points, exemption, the ticket. */
public class ExamTest extends ServerTestBase {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the screen and waits until its loading indicator is gone. */
    static <T extends Activity> T open(Class<T> screen) {
        // Precondition: setupActivity must already have shown a dialog, because getLatestDialog is
        // read at once and its isShowing is polled.
        T activity = Robolectric.setupActivity(screen);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void scoresOfTheCandidateAreShownItemByItem() {
        Store.Account account = signIn();
        ExamApi.Exam exam = ExamApi.of(account);
        // Builds the ticket number from a fixed prefix and the phone's digits from index 7 onward.
        // For example, phone 13800001234 adds 1234, which gives each account its own number.
        exam.zkzh = "261430100" + account.sjh.substring(7);
        exam.scores.put("语文", "98");
        exam.scores.put("数学", "105");

        SearchScoreActivity scores = open(SearchScoreActivity.class);
        assertEquals(account.ksh, text(scores, R.id.tvUserNo));
        assertEquals(exam.zkzh, text(scores, R.id.tvExamNo));
        assertEquals(account.xm, text(scores, R.id.tvName));
        LinearLayout list = scores.findViewById(R.id.llScore);
        // One row per subject. Row 1 being the second subject put requires the screen to list the
        // scores in insertion order, and each label gets a full-width colon appended.
        assertEquals(2, list.getChildCount());
        assertEquals("数学：", ((TextView) list.getChildAt(1).findViewById(R.id.tvScoreName)).getText().toString());
        assertEquals("105", ((TextView) list.getChildAt(1).findViewById(R.id.tvScoreNum)).getText().toString());
    }

    @Test
    public void admissionResultIsShown() {
        Store.Account account = signIn();
        ExamApi.Exam exam = ExamApi.of(account);
        exam.zt = "已录取";
        exam.yxmc = "湖南师范大学";
        exam.zymc = "汉语言文学";
        exam.gxsj = "2026-12-05 10:00:00";

        AdmitResultActivity result = open(AdmitResultActivity.class);
        assertEquals(account.xm, text(result, R.id.tvName));
        assertEquals("已录取", text(result, R.id.tvAdmitResult));
        assertEquals("湖南师范大学", text(result, R.id.tvAdmitSchool));
        assertEquals("汉语言文学", text(result, R.id.tvAdmitMajor));
        assertEquals("2026-12-05 10:00:00", text(result, R.id.tvUpdateTime));
    }

    @Test
    public void unpublishedResultsCloseTheirPagesBehindAHint() {
        signIn();
        // With no scores or results seeded, each page shows a hint popup and closes once that
        // popup is confirmed.
        assertHintClosesThePage(open(SearchScoreActivity.class), "成绩尚未发布");
        assertHintClosesThePage(open(AdmitResultActivity.class), "录取结果尚未公布");
    }

    /**
     * The popup is taken from the shadow application rather than from the page, and tapping its
     * ensure button must leave the page finishing.
     */
    static void assertHintClosesThePage(Activity page, String hint) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(hint, ((TextView) popup.getContentView().findViewById(R.id.tvHintContent)).getText().toString());
        popup.getContentView().findViewById(R.id.tvEnsure).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void appliedBonusPointTypeBecomesTheStandInStateAndItsStatusShows() {
        Store.Account account = signIn();
        AddScoreActivity addScore = open(AddScoreActivity.class);
        // Before any application has been made, the status row is GONE.
        assertEquals(View.GONE, addScore.findViewById(R.id.llAddStatus).getVisibility());

        click(addScore, R.id.tvSelectType);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Takes position 2 in the type picker. Its label is asserted below, and the record
        // afterwards holds code 03.
        shadowOf(picker).clickOnItem(2);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(addScore.getMainLooper()).idle();
        assertEquals("自主择业的军队转业干部", text(addScore, R.id.tvSelectType));

        click(addScore, R.id.tvAddScore);
        // After applying, the status reads as pending review, the applied type moves into the
        // status row, and the picker row is hidden, so the type cannot be changed again.
        idleUntil(() -> "待审核".equals(text(addScore, R.id.tvAddStatus)));
        assertEquals("03", ExamApi.of(account).kstzbz);
        assertEquals("自主择业的军队转业干部", text(addScore, R.id.tvAddType));
        assertEquals(View.GONE, addScore.findViewById(R.id.llSelectType).getVisibility());
    }

    @Test
    public void bonusPointWithoutAPickAppliesTheFirstTypeAndTheReviewShows() {
        Store.Account account = signIn();
        // Applying with nothing picked sends the first type in the list, which the record stores
        // as 01.
        click(open(AddScoreActivity.class), R.id.tvAddScore);
        idleUntil(() -> "01".equals(ExamApi.of(account).kstzbz));

        // Setting jfshbj to -1 makes the next load show the refused status in the red hint colour,
        // naming the type that was applied.
        ExamApi.of(account).jfshbj = "-1";
        AddScoreActivity refused = open(AddScoreActivity.class);
        // The wait covers both texts, because either field may be filled after the other.
        idleUntil(() -> "审核不通过".equals(text(refused, R.id.tvAddStatus)) && !text(refused, R.id.tvAddType).isEmpty());
        assertEquals(refused.getColor(R.color.red_hint_color), ((TextView) refused.findViewById(R.id.tvAddStatus)).getCurrentTextColor());
        assertEquals("年满25周岁", text(refused, R.id.tvAddType));
    }

    @Test
    public void appliedExemptionTypeBecomesTheStandInStateAndLocksTheChoice() {
        Store.Account account = signIn();
        ExemptActivity exempt = open(ExemptActivity.class);
        // The radio labels come from the server, so the test waits for rb2's label before tapping
        // it.
        idleUntil(() -> "奥运会获奖运动员".equals(text(exempt, R.id.rb2)));

        click(exempt, R.id.rb2);
        click(exempt, R.id.tvExempt);
        idleUntil(() -> "待审核".equals(text(exempt, R.id.tvExemptStatus)));
        // The choice is stored as code 3. The screen then keeps rb2 checked but no longer
        // clickable and hides the apply row.
        assertEquals("3", ExamApi.of(account).mslxdm);
        RadioButton rb2 = exempt.findViewById(R.id.rb2);
        assertTrue(rb2.isChecked());
        assertFalse(rb2.isClickable());
        assertEquals(View.GONE, exempt.findViewById(R.id.llExempt).getVisibility());
    }

    @Test
    public void ticketIsSentByTextAndItsFilesOpenInTheBrowser() {
        Store.Account account = signIn();
        ExamApi.Exam exam = ExamApi.of(account);
        exam.zkzh = "261430200" + account.sjh.substring(7);
        ExamCardActivity card = Robolectric.setupActivity(ExamCardActivity.class);
        assertEquals("准考证", text(card, R.id.tvPageTitle));

        // Requesting the ticket adds exactly one text message to the record, and that message
        // contains the ticket number.
        click(card, R.id.tvGetCard);
        idleUntil(() -> "准考证已发送，请查收短信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, exam.sms.size());
        assertTrue(exam.sms.get(0).contains(exam.zkzh));

        // The two arrays pair button i with file i. Each download opens an ACTION_VIEW intent
        // whose URL is the server base plus files/, the file name and the ticket number as zkzh.
        String[] files = {"examCard", "bodyTemperature"};
        int[] buttons = {R.id.tvDownloadCard, R.id.tvDownloadTemp};
        for (int i = 0; i < files.length; i++) {
            click(card, buttons[i]);
            // The page's own shadow is polled here, because these starts are recorded on the
            // activity.
            idleUntil(() -> shadowOf(card).peekNextStartedActivity() != null);
            Intent view = shadowOf(card).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(server.url() + "files/" + files[i] + "?zkzh=" + exam.zkzh, view.getDataString());
        }
    }

    @Test
    public void ticketBeforeIssueIsRefused() {
        signIn();
        ExamCardActivity card = Robolectric.setupActivity(ExamCardActivity.class);
        // Without a ticket number, both buttons give the not-yet-generated toast. A toast count of
        // 2 proves the second tap raised its own toast, and no browser intent was started.
        click(card, R.id.tvDownloadCard);
        idleUntil(() -> "准考证尚未生成".equals(ShadowToast.getTextOfLatestToast()));
        click(card, R.id.tvGetCard);
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("准考证尚未生成", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());
    }

    @Test
    public void typesTheListLacksAreAskedForInsteadOfApplied() {
        Store.Account account = signIn();
        // Edits the stub server's seed in place: the bonus type list becomes empty, and the
        // exemption list loses the element at index 3.
        JsonObject types = server.store.seed.getAsJsonObject("exam");
        JsonArray bonus = types.getAsJsonArray("KSTZ");
        JsonArray exemption = types.getAsJsonArray("MSLX");
        JsonArray three = exemption.deepCopy();
        three.remove(3);
        types.add("KSTZ", new JsonArray());
        types.add("MSLX", three);
        // Whatever the assertions do, the finally block puts the original arrays back, so later
        // tests see the full lists.
        try {
            click(open(AddScoreActivity.class), R.id.tvAddScore);
            assertEquals("请选择申请类型", ShadowToast.getTextOfLatestToast());
            ExemptActivity exempt = open(ExemptActivity.class);
            click(exempt, R.id.rb3);
            click(exempt, R.id.tvExempt);
            assertEquals("请选择申请类型", ShadowToast.getTextOfLatestToast());
        } finally {
            types.add("KSTZ", bonus);
            types.add("MSLX", exemption);
        }
        // The record still holds its initial codes, so neither refused request was saved as an
        // application.
        assertEquals("00", ExamApi.of(account).kstzbz);
        assertEquals("0", ExamApi.of(account).mslxdm);
    }

    @Test
    public void repliesArrivingAfterTheCandidateLeftThePageAreDropped() {
        Store.Account account = signIn();
        ExamApi.of(account).scores.put("语文", "98");
        // each page closed as soon as it opened: its replies come in while the page opened next waits for its own
        for (Class<? extends Activity> page : List.of(AddScoreActivity.class, ExemptActivity.class, SearchScoreActivity.class,
                NoticeActivity.class, SupplyFileActivity.class)) {
            // create() alone sets the page's requests going. Finishing and destroying it before
            // any reply means the replies come back to a destroyed page.
            ActivityController<? extends Activity> left = Robolectric.buildActivity(page).create();
            left.get().finish();
            left.destroy();
        }
        // Passes only if the late replies leave alone the page opened afterwards, and that page
        // still shows its own data.
        assertEquals(account.ksh, text(open(SearchScoreActivity.class), R.id.tvUserNo));
    }
}
