#version 300 es
precision mediump float;
uniform sampler2D u_tex;
in vec2 v_coord;
// Drawn at half width and height: each texel holds the interleaved U, V of a 2x2 block.
layout(location = 0) out vec4 uv_out;

void main() {
    vec3 c = texture(u_tex, v_coord).rgb;
    float u = dot(c, vec3(-0.148, -0.291, 0.439)) + 0.5;
    float v = dot(c, vec3(0.439, -0.368, -0.071)) + 0.5;
    uv_out = vec4(u, v, 0.0, 1.0);
}
