/*
 * A numeric keypad view that lets the quantity field be edited only through its own buttons.
 * setupKeys needs the field, buttons and table bound first. It installs a filter that accepts only
 * digits, up to three of them, and turns off the system keyboard for the field. It routes every
 * key click to onKeyPressed, which appends a digit or deletes the last one. The filter also
 * enables or disables the confirm and backspace buttons by whether the incoming text is empty, and
 * confirmInput passes the parsed number to the listener.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.ixtefen.android.talktalk.plugin.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class NumberKeyboardView extends LinearLayout {

    /**
     * Ids of all digits in the keyboard in the ascending order of their values (0, 1, 2, ..).
     */
    public static final Map<Integer, Integer> digitIdMap = new LinkedHashMap<Integer, Integer>() {{
        put(R.id.ttNumberZero, 0);
        put(R.id.ttNumberOne, 1);
        put(R.id.ttNumberTwo, 2);
        put(R.id.ttNumberThree, 3);
        put(R.id.ttNumberFour, 4);
        put(R.id.ttNumberFive, 5);
        put(R.id.ttNumberSix, 6);
        put(R.id.ttNumberSeven, 7);
        put(R.id.ttNumberEight, 8);
        put(R.id.ttNumberNine, 9);

    }};

    EditText numberInput;
    Button confirmButton;
    ImageButton backspaceButton;
    TableLayout keyboardTable;
    private OnNumberInputListener inputListener;

    public NumberKeyboardView(final Context context) {
        super(context);
    }

    public void setupKeys() {
        // Any non-digit rejects the whole insertion and disables both buttons; otherwise they are
        // enabled when the incoming text is non-empty, e.g. backspace from "1" calls setText(""),
        // which disables them.
        InputFilter[] filters = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(final CharSequence source, final int start, final int end,
                final Spanned dest, final int dstart, final int dend) {
                for (int i = start; i < end; i++) {
                    if (!Character.isDigit(source.charAt(i))) {
                        setButtonEnabled(false);
                        return "";
                    }
                }

                setButtonEnabled(start < end);

                return null;
            }
        }, new InputFilter.LengthFilter(3)};
        numberInput.setFilters(filters);
        // Input type 0 is TYPE_NULL, so the system keyboard doesn't edit the field; digits come
        // only from the keypad.
        numberInput.setRawInputType(0);
        numberInput.setTextIsSelectable(true);

        for (int i = 0; i < keyboardTable.getChildCount(); i++) {
            // Expects every child of the table to be a TableRow; every cell gets the same listener
            // and onKeyPressed tells them apart by id.
            TableRow row = (TableRow) keyboardTable.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                row.getChildAt(j).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        onKeyPressed(v.getId());
                    }
                });
            }
        }

        // Brings the buttons in line with any text already in the field.
        setButtonEnabled(numberInput.getText().length() != 0);
    }


    void confirmInput() {

        if (inputListener != null) {
            inputListener.onNumberConfirmed(getNumber());
        }
    }

    private void onKeyPressed(int viewId) {
        Integer digit = digitIdMap.get(viewId);
        // An id that is neither a digit nor backspace has no effect.
        if (digit != null) {
            appendDigit(digit);
        } else if (viewId == R.id.ttBackspace) {
            String text = numberInput.getText().toString();
            if (text.length() > 0) {
                String newText = text.substring(0, text.length() - 1);
                numberInput.setText(newText);
                // Keeps the cursor at the end after the text is replaced.
                numberInput.setSelection(newText.length());
            }
        }
    }

    private void setButtonEnabled(boolean enabled) {
        confirmButton.setEnabled(enabled);
        backspaceButton.setEnabled(enabled);
    }

    private void appendDigit(int digit) {
        // Skips a leading zero, so pressing 0 then 5 on an empty field gives "5".
        if (!(numberInput.getText().length() == 0 && digit == 0)) {
            numberInput.append(String.valueOf(digit));
        }
    }

    public void setInputNumberCallback(OnNumberInputListener inputListener) {
        this.inputListener = inputListener;
    }

    private int getNumber() {
        int result;
        try {
            int number = Integer.parseInt(numberInput.getText().toString());
            // Values outside 0 to 1000 become 0; an empty field fails parsing, is logged and also
            // yields 0.
            if (number > 1000 || number < 0) {
                number = 0;
            }
            result = number;
        } catch (NumberFormatException e) {
            com.common.log.Logger.error("gift quantity cannot be parsed");
            result = 0;
        }
        return result;
    }

    public interface OnNumberInputListener {
        void onNumberConfirmed(int number);
    }
}
