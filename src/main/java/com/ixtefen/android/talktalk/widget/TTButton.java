/*
 * Adds no behaviour to Button; its three constructors pass straight through, so layout XML can
 * inflate it with or without a default style.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** The app's plain button, named in layouts. */
public class TTButton extends Button {

  public TTButton(Context context) {
    super(context);
  }

  public TTButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TTButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
