/*
 * Constructs each GL filter while RecordingGLES20 replaces GLES20, then checks the recorded calls:
 * every location lookup must name something declared in the shaders attached to that program,
 * every shader's recorded type must fit its source, and the raw resource text must be what was
 * compiled.
 */
package com.ixtefen.rtmp_client.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Each GL filter builds its programs from the raw shader resources, and every attribute and
 * uniform it looks up is declared in that program's sources.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingGLES20.class)
public class FilterTest {

  private Context context;

  @Before
  public void setUp() {
    context = RuntimeEnvironment.getApplication();
    // The shadow's records are static, so they are emptied before each test.
    RecordingGLES20.clear();
  }

  @Test
  public void filtersCompileTheirRawShadersAndFindTheirInputs() {
    new ViewportTransformFilter(context, new SurfaceTexture(0));
    new WhiteBalanceFilter(context);
    new SkinDetectFilter(context);
    new RgbToYuv420Filter(context);
    new Yuv420ToRgbFilter(context, 640, 480);

    // Two shaders per program: 4 single-program filters and the Y and UV programs.
    assertEquals(6, RecordingGLES20.attached.size());
    List<String> names = new ArrayList<>();
    for (Object[] lookup : RecordingGLES20.lookups) {
      int program = (Integer) lookup[0];
      String name = (String) lookup[1];
      names.add(name);
      // Joins the sources of all shaders on the program, so a name declared in either the vertex
      // or the fragment shader counts.
      StringBuilder declared = new StringBuilder();
      for (int shader : RecordingGLES20.attached.get(program)) {
        declared.append(RecordingGLES20.sources.get(shader));
      }
      // The name must follow in, attribute or uniform in the same statement and be followed
      // directly by ';': "uniform sampler2D u_tex;" passes for u_tex, but a name before a comma in
      // a list does not.
      assertTrue(name + " is not declared",
          Pattern.compile("\\b(in|attribute|uniform)\\b[^;]*\\b" + name + "\\s*;")
              .matcher(declared).find());
    }
    assertTrue(names.containsAll(Arrays.asList("a_pos", "a_tex", "u_tex", "transform_tex",
        "u_temp", "u_tint", "y_tex", "v_tex")));

    // The sources are the raw resources, each compiled as its kind.
    SkinDetectFilter reader = new SkinDetectFilter(context);
    String yuvFragment = reader.readRawResource(
        com.ixtefen.f.shader.ShaderResources.ShaderIds.yuv420_to_rgb_fragment_shader);
    for (int shader : RecordingGLES20.sources.keySet()) {
      String source = RecordingGLES20.sources.get(shader);
      // Sources that write gl_Position are taken as vertex shaders, all others as fragment
      // shaders.
      boolean vertex = source.contains("gl_Position");
      assertEquals(vertex ? GLES20.GL_VERTEX_SHADER : GLES20.GL_FRAGMENT_SHADER,
          (int) RecordingGLES20.types.get(shader));
    }
    assertTrue(RecordingGLES20.sources.containsValue(yuvFragment));
  }

  @Test(expected = Resources.NotFoundException.class)
  public void aMissingShaderResourceFails() {
    // readRawResource throws, rather than returning, for an id with no resource behind it.
    new SkinDetectFilter(context).readRawResource(0x7f08ffff);
  }
}
