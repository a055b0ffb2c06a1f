/*
 * Captures microphone PCM on its own HandlerThread, mixes in up to two extra PCM streams taken
 * from blocking queues, and hands each mixed block to the publisher with a microsecond timestamp.
 * Public calls only post numbered messages, and the handler does the work, so the recorder and
 * input settings change only on that thread. The order is start, then startCapture, then release.
 * The read loop reposts itself after each block until recording stops, and every push result feeds
 * the bitrate adapter.
 */
package com.ixtefen.rtmp_client;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class AudioEncoder {

  /**
   * Notified on the encoder thread after release has stopped capture and native audio.
   */
  interface StopListener {

    void onStopped();
  }

  /**
   * Gets -1304 through onBitrate when a read pass throws.
   */
  protected BitrateListener listener = null;

  private BitrateAdapter bitrateAdapter = null;
  private AudioParams audioParams = null;
  private HandlerThread encoderThread;
  private Handler handler;
  private int bufferSize = 0;
  /**
   * Slot 0 holds the microphone block; slots 1 and 2 take whichever queued inputs delivered data
   * this pass.
   */
  private short[][] pcmBuffers;
  private AudioRecord recorder = null;
  /**
   * Checked before every read pass; once it is false the loop stops reposting.
   */
  private volatile boolean recording = false;
  private PublisherNative publisher = null;
  private byte[] inputBuffer;
  private BlockingQueue<byte[]> firstInputQueue;
  /**
   * Each queued sample is divided by this, so the default of 1 leaves levels unchanged.
   */
  private int firstInputGain = 1;
  private boolean firstInputEnabled = false;
  private BlockingQueue<byte[]> secondInputQueue;
  private int secondInputGain = 1;
  private boolean secondInputEnabled = false;
  private volatile StopListener stopListener;

  /**
   * Sends the sample rate and channel count to the publisher at once, so aPublisher must not be
   * null.
   */
  AudioEncoder(BitrateAdapter aBitrateAdapter, AudioParams aAudioParams, PublisherNative aPublisher,
      StopListener aStopListener) {
    bitrateAdapter = aBitrateAdapter;
    audioParams = aAudioParams;
    publisher = aPublisher;
    stopListener = aStopListener;
    publisher.setAudioParams(audioParams.getSampleRate(), audioParams.getChannelCount());
  }

  /**
   * Queues buffer setup as message 1; call this first, since the other calls need this thread
   * alive.
   */
  void start() {
    encoderThread = new HandlerThread("audio_encoder", Thread.NORM_PRIORITY);
    encoderThread.start();
    handler = ensureHandler();
    handler.sendEmptyMessage(1);
  }

  void setListener(BitrateListener aListener) {
    listener = aListener;
  }

  void startCapture() {
    if (encoderThread == null || !encoderThread.isAlive() || handler == null) {
      Logger.logWarning("Audio thread has not been initialized");
      return;
    }
    // Runs after the buffer setup from start, because one looper handles its messages in order.
    handler.sendEmptyMessage(2);
  }

  /**
   * Queues message 16 behind pending work, then drops the thread and handler so later calls only
   * log a warning; a second release does nothing.
   */
  void release() {
    if (encoderThread == null || handler == null) {
      return;
    }
    handler.sendEmptyMessage(16);
    handler = null;
    encoderThread = null;
  }


  /**
   * This method and the five setters below post their value, so the field changes only between
   * read passes.
   */
  void setFirstInputQueue(BlockingQueue<byte[]> aInputQueue) {
    if (encoderThread == null || !encoderThread.isAlive() || handler == null) {
      Logger.logWarning("Audio thread has not been initialized");
      return;
    }
    handler.sendMessage(handler.obtainMessage(4, aInputQueue));
  }

  void setFirstInputGain(int aInputGain) {
    if (encoderThread == null || !encoderThread.isAlive() || handler == null) {
      Logger.logWarning("Audio thread has not been initialized");
      return;
    }
    handler.sendMessage(handler.obtainMessage(5, aInputGain));
  }

  void setFirstInputEnabled(boolean aInputEnabled) {
    if (encoderThread == null || !encoderThread.isAlive() || handler == null) {
      Logger.logWarning("Audio thread has not been initialized");
      return;
    }
    handler.sendMessage(handler.obtainMessage(6, aInputEnabled));
  }

  void setSecondInputQueue(BlockingQueue<byte[]> aInputQueue) {
    if (encoderThread == null || !encoderThread.isAlive() || handler == null) {
      Logger.logWarning("Audio thread has not been initialized");
      return;
    }
    handler.sendMessage(handler.obtainMessage(7, aInputQueue));
  }

  void setSecondInputGain(int aInputGain) {
    if (encoderThread == null || !encoderThread.isAlive() || handler == null) {
      Logger.logWarning("Audio thread has not been initialized");
      return;
    }
    handler.sendMessage(handler.obtainMessage(8, aInputGain));
  }

  void setSecondInputEnabled(boolean aInputEnabled) {
    if (encoderThread == null || !encoderThread.isAlive() || handler == null) {
      Logger.logWarning("Audio thread has not been initialized");
      return;
    }
    handler.sendMessage(handler.obtainMessage(9, aInputEnabled));
  }

  private Handler ensureHandler() {
    if (handler == null) {
      handler = new Handler(encoderThread.getLooper()) {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          switch (msg.what) {
            case 1:
              initBuffers();
              break;
            // Opening the recorder also posts the first message 3.
            case 2:
              startRecording();
              startNative();
              break;
            // Quitting the looper drops any later message, which ends the read loop.
            case 16:
              stopRecording();
              releaseNative();
              getLooper().quit();
              break;
            case 3:
              // Returning here without reposting ends the read loop.
              if (!recording || recorder == null
                  || recorder.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return;
              }
              // A failing pass is logged and reported, but the loop goes on.
              try {
                readAndEncode();
              } catch (Throwable th) {
                Logger.logThrowable(th);
                if (listener != null) {
                  listener.onBitrate(-1304);
                }
              }
              // Reposting to the back of the queue lets setter and stop messages run between
              // passes.
              sendEmptyMessage(3);
              break;
            case 4:
              firstInputQueue = (BlockingQueue<byte[]>) msg.obj;
              break;
            case 5:
              firstInputGain = (int) msg.obj;
              break;
            case 6:
              firstInputEnabled = (boolean) msg.obj;
              break;
            case 7:
              secondInputQueue = (BlockingQueue<byte[]>) msg.obj;
              break;
            case 8:
              secondInputGain = (int) msg.obj;
              break;
            case 9:
              secondInputEnabled = (boolean) msg.obj;
              break;
          }
        }
      };
    }
    return handler;
  }

  private void initBuffers() {
    Logger.log("Initializing audio buffers");
    int aBufferSize = AudioRecord.getMinBufferSize(audioParams.getSampleRate(),
        audioParams.getChannelCount() == 2 ? AudioFormat.CHANNEL_IN_STEREO
            : AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT);
    // Twice the platform minimum, e.g. a 4096-byte minimum gives 8192.
    bufferSize = aBufferSize * 2;
    pcmBuffers = new short[3][];
    int aChannels;
    for (aChannels = 0; aChannels < pcmBuffers.length; aChannels++) {
      // 1024 samples match both the microphone read and the 2048 queued bytes per input.
      pcmBuffers[aChannels] = new short[1024];
    }
    Logger.log("Audio buffers initialized");
  }

  private void startRecording() {
    Logger.log("Starting audio recording");
    // A second message 2 keeps the existing recorder.
    if (recorder != null) {
      Logger.log("Recording has already started");
      return;
    }
    recorder = new AudioRecord(
        MediaRecorder.AudioSource.MIC,
        audioParams.getSampleRate(),
        audioParams.getChannelCount() == 2 ? AudioFormat.CHANNEL_IN_STEREO
            : AudioFormat.CHANNEL_IN_MONO,
        AudioFormat.ENCODING_PCM_16BIT,
        bufferSize
    );
    // Set before the first message 3 is posted, so that pass is not rejected.
    recording = true;
    // A new recorder reports stopped, so this starts it and kicks off the read loop.
    if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
      recorder.startRecording();
      handler.sendEmptyMessage(3);
    }
    // Each effect is attached to the recorder's session; create returns null where the device
    // lacks it, and that effect is skipped.
    AcousticEchoCanceler aEchoCanceler = AcousticEchoCanceler
        .create(recorder.getAudioSessionId());
    if (aEchoCanceler != null) {
      Logger.log("aac-stream: echo cancellation enabled");
      aEchoCanceler.setEnabled(true);
    }
    NoiseSuppressor aNoiseSuppressor = NoiseSuppressor.create(recorder.getAudioSessionId());
    if (aNoiseSuppressor != null) {
      Logger.log("aac-stream: noise suppressor enabled");
      aNoiseSuppressor.setEnabled(true);
    }
    AutomaticGainControl aAutomaticGainControl = AutomaticGainControl
        .create(recorder.getAudioSessionId());
    if (aAutomaticGainControl != null) {
      Logger.log("aac-stream: auto gain control enabled");
      aAutomaticGainControl.setEnabled(true);
    }
    Logger.log("Audio recording started");
  }

  private void stopRecording() {
    // Cleared first, so any queued message 3 returns without reading.
    recording = false;
    if (recorder != null) {
      if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
        recorder.stop();
      }
      // The recorder is released and nulled only once it has stopped, which lets startRecording
      // build a new one.
      if (recorder.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED) {
        recorder.release();
        recorder = null;
      }
    }
  }

  private void startNative() {
    Logger.log("Starting audio native");
    publisher.startAudio();
    Logger.log("Audio native started");
  }

  private void releaseNative() {
    Logger.log("check release native - stop audio native %s", stopListener);
    // Native audio stops before the stop listener runs.
    publisher.stopAudio();
    if (stopListener != null) {
      stopListener.onStopped();
    }
  }

  /**
   * Reads byte pairs in native byte order into shorts and divides each by aGain, so a gain of 2
   * halves the level and 0 throws ArithmeticException; a trailing odd byte is skipped.
   */
  private void convertPcmBytes(byte[] someBytes, int aSize, short[] aBuffer, int aGain) {
    for (int i = 0; i + 1 < aSize; i += 2) {
      ByteBuffer aShortBuffer = ByteBuffer.allocate(2);
      aShortBuffer.order(ByteOrder.nativeOrder());
      aShortBuffer.put(someBytes[i]);
      aShortBuffer.put(someBytes[i + 1]);
      aBuffer[i / 2] = (short) (aShortBuffer.getShort(0) / aGain);
    }
  }

  private void readAndEncode() {
    int aInputCount = 1;
    // Returns a sample count of up to 1024, or a negative error code; any result of zero or less
    // ends the pass.
    int aBytesRead = recorder.read(pcmBuffers[0], 0, 1024);
    if (aBytesRead <= 0) {
      return;
    }
    // Taken after the read returns, on the clock the native side also queries.
    long aTimestamp = MonotonicClock.elapsedMicros();
    // If the first input is off or empty, the second lands in slot 1, so aInputCount counts only
    // the slots filled this pass.
    if (firstInputEnabled && firstInputQueue != null) {
      try {
        // An enabled queue that stays empty delays the pass by 10 ms; each array needs at least
        // 2048 bytes.
        inputBuffer = firstInputQueue.poll(10, TimeUnit.MILLISECONDS);
        if (inputBuffer != null) {
          convertPcmBytes(inputBuffer, 2048, pcmBuffers[aInputCount++], firstInputGain);
        }
      } catch (InterruptedException aErr) {
        Logger.logThrowable(aErr);
      }
    }
    if (secondInputEnabled && secondInputQueue != null) {
      try {
        inputBuffer = secondInputQueue.poll(10, TimeUnit.MILLISECONDS);
        if (inputBuffer != null) {
          convertPcmBytes(inputBuffer, 2048, pcmBuffers[aInputCount++], secondInputGain);
        }
      } catch (InterruptedException aErr) {
        Logger.logThrowable(aErr);
      }
    }
    if (publisher != null) {
      short[] pcmBuffer = mixChannels(pcmBuffers, aInputCount);
      // The size is the microphone read count, even when queued inputs filled all 1024 samples.
      int aResult = publisher.pushAudioFrame(pcmBuffer, aBytesRead, aTimestamp);
      bitrateAdapter.recordFrameResult(aResult);
    }
  }

  // Mixes 16-bit PCM buffers; more than two are mixed pairwise, recursively.
  private short[] mixChannels(short[][] aSamples, int aChannels) {
    short[] result = null;
    if (aChannels == 0) {
      return null;
    }
    // Copied so the caller's slot can be reused.
    if (aChannels == 1) {
      result = new short[aSamples[0].length];
      System.arraycopy(aSamples[0], 0, result, 0, aSamples[0].length);
    } else if (aChannels == 2) {
      result = new short[aSamples[0].length];
      for (int i = 0; i < result.length; i++) {
        result[i] = 0;
      }
      double resultDouble;
      // Only the shorter length is mixed; any tail of the result stays zero.
      int aLength = Math.min(aSamples[0].length, aSamples[1].length);
      for (int i = 0; i < aLength; i++) {
        // Both negative: the curve keeps the sum in range, e.g. -16384 twice gives about -24575
        // instead of -32768; opposite signs or a zero use the plain sum, which cannot overflow.
        if (aSamples[0][i] < 0 && aSamples[1][i] < 0) {
          resultDouble =
              ((aSamples[0][i] + 32767) * (aSamples[1][i] / 65534D + 0.5) * 2) - 32767;
        } else if ((aSamples[0][i] <= 0 && aSamples[1][i] >= 0)
            || (aSamples[0][i] >= 0 && aSamples[1][i] <= 0)) {
          //opposite signs
          resultDouble = aSamples[0][i] + aSamples[1][i];
        } else if ((aSamples[0][i] <= 30000 && aSamples[0][i] >= -30000) && (
            aSamples[1][i] <= 30000 && aSamples[1][i] >= -30000)) {
          // Both positive and up to 30000: the mirrored curve, e.g. 16384 twice gives about 24575
          // instead of 32768.
          resultDouble = 2 * (aSamples[0][i] + aSamples[1][i] + 65534)
              - ((aSamples[0][i] + 32767) * (aSamples[1][i] / 65534D + 0.5) * 2) - 32767 - 65534;
        } else {
          // Other positive pairs are summed and clamped to 32000, e.g. 31000 and 5000 give 32000.
          resultDouble = (aSamples[0][i] + aSamples[1][i]);
          if (resultDouble > 32000) {
            resultDouble = 32000;
          } else if (resultDouble < -32000) {
            resultDouble = -32000;
          }
        }
        result[i] = (short) resultDouble;
      }
    } else if (aChannels % 2 == 0) {
      // Even counts mix each half, then mix the two results.
      short[][] aBuffer1 = new short[aChannels / 2][];
      short[][] aBuffer2 = new short[aChannels / 2][];
      for (int i = 0; i < aChannels / 2; i++) {
        aBuffer1[i] = aSamples[i];
        aBuffer2[i] = aSamples[aChannels / 2 + i];
      }
      result = mixChannels(new short[][]{
          mixChannels(aBuffer1, aChannels / 2),
          mixChannels(aBuffer2, aChannels / 2)
      }, 2);
    } else {
      // Odd counts mix the first n-1, then mix that result with the last; three inputs mix slots 0
      // and 1, then slot 2.
      result = mixChannels(new short[][]{
          mixChannels(Arrays.copyOfRange(aSamples, 0, aChannels - 1), aChannels - 1),
          aSamples[aChannels - 1]
      }, 2);
    }
    return result;
  }

}
