precision mediump float;
// One luminance texture per I420 plane; the chroma planes are half size.
uniform sampler2D y_tex;
uniform sampler2D u_tex;
uniform sampler2D v_tex;
varying vec2 v_coord;

void main() {
    float y = 1.164 * (texture2D(y_tex, v_coord).r - 0.0625);
    float u = texture2D(u_tex, v_coord).r - 0.5;
    float v = texture2D(v_tex, v_coord).r - 0.5;
    gl_FragColor = vec4(y + 1.596 * v, y - 0.391 * u - 0.813 * v, y + 2.018 * u, 1.0);
}
