package com.elsavan.education;

import static com.elsavan.education.ExamTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeNoException;

import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

/**
 * Personal info through the UserCentre MVP. Its requests go through the MVPArms repository manager,
 * which sends the token only once MyGlobalHttpHandler joins the ConfigModule.
 */
public class UserInfoTest extends ServerTestBase {

    /** Skipped until MyGlobalHttpHandler has joined the build (with the login screen, issue 8). */
    @Before
    public void tokenHandlerJoined() {
        try {
            Class.forName("com.elsavan.education.configs.applyOptions.MyGlobalHttpHandler");
        } catch (ClassNotFoundException e) {
            assumeNoException(e);
        }
    }

    @Test
    public void userInfoShowsTheStandInsPerson() {
        Store.Account account = signIn();
        UserInfoActivity info = Robolectric.setupActivity(UserInfoActivity.class);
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
