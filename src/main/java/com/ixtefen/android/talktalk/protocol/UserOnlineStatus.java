/*
 * Protobuf enum for a user's online state; each constant's wire value equals its ordinal, 0
 * through 5.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * User online status
 */
public enum UserOnlineStatus implements ProtoEnum {
  OFFLINE(0),
  ONLINE(1),
  BUSY(2),
  GAMING(3),
  AWAY(4),
  HIDDEN(5);

  private final int value;

  private UserOnlineStatus(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
