/*
 * Protobuf enum of queue moves whose wire values run 1 to 4, each one above its ordinal.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.ProtoEnum;

public enum UserQueueMoveAction implements ProtoEnum {
  QUEUE_MOVE_UP(1),
  QUEUE_MOVE_DOWN(2),
  QUEUE_MOVE_TOP(3),
  QUEUE_MOVE_BOTTOM(4);

  private final int value;

  private UserQueueMoveAction(int value) {
    this.value = value;
  }

  @Override public int getValue() {
    return value;
  }
}
