/*
 * Checks the quantity keypad built by OtherNumberKeyboardView.create: how key presses edit its
 * text, when OK is enabled, and what number the callback receives. The callback writes into a
 * one-element array so the lambda can record the last confirmed number, and -1 means no
 * confirmation yet.
 */
package com.ixtefen.android.talktalk.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.ixtefen.android.talktalk.plugin.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gift picker's "other" keypad: 1 to 999, no leading zero, at most three digits. */
@RunWith(RobolectricTestRunner.class)
public class QuantityKeypadTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final int[] confirmed = {-1};

    private NumberKeyboardView keypad() {
        NumberKeyboardView keypad = OtherNumberKeyboardView.create(context);
        keypad.setInputNumberCallback(number -> confirmed[0] = number);
        return keypad;
    }

    private static void press(NumberKeyboardView keypad, int... ids) {
        for (int id : ids) {
            keypad.findViewById(id).performClick();
        }
    }

    @Test
    public void keysBuildTheQuantityAndOkConfirmsIt() {
        NumberKeyboardView keypad = keypad();
        EditText text = keypad.findViewById(R.id.ttOtherNumberText);
        // OK starts disabled while the text is empty.
        assertFalse(keypad.findViewById(R.id.ttOkButton).isEnabled());

        // Tracing the presses: the leading 0 is dropped, then 5, 0 and 2 give "502", and the 9 is
        // ignored because three digits are already entered.
        press(keypad, R.id.ttNumberZero, R.id.ttNumberFive, R.id.ttNumberZero, R.id.ttNumberTwo, R.id.ttNumberNine);
        assertEquals("502", text.getText().toString());

        // Backspace leaves "50" and the 1 makes "501". OK is now enabled, and pressing it passes
        // 501 to the callback.
        press(keypad, R.id.ttBackspace, R.id.ttNumberOne);
        assertTrue(keypad.findViewById(R.id.ttOkButton).isEnabled());
        press(keypad, R.id.ttOkButton);
        assertEquals(501, confirmed[0]);
    }

    @Test
    public void emptyInputConfirmsZero() {
        NumberKeyboardView keypad = keypad();
        // confirmInput on empty text still calls the callback, with 0, which overwrites the -1.
        keypad.confirmInput();
        assertEquals(0, confirmed[0]);
    }
}
