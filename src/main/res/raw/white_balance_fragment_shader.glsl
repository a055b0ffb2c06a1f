precision mediump float;
uniform sampler2D u_tex;
// Temperature: 0 leaves the colour, positive values warm it (blend towards a warm overlay).
uniform float u_temp;
// Tint: shifts the YIQ Q axis (green to magenta).
uniform float u_tint;
varying vec2 v_coord;

const vec3 warm = vec3(0.93, 0.54, 0.0);
const mat3 rgbToYiq = mat3(0.299, 0.596, 0.211, 0.587, -0.274, -0.523, 0.114, -0.322, 0.312);
const mat3 yiqToRgb = mat3(1.0, 1.0, 1.0, 0.956, -0.272, -1.106, 0.621, -0.647, 1.703);

void main() {
    vec4 source = texture2D(u_tex, v_coord);
    vec3 yiq = rgbToYiq * source.rgb;
    yiq.b = clamp(yiq.b + u_tint * 0.05226, -0.5226, 0.5226);
    vec3 rgb = yiqToRgb * yiq;
    vec3 overlay = mix(2.0 * rgb * warm, 1.0 - 2.0 * (1.0 - rgb) * (1.0 - warm), step(0.5, rgb));
    gl_FragColor = vec4(mix(rgb, overlay, u_temp), source.a);
}
