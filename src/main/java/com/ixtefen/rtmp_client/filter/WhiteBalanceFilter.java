/*
 * Adds temperature and tint uniforms to the base filter's drawing: draw makes the program current,
 * uploads both floats, then hands the rest to BaseFilter.draw.
 */
package com.ixtefen.rtmp_client.filter;

import android.content.Context;
import android.opengl.GLES30;

import com.ixtefen.f.shader.ShaderResources.ShaderIds;

public class WhiteBalanceFilter extends BaseFilter
{
    public static final int WHITE_BALANCE_VERTEX_SHADER =
            ShaderIds.white_balance_vertex_shader;
    public static final int WHITE_BALANCE_FRAGMENT_SHADER =
            ShaderIds.white_balance_fragment_shader;

    /**
     * Both are 0.0 until a setter is called.
     */
    private float temperature;
    private float tint;

    private int temperatureLocation;
    private int tintLocation;

    public WhiteBalanceFilter(Context context)
    {
        super(context, WHITE_BALANCE_VERTEX_SHADER, WHITE_BALANCE_FRAGMENT_SHADER);

        temperatureLocation = GLES30.glGetUniformLocation(program, "u_temp");
        tintLocation = GLES30.glGetUniformLocation(program, "u_tint");
    }

    @Override
    public void draw(int inputTexId, int width, int height, int outputFb,
            int outputDrawBuffer)
    {
        // Uniforms belong to the current program, so glUseProgram must come before the glUniform1f
        // calls.
        GLES30.glUseProgram(program);
        GLES30.glUniform1f(temperatureLocation, temperature);
        GLES30.glUniform1f(tintLocation, tint);

        super.draw(inputTexId, width, height, outputFb, outputDrawBuffer);
    }

    /**
     * Only stores the value; it reaches the shader on the next draw.
     */
    public void setTemperature(float _temperature)
    {
        temperature = _temperature;
    }

    public void setTint(float _tint)
    {
        tint = _tint;
    }
}
