package com.elsavan.education;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elsavan.education.base.ApiManager;
import com.elsavan.education.mvp.model.service.CommonService;
import com.elsavan.education.mvp.ui.activity.function.ChangePersonActivity;
import com.elsavan.education.mvp.ui.activity.function.ChangeVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.function.CollectVolunteerActivity;
import com.elsavan.education.mvp.ui.activity.function.LogListActivity;
import com.elsavan.education.mvp.ui.activity.function.PersonListActivity;
import com.elsavan.education.mvp.ui.activity.function.VolunteerListActivity;
import com.elsavan.education.utils.CommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.ExamApi;
import stubserver.Store;
import stubserver.StubServer;
import stubserver.WorkOrderApi;

/** The collected-volunteer round and the work orders that change the programme or the personal details. */
@Config(qualifiers = "w480dp-h2400dp")
public class VolunteerRoundsTest extends ServerTestBase {

    /** Picks the item of the picker that opens next and confirms it. */
    private static void pick(int index) {
        // Waits until the latest alert dialog shows with a list, since a picker may open only once
        // its options have loaded.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The picker counts as done once it closes, so the next step sees the chosen value.
        idleUntil(() -> !picker.isShowing());
    }

    private static void click(Activity screen, int id) {
        // Searching from the decor view also reaches views inside the screen's fragments.
        click(screen.getWindow().getDecorView(), id);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // A condition that holds at once makes idleUntil run the main looper exactly once.
        idleUntil(() -> true);
    }

    private static void toast(String text) {
        // Polls the latest toast until it has this text, for five seconds at most.
        idleUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Starts the screen that the last click started, as the app starts it. */
    private static <T extends Activity> T next(Class<T> type) {
        // Takes the intent off the application's started-activity queue and checks its target
        // before building that screen from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sends sign-up step 3 with the education, as SignUpInfoActivity does. */
    private static void education(String whcddm) throws IOException {
        // execute() runs the request on the test thread, and the assert fails unless the reply
        // body reports success.
        CommonService service = ApiManager.getInstance().commonService();
        assertTrue(service.applySignUpInfo("1", CommonUtils.generateRequestBody(Map.of("whcddm", whcddm, "zzmmdm", "13",
                "byxx", "长沙市第一中学", "byrq", "2020-06-30", "zylbdm", "4", "lxdh", "13700000000", "yzbm", "410000",
                "txdz", "长沙市"))).execute().body().isSuccess());
    }

    /** Sends sign-up step 4 with the programme, as SubmitVolunteerActivity does. */
    private static void programme(String ccdm, String kldm, String yxdm, String zydm) throws IOException {
        CommonService service = ApiManager.getInstance().commonService();
        // Same pattern for step 4; level, subject, school and major codes come from the caller.
        assertTrue(service.applyVolunteerInfo("1", CommonUtils.generateRequestBody(Map.of("zslbdm", "1", "ccdm", ccdm,
                "kldm", kldm, "wyyzdm", "1", "yxdm", yxdm, "zydm", zydm, "hszmc", "长沙函授站"))).execute().body().isSuccess());
    }

    /** A new candidate at sign-up step 3. */
    private static Store.Account candidate() {
        Store.Account account = signIn();
        account.step = "3";
        return account;
    }

    /** The child view of a group of the round's list. */
    private static View child(CollectVolunteerActivity screen, int group) {
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        // Packs group and child 0 into a flat position; subtracting the first visible position
        // turns it into an index among the laid-out children, so a row that is not laid out gives
        // null.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0));
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** Clicks the button of the round and waits until the screen shows the list it reloads. */
    private static void reloadAfter(CollectVolunteerActivity screen, int id) {
        ExpandableListView list = screen.findViewById(R.id.expandableListView);
        Object before = list.getExpandableListAdapter();
        click(screen, id);
        // A new adapter marks the reload, and no pending layout means the new rows are in place
        // before they are read.
        idleUntil(() -> list.getExpandableListAdapter() != before && !list.isLayoutRequested());
    }

    @Test
    public void collectedVolunteerIsSavedSubmittedAndWithdrawn() throws IOException {
        Store.Account account = candidate();
        education("1");
        programme("4", "42", "10541", "520201");
        ExamApi.Exam exam = ExamApi.of(account);
        exam.zt = "未录取";
        exam.gxsj = "2026-12-10 09:00:00";
        CollectVolunteerActivity screen = Robolectric.buildActivity(CollectVolunteerActivity.class).setup().get();
        // tvStatus exists only once the list is built.
        idleUntil(() -> screen.findViewById(R.id.tvStatus) != null);
        assertEquals("护理", text(child(screen, 0), R.id.text4));
        assertEquals("未录取", text(child(screen, 1), R.id.text1));
        assertEquals("2026-12-10 09:00:00", text(child(screen, 1), R.id.text4));

        // Choosing the subject before the level is refused with a toast.
        click(screen, R.id.tvSubject);
        toast("请先选择报考层次");
        click(screen, R.id.tvLevel);
        pick(0);
        click(screen, R.id.tvSubject);
        pick(0);
        click(screen, R.id.tvSch);
        pick(0);
        click(screen, R.id.tvMajor);
        // Item 1 of the majors, whose code 520301 the save stores.
        pick(1);
        reloadAfter(screen, R.id.tvSave);
        assertEquals("520301", WorkOrderApi.COLLECTS.get(account.sjh).get("zydm"));
        assertEquals("药学", text(screen, R.id.tvMajor));
        assertEquals("未提交", text(screen, R.id.tvStatus));

        // the restored draft keeps its lists: the major can be picked again, then the choice submitted
        click(screen, R.id.tvMajor);
        // Item 0 is the step-4 major again, code 520201.
        pick(0);
        reloadAfter(screen, R.id.tvApply);
        assertEquals("1", WorkOrderApi.COLLECTS.get(account.sjh).get("tjzt"));
        assertEquals("520201", WorkOrderApi.COLLECTS.get(account.sjh).get("zydm"));
        assertEquals("已提交", text(screen, R.id.tvStatus));
        assertEquals("护理", text(screen, R.id.tvMajor));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llBackBtn).getVisibility());

        // Withdrawing sets tjzt to -1 and turns the status back to unsubmitted.
        reloadAfter(screen, R.id.tvBack);
        assertEquals("-1", WorkOrderApi.COLLECTS.get(account.sjh).get("tjzt"));
        assertEquals("未提交", text(screen, R.id.tvStatus));
    }

    @Test
    public void programmeChangeIsFiledAfterTheSmsCheckListedWithItsLogAndCancelled() throws IOException {
        Store.Account account = candidate();
        // a 专升本 programme, then the education corrected to 高中: both pages clear the level once its lists are loaded
        education("6");
        programme("1", "11", "10532", "120201");
        education("1");
        ChangeVolunteerActivity screen = Robolectric.buildActivity(ChangeVolunteerActivity.class).setup().get();
        // Fragment 0 shows the current programme, and fragment 1 holds the change form.
        View now = screen.getSupportFragmentManager().getFragments().get(0).getView();
        View change = screen.getSupportFragmentManager().getFragments().get(1).getView();
        // each page shows the major and clears the level in the last reply of its chain
        idleUntil(() -> text(now, R.id.tvMajor).length() > 0 && text(change, R.id.tvMajor).length() > 0
                && text(now, R.id.tvLevel).isEmpty() && text(change, R.id.tvLevel).isEmpty());
        // The current page still names the step-4 major.
        assertEquals("工商管理", text(now, R.id.tvMajor));

        click(change, R.id.tvLevel);
        // Level 0 needs a prior education that the corrected one lacks, so it is refused and the
        // field stays empty.
        pick(0);
        toast("报考专升本层次前置学历必须为专科及以上学历");
        assertEquals("", text(change, R.id.tvLevel));
        click(change, R.id.tvLevel);
        // Level 1 is accepted; subject, school and major then take their first items.
        pick(1);
        click(change, R.id.tvSubject);
        pick(0);
        click(change, R.id.tvSch);
        pick(0);
        click(change, R.id.tvMajor);
        pick(0);
        click(change, R.id.tvApply);
        // Apply opens the SMS dialog, whose text keeps the first three and last four digits of the
        // 11-digit phone and masks the rest.
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("短信验证码将发送至手机号\n" + account.sjh.substring(0, 3) + "****" + account.sjh.substring(7), text(sms.getWindow().getDecorView(), R.id.tvContent));
        // Confirming before any code is typed is refused.
        click(sms.getWindow().getDecorView(), R.id.tvEnsure);
        toast("请输入验证码");
        click(sms.getWindow().getDecorView(), R.id.btnCode);
        toast("验证码已发送, 请注意查收");
        // Changing only the first digit, 1 to 2 and anything else to 1, gives a code that surely
        // differs: 456789 becomes 156789.
        String code = server.store.code(account.sjh);
        // a wrong code is refused and files nothing
        ((EditText) sms.findViewById(R.id.etCode)).setText(code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
        click(sms.getWindow().getDecorView(), R.id.tvEnsure);
        toast("验证码错误或已失效");
        // After applying again, the right code goes into the same dialog object and files the
        // order.
        click(change, R.id.tvApply);
        ((EditText) sms.findViewById(R.id.etCode)).setText(code);
        click(sms.getWindow().getDecorView(), R.id.tvEnsure);
        toast("提交成功");
        WorkOrderApi.Order order = WorkOrderApi.ORDERS.get(WorkOrderApi.ORDERS.size() - 1);
        assertEquals("语文教育", order.newZhiYuanInfo.get("zymc"));
        assertEquals("工商管理", order.oldZhiYuanInfo.get("zymc"));

        screen.findViewById(R.id.tvRightDetail).performClick();
        VolunteerListActivity records = next(VolunteerListActivity.class);
        idleUntil(() -> records.findViewById(R.id.tvNo) != null);
        assertEquals(order.gdbh, text(records, R.id.tvNo));
        // The record shows the newly chosen level next to the replaced one.
        assertEquals("高起专", text(records, R.id.tvLevel));
        assertEquals("专升本", text(records, R.id.tvLevelOld));
        click(records, R.id.tvLog);
        LogListActivity log = next(LogListActivity.class);
        idleUntil(() -> log.findViewById(R.id.tvType) != null);
        assertEquals("提交申请", text(log, R.id.tvType));

        // Cancelling sets the order's shzt to 2, and the reloaded list shows it as cancelled.
        click(records, R.id.tvCancel);
        toast("撤销成功");
        // the list is empty while it reloads
        idleUntil(() -> records.findViewById(R.id.tvStatus) != null && "已撤销".equals(text(records, R.id.tvStatus)));
        assertEquals("2", order.shzt);
    }

    @Test
    public void personalDetailChangeIsFiledAndListed() {
        signIn();
        ChangePersonActivity screen = Robolectric.buildActivity(ChangePersonActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        // Six detail rows: row 0 holds the name's EditText and row 2 the ID number.
        idleUntil(() -> rows.getChildCount() == 6);
        // the ID number is locked once the real-name check passed
        click(rows.getChildAt(2), R.id.tvContent);
        toast("此项不可修改");
        EditText name = rows.getChildAt(0).findViewById(R.id.etContent);
        // An emptied name is refused before any request is sent.
        name.setText("");
        click(screen, R.id.tvApply);
        toast("请输入姓名");
        name.setText("张小三");
        click(screen, R.id.tvApply);
        toast("提交成功");
        WorkOrderApi.Order order = WorkOrderApi.ORDERS.get(WorkOrderApi.ORDERS.size() - 1);
        // Only the name changed, so the order carries a single modified item.
        assertEquals(1, order.modifyItems.size());
        assertEquals("张小三", order.modifyItems.get(0).get("newval"));

        PersonListActivity records = Robolectric.setupActivity(PersonListActivity.class);
        idleUntil(() -> records.findViewById(R.id.tvNo) != null);
        assertEquals(order.gdbh, text(records, R.id.tvNo));
        assertEquals("待审核", text(records, R.id.tvStatus));
        RecyclerView changes = records.findViewById(R.id.rv);
        // The nested list of changes has two rows, the second carrying the new name.
        idleUntil(() -> changes.getChildCount() == 2);
        assertEquals("张小三", text(changes.getChildAt(1), R.id.tvNew));
    }

    /** Pulls the screen's list down, as the refresh layout does when the user lets go. */
    static void pullDown(Activity screen) throws ReflectiveOperationException {
        SmartRefreshLayout layout = screen.findViewById(R.id.refreshLayout);
        // The listener is read by reflection and called directly, as the layout calls it on
        // release, so no drag gesture is needed.
        Field listener = SmartRefreshLayout.class.getDeclaredField("mRefreshListener");
        listener.setAccessible(true);
        ((OnRefreshListener) listener.get(layout)).onRefresh(layout);
    }

    /** Shows the list one row high, pulls it down and scrolls it before the reload is back; the reload then shows all rows. */
    private static void pullDownAndScroll(Activity screen, int rows) throws ReflectiveOperationException {
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() == rows);
        int height = list.getChildAt(0).getHeight();
        // Measuring and laying out the list at 480 px wide and one row high leaves a single row
        // visible, so the scroll below moves real rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
        pullDown(screen);
        // Scrolls two rows down while the reload started by pullDown is still out.
        list.scrollBy(0, 2 * height);
        // The adapter's count returns to the expected number once the reload has arrived.
        idleUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    /** A pending order of the candidate in the stand-in, with two log entries. */
    private static WorkOrderApi.Order order(Store.Account account, boolean volunteer) {
        WorkOrderApi.Order order = new WorkOrderApi.Order();
        order.owner = account.sjh;
        // Named after the list's size, so numbers stay distinct while the list only grows: with
        // three orders stored, the next one is GD20263.
        order.gdbh = "GD2026" + WorkOrderApi.ORDERS.size();
        // A programme order gets one empty map shared as old and new programme; a detail order
        // gets neither.
        order.oldZhiYuanInfo = order.newZhiYuanInfo = volunteer ? new HashMap<>() : null;
        for (String act : new String[]{"提交申请", "补充材料"}) {
            // Two pending log entries, so the order's log list has two rows.
            order.log.add(Map.of("czlx", act, "shzt", "0"));
        }
        WorkOrderApi.ORDERS.add(order);
        return order;
    }

    @Test
    public void recordListsAndTheLogScrollWhileAPullDownReloadsThem() throws ReflectiveOperationException {
        Store.Account account = signIn();
        // Two programme orders and two detail orders make each record list two rows long, and a
        // detail order's log lists its two entries.
        order(account, true);
        order(account, true);
        order(account, false);
        WorkOrderApi.Order person = order(account, false);
        pullDownAndScroll(Robolectric.setupActivity(VolunteerListActivity.class), 2);
        pullDownAndScroll(Robolectric.setupActivity(PersonListActivity.class), 2);
        pullDownAndScroll(Robolectric.buildActivity(LogListActivity.class, new Intent().putExtra("gdbh", person.gdbh)).setup().get(), 2);
    }

    @Test
    public void personalDetailRowsBoundAgainKeepTheirOwnValuesAndAnEmptyOneIsAskedFor() {
        Store.Account account = signIn();
        account.sfzyz = "0";
        account.xbdm = "9";
        account.mzdm = null;
        ChangePersonActivity screen = Robolectric.buildActivity(ChangePersonActivity.class).setup().get();
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getChildCount() == 6);
        // a longer list binds a row's view again to another row when it scrolls
        RecyclerView.ViewHolder name = rows.findViewHolderForAdapterPosition(0);
        // Rebinds the name row's holder to row 2, as scrolling a longer list would.
        rows.getAdapter().onBindViewHolder(name, 2);
        assertFalse(screen.findViewById(R.id.tvApply).isEnabled());
        RecyclerView.ViewHolder type = rows.findViewHolderForAdapterPosition(1);
        rows.getAdapter().onBindViewHolder(type, 3);
        // the sex whose code is in no dictionary shows nothing, not the document type
        assertEquals("", text(type.itemView, R.id.tvContent));
        // Both holders are bound back to their own rows before the name is typed.
        rows.getAdapter().onBindViewHolder(name, 0);
        rows.getAdapter().onBindViewHolder(type, 1);
        ((EditText) name.itemView.findViewById(R.id.etContent)).setText("张小三");
        // With a name typed, apply still stops at the missing nation.
        click(screen, R.id.tvApply);
        toast("请选择民族");
    }

    @Test
    public void repliesArrivingAfterTheCandidateLeftThePageAreDropped() {
        signIn();
        // the lists closed as soon as they opened, the detail change applied and left
        for (Class<? extends Activity> page : List.of(VolunteerListActivity.class, PersonListActivity.class, LogListActivity.class)) {
            // create() alone starts each list's request; finishing and destroying the page lets
            // the reply arrive after it is gone.
            ActivityController<? extends Activity> left = Robolectric.buildActivity(page).create();
            left.get().finish();
            left.destroy();
        }
        ActivityController<ChangePersonActivity> change = Robolectric.buildActivity(ChangePersonActivity.class).setup();
        RecyclerView rows = change.get().findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getChildCount() == 6);
        ((EditText) rows.getChildAt(0).findViewById(R.id.etContent)).setText("张小三");
        // Apply sends the change, and the page is closed before the reply comes back.
        change.get().findViewById(R.id.tvApply).performClick();
        change.get().finish();
        change.destroy();
        // their replies come in while the page opened next waits for its own
        Robolectric.setupActivity(VolunteerListActivity.class);
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changePageWorksWithoutAStoredProgrammeOrAPhoneNumber() throws Exception {
        candidate();
        education("1");
        // the portal has no programme on file (an empty answer) and no phone number to send the code to
        Runnable programme = answer("GET", "api/api/WorkOrder/GetZhiYuanInfo", c -> null);
        // The phone-number route fails with status 400 and a message, which the page shows as a
        // toast when it opens.
        Runnable phone = answer("GET", "api/api/WorkOrder/GetMobileNumber", c -> {
            throw new StubServer.Fail(400, "未绑定手机号");
        });
        try {
            ChangeVolunteerActivity screen = Robolectric.buildActivity(ChangeVolunteerActivity.class).setup().get();
            View change = screen.getSupportFragmentManager().getFragments().get(1).getView();
            toast("未绑定手机号");
            // Waits for the remaining lookups before the pickers are used.
            replies();
            int[] fields = {R.id.tvEdu, R.id.tvLevel, R.id.tvSubject, R.id.tvLanguage, R.id.tvSch, R.id.tvMajor};
            for (int id : fields) {
                click(change, id);
                // Level 1 for this education, since level 0 is refused as in the programme-change
                // test.
                pick(id == R.id.tvLevel ? 1 : 0);
            }
            assertTrue(change.findViewById(R.id.tvApply).isEnabled());
            // Clearing the toasts makes the wait below match the toast from apply, not the one
            // from opening.
            ShadowToast.reset();
            click(change, R.id.tvApply);
            toast("未绑定手机号");
        } finally {
            programme.run();
            phone.run();
        }
    }

    @Test
    public void aRecordWithoutChangedItemsShowsNoOtherRecordsChanges() {
        Store.Account account = signIn();
        // The older order carries one changed name, which its nested list shows as two rows.
        order(account, false).modifyItems = List.of(Map.of("zdmc", "姓名", "oldval", "张三", "newval", "张小三"));
        PersonListActivity records = Robolectric.setupActivity(PersonListActivity.class);
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        idleUntil(() -> rows.getChildCount() == 1 && ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rv)).getChildCount() == 2);
        // a newer record without changed items comes first when the list reloads after a cancel
        WorkOrderApi.Order newer = order(account, false);
        click(rows.getChildAt(0), R.id.tvCancel);
        toast("撤销成功");
        idleUntil(() -> rows.getChildCount() == 2 && !rows.isLayoutRequested());
        // The newer record comes first, and its nested list is empty rather than holding the older
        // record's rows.
        assertEquals(newer.gdbh, text(rows.getChildAt(0), R.id.tvNo));
        assertEquals(0, ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rv)).getChildCount());
        assertEquals(2, ((RecyclerView) rows.getChildAt(1).findViewById(R.id.rv)).getChildCount());
    }
}
