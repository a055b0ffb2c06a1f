/*
 * Wire protobuf enum of channel membership levels, each constant carrying its wire number.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum ChannelMembership implements ProtoEnum {
  Guest(0),
  Member(1),
  VIP(2),
  Mod(3),
  SubChannelAdmin(4),
  /**
   * From Admin on, the values jump in powers of two, up to SystemAdmin at 256.
   */
  Admin(8),
  PowerAdmin(16),
  Owner(32),
  SystemAdmin(256);
  private final int value;

  ChannelMembership(int value) {
    this.value = value;
  }

  /**
   * Return the constant for this enum type.
   */
  @Override
  public int getValue() {
    return value;
  }
}
