#version 300 es
precision mediump float;
uniform sampler2D u_tex;
in vec2 v_coord;
// Full-size Y plane (BT.601, limited range) into the bound draw buffer.
layout(location = 0) out vec4 y_out;

void main() {
    vec3 c = texture(u_tex, v_coord).rgb;
    float y = dot(c, vec3(0.257, 0.504, 0.098)) + 0.0625;
    y_out = vec4(y, 0.0, 0.0, 1.0);
}
