/*
 * Passes the skin_detect vertex and fragment shader resource ids to the BaseFilter constructor and
 * inherits everything else, adding no fields or overrides.
 */
package com.ixtefen.rtmp_client.filter;

import android.content.Context;

import com.ixtefen.f.shader.ShaderResources.ShaderIds;

public class SkinDetectFilter extends BaseFilter
{
    public static final int SKIN_DETECT_VERTEX_SHADER =
            ShaderIds.skin_detect_vertex_shader;
    public static final int SKIN_DETECT_FRAGMENT_SHADER =
            ShaderIds.skin_detect_fragment_shader;

    public SkinDetectFilter(Context context)
    {
        super(context, SKIN_DETECT_VERTEX_SHADER, SKIN_DETECT_FRAGMENT_SHADER);
    }
}
