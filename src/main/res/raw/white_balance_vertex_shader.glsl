attribute vec4 a_pos;
attribute vec2 a_tex;
varying vec2 v_coord;

void main() {
    gl_Position = a_pos;
    v_coord = a_tex;
}
