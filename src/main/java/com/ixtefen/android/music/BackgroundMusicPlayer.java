/*
 * Decodes an audio file with MPG123 on a dedicated HandlerThread and plays it through a streaming
 * AudioTrack, while copying one channel of the 16-bit samples into a bounded queue that a listener
 * can read. Public methods only post numbered messages to the worker's Handler (1 setup, 2 step, 3
 * pause, 4 resume, 5 seek, 6 stop), so decoder and track state is handled on that thread, apart
 * from the release play does when it replaces a running session. The step message reschedules
 * itself with pollDelay until the stream ends or fails; the player then releases everything,
 * notifies the listener and quits the looper.
 */
package com.ixtefen.android.music;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import com.axelby.mp3decoders.IMediaDecoder;
import com.axelby.mp3decoders.MPG123;
import com.axelby.mp3decoders.StreamFeeder;
import com.axelby.mp3decoders.StreamSkipper;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BackgroundMusicPlayer {
    private MusicPlayerListener listener;
    private volatile HandlerThread workerThread;
    private volatile Handler handler;
    private AudioTrack audioTrack = null;
    private IMediaDecoder decoder, nextDecoder;
    private StreamFeeder sourceStream = null;
    private StreamFeeder fallbackStream = null;
    private StreamSkipper bufferedSource;
    /**
     * Seek ratio from 0 to 1 that makes the next step call restartAt before decoding; a negative
     * value means no seek is pending.
     */
    private float pendingSeek = -1;
    private short[] pcmBuffer;
    /**
     * Collects little-endian bytes of the first channel until it holds 2048, then is emptied into
     * pcmQueue.
     */
    private ByteArrayOutputStream byteBuffer;

    // delay in ms before the next step; -2 once the stream has ended, -1 after an error
    private int pollDelay;
    /**
     * Reset in openDecoder, so onPlaybackStarted fires once per session, on the first step that
     * yields samples.
     */
    private boolean startedNotified;
    private int sampleRate;
    private int channelCount;

    /**
     * Fires about once per second of played audio, because openDecoder sets the notification
     * period to sampleRate frames.
     */
    private AudioTrack.OnPlaybackPositionUpdateListener playbackListener = new AudioTrack.OnPlaybackPositionUpdateListener() {
        @Override
        public void onMarkerReached(AudioTrack track) {

        }

        @Override
        public void onPeriodicNotification(AudioTrack track) {
            if (listener != null) {
                listener.onPeriodicUpdate();
            }
        }
    };
    /**
     * Holds up to 200 chunks of 2048 bytes. When the queue is full, pumpSamples drops the oldest
     * chunk to make room for the new one.
     */
    private BlockingQueue<byte[]> pcmQueue = new ArrayBlockingQueue<>(200);

    public BackgroundMusicPlayer() {
        if (listener != null) {
            listener.onPcmQueueReady(pcmQueue);
        }
    }

    public void play(String filePath) {
        // A session still running is ended first (its thread stopped, its track and decoder
        // released without listener callbacks), so a second play() does not leak the first.
        HandlerThread previous = workerThread;
        if (previous != null && previous.isAlive()) {
            previous.quit();
            try {
                previous.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            releaseResources();
        }
        // Cleared first so that ensureHandler builds a Handler on the new thread's looper instead
        // of reusing the old one.
        handler = null;
        workerThread = new HandlerThread("background_music_player", android.os.Process.THREAD_PRIORITY_BACKGROUND);
        workerThread.start();
        handler = ensureHandler();
        // Message 1 carries the path, so the decoder and track are opened on the worker, not on
        // the caller's thread.
        handler.sendMessage(handler.obtainMessage(1, filePath));
    }

    /**
     * flush true also discards audio already buffered in the track; the pause only takes effect if
     * the track is playing.
     */
    public void setPaused(boolean flush) {
        if (workerThread != null && workerThread.isAlive() && handler != null) {
            handler.sendMessage(handler.obtainMessage(3, flush));
        }
    }

    public void resume() {
        if (workerThread != null && workerThread.isAlive() && handler != null) {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * The flushing pause is posted before message 6, and quitSafely still delivers both before the
     * looper exits. The fields are cleared at once, so later pause, resume or seek calls are
     * ignored until play runs again.
     */
    public void stop() {
        setPaused(true);
        if (workerThread != null && workerThread.isAlive() && handler != null) {
            handler.sendEmptyMessage(6);
            workerThread.quitSafely();
        }
        workerThread = null;
        handler = null;
    }

    /**
     * The value is converted to a 0-1 ratio for the decoder on the worker thread.
     */
    public void seekTo(int percentIn1000) {
        if (workerThread != null && workerThread.isAlive() && handler != null) {
            handler.sendMessage(handler.obtainMessage(5, percentIn1000));
        }
    }

    /**
     * For example 250 becomes 0.25f; nothing happens when no decoder is open, such as after
     * finish.
     */
    private void applySeek(int percentIn1000) {
        if (decoder != null) {
            decoder.seek(percentIn1000 / 1000f);
        }
    }

    /**
     * pcmQueue is never replaced, so a listener set before or after play receives the same queue
     * object.
     */
    public void setListener(MusicPlayerListener listener) {
        this.listener = listener;
        if (this.listener != null) {
            if (pcmQueue != null) {
                this.listener.onPcmQueueReady(pcmQueue);
            }
        }
    }

    private void pauseAudio(boolean flush) {
        if (audioTrack != null) {
            if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                audioTrack.pause();
                if (flush) {
                    audioTrack.flush();
                }
            }
        }
    }

    private void startAudio() {
        if (audioTrack != null) {
            audioTrack.play();
        }
    }

    /**
     * Builds the Handler once per worker thread; every case below runs on that thread, and so do
     * the listener callbacks it makes.
     */
    private Handler ensureHandler() {
        if (handler == null) {
            handler = new Handler(workerThread.getLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    switch (msg.what) {
                        // setup
                        case 1: {
                            String filePath = (String) msg.obj;
                            // Setup fails if openDecoder rejects the rate or channel count, or if
                            // the track has not entered the playing state; the session is then
                            // torn down and the looper quit.
                            if (!openDecoder(new MPG123(filePath)) || audioTrack == null || audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                                // Cleared before finish so the public methods stop posting to a
                                // looper that is about to quit.
                                workerThread = null;
                                handler = null;
                                // The listener gets onPlaybackError here and then
                                // onPlaybackStopped from finish.
                                if (listener != null) {
                                    listener.onPlaybackError();
                                }
                                finish();
                                getLooper().quit();
                            } else {
                                sendEmptyMessage(2);
                            }
                            break;
                        }
                        // step
                        case 2: {
                            // pumpSamples leaves pollDelay at 0 to step again at once, 50 to wait,
                            // or -2 or -1 to end; a paused track gives 50, so the loop polls every
                            // 50 ms until resume.
                            pumpSamples();
                            if (pollDelay == -2) {
                                workerThread = null;
                                handler = null;
                                finish();
                                getLooper().quit();
                            } else if (pollDelay == -1) {
                                workerThread = null;
                                handler = null;
                                if (listener != null) {
                                    listener.onPlaybackError();
                                }
                                finish();
                                getLooper().quit();
                            } else {
                                sendEmptyMessageDelayed(2, pollDelay);
                            }
                            break;
                        }

                        // pause/resume
                        case 3: {
                            pauseAudio((Boolean) msg.obj);
                            break;
                        }
                        case 4: {
                            startAudio();
                            break;
                        }

                        // seek
                        case 5: {
                            applySeek((int) msg.obj);
                            break;
                        }

                        // stop
                        case 6: {
                            // Releases resources but leaves the looper running; stop follows this
                            // message with quitSafely.
                            finish();
                            break;
                        }
                    }
                }
            };
        }
        return handler;
    }

    /**
     * Polls every 50 ms until the decoder reports a sample rate; an interrupt ends the wait and
     * the check below decides. Only mono or stereo is accepted.
     */
    private boolean openDecoder(IMediaDecoder targetDecoder) {
        StreamFeeder.clearDoneFiles();
        pcmQueue.clear();
        decoder = targetDecoder;
        pollDelay = 0;
        sampleRate = decoder.getRate();
        channelCount = decoder.getNumChannels();
        while (sampleRate == 0) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
            sampleRate = decoder.getRate();
            channelCount = decoder.getNumChannels();
        }
        if (sampleRate <= 0 || (channelCount != 1 && channelCount != 2)) {
            return false;
        }

        // A buffer of sampleRate * 2 bytes holds one second of 16-bit mono or half a second of
        // stereo; at 44100 Hz that is 88200 bytes.
        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                sampleRate * 2,
                AudioTrack.MODE_STREAM);
        audioTrack.setPositionNotificationPeriod(sampleRate);
        audioTrack.setPlaybackPositionUpdateListener(playbackListener);
        audioTrack.play();

        pcmBuffer = new short[5000];
        byteBuffer = new ByteArrayOutputStream(2048);
        startedNotified = false;
        return true;
    }

    /**
     * One step: apply any pending restart, then decode and deliver one batch. A readFrame result
     * of -1 while the stream is still running means more input is needed, so the next step waits
     * 50 ms; 0, or -1 once the stream is complete, ends playback.
     */
    private void pumpSamples() {
        try {
            if (pendingSeek >= 0) {
                restartAt(pendingSeek);
                pendingSeek = -1;
            }

            if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                pollDelay = 50;
            } else {
                int pending = decoder.readFrame(pcmBuffer);
                if (pending == -1 && !decoder.isStreamComplete()) {
                    Log.i("BG_MUSIC", "pending samples: " + pending);
                    pollDelay = 50;
                } else if (pending == 0 || (pending == -1 && decoder.isStreamComplete())) {
                    Log.e("BG_MUSIC", "stream completed");
                    pollDelay = -2;
                } else {
                    if (pending > 0 && pcmQueue != null) {
                        if (!startedNotified && listener != null) {
                            listener.onPlaybackStarted();
                            startedNotified = true;
                        }
                        // Stepping by channelCount takes only the first channel of each
                        // interleaved frame, low byte then high byte: 4000 stereo shorts give 2000
                        // samples, or 4000 bytes, which fill one 2048-byte chunk and leave 1952
                        // bytes for the next step.
                        for (int i = 0; i < pending; i += channelCount) {
                            byteBuffer.write(pcmBuffer[i] & 0xff);
                            byteBuffer.write((pcmBuffer[i] >> 8) & 0xff);
                            if (byteBuffer.size() == 2048) {
                                byte[] pcm = byteBuffer.toByteArray();
                                byteBuffer.reset();
                                // offer never blocks, so a slow or absent reader of the queue does
                                // not stall decoding or audio output.
                                if (!pcmQueue.offer(pcm)) {
                                    pcmQueue.poll();
                                    pcmQueue.offer(pcm);
                                }
                            }
                        }
                        audioTrack.write(pcmBuffer, 0, pending);
                    }
                    pollDelay = 0;
                }
            }
        } catch (Exception e) {
            // Any exception from the decoder or track ends the session through the error path, via
            // pollDelay -1.
            Log.e("BG_MUSIC", "Exception", e);
            pollDelay = -1;
        }
    }

    /**
     * Releases the decoders and track, tells the listener playback stopped, then finishes the
     * fallback and source feeders; a second call only repeats onPlaybackStopped, since each
     * resource is nulled after use.
     */
    private void finish() {
        releaseResources();
        if (listener != null) {
            listener.onPlaybackStopped();
        }
        if (fallbackStream != null) {
            fallbackStream.finish();
            fallbackStream = null;
        }
        if (sourceStream != null) {
            sourceStream.finish();
            sourceStream = null;
        }
    }

    /**
     * Rebuilds the track around a seek. When a second decoder exists, it finds the file offset for
     * the ratio and a new MPG123 is fed from that offset; otherwise the current decoder seeks in
     * place. Rate and channel count are read before the decoder may be replaced, so the new track
     * keeps the old format.
     */
    private void restartAt(float seekRatio) throws InterruptedException {
        boolean usedGapless = nextDecoder != null;
        audioTrack.pause();
        audioTrack.flush();
        audioTrack.release();
        audioTrack = null;
        final int sampleRate = decoder.getRate();
        final int channelCount = decoder.getNumChannels();
        if (usedGapless) {
            long targetOffset = findOffset(seekRatio);
            if (targetOffset == -1) {
                Log.e("BG_MUSIC", "unable to find target offset");
                return;
            }

            decoder = new MPG123();
            sourceStream = new StreamFeeder(sourceStream.getFilename(), decoder, targetOffset);
            bufferedSource = new StreamSkipper(nextDecoder);
        } else {
            decoder.seek(seekRatio);
        }

        audioTrack = new AudioTrack(
                AudioManager.STREAM_MUSIC,
                sampleRate,
                channelCount == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                sampleRate * 2,
                AudioTrack.MODE_STREAM);

        audioTrack.setPositionNotificationPeriod(sampleRate);
        audioTrack.setPlaybackPositionUpdateListener(playbackListener);
        audioTrack.play();
    }

    /**
     * Advances nextDecoder frame by frame until it can map the ratio to an offset, sleeping 50 ms
     * while no frame is ready; returns -1 if the stream completes first.
     */
    private long findOffset(float progress) throws InterruptedException {
        long targetOffset = nextDecoder.getSeekFrameOffset(progress);
        while (targetOffset == -1) {
            if (nextDecoder.skipFrame()) {
                targetOffset = nextDecoder.getSeekFrameOffset(progress);
            } else if (nextDecoder.isStreamComplete()) {
                break;
            } else {
                Thread.sleep(50);
            }
        }
        return targetOffset;
    }

    /**
     * Each reference is nulled after release, so a repeated call skips it; sourceStream and
     * fallbackStream are left for finish to close.
     */
    private void releaseResources() {
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
        if (decoder != null) {
            decoder.close();
            decoder = null;
        }
        if (nextDecoder != null) {
            nextDecoder.close();
            nextDecoder = null;
        }
        if (bufferedSource != null) {
            bufferedSource.close();
            bufferedSource = null;
        }
    }

    /**
     * onPcmQueueReady comes from setListener, onPlaybackStarted at the first samples of a session,
     * onPeriodicUpdate from track position notifications, onPlaybackError just before finish on
     * failure, and onPlaybackStopped from each finish.
     */
    public interface MusicPlayerListener {
        void onPlaybackStarted();
        void onPcmQueueReady(BlockingQueue<byte[]> queue);
        void onPlaybackStopped();
        void onPlaybackError();
        void onPeriodicUpdate();
    }
}
