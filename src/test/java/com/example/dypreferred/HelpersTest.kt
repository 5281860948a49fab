/*
 * Unit tests for three shared helpers. The ID-number validator returns the input itself when it is
 * valid and otherwise a message naming the rule that failed. The money filter is exercised on a
 * real EditText, and the double-tap guard on a View. The last two run under Robolectric, where the
 * guard test moves the main looper's clock by hand.
 */
package com.example.dypreferred

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.example.baseui.util.IDCardValidate
import com.example.baseui.util.util.MoneyValueFilter
import com.example.baseui.util.util.ex.multiClickListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The ID-number check of the real-name screen (it answers the number itself when valid, else the reason). */
class IDCardValidateTest {
    private val valid = "11010519491231002X"

    @Test
    fun aNumberWithItsCheckCharacterXPassesInEitherCase() {
        assertEquals(valid, IDCardValidate.validate_effective(valid))
        // A lowercase x is accepted too and echoed back unchanged, not uppercased.
        assertEquals(valid.lowercase(), IDCardValidate.validate_effective(valid.lowercase()))
    }

    @Test
    fun aWrongCheckCharacterIsRefused() {
        assertEquals("身份证无效，不是合法的身份证号码", IDCardValidate.validate_effective("110105194912310021"))
    }

    @Test
    fun aNumberNotOf18CharactersIsRefused() {
        assertEquals("身份证号码长度应该为18位", IDCardValidate.validate_effective(valid.dropLast(1)))
    }

    @Test
    fun aLetterAmongTheFirst17IsRefused() {
        // The 17th character is already X, so the all-digits rule is reported before any
        // check-character test.
        assertEquals("身份证号码前17位应都为数字", IDCardValidate.validate_effective("1101051949123100XX"))
    }

    @Test
    fun anImpossibleFutureOrTooEarlyBirthDateIsRefused() {
        for (birth in listOf("19990230", "20991231", "18991231")) {
            // The six-character prefix, eight birth digits and four trailing zeros make 18
            // characters; 19990230 names a day that does not exist.
            assertEquals(birth, "身份证生日无效", IDCardValidate.validate_effective("110105${birth}0000"))
        }
    }
}

/** The money input of recharge, cash out and red packets. */
@RunWith(RobolectricTestRunner::class)
class MoneyValueFilterTest {
    private val field = EditText(RuntimeEnvironment.getApplication()).apply { filters = arrayOf(MoneyValueFilter()) }

    /**
     * Appends one character at a time so the filter judges each keystroke as it is typed.
     */
    private fun type(keys: String) = keys.forEach { field.text.append(it) }

    @Test
    fun typingKeepsOnePointAndTwoDecimals() {
        // The second point and the third decimal are each dropped as typed, leaving 1.23.
        type("1.2.345")
        assertEquals("1.23", field.text.toString())
    }

    @Test
    fun aLeadingPointIsKept() {
        type(".5")
        assertEquals(".5", field.text.toString())
    }

    @Test
    fun anEditIsJudgedByTheWholeResult() {
        type("1.23")
        // Inserting 5 at the front gives 51.23, which passes; inserting 9 at index 3 would give
        // 51.923 with three decimals, so it is dropped.
        field.text.insert(0, "5")
        field.text.insert(3, "9")
        assertEquals("51.23", field.text.toString())
        // A whole three-decimal value set at once is refused entirely, so the field ends up empty.
        field.setText("12.345")
        assertEquals("", field.text.toString())
    }
}

/** View.multiClickListener, the guard against double taps. */
@RunWith(RobolectricTestRunner::class)
class MultiClickGuardTest {
    @Test
    fun aTapWithin500msOfTheLastPassedTapIsDropped() {
        var taps = 0
        val view = View(RuntimeEnvironment.getApplication()).apply { multiClickListener { taps++ } }
        fun later(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        view.performClick()
        // The immediate second tap falls inside the window and is dropped.
        view.performClick()
        assertEquals(1, taps)
        // 499 ms after the passed tap is still inside the window; one more millisecond reaches 500
        // and the next tap passes.
        later(499)
        view.performClick()
        assertEquals(1, taps)
        later(1)
        view.performClick()
        assertEquals(2, taps)
    }
}
