/*
 * Wraps one GLES program that redraws an input texture across a whole target. The constructor
 * builds the quad's client-side buffers, compiles and links the two shader resources, and looks up
 * a_pos, a_tex and u_tex. draw binds those handles, draws the strip into the chosen framebuffer,
 * and restores the default bindings. drawAll repeats draw once per target.
 */
package com.ixtefen.rtmp_client.filter;

import android.content.Context;
import android.content.res.Resources;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.ixtefen.rtmp_client.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A GL filter: one program built from two raw shader resources, drawing a full-viewport quad (a
 * four-vertex strip) that samples the input texture through the uniform u_tex. Construct and draw
 * on the thread that holds the GL context.
 */
public class BaseFilter {

  /** Positions and texture coordinates of the quad, two floats per vertex. */
  public static final float[] VERTEX_COORDS = {
      -1.0f, -1.0f,
      1.0f, -1.0f,
      -1.0f, 1.0f,
      1.0f, 1.0f
  };
  /**
   * Indexed like VERTEX_COORDS, so clip corner (-1,-1) samples texel corner (0,0) and (1,1)
   * samples (1,1). The order lower-left, lower-right, upper-left, upper-right makes a strip of two
   * triangles.
   */
  public static final float[] TEXTURE_COORDS = {
      0.0f, 0.0f,
      1.0f, 0.0f,
      0.0f, 1.0f,
      1.0f, 1.0f
  };

  protected Context context;
  protected int program;
  protected int positionHandle;
  protected int texHandle;
  protected int samplerHandle;
  protected FloatBuffer vertexBuffer;
  protected FloatBuffer textureBuffer;
  protected int vertexShaderRes;
  protected int fragmentShaderRes;

  /**
   * Leaves every field at its default, so a filter built this way has no buffers and program 0
   * until something assigns them.
   */
  public BaseFilter() {
  }

  public BaseFilter(Context context, int vertexShaderRes, int fragmentShaderRes) {
    this.context = context;
    this.vertexShaderRes = vertexShaderRes;
    this.fragmentShaderRes = fragmentShaderRes;
    vertexBuffer = asFloatBuffer(VERTEX_COORDS);
    textureBuffer = asFloatBuffer(TEXTURE_COORDS);
    program = createProgram(readRawResource(vertexShaderRes), readRawResource(fragmentShaderRes));
    positionHandle = GLES20.glGetAttribLocation(program, "a_pos");
    texHandle = GLES20.glGetAttribLocation(program, "a_tex");
    samplerHandle = GLES20.glGetUniformLocation(program, "u_tex");
  }

  private static FloatBuffer asFloatBuffer(float[] values) {
    // Direct, native-order buffers are needed because glVertexAttribPointer reads them from client
    // memory during the draw.
    FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().put(values);
    ((Buffer) buffer).position(0);
    return buffer;
  }

  /** The text of a raw resource (a shader source), read as UTF-8. */
  protected String readRawResource(int resId) {
    Resources resources = context.getResources();
    try (InputStream in = resources.openRawResource(resId)) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return new String(out.toByteArray(), StandardCharsets.UTF_8);
    } catch (IOException e) {
      // An IOException becomes the unchecked Resources.NotFoundException, so callers, the
      // constructor included, need no catch.
      throw new Resources.NotFoundException("Cannot read raw resource " + resId);
    }
  }

  /** Compiles and links the two sources; 0 when either fails (the log says why). */
  protected int createProgram(String vertexSource, String fragmentSource) {
    int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
    if (vertexShader == 0) {
      return 0;
    }
    int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
    if (fragmentShader == 0) {
      // The vertex shader is deleted here so that a failed fragment compile keeps no shader object
      // alive.
      GLES20.glDeleteShader(vertexShader);
      return 0;
    }
    int newProgram = GLES20.glCreateProgram();
    GLES20.glAttachShader(newProgram, vertexShader);
    GLES20.glAttachShader(newProgram, fragmentShader);
    GLES20.glLinkProgram(newProgram);
    int[] status = new int[1];
    GLES20.glGetProgramiv(newProgram, GLES20.GL_LINK_STATUS, status, 0);
    // The shaders stay attached until the program is deleted; flagging them frees them then.
    GLES20.glDeleteShader(vertexShader);
    GLES20.glDeleteShader(fragmentShader);
    // A failed link deletes the program, and its flagged shaders are freed with it.
    if (status[0] != GLES20.GL_TRUE) {
      Logger.logWarning("Cannot link program: %s", GLES20.glGetProgramInfoLog(newProgram));
      GLES20.glDeleteProgram(newProgram);
      return 0;
    }
    return newProgram;
  }

  private int compileShader(int type, String source) {
    int shader = GLES20.glCreateShader(type);
    GLES20.glShaderSource(shader, source);
    GLES20.glCompileShader(shader);
    int[] status = new int[1];
    GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
    if (status[0] != GLES20.GL_TRUE) {
      Logger.logWarning("Cannot compile shader: %s", GLES20.glGetShaderInfoLog(shader));
      // The failed shader is deleted before returning 0, so callers clean up only the shaders they
      // get back.
      GLES20.glDeleteShader(shader);
      return 0;
    }
    return shader;
  }

  /**
   * Draws the 2D texture inputTexId (-1: whatever unit 0 holds) through the program into the draw
   * buffer of framebuffer outputFb (0 is the window, whose draw buffer is GL_BACK).
   */
  public void draw(int inputTexId, int width, int height, int outputFb, int outputDrawBuffer) {
    GLES30.glUseProgram(program);
    ((Buffer) vertexBuffer).position(0);
    GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
    ((Buffer) textureBuffer).position(0);
    GLES20.glVertexAttribPointer(texHandle, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
    GLES20.glEnableVertexAttribArray(positionHandle);
    GLES20.glEnableVertexAttribArray(texHandle);

    // With -1, neither the unit 0 binding nor the sampler uniform is touched, so the caller must
    // have set both.
    if (inputTexId != -1) {
      GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
      GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, inputTexId);
      GLES30.glUniform1i(samplerHandle, 0);
    }

    GLES30.glViewport(0, 0, width, height);
    GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, outputFb);
    // glDrawBuffers needs an OpenGL ES 3.0 context.
    GLES30.glDrawBuffers(1, new int[]{outputDrawBuffer}, 0);
    GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);

    // Framebuffer 0 and no 2D texture on the active unit are left bound, and both attribute arrays
    // are left disabled, even when the input was -1.
    GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
    GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    GLES20.glDisableVertexAttribArray(positionHandle);
    GLES20.glDisableVertexAttribArray(texHandle);
  }

  /** Draws the input once into each of the given targets. */
  public void drawAll(int inputTexId, int[] outputTexWidths, int[] outputTexHeights,
      int[] outputFbs, int[] outputDrawBuffers) {
    // All four arrays are read at index i, so each must be at least as long as outputFbs or the
    // loop throws ArrayIndexOutOfBoundsException.
    for (int i = 0; i < outputFbs.length; i++) {
      draw(inputTexId, outputTexWidths[i], outputTexHeights[i], outputFbs[i],
          outputDrawBuffers[i]);
    }
  }
}
