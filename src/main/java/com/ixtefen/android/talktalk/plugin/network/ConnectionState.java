/*
 * Lifecycle values ConnectionManager keeps for its lobby client.
 */
package com.ixtefen.android.talktalk.plugin.network;

public enum ConnectionState {
  CONNECTING,
  CONNECTED,
  DISCONNECTED,
  CONNECTION_FAIL
}
