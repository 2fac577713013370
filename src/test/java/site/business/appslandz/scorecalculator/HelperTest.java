/*
 * Unit tests of the static Helper utilities, with Robolectric supplying TextView and spans. They
 * cover clickify making one substring a tappable link, the email and password checks, and
 * listToArray using each element's toString.
 */
package site.business.appslandz.scorecalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import site.business.appslandz.scorecalculator.Helpers.Helper;
import site.business.appslandz.scorecalculator.Models.Question;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void clickifyMakesTheGivenTextCallTheListener() {
        final AtomicInteger clicks = new AtomicInteger();
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("Read the terms first");
        // The word terms starts at index 9 of "Read the terms first" and ends at 14, exclusive,
        // which is the span range checked below.
        Helper.clickify(view, "terms", clicks::incrementAndGet);
        Spanned text = (Spanned) view.getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals(9, text.getSpanStart(spans[0]));
        assertEquals(14, text.getSpanEnd(spans[0]));
        // A ClickableSpan in a TextView reacts to touches only with LinkMovementMethod set, so
        // clickify must set it.
        assertTrue(view.getMovementMethod() instanceof LinkMovementMethod);
        // Calling onClick directly must reach the listener exactly once.
        spans[0].onClick(view);
        assertEquals(1, clicks.get());

        TextView other = new TextView(RuntimeEnvironment.getApplication());
        other.setText("No link here");
        CharSequence before = other.getText();
        Helper.clickify(other, "terms", clicks::incrementAndGet);
        // When the word is absent, the text must stay the very same object and no link movement
        // may be set.
        assertSame(before, other.getText());
        assertFalse(other.getMovementMethod() instanceof LinkMovementMethod);
    }

    @Test
    public void validationRulesAsWritten() {
        // A string without an @ fails, and so does the empty string.
        assertTrue(Helper.isValidEmail("admin@mail.example"));
        assertFalse(Helper.isValidEmail("admin.mail.example"));
        assertFalse(Helper.isValidEmail(""));
        // Boundaries of the length rule: 5 characters fail, 6 and 20 pass, and 21 fail.
        assertFalse(Helper.isValidPassword("12345"));
        assertTrue(Helper.isValidPassword("123456"));
        assertTrue(Helper.isValidPassword("12345678901234567890"));
        assertFalse(Helper.isValidPassword("123456789012345678901"));
    }

    @Test
    public void listToArrayUsesEachElementsText() {
        Question question = new Question(1, "Q", 3);
        // The Question prints its fields in braces, and the Integer 7 prints as 7.
        assertArrayEquals(new String[]{"{id=1, question='Q', answer=3}", "7"},
                Helper.listToArray(Arrays.<Object>asList(question, 7)));
    }
}
