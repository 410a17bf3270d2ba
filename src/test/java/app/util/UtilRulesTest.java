/*
 * Checks pure helpers from Kotlin files in app.util, called through their generated Kt facade
 * classes. Each test asserts exact outputs for a few chosen inputs.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talmedor.app.student.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of app/util that the screens rest on: numbers, grades, phone masks, file icons. */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void chineseNumbersKeepZerosAndUnitsAsRead() {
        assertEquals("一百零五", NumberToChineseKt.toChineseNumber(105));
        assertEquals("十二", NumberToChineseKt.toChineseNumber(12));
        assertEquals("十万", NumberToChineseKt.toChineseNumber(100000));
        assertEquals("负三", NumberToChineseKt.toChineseNumber(-3));
    }

    @Test
    public void gradeCodesAndIndicesAreInverse() {
        assertEquals(Integer.valueOf(0), DateUtilsKt.gradeToIndex("01"));
        // Two-digit codes map to indices: "01" gives 0 and "23" gives 12.
        assertEquals(Integer.valueOf(12), DateUtilsKt.gradeToIndex("23"));
        // "13" has no index, because index 11 maps to "12" and index 12 maps to "23".
        assertNull(DateUtilsKt.gradeToIndex("13"));
        assertEquals("12", DateUtilsKt.toTwoDigitCode(11));
        assertEquals("23", DateUtilsKt.toTwoDigitCode(12));
    }

    @Test
    public void onlyMobileNumbersAreMasked() {
        assertEquals("138***5678", DateUtilsKt.maskPhoneNumber("13812345678"));
        // This 11-digit number begins with 12 and is returned unchanged.
        assertEquals("12812345678", DateUtilsKt.maskPhoneNumber("12812345678"));
    }

    @Test
    public void fileIconsFollowLowercaseExtensions() {
        assertEquals(R.mipmap.ic_word, FileIconKt.getIconResByExtension("docx"));
        assertEquals(R.mipmap.ic_video, FileIconKt.getIconResByExtension("mkv"));
        // Extension lookup is case-sensitive: "DOC" falls back to ic_unknow.
        assertEquals(R.mipmap.ic_unknow, FileIconKt.getIconResByExtension("DOC"));
    }
}
