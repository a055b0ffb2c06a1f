/*
 * Records GL calls in static maps keyed by the ids it hands out, for FilterTest to read back after
 * calling clear() in its setUp.
 */
package com.ixtefen.rtmp_client.filter;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Test shadow of GLES20 (and so GLES30's inherited calls) that records what reaches GL: shader
 * sources and types, the shaders attached to each program, and the attribute and uniform names
 * looked up. Compiles and links succeed, as on Robolectric's own shadow.
 */
@Implements(GLES20.class)
public class RecordingGLES20 {

  static final Map<Integer, String> sources = new HashMap<>();
  static final Map<Integer, Integer> types = new HashMap<>();
  static final Map<Integer, List<Integer>> attached = new HashMap<>();
  /** Lookups as {program, name}. */
  static final List<Object[]> lookups = new ArrayList<>();
  /**
   * One counter serves shaders and programs, so no shader id equals a program id; clear() leaves
   * it, so ids keep rising between tests.
   */
  private static int nextId = 1;

  static void clear() {
    sources.clear();
    types.clear();
    attached.clear();
    lookups.clear();
  }

  @Implementation
  protected static int glCreateShader(int type) {
    types.put(nextId, type);
    return nextId++;
  }

  @Implementation
  protected static int glCreateProgram() {
    attached.put(nextId, new ArrayList<Integer>());
    return nextId++;
  }

  @Implementation
  protected static void glShaderSource(int shader, String source) {
    sources.put(shader, source);
  }

  @Implementation
  protected static void glAttachShader(int program, int shader) {
    // The program must come from glCreateProgram since the last clear(), or get returns null here.
    attached.get(program).add(shader);
  }

  @Implementation
  protected static void glGetShaderiv(int shader, int pname, int[] params, int offset) {
    // GL_TRUE for every pname, so compile-status checks always pass.
    params[offset] = GLES20.GL_TRUE;
  }

  @Implementation
  protected static void glGetProgramiv(int program, int pname, int[] params, int offset) {
    params[offset] = GLES20.GL_TRUE;
  }

  @Implementation
  protected static int glGetAttribLocation(int program, String name) {
    lookups.add(new Object[]{program, name});
    // Each lookup gets its own location, 1, 2, 3 and so on, never -1, so no name reads as missing.
    return lookups.size();
  }

  @Implementation
  protected static int glGetUniformLocation(int program, String name) {
    lookups.add(new Object[]{program, name});
    return lookups.size();
  }
}
