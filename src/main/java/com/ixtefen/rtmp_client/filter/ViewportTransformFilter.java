/*
 * Copies an external OES texture fed by a SurfaceTexture into an output framebuffer, applying that
 * SurfaceTexture's current texture transform on each draw. The constructor relies on the base
 * class having built program. draw uses the base class's client-side vertex and texture buffers to
 * render a four-vertex triangle strip.
 */
package com.ixtefen.rtmp_client.filter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLES30;

import com.ixtefen.f.shader.ShaderResources.ShaderIds;

import java.nio.Buffer;

public class ViewportTransformFilter extends BaseFilter
{
    public static final int VIEWPORT_VERTEX_SHADER =
            ShaderIds.viewport_transform_vertex_shader;
    public static final int VIEWPORT_FRAGMENT_SHADER =
            ShaderIds.viewport_transform_fragment_shader;

    /**
     * Only read here, never updated: the caller must call updateTexImage so that
     * getTransformMatrix reflects the latest frame.
     */
    private SurfaceTexture surfaceTexture;
    private float[] transformMatrix;
    private int transformTexLocation;

    public ViewportTransformFilter(Context context, SurfaceTexture surfaceTexture)
    {
        super(context, VIEWPORT_VERTEX_SHADER, VIEWPORT_FRAGMENT_SHADER);

        this.surfaceTexture = surfaceTexture;
        transformMatrix = new float[16];
        transformTexLocation = GLES20.glGetUniformLocation(program, "transform_tex");
    }

    @Override
    public void draw(int inputTexId, int width, int height, int outputFb,
            int outputDrawBuffer)
    {
        ((Buffer) vertexBuffer).position(0);
        // Client-side arrays are read from the buffer's current position, so both buffers are
        // rewound to 0 first.
        GLES20.glVertexAttribPointer(super.positionHandle, 2, GLES20.GL_FLOAT,
                false, 0, vertexBuffer);
        ((Buffer) textureBuffer).position(0);
        GLES20.glVertexAttribPointer(super.texHandle, 2, GLES20.GL_FLOAT, false,
                0, textureBuffer);
        GLES20.glEnableVertexAttribArray(super.positionHandle);
        GLES20.glEnableVertexAttribArray(super.texHandle);

        GLES30.glUseProgram(program);

        if (inputTexId != -1)
        {
            // The external texture always goes to unit 0, unlike RgbToYuv420Filter, which uses the
            // texture id as the unit.
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0);
            GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, inputTexId);
            GLES30.glUniform1i(super.samplerHandle, 0);
            // The 16-float matrix is fetched on every draw because the SurfaceTexture can change
            // it from frame to frame.
            surfaceTexture.getTransformMatrix(transformMatrix);
            GLES30.glUniformMatrix4fv(transformTexLocation, 1, false, transformMatrix, 0);
        }

        GLES30.glViewport(0, 0, width, height);
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, outputFb);
        // Clears the colour and depth of outputFb to transparent black before the strip is drawn.
        GLES30.glClearColor(0, 0, 0, 0);
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT | GLES30.GL_DEPTH_BUFFER_BIT);
        int[] pDrawBuffers = new int[]{outputDrawBuffer};
        GLES30.glDrawBuffers(1, pDrawBuffers, 0);
        GLES30.glDrawArrays(GLES30.GL_TRIANGLE_STRIP, 0, 4);

        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0);
        GLES30.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
        GLES20.glDisableVertexAttribArray(super.positionHandle);
        GLES20.glDisableVertexAttribArray(super.texHandle);
    }
}
