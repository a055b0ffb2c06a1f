// Stand-in for the mp3 decoder library's StreamFeeder, which no registry serves. The app only
// reaches clearDoneFiles(); the gapless-streaming path that would use the rest is never entered.
package com.axelby.mp3decoders;

public class StreamFeeder {

    private final String filename;

    public StreamFeeder(String filename, IMediaDecoder decoder, long offset) {
        this.filename = filename;
    }

    /** The library deletes the temporary files of finished streams; the stand-in keeps none. */
    public static void clearDoneFiles() {
    }

    public String getFilename() {
        return filename;
    }

    public void finish() {
    }
}
