/*
 * Plays one stream's audio mixed with other decoders' audio through a 48000 Hz mono 16-bit
 * AudioTrack, using two threads. A MixerThread, driven by messages on its looper, adds decoders
 * announced on the MediaEventBus (message 6), takes a chunk from the decoder keyed by streamId
 * plus any ready chunks from the others and mixes them (message 7, requeued after each pass), and
 * releases the decoders on shutdown (message 8). This thread's run() waits on a shared lock for
 * each published mix, writes it to the track unless muted, and reports the chunk's timestamp to
 * the callback handler.
 */
package com.ixtefen.android.talktalk.media.av.packet;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.common.log.Logger;
import com.ixtefen.android.bus.EventFilter;
import com.ixtefen.android.bus.EventParams;
import com.ixtefen.android.bus.EventReceiver;
import com.ixtefen.android.talktalk.media.MediaEventBus;
import com.ixtefen.android.talktalk.media.av.audio.AudioDecodeEvent;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AudioMixPlayer extends Thread {
    /**
     * Key of the decoder whose chunks pace the mix and whose timestamps are reported; passed to
     * MixerThread as its decoderId.
     */
    private int streamId;

    /**
     * The mixer notifies on this monitor after publishing a buffer, and the writer task waits on
     * it.
     */
    private final Object lock = new Object();

    private Handler playerHandler;
    private AudioTrack audioTrack;
    private Runnable writerTask;
    private Handler callbackHandler;

    private boolean started;
    /**
     * Written by message 6 and read by mixFrames and releaseDecoders, all on the mixer thread's
     * looper, so only that thread touches the map.
     */
    private HashMap<Integer, AudioDecoder> decoders;
    private MixerThread mixerThread;
    private Handler mixerHandler;
    /**
     * Bus delivery may come on any thread, so the event is only handed to the mixer thread as
     * message 6; once that thread has died, the event is dropped.
     */
    EventReceiver audioReceiver = new EventReceiver() {
        @Override
        protected void onReceive(Context context, EventParams params) {
            String event = params.getName();
            switch (event){
                //init audio decoder
                case "AUDIOCREATENEWDECODEREVENT":
                    Logger.debug("add audio decoder - post to another thread");

                    if(mixerHandler!=null&&mixerHandler.getLooper().getThread().isAlive()){
                        Logger.info("add audio decoder - thread is ready 1");
                        AudioDecodeEvent audioDecodeEvent = AudioDecodeEvent.fromEvent(params);
                        Message message = new Message();
                        message.what = 6;
                        message.obj = audioDecodeEvent;
                        mixerHandler.sendMessage(message);
                        Logger.info("add audio decoder - thread is ready 2");
                    }else {
                        Logger.info("add audio decoder - thread is not ready!");
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        protected EventFilter getFilter() {
            return new EventFilter("AUDIOCREATENEWDECODEREVENT");
        }
    };

    private boolean muted = false;

    AudioMixPlayer(Handler mHandler, int streamId) {
        callbackHandler = mHandler;
        decoders = new HashMap<>();
        started = false;
        muted = false;
        this.streamId = streamId;

        MediaEventBus.getInstance().register(audioReceiver);

        //create new thread to let PCM samples mixed
        mixerThread = new MixerThread(this.streamId);
        mixerThread.start();
        // HandlerThread.getLooper blocks until the started thread has created its looper, so the
        // handler can be built right after start().
        mixerHandler = new Handler(mixerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                //create a new decoder from the received event
                if(msg.what==6){
                    AudioDecodeEvent audioDecodeEvent = (AudioDecodeEvent) msg.obj;
                    Logger.debug("add audio decoder - adding new decoder " + decoders.size() + " " + audioDecodeEvent.getDecoderId());
                    // The decoder gets the current map size as its first argument but is stored
                    // under the event's decoder id; one that fails prepare is never stored.
                    AudioDecoder decoder = new AudioDecoder(decoders.size(), audioDecodeEvent.getPackets());
                    decoder.prepare();
                    if(decoder.isReady()) {
                        decoder.start();
                        decoders.put(audioDecodeEvent.getDecoderId(), decoder);
                        Logger.debug("add audio decoder - ready for production");
                    }else {
                        Logger.info("add audio decoder - failed to run, abort");
                    }
                }else if(msg.what==7){//do mix frame
                    try {
                        mixerThread.mixFrames();
                    } catch (InterruptedException e) {
                        Logger.info(e);
                    }
                    //continue mixer again(send message when task finished to avoid too busy)
                    if(mixerThread.isAlive()) {
                        mixerHandler.sendEmptyMessage(7);
                    }
                }else if(msg.what==8){
                    Logger.debug("add audio decoder - stop 1");
                    mixerThread.releaseDecoders();
                    mixerThread.quit();
                    Logger.debug("add audio decoder - stop 2");
                }
            }
        };
        mixerHandler.sendEmptyMessage(7);
    }

    @Override
    public void run() {
        //set to high-priority thread
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);

        // The track is created and started on this thread before the looper runs, so it is already
        // playing when the first write comes.
        createAudioTrack();

        //init handler
        Looper.prepare();
        playerHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Logger.debug("add audio decoder - player handler msg %d", msg.arg1);
                if(msg.arg1 == 5){
                    //set muted
                    muted = (msg.arg2!=0);
                }
            }
        };

        // report handler to callback
        Message msgHandler = new Message();
        msgHandler.arg1 = 0;
        msgHandler.obj = playerHandler;
        if (callbackHandler.getLooper().getThread().isAlive()) {
            callbackHandler.sendMessage(msgHandler);
        }

        writerTask = new Runnable() {
            // pending estimates frames written but not yet played. Each write adds what write
            // returns and subtracts how far the head moved since the last write; in mono 16-bit a
            // short is one frame, so writing 960 while the head moved 900 adds 60.
            private int pending = 0;
            private int lastHeadPosition = 0;
            public void run() {
                try {
                    try {
                        synchronized (lock){
                            // The wait has no condition, so a publish that comes while this task
                            // isn't waiting wakes nobody; a later publish ends the wait, and the
                            // task then reads whatever buffer is latest.
                            lock.wait();
                        }
                    }catch (InterruptedException ignored) {
                        return;
                    }

                    //take the latest buffer produced by the mixer thread
                    short[] samples = mixerThread.getMixedSamples();
                    if (samples != null) {
                        if(!muted) {
                            int headPosition = audioTrack.getPlaybackHeadPosition();
                            int delta = headPosition - lastHeadPosition;
                            if (delta < 0) {
                                Logger.warn("overflow, wrapped audio track");
                                //somehow playback head position overflows
                                delta += (Integer.MAX_VALUE + 1L) - 1;
                            }
                            pending += audioTrack.write(samples, 0, samples.length) - delta;
                            lastHeadPosition = headPosition;
                            // Past 10000 frames (about 208 ms at 48000 Hz) of backlog, the queued
                            // audio is dropped; flush resets the head position to zero, so both
                            // counters restart.
                            if (pending > 10000) {
                                Logger.warn("flushed " + pending + " " + audioTrack.getPlaybackHeadPosition());
                                flushTrack();
                                pending = 0;
                                lastHeadPosition = 0;
                            }
                        }
                        //reporting current position
                        Message msg = new Message();
                        msg.arg1 = 2;
                        msg.obj = mixerThread.getLastTimestamp();
                        if (callbackHandler.getLooper().getThread().isAlive()) {
                            callbackHandler.sendMessage(msg);
                        }
                    }
                } finally {
                    //rerun again
                    if(!Thread.interrupted()&&playerHandler.getLooper().getThread().isAlive()){
                        playerHandler.post(this);
                    }
                }
            }

        };

        playerHandler.post(writerTask);
        Looper.loop();
    }

    /**
     * muted is also set directly, so a call made before run() has created playerHandler still
     * takes effect.
     */
    public void setMuted(boolean shouldMuted){
        //send msg to player thread for async mute
        if(playerHandler!=null){
            Message message = new Message();
            message.arg1 = 5;
            if(shouldMuted){
                message.arg2 = 1;
            }else{
                message.arg2 = 0;
            }
            playerHandler.sendMessage(message);
        }
        muted = shouldMuted;
    }

    /**
     * Teardown order: bus input, then the writer's looper, then the mixer (decoders released,
     * looper quit), then the track.
     */
    public void interrupt() {
        //stop writing audio track
        MediaEventBus.getInstance().unregister(audioReceiver);
        if(playerHandler!=null) {
            if(writerTask!=null) {
                playerHandler.removeCallbacks(writerTask);
            }
            playerHandler.getLooper().quit();
        }

        //stop mixer thread
        if(mixerThread!=null){
            if(mixerHandler!=null){
                mixerHandler.sendEmptyMessage(8);
            }
            // quitSafely still delivers messages already due, including the message 8 just sent,
            // before the looper ends.
            if (android.os.Build.VERSION.SDK_INT >= 18) {
                mixerThread.quitSafely();
            } else {
                // Before API 18 there is no quitSafely; message 8 releases the decoders and quits
                // the looper on the mixer thread, and the interrupt wakes a blocked mix pass.
                mixerThread.interrupt();
            }
        }

        stopPlayback();
        // Interrupted last, once the looper has quit: the writer's wait ends and its repost is
        // refused, so the thread ends (interrupted first, it could repost and wait for good).
        super.interrupt();
    }

    /**
     * Its looper runs every mixerHandler message, and it holds the mixed buffer handed to the
     * writer.
     */
    private class MixerThread extends HandlerThread {
        private short[] mixedSamples;
        private volatile int decoderId;
        /**
         * -1 until the first chunk from the current decoder arrives.
         */
        private long lastTimestamp;
        private AudioDecoder currentDecoder;

        MixerThread(int decoderId) {
            super("AudioMixer-"+decoderId);
            this.decoderId = decoderId;
            lastTimestamp = -1;
        }

        long getLastTimestamp() {
            return lastTimestamp;
        }

        /**
         * One mix pass. The current decoder is looked up once and then kept; until one exists
         * under decoderId, each pass sleeps 40 ms and returns, so lookups repeat about 25 times a
         * second. Nothing is published when the current decoder yields no chunk.
         */
        public void mixFrames() throws InterruptedException {
            //ensure it has enough length (plus current one)
            short[][] localData = new short[Math.max(decoders.size()+1, 5)][];
            int cIndex=0;

            //use current decoder
            if(currentDecoder==null) {
                currentDecoder = decoders.get(decoderId);
                //not ready yet, wait a little and try again later
                if(currentDecoder==null){
                    Thread.sleep(40);
                    return;
                }
            }
            AudioChunk currentChunk = currentDecoder.takeChunk();

            //current decoder has a chunk, collect the others
            if (currentChunk != null) {
                localData[cIndex++] = currentChunk.getSamples();
                lastTimestamp = currentChunk.getTimestamp();

                //select ready decoders and merge audio
                for (Map.Entry<Integer, AudioDecoder> entry : decoders.entrySet()) {
                    // Entries keyed -1 and the current decoder are skipped, and other decoders are
                    // polled without blocking so late ones don't hold back the mix.
                    if (entry.getKey() != -1 && entry.getValue() != currentDecoder) {
                        AudioChunk chunk = entry.getValue().pollChunk();
                        if (chunk != null) {
                            //decoder is ready, mix audio
                            localData[cIndex++] = chunk.getSamples();
                        }
                    }
                }
                publishMix(localData, cIndex);
            }
        }

        /**
         * Interrupts and releases each decoder but leaves it in the map; runs on the mixer thread
         * through message 8.
         */
        void releaseDecoders() {
            for (Map.Entry<Integer, AudioDecoder> entry : decoders.entrySet()) {
                Logger.warn("releasing audio decoder " + entry.getKey() + " " + entry.getValue());
                entry.getValue().interrupt();
                entry.getValue().release();
            }
        }

        /**
         * Assigning and notifying inside the lock means the writer, which must reacquire the lock
         * to leave its wait, sees this buffer.
         */
        private void publishMix(short[][] dataInput, int validSize) {
            synchronized(lock){
                mixedSamples = mixSamples(dataInput, validSize);
                //notify has got the new buffer
                lock.notify();
            }
        }

        /**
         * Reduces validSize buffers to pairwise mixes: 0 gives null and 1 returns that same array
         * uncopied. An even count mixes each half and then the two results; an odd count mixes all
         * but the last, then that result with the last. So 3 give mix(mix(a, b), c) and 4 give
         * mix(mix(a, b), mix(c, d)).
         */
        private short[] mixSamples(short [][] data,int validSize){
            short[] out;
            if(validSize==0){
                out = null;
            }else if(validSize==1) {
                out = data[0];
            }else if(validSize==2) {
                // The output takes the first buffer's length; positions past the shorter buffer
                // stay 0.
                out = new short[data[0].length];
                for (int i = 0; i < out.length; i++) {
                    out[i] = 0;
                }
                double output;
                int len = Math.min(data[0].length, data[1].length);
                for (int i = 0; i < len; i++) {
                    // Both negative: a scaled product instead of a sum, so -16384 and -16384 give
                    // -24575 (the cast truncates toward zero), where the plain sum would be
                    // -32768.
                    if (data[0][i] < 0 && data[1][i] < 0) {
                        output = (data[0][i] + 32767) * (data[1][i] / 65534.0 + 0.5) * 2 - 32767;
                    } else if ((data[0][i] <= 0 && data[1][i] >= 0) || (data[0][i] >= 0 && data[1][i] <= 0)) {
                        // Opposite signs or a zero: the plain sum, which stays within the short
                        // range.
                        output = data[0][i] + data[1][i];
                    } else if (
                            data[0][i] <= 30000 && data[0][i] >= -30000 && data[1][i] <= 30000 && data[1][i] >= -30000) {
                        // Both positive and at most 30000: the mirror of the negative formula, so
                        // 16384 and 16384 give 24575.
                        output = 2 * (data[0][i] + data[1][i] + 65534) - (data[0][i] + 32767) * (data[1][i] / 65534.0 + 0.5) * 2 - 32767 - 65534;
                    } else {
                        // Both positive and one above 30000: the sum clamped to 32000, so 31000
                        // and 2000 give 32000.
                        output = data[0][i] + data[1][i];
                        if (output > 32000) {
                            output = 32000;
                        }
                        if (output < -32000) {
                            output = -32000;
                        }
                    }
                    out[i] = (short) output;
                }
            }else if(validSize%2==0){
                //size even, mix each half and then mix the two results
                short[][] data1 = new short[validSize/2][];
                short[][] data2 = new short[validSize/2][];
                for(int i=0;i<validSize/2;i++){
                    data1[i] = data[i];
                    data2[i] = data[validSize/2+i];
                }
                short[] out1 = mixSamples(data1, validSize/2);
                short[] out2 = mixSamples(data2, validSize/2);
                out = mixSamples(new short[][]{out1, out2}, 2);
            }else{
                //size odd, mix all but the last one, then mix the result with the last one
                short[] out1 = mixSamples(Arrays.copyOfRange(data, 0, validSize-1), validSize-1);
                short[] out2 = data[validSize-1];
                out = mixSamples(new short[][]{out1, out2}, 2);
            }
            return out;
        }

        public short[] getMixedSamples() {
            return mixedSamples;
        }
               
    }

    private void createAudioTrack(){
        // Streaming track with twice the platform's minimum buffer for this format.
        int bufferSize = AudioTrack.getMinBufferSize(48000,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT) * 2;

        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                48000, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                bufferSize,
                AudioTrack.MODE_STREAM);

        startTrack();

    }

    private void stopPlayback() {
        stopTrack();
    }

    private void startTrack() {
        if(audioTrack!=null){
            audioTrack.play();
        }
    }
    
    private void stopTrack() {
        if(audioTrack!=null){
            audioTrack.stop();
        }
    }
    
    /**
     * AudioTrack.flush only discards data while paused or stopped, so the track is paused first
     * and restarted after.
     */
    private void flushTrack() {
        if(audioTrack!=null){
            audioTrack.pause();
            audioTrack.flush();
            audioTrack.play();
        }
    }

}
