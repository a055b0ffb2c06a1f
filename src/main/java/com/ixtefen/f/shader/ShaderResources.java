/*
 * Holds one integer constant per named shader source in a nested holder class, so callers can pick
 * a vertex and fragment shader by name. Most effects come as a pair of vertex and fragment
 * entries. Part of the fields are set where declared and the rest in a static initializer. The
 * values are all distinct and rise in the alphabetical order of the names, with gaps between some
 * neighbours.
 */
package com.ixtefen.f.shader;

public final class ShaderResources
{
    /**
     * The 36 fields are only read. Most pair one vertex and one fragment shader per effect, but
     * two entries do not follow that pattern.
     */
    public static final class ShaderIds
    {
        /**
         * A final field set where it is declared with a constant value is a compile-time constant,
         * so Java copies this number straight into any class that reads it.
         */
        public static final int box_blur_fragment_shader = 2131230721;
        public static final int box_blur_vertex_shader = 2131230722;
        /**
         * A final field declared without a value must be assigned exactly once in the static block
         * below. Because it is not a compile-time constant, callers read it at run time, and the
         * first read triggers this class's initialization.
         */
        public static final int brighten_fragment_shader;
        public static final int brighten_vertex_shader;
        public static final int default_fragment_shader;
        public static final int default_vertex_shader;
        public static final int emboss_fragment_shader = 2131230728;
        public static final int emboss_vertex_shader = 2131230729;
        public static final int face_color_mask_fragment_shader = 2131230730;
        public static final int face_color_mask_vertex_shader = 2131230731;
        /**
         * This one stands alone with no vertex or fragment partner.
         */
        public static final int ffmpeg = 2131230733;
        public static final int fish_eye_fragment_shader = 2131230734;
        public static final int fish_eye_vertex_shader = 2131230735;
        public static final int gaussian_blur_fragment_shader = 2131230736;
        public static final int gaussian_blur_vertex_shader = 2131230737;
        public static final int horizontal_bilateral_fragment_shader;
        public static final int horizontal_bilateral_vertex_shader;
        /**
         * The rgb_to_yuv420 group has one shared vertex entry and two fragment entries, y and uv,
         * making three ids rather than a pair.
         */
        public static final int rgb_to_yuv420_uv_fragment_shader;
        public static final int rgb_to_yuv420_vertex_shader;
        public static final int rgb_to_yuv420_y_fragment_shader;
        public static final int sharpen_fragment_shader = 2131230748;
        public static final int sharpen_vertex_shader = 2131230749;
        public static final int skin_detect_fragment_shader;
        public static final int skin_detect_vertex_shader;
        public static final int snow_particles_fragment_shader = 2131230753;
        public static final int snow_particles_vertex_shader = 2131230754;
        public static final int sobel_fragment_shader = 2131230755;
        public static final int sobel_vertex_shader = 2131230756;
        public static final int vertical_bilateral_fragment_shader;
        public static final int vertical_bilateral_vertex_shader;
        public static final int viewport_transform_fragment_shader;
        public static final int viewport_transform_vertex_shader;
        public static final int white_balance_fragment_shader;
        public static final int white_balance_vertex_shader;
        public static final int yuv420_to_rgb_fragment_shader;
        public static final int yuv420_to_rgb_vertex_shader;

        /**
         * Each field left blank above gets its single assignment here. Leaving any of them out
         * would be a compile error, since a final field must be definitely assigned.
         */
        static
        {
            brighten_fragment_shader = 2131230723;
            brighten_vertex_shader = 2131230724;
            default_fragment_shader = 2131230726;
            default_vertex_shader = 2131230727;
            horizontal_bilateral_fragment_shader = 2131230738;
            horizontal_bilateral_vertex_shader = 2131230739;
            rgb_to_yuv420_uv_fragment_shader = 2131230745;
            rgb_to_yuv420_vertex_shader = 2131230746;
            rgb_to_yuv420_y_fragment_shader = 2131230747;
            skin_detect_fragment_shader = 2131230751;
            skin_detect_vertex_shader = 2131230752;
            vertical_bilateral_fragment_shader = 2131230760;
            vertical_bilateral_vertex_shader = 2131230761;
            viewport_transform_fragment_shader = 2131230762;
            viewport_transform_vertex_shader = 2131230763;
            white_balance_fragment_shader = 2131230764;
            white_balance_vertex_shader = 2131230765;
            yuv420_to_rgb_fragment_shader = 2131230766;
            yuv420_to_rgb_vertex_shader = 2131230767;
        }
    }
}
