/*
 * Runs the utility helpers under Robolectric: a DES round trip and the agreement of its two entry
 * points, date and duration formatting, and file copying with MD5 checksums. Each test builds its
 * own data, so they can run in any order; the date test restores the default time zone it changes,
 * and the file test writes into the application's cache dir.
 */
package com.elsavan.education.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.TimeZone;

/** The helpers below the screens: the DES pair, the dates, the files. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void desDecryptsEveryBlockAndDesUtilsGivesTheSameCipher() throws Exception {
        DesPKCS7Encrypter des = new DesPKCS7Encrypter(DesPKCS7Encrypter.KEY.getBytes("ASCII"), DesPKCS7Encrypter.IV.getBytes("ASCII"));
        // 1024 bytes is 128 whole 8-byte DES blocks, so PKCS7 adds one full padding block and the
        // round trip must strip it exactly.
        byte[] plain = new byte[1024];
        Arrays.fill(plain, (byte) 1);
        ByteArrayOutputStream cipher = new ByteArrayOutputStream();
        des.encrypt(new ByteArrayInputStream(plain), cipher);
        ByteArrayOutputStream clear = new ByteArrayOutputStream();
        des.decrypt(new ByteArrayInputStream(cipher.toByteArray()), clear);
        assertArrayEquals(plain, clear.toByteArray());

        // The static startDes and DesUtils.encrypt must give the same cipher text for one 14-digit
        // timestamp.
        assertEquals(DesPKCS7Encrypter.startDes("20261217093000"), new DesUtils().encrypt("20261217093000"));
    }

    @Test
    public void datesKeepTheirClockTimeAndDurationsCountOnce() {
        TimeZone zone = TimeZone.getDefault();
        // The zone is pinned so that parsing and reformatting cannot shift the clock time, and the
        // finally block puts the old zone back for later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
        try {
            assertEquals("2020-03-23 08:56", DateUtils.switchCreateTime("2020-03-23T08:56:53", "yyyy-MM-dd HH:mm"));
            // 10 * 3600 + 30 * 60 + 5 = 37805 seconds.
            assertEquals(10 * 3600 + 30 * 60 + 5, DateUtils.timeToSeconds("10:30:05", null));
        } finally {
            TimeZone.setDefault(zone);
        }
        // 5400 s is one hour and thirty minutes, while 7200 s has no minutes left, so no minutes
        // part is expected.
        assertEquals("1小时30分", DateUtils.formatCnSec(5400));
        assertEquals("2小时", DateUtils.formatCnSec(7200));
        // The two cases expect the 12:30 time to be kept and the 00:00:00 time to be dropped.
        assertEquals("2000-05-01 12:30:00", DateUtils.changeDate("2000-05-01 12:30:00"));
        assertEquals("2024-05-01", DateUtils.changeDate("2024-05-01 00:00:00"));
    }

    @Test
    public void fileCopyReportsAFailureAndChecksumsCloseTheirFiles() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File source = new File(dir, "source.jpg");
        File target = new File(dir, "target.jpg");
        Files.write(source.toPath(), "new".getBytes());
        Files.write(target.toPath(), "old".getBytes());
        // A missing source must give false and must also leave no target behind, even though "old"
        // was there before.
        assertFalse(FileUtils.copyFile(new File(dir, "missing.jpg").getPath(), target.getPath()));
        assertFalse(target.exists());
        assertTrue(FileUtils.copyFile(source.getPath(), target.getPath()));
        assertArrayEquals("new".getBytes(), Files.readAllBytes(target.toPath()));

        // /proc/self/fd lists this process's open descriptors, and Assume skips the check where it
        // is absent. If each of the 100 digests leaked a file, the count would grow by about 100,
        // so the bound of 50 only allows for unrelated slack.
        File fds = new File("/proc/self/fd");
        Assume.assumeTrue(fds.isDirectory());
        int open = fds.list().length;
        for (int i = 0; i < 100; i++) {
            assertEquals("22af645d1859cb5ca6da0c484f1f37ea", FileUtils.getFileMD5(target));
        }
        assertTrue(fds.list().length < open + 50);
    }
}
