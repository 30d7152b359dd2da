/*
 * Checks pure helper rules against fixed expected values, with no server involved: the digests,
 * the upload chunk reads, the reply unescaping, the account masks and checks, the clipboard read
 * and the time texts. Each test calls the static helpers directly. The clipboard test goes through
 * the Robolectric clipboard service. The time test builds its inputs from the current clock, so
 * its expectations are offsets from now.
 */
package com.pribetia.xtyk.coredata;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.pribetia.xtyk.common.AccountUtils;
import com.pribetia.xtyk.common.ClipboardUtil;
import com.pribetia.xtyk.common.DateUtils;
import com.pribetia.xtyk.common.EncryptUtil;
import com.pribetia.xtyk.common.EscapeUnescape;
import com.pribetia.xtyk.common.FileAccessI;
import com.pribetia.xtyk.common.GradeMapUtils;
import com.pribetia.xtyk.common.RegexUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The rules the requests rest on: the login token digest, the upload chunks and reply decoding,
 * the masks and checks of the account screen, the jump token's clipboard, and the time texts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoreDataRulesTest {

    @Test
    public void theLoginTokenDigestIsTheLowerHexMd5() {
        // The expected values are the lowercase hex MD5 and SHA-1 digests of "abc", 32 and 40
        // characters long, so a digest routine that returns uppercase hex or drops leading zeros
        // fails here.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptUtil.stringMD5("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptUtil.sha1Encrypt("abc"));
    }

    @Test
    public void uploadChunksEndBeforeTheirEndAndRepliesAreUnescaped() throws Exception {
        // Five known bytes, 1 to 5, make every chunk boundary checkable by value.
        File file = File.createTempFile("chunk", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3, 4, 5});
        }
        FileAccessI access = new FileAccessI(file.getPath(), 0L);
        // Asking for 1 to 3 yields {2, 3}, the bytes at positions 1 and 2, so the start is
        // included and the end is not.
        assertArrayEquals(new byte[]{2, 3}, access.getContent(1L, 3L).b);
        // An end of 9 against a 5-byte file is cut at the file's end and yields the last two
        // bytes, {4, 5}, instead of failing.
        assertArrayEquals(new byte[]{4, 5}, access.getContent(3L, 9L).b);
        // Each %uXXXX sequence becomes one UTF-16 character and %20 becomes a space, so the
        // escaped value turns into two characters, a space and "1".
        assertEquals("{\"objectId\":\"文件 1\"}", EscapeUnescape.unescape("{\"objectId\":\"%u6587%u4EF6%201\"}"));
        // A percent sign with no hex digits after it is kept as it is.
        assertEquals("100%", EscapeUnescape.unescape("100%"));
    }

    @Test
    public void theAccountScreenMasksAndChecksWhatIsBound() {
        // An 11-digit number keeps its first three and last four digits with four stars between,
        // while "123" is too short to mask and comes back unchanged.
        assertEquals("138****5678", AccountUtils.getEncryptMobileNumber("13812345678"));
        // The local part "student" keeps its first and last letters with three stars between, and
        // the domain is kept whole.
        assertEquals("s***t@example.com", AccountUtils.getEncryptMailAddress("student@example.com"));
        assertEquals("123", AccountUtils.getEncryptMobileNumber("123"));
        // Both numbers have 11 digits; the one whose second digit is 2 is rejected by the exact
        // check.
        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertFalse(RegexUtils.isMobileExact("12812345678"));
        // An address with nothing after the @ fails the mail check.
        assertFalse(RegexUtils.isEmail("student@"));
        // "231" maps to the first term of third grade, and "291", which has no entry, yields an
        // empty string rather than null.
        assertEquals("三年级上", GradeMapUtils.getTermGradeMap("231"));
        assertEquals("", GradeMapUtils.getTermGradeMap("291"));
    }

    @Test
    public void theClipboardIsReadUnlessTheAppCopiedItItself() {
        Context context = RuntimeEnvironment.getApplication();
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText("other", "open ##T1## now"));
        // A clip under any other label is returned whole, even when the passed label is the app's
        // own.
        assertEquals("open ##T1## now", ClipboardUtil.getClipboardTextIgnoreLabel(context, "szstudentmobile"));
        manager.setPrimaryClip(ClipData.newPlainText("szstudentmobile", "##T2##"));
        // A clip under the label passed in counts as the app's own copy, so null is returned and
        // the app does not react to text it copied itself.
        assertNull(ClipboardUtil.getClipboardTextIgnoreLabel(context, "szstudentmobile"));
    }

    @Test
    public void timesReadAsHowLongAgoOrAsTheDay() throws Exception {
        // The pattern matches the text form the DateUtils time methods are given here.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        long now = System.currentTimeMillis();
        // Ten seconds ago reads as "刚刚" ("just now").
        assertEquals("刚刚", DateUtils.getTimeText(format.format(new Date(now - 10 * 1000))));
        // The millisecond overload is given 5 minutes and 1 second ago and still reads "5分钟前" ("5
        // minutes ago"), so the extra second does not change the count.
        assertEquals("5分钟前", DateUtils.getTimeText(now - 5 * 60 * 1000 - 1000));
        // Exactly 24 hours back falls on the previous calendar day, which is what IsYesterday and
        // the "昨天 " ("yesterday") prefix are checked against.
        String yesterday = format.format(new Date(now - 24 * 60 * 60 * 1000L));
        assertTrue(DateUtils.IsYesterday(yesterday));
        assertTrue(DateUtils.getTimeText(yesterday).startsWith("昨天 "));
        assertTrue(DateUtils.isTomorrow(format.format(new Date(now + 24 * 60 * 60 * 1000L))));
        // A time one hour ahead gives a negative difference, so the difference is now minus the
        // given time.
        assertTrue(DateUtils.getTimeDifferenceFromNow(format.format(new Date(now + 60 * 60 * 1000L))) < 0);
        // Text that does not parse as a time is returned unchanged rather than throwing.
        assertEquals("not a time", DateUtils.getTimeText("not a time"));
    }
}
