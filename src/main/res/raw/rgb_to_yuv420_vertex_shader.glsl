#version 300 es
// Both the Y and the UV program use this shader; the locations are pinned because the filter
// reads them from the Y program only.
layout(location = 0) in vec4 a_pos;
layout(location = 1) in vec2 a_tex;
out vec2 v_coord;

void main() {
    gl_Position = a_pos;
    v_coord = a_tex;
}
