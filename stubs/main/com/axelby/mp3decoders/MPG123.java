// Stand-in for the mp3 decoder library's MPG123 (JNI over libmpg123), which no registry serves:
// decodes in Java with JLayer (javazoom:jlayer).
package com.axelby.mp3decoders;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.BitstreamException;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

public class MPG123 implements IMediaDecoder {

    private String path;
    private long length;
    private Bitstream bitstream;
    private Decoder decoder;
    private Header pending;
    private int rate;
    private int channels;
    private boolean complete;

    /** A decoder with no source yet (the library feeds it from a stream). */
    public MPG123() {
    }

    public MPG123(String path) {
        this.path = path;
        File file = new File(path);
        length = file.length();
        openAt(0);
        if (pending != null) {
            rate = pending.frequency();
            channels = pending.mode() == Header.SINGLE_CHANNEL ? 1 : 2;
        } else {
            // Rate and channel count are read once, from the first frame. So this stub never
            // reports 0 for an unknown rate, unlike the library, and a file whose first frame
            // cannot be read gives -1 at once.
            rate = -1;
        }
    }

    private void openAt(long offset) {
        closeStream();
        try {
            InputStream in = new BufferedInputStream(new FileInputStream(path));
            long skipped = 0;
            while (skipped < offset) {
                long n = in.skip(offset - skipped);
                if (n <= 0) {
                    break;
                }
                skipped += n;
            }
            bitstream = new Bitstream(in);
            decoder = new Decoder();
            pending = bitstream.readFrame();
            complete = pending == null;
        } catch (IOException | BitstreamException e) {
            pending = null;
            complete = true;
        }
    }

    private Header nextHeader() throws BitstreamException {
        if (pending != null) {
            Header header = pending;
            pending = null;
            return header;
        }
        if (bitstream == null || complete) {
            return null;
        }
        Header header = bitstream.readFrame();
        if (header == null) {
            complete = true;
        }
        return header;
    }

    @Override
    public int readFrame(short[] pcm) {
        if (path == null) {
            return -1;
        }
        try {
            SampleBuffer output;
            do {
                // After a seek the first frames lack their bit reservoir and decode to nothing.
                Header header = nextHeader();
                if (header == null) {
                    return 0;
                }
                output = (SampleBuffer) decoder.decodeFrame(header, bitstream);
                bitstream.closeFrame();
            } while (output.getBufferLength() == 0);
            int count = Math.min(output.getBufferLength(), pcm.length);
            System.arraycopy(output.getBuffer(), 0, pcm, 0, count);
            return count;
        } catch (Exception e) {
            complete = true;
            return 0;
        }
    }

    @Override
    public boolean skipFrame() {
        try {
            Header header = nextHeader();
            if (header == null) {
                return false;
            }
            bitstream.closeFrame();
            return true;
        } catch (BitstreamException e) {
            complete = true;
            return false;
        }
    }

    @Override
    public void seek(float position) {
        if (path != null) {
            openAt(getSeekFrameOffset(position));
        }
    }

    @Override
    public int getSeekFrameOffset(float position) {
        if (path == null || length <= 0) {
            return -1;
        }
        float clamped = Math.max(0f, Math.min(1f, position));
        // This is a plain share of the file length, not a frame boundary as in the library. For
        // example, 0.25 of a 1,000,000-byte file gives 250000, which may fall inside a frame.
        return (int) (length * clamped);
    }

    @Override
    public int getNumChannels() {
        return channels;
    }

    @Override
    public int getRate() {
        return rate;
    }

    @Override
    public boolean isStreamComplete() {
        return complete;
    }

    @Override
    public void close() {
        closeStream();
        complete = true;
    }

    private void closeStream() {
        if (bitstream != null) {
            try {
                bitstream.close();
            } catch (BitstreamException ignored) {
            }
            bitstream = null;
        }
    }
}
