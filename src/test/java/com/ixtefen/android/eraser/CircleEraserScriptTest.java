package com.ixtefen.android.eraser;

import static org.junit.Assert.assertThrows;

import android.renderscript.RenderScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Where RenderScript cannot run the script, creating it fails with an exception, the signal on
 * which its user (SunBg) takes its Java path.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleEraserScriptTest {

  @Test
  public void creatingTheScriptFailsWhereRenderScriptCannotRun() {
    RenderScript renderScript = RenderScript.create(RuntimeEnvironment.getApplication());
    assertThrows(RuntimeException.class, () -> new CircleEraserScript(renderScript));
  }
}
