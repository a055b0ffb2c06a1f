precision mediump float;
uniform sampler2D u_tex;
varying vec2 v_coord;

// Skin is detected in YCbCr (Cb 77..127, Cr 133..173) and lightened with a soft screen blend.
void main() {
    vec4 c = texture2D(u_tex, v_coord);
    float cb = 128.0 - 37.797 * c.r - 74.203 * c.g + 112.0 * c.b;
    float cr = 128.0 + 112.0 * c.r - 93.786 * c.g - 18.214 * c.b;
    float skin = step(77.0, cb) * step(cb, 127.0) * step(133.0, cr) * step(cr, 173.0);
    vec3 screen = 1.0 - (1.0 - c.rgb) * (1.0 - c.rgb);
    gl_FragColor = vec4(mix(c.rgb, screen, 0.3 * skin), c.a);
}
