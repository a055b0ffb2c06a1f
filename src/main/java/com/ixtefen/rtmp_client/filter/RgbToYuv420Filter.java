/*
 * Converts one RGB input texture into two render targets in separate passes, a Y pass and then a
 * UV pass, each with its own program built from the shared vertex shader and its own fragment
 * shader. The constructor generates one vertex array and one buffer and compiles both programs, so
 * it needs a current GL context. drawAll fills the buffer with a full-screen quad and binds the
 * vertex layout once. It then runs drawY and drawUv in that order and restores the bindings; the
 * single-target draw override does nothing.
 */
package com.ixtefen.rtmp_client.filter;

import android.content.Context;
import android.opengl.GLES30;

import com.ixtefen.f.shader.ShaderResources.ShaderIds;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class RgbToYuv420Filter extends BaseFilter
{
    /**
     * Six vertices forming two triangles that cover clip space, each packed as x, y, u, v. The v
     * coordinate is flipped, so clip y of -1 samples v of 1. The four-float layout gives the
     * 16-byte stride and 8-byte texture offset used in drawAll.
     */
    public static final float[] QUAD_VERTICES = {
            -1.0F, -1.0F, 0.0F, 1.0F,
            1.0F, -1.0F, 1.0F, 1.0F,
            1.0F, 1.0F, 1.0F, 0.0F,
            -1.0F, -1.0F, 0.0F, 1.0F,
            1.0F, 1.0F, 1.0F, 0.0F,
            -1.0F, 1.0F, 0.0F, 0.0F
    };

    public static final int RGB_TO_YUV_VERTEX_SHADER =
            ShaderIds.rgb_to_yuv420_vertex_shader;
    public static final int Y_FRAGMENT_SHADER =
            ShaderIds.rgb_to_yuv420_y_fragment_shader;
    public static final int UV_FRAGMENT_SHADER =
            ShaderIds.rgb_to_yuv420_uv_fragment_shader;

    private int[] vertexArrayIds;
    private int[] vertexBufferIds;
    /**
     * Direct, native-order copy of QUAD_VERTICES (24 floats, 96 bytes), handed to glBufferData on
     * every drawAll.
     */
    private FloatBuffer vertexBuffer2;

    private int yProgram;
    private int uvProgram;

    private int yTextureLocation;
    private int uvTextureLocation;

    public RgbToYuv420Filter(Context context)
    {
        super.context = context;

        // put leaves the buffer position at its end, which is why drawAll rewinds it to 0 before
        // each upload.
        vertexBuffer2 = (FloatBuffer) ByteBuffer.allocateDirect(QUAD_VERTICES.length * 4)
                                                .order(ByteOrder.nativeOrder())
                                                .asFloatBuffer()
                                                .put(QUAD_VERTICES);

        vertexArrayIds = new int[1];
        GLES30.glGenVertexArrays(1, vertexArrayIds, 0);
        vertexBufferIds = new int[1];
        GLES30.glGenBuffers(1, vertexBufferIds, 0);

        yProgram = createProgram(readRawResource(RGB_TO_YUV_VERTEX_SHADER),
                readRawResource(Y_FRAGMENT_SHADER));
        uvProgram = createProgram(readRawResource(RGB_TO_YUV_VERTEX_SHADER),
                readRawResource(UV_FRAGMENT_SHADER));
        // Attribute locations are read from yProgram only and then reused for the vertex layout of
        // both passes.
        super.positionHandle = GLES30.glGetAttribLocation(yProgram, "a_pos");
        super.texHandle = GLES30.glGetAttribLocation(yProgram, "a_tex");

        yTextureLocation = GLES30.glGetUniformLocation(yProgram, "u_tex");
        uvTextureLocation = GLES30.glGetUniformLocation(uvProgram, "u_tex");
    }

    @Override
    public void draw(int inputTexId, int width, int height, int outputFb,
            int outputDrawBuffer) {}

    @Override
    public void drawAll(int inputTexId, int[] outputTexWidths, int[] outputTexHeights,
            int[] outputFbs, int[] outputDrawBuffers) {
        // These checks run only when assertions are enabled. drawAll reads index 0 for the Y
        // target and index 1 for the UV target of every array, so each needs at least two entries.
        assert(outputTexWidths.length == outputTexHeights.length &&
                outputTexHeights.length == outputFbs.length);
        assert(outputDrawBuffers.length == 2);

        ((Buffer) vertexBuffer2).position(0);
        // The quad is re-uploaded on every call. GL_ARRAY_BUFFER is bound again after the vertex
        // array so that the pointers at offsets 0 and 8 are recorded against this buffer inside
        // the vertex array.
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferIds[0]);
        GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, QUAD_VERTICES.length * 4, vertexBuffer2,
                GLES30.GL_STATIC_DRAW);
        GLES30.glBindVertexArray(vertexArrayIds[0]);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, vertexBufferIds[0]);
        GLES30.glVertexAttribPointer(super.positionHandle, 2, GLES30.GL_FLOAT, false, 16, 0);
        GLES30.glVertexAttribPointer(super.texHandle, 2, GLES30.GL_FLOAT, false, 16, 8);
        GLES30.glEnableVertexAttribArray(super.positionHandle);
        GLES30.glEnableVertexAttribArray(super.texHandle);

        // The Y pass runs first, then the UV pass; both sample the same input through the vertex
        // layout set up above.
        drawY(inputTexId, outputTexWidths[0], outputTexHeights[0], outputFbs[0],
                outputDrawBuffers[0]);
        drawUv(inputTexId, outputTexWidths[1], outputTexHeights[1], outputFbs[1],
                outputDrawBuffers[1]);

        // Resets the attribute, buffer and vertex array state so that later draws using
        // client-side arrays don't inherit this layout.
        GLES30.glDisableVertexAttribArray(super.positionHandle);
        GLES30.glDisableVertexAttribArray(super.texHandle);
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0);
        GLES30.glBindVertexArray(0);
    }

    /**
     * Renders into outputDrawBuffer of outputFb over the target's full size, then unbinds the
     * framebuffer and texture. When inputTexId is -1, no texture or sampler value is set, so the
     * draw samples whatever is already bound.
     */
    private void drawY(int inputTexId, int outputTexWidth, int outputTexHeight, int outputFb,
            int outputDrawBuffer)
    {
        GLES30.glUseProgram(yProgram);

        // The input texture id is also used as the texture unit index
        if (inputTexId != -1)
        {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0 + inputTexId);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, inputTexId);
            GLES30.glUniform1i(yTextureLocation, inputTexId);
        }

        GLES30.glViewport(0, 0, outputTexWidth, outputTexHeight);
        GLES30.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, outputFb);
        int[] pDrawBuffers = new int[]{outputDrawBuffer};
        // glDrawBuffers selects which colour attachment of outputFb receives the pass, so the Y
        // and UV passes can target different attachments.
        GLES30.glDrawBuffers(1, pDrawBuffers, 0);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, 6);
        GLES30.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    }

    /**
     * Same sequence as drawY but with uvProgram and the second target's size, so the UV resolution
     * is whatever the caller passes, for example 640 by 360 beside a 1280 by 720 Y target.
     */
    private void drawUv(int inputTexId, int outputTexWidth, int outputTexHeight, int outputFb,
            int outputDrawBuffer)
    {
        GLES30.glUseProgram(uvProgram);

        if (inputTexId != -1)
        {
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0 + inputTexId);
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, inputTexId);
            GLES30.glUniform1i(uvTextureLocation, inputTexId);
        }

        GLES30.glViewport(0, 0, outputTexWidth, outputTexHeight);
        GLES30.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, outputFb);
        int[] pDrawBuffers = new int[]{outputDrawBuffer};
        GLES30.glDrawBuffers(1, pDrawBuffers, 0);

        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, 6);

        GLES30.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, 0);
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0);
    }
}
