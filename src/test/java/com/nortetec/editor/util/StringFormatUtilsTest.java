/*
 * Checks StringFormatUtils' colour conversions: getColorType classifies a colour string, and its
 * result picks how normalizeColor and getColorAlpha read that string.
 */
package com.nortetec.editor.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The colour conversions that the editor's colour choices go through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StringFormatUtilsTest {

    @Test
    public void normalizesEachColourForm() {
        // The components 0, 255 and 16 become lowercase hex 00, ff and 10; the rgba alpha is
        // dropped.
        assertEquals("#00ff10", StringFormatUtils.normalizeColor(
                StringFormatUtils.getColorType("rgb(0,255,16)"), "rgb(0,255,16)"));
        assertEquals("#0a0b0c", StringFormatUtils.normalizeColor(
                StringFormatUtils.getColorType("rgba(10, 11, 12, 0.5)"), "rgba(10, 11, 12, 0.5)"));
        // An eight-digit hex value loses its leading alpha byte, and the letters keep their case.
        assertEquals("#FFFFFF", StringFormatUtils.normalizeColor(
                StringFormatUtils.getColorType("#80FFFFFF"), "#80FFFFFF"));
        // Three-digit hex is not a recognised type.
        assertEquals(-1, StringFormatUtils.getColorType("#FFF"));
    }

    @Test
    public void readsAlphaAndBuildsRgba() {
        assertEquals(0.5f, StringFormatUtils.getColorAlpha(1, "rgba(1,2,3,0.5)"), 0.0001f);
        // Type 3 reads the leading byte: 0x80 = 128 gives 128/255 ≈ 0.502.
        assertEquals(128 / 255f, StringFormatUtils.getColorAlpha(3, "#80FFFFFF"), 0.0001f);
        assertEquals("rgba(0,255,16,1)", StringFormatUtils.colorToRgba("#00ff10"));
        // Only six-digit hex converts; an eight-digit value gives the empty string.
        assertEquals("", StringFormatUtils.colorToRgba("#80FFFFFF"));
    }

    @Test
    public void blockTextKeepsItsLettersAndLineBreaks() {
        // The surrounding quotes are stripped, and the escaped \n becomes a real line break.
        assertEquals("menu\nopen", StringFormatUtils.unescapeNewlines("\"menu\\nopen\""));
    }
}
