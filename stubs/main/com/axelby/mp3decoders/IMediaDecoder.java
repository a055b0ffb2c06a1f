// Stand-in for the mp3 decoder library (com.axelby.mp3decoders, JNI over libmpg123), which no
// registry serves: the decoder interface that BackgroundMusicPlayer drives.
package com.axelby.mp3decoders;

public interface IMediaDecoder {

    void close();

    /**
     * Decodes the next frame into pcm as interleaved 16-bit samples. Returns the number of samples
     * written, -1 while no data is available yet, 0 at the end of the stream.
     */
    int readFrame(short[] pcm);

    /** Skips one frame without decoding it; false when none is left. */
    boolean skipFrame();

    /** Moves to a position given as a fraction of the stream (0..1). */
    void seek(float position);

    int getNumChannels();

    /** Sample rate in Hz; 0 while unknown, -1 when the stream cannot be read. */
    int getRate();

    /** Byte offset of the frame at the position (0..1), -1 while unknown. */
    int getSeekFrameOffset(float position);

    boolean isStreamComplete();
}
