attribute vec4 a_pos;
attribute vec2 a_tex;
// The camera SurfaceTexture's per-frame transform, applied to the texture coordinates.
uniform mat4 transform_tex;
varying vec2 v_coord;

void main() {
    gl_Position = a_pos;
    v_coord = (transform_tex * vec4(a_tex, 0.0, 1.0)).xy;
}
