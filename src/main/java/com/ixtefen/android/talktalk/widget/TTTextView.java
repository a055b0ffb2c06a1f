/*
 * Adds no behaviour to TextView; its three constructors pass straight through, so layout XML can
 * inflate it with or without a default style.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The app's plain text view, named in layouts and by TextViewOutline. */
public class TTTextView extends TextView {

  public TTTextView(Context context) {
    super(context);
  }

  public TTTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
