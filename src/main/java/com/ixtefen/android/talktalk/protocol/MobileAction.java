/*
 * Wire protobuf message with one optional unsigned 32-bit Action code, plus a ProtoEnum that names
 * the codes 1 to 3. Values go in through the constructor or the Builder, and equality and hashing
 * depend only on that one field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class MobileAction
        extends Message {

    public static final Integer DEFAULT_ACTION = 0;
    private static final long serialVersionUID = 0L;

    /**
     * UINT32 means the wire value is unsigned, while the Java Integer is signed, so codes above
     * Integer.MAX_VALUE come out negative here.
     */
    @ProtoField(
            tag = 1,
            type = Datatype.UINT32
    )
    public final Integer Action;

    public MobileAction(final Integer action) {
        this.Action = action;
    }

    private MobileAction(final MobileAction.Builder builder) {
        this(builder.Action);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof MobileAction)) {
            result = false;
        } else {
            MobileAction other = (MobileAction) obj;
            result = this.equals(this.Action, other.Action);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            // The hash is just Action's own hash, so for example action 2 hashes to 2; a null
            // action gives zero and is recomputed on each call.
            result = this.Action != null ? this.Action.hashCode() : 0;
            this.hashCode = result;
        }

        return result;
    }

    /**
     * getValue returns the number Wire writes for each constant: PAUSE 1, RESUME 2, STOP 3.
     */
    public static enum ActionType
            implements ProtoEnum {

        PAUSE(1),
        RESUME(2),
        STOP(3);
        private final int value;

        ActionType(final int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<MobileAction> {

        public Integer Action;

        public Builder() {
        }

        public Builder(final MobileAction message) {
            super(message);
            if (message != null) {
                this.Action = message.Action;
            }

        }

        public MobileAction.Builder Action(final Integer action) {
            this.Action = action;
            return this;
        }

        /**
         * No required-field check; Action may stay null.
         */
        public MobileAction build() {
            return new MobileAction(this);
        }
    }
}
