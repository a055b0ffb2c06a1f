/*
 * Displays a planar YUV 4:2:0 frame by loading its three planes into three single-channel textures
 * and drawing a full-screen strip that samples them together. The constructor compiles the
 * program, looks up the y_tex, u_tex and v_tex samplers, and allocates the textures at the fixed
 * width and height. For each frame, uploadFrame replaces the plane contents, binds plane i to unit
 * i, and draws straight to the default framebuffer.
 */
package com.ixtefen.rtmp_client.filter;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.ixtefen.f.shader.ShaderResources.ShaderIds;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class Yuv420ToRgbFilter extends BaseFilter
{
    public static final int YUV420_TO_RGB_VERTEX_SHADER =
            ShaderIds.yuv420_to_rgb_vertex_shader;
    public static final int YUV420_TO_RGB_FRAGMENT_SHADER =
            ShaderIds.yuv420_to_rgb_fragment_shader;
    /**
     * Clip-space corners in triangle-strip order: bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] POSITION_VERTICES = {
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f
    };
    /**
     * Texture coordinates that match POSITION_VERTICES one to one, with v flipped so the first row
     * of each uploaded plane appears at the top of the output.
     */
    public static final float[] TEX_COORD_VERTICES = {
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };

    /**
     * Ids of the Y, U and V textures at indices 0, 1 and 2; the index also picks the texture unit
     * each one is sampled from.
     */
    private int[] textureIds;
    /**
     * Fixed at construction; every upload uses this size for the Y plane and halves it for the
     * chroma planes, whatever size data actually holds.
     */
    private int width;
    private int height;

    private int yTexLocation;
    private int uTexLocation;
    private int vTexLocation;

    public Yuv420ToRgbFilter(Context context, int width, int height)
    {
        super.context = context;
        this.textureIds = new int[3];
        this.width = width;
        this.height = height;
        vertexShaderRes = YUV420_TO_RGB_VERTEX_SHADER;
        fragmentShaderRes = YUV420_TO_RGB_FRAGMENT_SHADER;

        // vertex buffer stuff; sizes come from the base filter's coordinate arrays
        vertexBuffer = (FloatBuffer) ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4)
                                               .order(ByteOrder.nativeOrder())
                                               .asFloatBuffer()
                                               .put(POSITION_VERTICES);
        textureBuffer = (FloatBuffer) ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4)
                                                .order(ByteOrder.nativeOrder())
                                                .asFloatBuffer()
                                                .put(TEX_COORD_VERTICES);

        // create GL program
        String vertexShaderSource = readRawResource(vertexShaderRes);
        String fragmentShaderSource = readRawResource(fragmentShaderRes);
        program = createProgram(vertexShaderSource, fragmentShaderSource);
        super.positionHandle = GLES20.glGetAttribLocation(program, "a_pos");
        super.texHandle = GLES20.glGetAttribLocation(program, "a_tex");

        // texture setup
        yTexLocation = GLES20.glGetUniformLocation(program, "y_tex");
        uTexLocation = GLES20.glGetUniformLocation(program, "u_tex");
        vTexLocation = GLES20.glGetUniformLocation(program, "v_tex");
        allocateTextures(this.width, this.height);
    }

    /**
     * data must hold the Y, U and V planes in that order, with at least width*height and
     * (width/2)*(height/2) bytes, for example 921600, 230400 and 230400 at 1280 by 720. The
     * textureBuffer parameter shadows the field, so the caller's coordinates drive this draw.
     */
    public void uploadFrame(ByteBuffer[] data, int outputTexWidth, int outputTexHeight,
            FloatBuffer textureBuffer)
    {
        for (int i = 0; i < 3; i++)
        {
            GLES30.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[i]);
            // One luminance plane per texture; the chroma planes are half size
            GLES30.glTexImage2D(
                    GLES30.GL_TEXTURE_2D,
                    0,
                    GLES30.GL_LUMINANCE,
                    i == 0 ? width : (width / 2),
                    i == 0 ? height : (height / 2),
                    0,
                    GLES30.GL_LUMINANCE,
                    GLES30.GL_UNSIGNED_BYTE,
                    data[i]
            );
            // Unbinding here leaves units 0 to 2 empty until the sampling block below binds them
            // again.
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        }

        ((Buffer) vertexBuffer).position(0);
        // glVertexAttribPointer with a client buffer reads from the current position, and put in
        // the constructor left vertexBuffer at its end.
        GLES30.glVertexAttribPointer(super.positionHandle, 2, GLES30.GL_FLOAT, false, 0,
                vertexBuffer);
        ((Buffer) textureBuffer).position(0);
        GLES30.glVertexAttribPointer(super.texHandle, 2, GLES30.GL_FLOAT, false, 0, textureBuffer);
        GLES30.glEnableVertexAttribArray(super.positionHandle);
        GLES30.glEnableVertexAttribArray(super.texHandle);

        GLES30.glUseProgram(program);

        // Sampler uniforms take unit numbers, not texture ids: Y reads unit 0, U unit 1 and V unit
        // 2.
        if (textureIds[0] != -1)
        {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[0]);
            GLES30.glUniform1i(yTexLocation, 0);
        }
        if (textureIds[1] != -1)
        {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE1);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[1]);
            GLES30.glUniform1i(uTexLocation, 1);
        }
        if (textureIds[2] != -1)
        {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE2);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[2]);
            GLES30.glUniform1i(vTexLocation, 2);
        }

        GLES30.glViewport(0, 0, outputTexWidth, outputTexHeight);
        // Framebuffer 0 is the default surface, so the frame goes to the window and not an
        // offscreen target; it is cleared to transparent black first.
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLES30.glClearColor(0, 0, 0, 0);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);

        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        GLES30.glDisableVertexAttribArray(super.positionHandle);
        GLES30.glDisableVertexAttribArray(super.texHandle);
    }

    /**
     * Passing null to glTexImage2D sizes each texture without filling it; for 1281 by 721, integer
     * division gives 640 by 360 chroma textures. Linear filtering with no mipmaps makes each
     * texture complete for sampling.
     */
    private void allocateTextures(int width, int height)
    {
        GLES30.glGenTextures(3, textureIds, 0);

        for (int i = 0; i < 3; i++)
        {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0 + i);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureIds[i]);
            // One luminance plane per texture; the chroma planes are half size
            GLES30.glTexImage2D(
                    GLES30.GL_TEXTURE_2D,
                    0,
                    GLES30.GL_LUMINANCE,
                    i == 0 ? width : (width / 2),
                    i == 0 ? height : (height / 2),
                    0,
                    GLES30.GL_LUMINANCE,
                    GLES30.GL_UNSIGNED_BYTE,
                    null
            );
            GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_MAG_FILTER,
                    GLES30.GL_LINEAR
            );
            GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_MIN_FILTER,
                    GLES30.GL_LINEAR);
            GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_WRAP_S,
                    GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glTexParameterf(
                    GLES30.GL_TEXTURE_2D,
                    GLES30.GL_TEXTURE_WRAP_T,
                    GLES30.GL_CLAMP_TO_EDGE);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
        }
    }
}
