/*
 * Tells a listener when the back key reaches this field before the input method handles it, and
 * then leaves the event to the default handling.
 */
package com.ixtefen.android.talktalk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

public class TTEditText extends EditText {

  private KeyboardListener keyboardListener;

  public TTEditText(Context context) {
    super(context);
  }

  public TTEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TTEditText(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void setKeyboardListener(KeyboardListener keyboardListener) {
    this.keyboardListener = keyboardListener;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // The key action is not checked, so the listener fires for both the down and up events, and it
    // cannot consume the key because super's result is returned.
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && keyboardListener != null) {
      keyboardListener.onBackKeyPressed();
    }
    return super.onKeyPreIme(keyCode, event);
  }

  public interface KeyboardListener {

    void onBackKeyPressed();
  }

}
