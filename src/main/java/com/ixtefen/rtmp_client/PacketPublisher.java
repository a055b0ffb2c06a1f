/*
 * Reorders video and audio packets by timestamp and holds each back until it is 600 ms behind the
 * clock before passing it to the native push methods inherited from PublisherNative. Push calls
 * only wrap the data in a Packet and post it to a publisher HandlerThread, which adds it to
 * packetQueue and then drains every packet older than minTimestamp. Counts returned by the native
 * pushes build up in pushedCount and are returned and reset by the next push call.
 */
package com.ixtefen.rtmp_client;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.Comparator;
import java.util.PriorityQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * An implementation of {@link PublisherNative} that the video and audio
 * packets goes through a queue to be synchronized
 *
 */
@SuppressWarnings(value = "unchecked")
class PacketPublisher extends PublisherNative {

  private final long bufferMicros = 600000;
  private Handler publishHandler;
  private HandlerThread publishThread;
  private AtomicInteger pushedCount = new AtomicInteger(0);
  /**
   * Cut-off below which incoming packets are dropped: the construction time at first, then now
   * minus bufferMicros after each drain.
   */
  private long minTimestamp = 0L;
  private PriorityQueue<Packet> packetQueue =
      new PriorityQueue<Packet>(100, new Comparator() {
        @Override
        public int compare(Object lhs, Object rhs) {
          Packet leftPacket = (Packet) lhs;
          Packet rightPacket = (Packet) rhs;
          return compareTimestamps(leftPacket, rightPacket);
        }

        public int compareTimestamps(Packet lhs, Packet rhs) {
          return (int) (lhs.timestamp - rhs.timestamp);
        }
      });

  PacketPublisher() {
    initialize();
    minTimestamp = MonotonicClock.elapsedMicros();
    publishThread = new HandlerThread("publisher");
    publishThread.start();
    publishHandler = ensureHandler();
  }

  private Handler ensureHandler() {
    // The handler is bound to the publisher thread's looper, so enqueue and drainQueue run only on
    // that thread.
    if (publishHandler == null) {
      publishHandler = new Handler(publishThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
          super.handleMessage(msg);
          enqueue((Packet) msg.obj);
          drainQueue();
        }
      };
    }
    return publishHandler;
  }

  @Override
  protected int pushVideoFrame(byte[] buffer, int size, long timestamp,
                               boolean isKeyFrame) {
    // Timestamps are compared with MonotonicClock.elapsedMicros values, so they must be on that
    // microsecond scale; a frame older than the cut-off is dropped and 0 is returned.
    if (timestamp < minTimestamp) {
      Logger.log("publish video abort %d", timestamp);
      return 0;
    }
    Packet packet = new Packet(buffer, size, timestamp, isKeyFrame);
    // Once the thread is gone, e.g. after release, the packet is dropped but the pending count is
    // still returned.
    if (publishHandler != null && publishThread != null && publishThread.isAlive()) {
      Message msg = publishHandler.obtainMessage(0, packet);
      publishHandler.sendMessage(msg);
    }
    int values = pushedCount.get();
    pushedCount.set(0);
    return values;
  }

  @Override
  protected int pushAudioFrame(short[] buffer, int size, long timestamp) {
    if (timestamp < minTimestamp) {
      return 0;
    }
    Packet packet = new Packet(buffer, size, timestamp);
    if (publishHandler != null && publishThread != null && publishThread.isAlive()) {
      Message msg = publishHandler.obtainMessage(0, packet);
      publishHandler.sendMessage(msg);
    }
    int values = pushedCount.get();
    pushedCount.set(0);
    return values;
  }

  private void enqueue(Packet packet) {
    packetQueue.add(packet);
  }

  private void drainQueue() {
    Packet packet = packetQueue.peek();
    // Example: at 2,000,000 µs the cut-off is 1,400,000, so a head packet at 1,350,000 is pushed
    // while one at 1,450,000 and everything after it stays queued.
    minTimestamp = MonotonicClock.elapsedMicros() - bufferMicros;
    while (packet != null && packet.timestamp < minTimestamp) {
      if (packet.isVideo) {
        pushedCount.addAndGet(pushH264Pack(packet.data, packet.size,
            packet.timestamp, packet.isKeyFrame));
        Logger.log("publish video %d", packet.timestamp);
      } else {
        pushedCount.addAndGet(pushPCMPackShort(packet.samples, packet.size,
            packet.timestamp));
        Logger.log("publish audio %d", packet.timestamp);
      }
      packetQueue.remove();
      packet = packetQueue.peek();
    }
    Logger.log("publish size %d %d", packetQueue.size(), minTimestamp);
  }

  void release() {
    if (publishThread != null) {
      if (publishThread.isAlive()) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
          // quitSafely lets messages that are already due be handled before the looper stops, so
          // packets posted before release still reach the queue; older platforms only offer quit.
          publishThread.quitSafely();
        } else {
          publishThread.quit();
        }
        try {
          // Waits for the thread so that no drain runs during releaseInternal.
          publishThread.join();
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
      publishThread = null;
      publishHandler = null;
    }
    super.releaseInternal();
    setLiveStateListener(null);
    setFinishListener(null);
  }
}
