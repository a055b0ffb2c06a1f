/*
 * Singleton that owns two socket clients, each paired with its own RequestQueue and PingCounter:
 * one to the lobby address from AppConfig, one to a channel host supplied later. init must run
 * before any connect or close call, since it registers the packet handlers on both queues and
 * creates the counters those paths use. Callbacks drive the lifecycle: onConnected marks the lobby
 * CONNECTED and opens the channel once a host is known, and onChannelBroken schedules channel
 * reconnects on the main looper. Outgoing requests are written to the matching client and recorded
 * in its queue under a tag; when that client is down they are only logged.
 */
package com.ixtefen.android.talktalk.plugin.network;

import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.common.log.Logger;
import com.ixtefen.android.talktalk.plugin.gift.ChannelEndpoint;
import com.ixtefen.android.talktalk.plugin.callback.MainThreadConnectionListener;
import com.ixtefen.android.talktalk.plugin.storage.AppConfig;
import com.ixtefen.android.talktalk.util.TimeoutConfig;
import com.ixtefen.pricing.PriceTable;
import com.rallanor.socket.core.buffer.RequestQueue;
import com.b.a.a.client.NetworkClient;
import com.b.a.a.client.PingCounter;
import com.b.a.a.protocol.Message2;
import com.b.a.a.protocol.Sequencer;
import com.rallanor.packet.Packet;
import com.squareup.wire.Message;

public class ConnectionManager {

  /**
   * volatile so the double-checked lock in getInstance publishes a fully built instance.
   */
  private static volatile ConnectionManager instance;
  private NetworkClient connection;
  /**
   * Tracks the lobby client only; null until init sets DISCONNECTED, and the channel client has no
   * such field.
   */
  private ConnectionState state;
  /**
   * Set through setNetworkInfo; when present, connect derives the lobby timeout from it.
   */
  private NetworkInfo networkInfo;
  private PingCounter heartbeat;
  private RequestQueue requestQueue;
  /**
   * Only the lobby client uses this; connectChannel always passes false.
   */
  private boolean secure = false;
  private MainThreadConnectionListener listener;

  /*channel info*/
  private NetworkClient channelConnection;
  private String channelHost;
  private RequestQueue channelQueue;
  private PingCounter channelHeartbeat;

  /**
   * Private, so getInstance is the only way to build one; both queues exist from here on, but the
   * counters wait for init.
   */
  private ConnectionManager() {
    requestQueue = new RequestQueue();
    channelQueue = new RequestQueue();
    ErrorCodes.initCodeMap();
  }


  public void init(boolean secure) {
    this.secure = secure;
    MessageRegistry.registerHandlers(requestQueue, channelQueue);
    heartbeat = new PingCounter(new Sequencer() {
      @Override
      public int getCount() {
        return 50;
      }

      @Override
      public int advance(int i) {
        int next;
        if (NetworkPolicy.isWifiConnected()) {
          // Wi-Fi trace: i=0 gives 1000, i=1 gives 1300, and i=2 or any larger i gives
          // 1000+300*8=3400; without Wi-Fi every i gives 6000.
          next = 1000 + 300 * (i > 2 ? 2 * 2 * 2 : i * i * i);
          next = next > 15000 ? 15000 : next;
        } else {
          next = 6000;
        }
        return next;
      }
    });
    // Same schedule as the lobby counter but a separate instance, so the channel's failure count
    // is kept apart from the lobby's.
    channelHeartbeat = new PingCounter(new Sequencer() {
      @Override
      public int getCount() {
        return 50;
      }

      @Override
      public int advance(int i) {
        int next;
        if (NetworkPolicy.isWifiConnected()) {
          next = 1000 + 300 * (i > 2 ? 2 * 2 * 2 : i * i * i);
          next = next > 15000 ? 15000 : next;
        } else {
          next = 6000;
        }
        return next;
      }
    });
    state = ConnectionState.DISCONNECTED;
  }

  public static ConnectionManager getInstance() {
    // The first check skips locking once the instance is built; the second, under the class lock,
    // stops two threads that both saw null from each creating one.
    if (instance == null) {
      synchronized (ConnectionManager.class) {
        if (instance == null) {
          instance = new ConnectionManager();
        }
      }
    }
    return instance;
  }


  public RequestQueue getRequestQueue() {
    return requestQueue;
  }



  public synchronized void connect() {

    // This guard makes repeated connect calls harmless while a lobby connect is pending or up;
    // resetConnection clears state first to get past it.
    if (state == ConnectionState.CONNECTING || state == ConnectionState.CONNECTED) {
      return;
    }

    if (connection != null) {
      connection.stop();
      connection.release();
    }
    heartbeat.setEnabled(true);
    state = ConnectionState.CONNECTING;
    connection = new NetworkClient();
    connection.connect(AppConfig.lobbyAddress, secure);
    connection.setListener(requestQueue);

    // Trace: with networkInfo set, PriceTable picks the timeout from region, type and subtype;
    // without it the timeout is 10 * 1000L = 10000.
    if (networkInfo != null) {
      int timeout = PriceTable.getTimeout(
          AppConfig.region, networkInfo.getType(), networkInfo.getSubtype());
      Logger.debug("connection timeout %d", timeout);
      connection.setTimeout((long) timeout);
    } else {
      connection.setTimeout(10 * 1000L);
    }

    connection.start();

  }

  /**
   * Stops both clients and marks the listener not ready, but leaves state and both counters as
   * they are.
   */
  public synchronized void disconnect() {
    if (connection != null) {
      connection.stop();
    }
    if (channelConnection != null) {
      channelConnection.stop();
    }
    if (listener != null) {
      listener.setReady(false);
    }
  }

  public synchronized void setNetworkInfo(NetworkInfo info) {
    networkInfo = info;
  }

  /**
   * Unlike disconnect, this disables the lobby counter and sets DISCONNECTED, so a later connect
   * passes its guard; the channel counter and host are kept.
   */
  public synchronized void closeConnections() {
    heartbeat.setEnabled(false);
    if (connection != null) {
      connection.stop();
    }
    state = ConnectionState.DISCONNECTED;
    if (isChannelConnected()) {
      channelConnection.stop();
    }
  }


  public synchronized boolean isConnected() {
    // All three must hold: a client exists, it reports connected, and onConnected has set
    // CONNECTED.
    return connection != null && connection.isConnected() &&
        state == ConnectionState.CONNECTED;
  }

  /*
    request methods
   */

  public synchronized void sendRequest(int actionId, Message wireMsg, String tag) {
    // When the lobby is down the request is dropped after a log line; the void return gives
    // callers no other failure signal.
    if (isConnected()) {
      Packet packet = new Packet(actionId, wireMsg.toByteArray());
      connection.sendPacket(packet);
      requestQueue.enqueue(new ConnectionRequest(actionId, tag), tag);
    } else {
      Logger.warn("not connected yet");
    }
  }


  /**
   * Queue record for a sent packet: its id is the action id, and its payload is the tag text, not
   * the packet body.
   */
  private class ConnectionRequest implements Message2 {
    final String requestTag;
    private int requestId;

    private ConnectionRequest(int requestId, String tag) {
      this.requestId = requestId;
      this.requestTag = tag;
    }

    @Override
    public int getId() {
      return this.requestId;
    }

    @Override
    public long getTimestamp() {
      // Nothing is stored; TimeoutConfig.now() is evaluated on each call, not fixed when the
      // record was built.
      return TimeoutConfig.now();
    }

    @Override
    public ResponseMode getMode() {
      return ResponseMode.REQUEST_WITH_ID_AND_RESPONSE_WITH_ID;
    }

    @Override
    public byte[] getPayload() {
      // Uses the platform default charset; a null tag throws here.
      return requestTag.getBytes();
    }
  }

  public synchronized void onConnected() {
    Logger.info("lobby-server network connected");
    state = ConnectionState.CONNECTED;
    heartbeat.reset();
    if (listener != null) {
      listener.setReady(true);
    }
    // The channel opens only after the lobby is up, and connectChannel returns early while no
    // channel host is known.
    if (!isChannelConnected()) {
      connectChannel();
    }
  }

  public synchronized void onDisconnected() {
    Logger.warn("lobby-server network disconnected");
    state = ConnectionState.DISCONNECTED;
    // The counter advances, but unlike onChannelBroken, no reconnect is scheduled here.
    heartbeat.increment();
  }



  /*
      channel methods
   */

  public synchronized void updateChannelHost(ChannelEndpoint channelHost) {
    // A null endpoint throws here; a non-null one replaces any current channel client at once.
    this.channelHost = channelHost.getHost();
    connectChannel();
  }

  private synchronized void connectChannel() {
    if (channelConnection != null) {
      channelConnection.stop();
      channelConnection.release();
    }
    // The old client is already stopped and released by now, so an empty host still ends the
    // previous channel session.
    if (TextUtils.isEmpty(channelHost)) {
      Logger.info("invalid channel host");
      return;
    }
    channelHeartbeat.setEnabled(true);
    channelConnection = new NetworkClient();
    channelConnection.connect(channelHost, false);
    channelConnection.setListener(channelQueue);
    channelConnection.start();
  }

  public synchronized void onChannelResumed() {
    Logger.debug("channel-server connection resume!");
    channelHeartbeat.reset();
    if (listener != null) {
      listener.setReady(true);
    }
  }

  public synchronized void onChannelBroken() {
    Logger.warn("channel-server connection breaks!");
    channelHeartbeat.increment();
    // Trace: when the counter reports due and a host is known, connectChannel runs on the main
    // thread after nextSequence() milliseconds; otherwise no retry happens until updateChannelHost
    // or onConnected opens the channel again.
    if (channelHeartbeat.isDue() && channelHost != null) {
      Logger.warn("channel-server connection resuming....");
      Handler handler = new Handler(Looper.getMainLooper());
      // If closeChannel runs before the delay ends, channelHost is null, and the delayed
      // connectChannel stops the old client and returns.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          connectChannel();
        }
      }, channelHeartbeat.nextSequence());
    } else {
      Logger.warn("channel-server connection breaks forever");
    }
  }

  public synchronized boolean isChannelConnected() {
    return channelConnection != null && channelConnection.isConnected();
  }

  public synchronized void closeChannel() {
    channelHeartbeat.setEnabled(false);
    if (isChannelConnected()) {
      channelConnection.stop();
    }
    // With the host cleared, onChannelBroken schedules no reconnect and connectChannel returns
    // early.
    channelHost = null;
  }

  /**
   * Mirrors sendRequest for the channel client and queue; it has no state check, only the client's
   * own isConnected.
   */
  public synchronized void sendChannelRequest(int actionId, Message wireMsg, String tag) {
    if (isChannelConnected()) {
      Packet packet = new Packet(actionId, wireMsg.toByteArray());
      channelConnection.sendPacket(packet);
      channelQueue.enqueue(new ConnectionRequest(actionId, tag), tag);
    } else {
      Logger.info("channel server not connected yet");
    }
  }


  /**
   * The listener gets setReady(true) on lobby connect and channel resume, and setReady(false) on
   * disconnect.
   */
  public void setListener(MainThreadConnectionListener listener) {
    this.listener = listener;
  }


  public void resetConnection() {
    // Setting DISCONNECTED before connect lets its guard pass even while a connect is pending;
    // connect then turns the counter back on.
    heartbeat.setEnabled(false);
    if (connection != null) {
      connection.release();
    }
    state = ConnectionState.DISCONNECTED;
    connect();
  }

}
