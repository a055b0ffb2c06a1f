/*
 * Protobuf enum of general user option flags; its one constant has wire value 1, not its ordinal
 * 0.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

/**
 * General user options.
 */
public enum UserOptionInfo implements ProtoEnum {
  DISALLOW_STRANGER_CHAT(1);

  private final int value;

  private UserOptionInfo(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
