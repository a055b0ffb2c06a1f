/*
 * Shows the stored income as a decimal number beside a fixed income label, and closes itself when
 * onCloseRequested is called.
 */
package com.ixtefen.android.talktalk.ui;

import android.widget.TextView;

import com.ixtefen.android.beetalklive.R;

public class StreamIncomeActivity extends BaseTalkTalkActivity {


    TextView incomeView;

    TextView labelView;

    long income;

    protected void refreshIncome() {
        incomeView.setText(String.valueOf(income));
        labelView.setText(R.string.tt_income);
    }

    protected void onCloseRequested() {
        finish();
    }
}
