// Stand-in for the mp3 decoder library's StreamSkipper, which no registry serves; only the
// never-entered gapless path of BackgroundMusicPlayer would create one.
package com.axelby.mp3decoders;

public class StreamSkipper {

    public StreamSkipper(IMediaDecoder decoder) {
    }

    public void close() {
    }
}
