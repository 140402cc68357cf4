package com.elsavan.education;

import static com.elsavan.education.ExamTest.text;
import static org.junit.Assert.assertEquals;

import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/**
 * Personal info through the UserCentre MVP: its requests go through the MVPArms repository manager,
 * whose MyGlobalHttpHandler sends the token.
 */
public class UserInfoTest extends ServerTestBase {

    @Test
    public void userInfoShowsTheStandInsPerson() {
        Store.Account account = signIn();
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
        // The screen fills in only after its request is answered, so it waits for the name; sex,
        // document type and nation come as labels and are compared with fixed text.
        idleUntil(() -> account.xm.equals(text(info, R.id.tvName)));
        assertEquals("男", text(info, R.id.tvSex));
        assertEquals("居民身份证", text(info, R.id.tvIdType));
        assertEquals(account.sfzh, text(info, R.id.tvIdNo));
        assertEquals("汉族", text(info, R.id.tvNation));
        assertEquals(account.csrq, text(info, R.id.tvBirth));
        assertEquals(account.ksh, text(info, R.id.tvExamNo));
        assertEquals(account.sjh, text(info, R.id.tvPhone));
    }
}
