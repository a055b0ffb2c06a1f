/*
 * Defines an immutable Wire protobuf message with a required enum mode at tag 1 and an optional
 * int32 time at tag 2, plus a fluent Builder that is the checked way to create it. Callers fill
 * the Builder, then build() verifies the required mode and hands the builder to a private
 * constructor that delegates to the public one. Two ProtoEnum types supply wire numbers, one for
 * the mode values and one for time bounds.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.ENUM;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class VoiceModeControl extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors do not apply defaults. An unset field stays null, so readers fall back to
     * these constants themselves (mode FreeStyle, time 300).
     */
    public static final VoiceModeControl.EnumVoiceModeControl DEFAULT_MODE = VoiceModeControl.EnumVoiceModeControl.FreeStyle;
    public static final Integer DEFAULT_MICTIME = Integer.valueOf(300);

    /**
     * REQUIRED is enforced only by Builder.build(); the public constructor accepts a null Mode.
     */
    @ProtoField(label = REQUIRED, type = ENUM, tag = 1)
    public final VoiceModeControl.EnumVoiceModeControl Mode;

    @ProtoField(type = INT32, tag = 2)
    public final Integer MicTime;

    public VoiceModeControl(VoiceModeControl.EnumVoiceModeControl Mode, Integer MicTime) {
        this.Mode = Mode;
        this.MicTime = MicTime;
    }

    private VoiceModeControl(Builder builder) {
        this(builder.Mode, builder.MicTime);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VoiceModeControl)) return false;
        VoiceModeControl other = (VoiceModeControl) obj;
        return equals(Mode, other.Mode)
                && equals(MicTime, other.MicTime);
    }

    @Override
    public int hashCode() {
        // The hash is cached in the base-class field, with 0 meaning not yet computed. Example:
        // Mode null and MicTime 300 give 0*37+300 = 300.
        int result = hashCode;
        if (result == 0) {
            result = Mode != null ? Mode.hashCode() : 0;
            result = result * 37 + (MicTime != null ? MicTime.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VoiceModeControl> {

        public VoiceModeControl.EnumVoiceModeControl Mode;
        public Integer MicTime;

        public Builder() {
        }

        public Builder(VoiceModeControl message) {
            super(message);
            if (message == null) return;
            this.Mode = message.Mode;
            this.MicTime = message.MicTime;
        }

        public Builder Mode(VoiceModeControl.EnumVoiceModeControl Mode) {
            this.Mode = Mode;
            return this;
        }

        public Builder MicTime(Integer MicTime) {
            this.MicTime = MicTime;
            return this;
        }

        @Override
        public VoiceModeControl build() {
            // Throws IllegalStateException when Mode is null, before any message exists.
            checkRequiredFields();
            return new VoiceModeControl(this);
        }
    }

    /**
     * Bounds published as wire-numbered constants; nothing in this class clamps MicTime to them.
     */
    public static enum MaxMicTime implements ProtoEnum {
        MAX_MIC_TIME(9999),
        MIN_MIC_TIME(10),
        DEFAULT_MIC_TIME(300);

        private final int value;

        private MaxMicTime(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * getValue() gives the number Wire writes for each constant, so these numbers, not declaration
     * order, must stay stable.
     */
    public static enum EnumVoiceModeControl implements ProtoEnum {
        FreeStyle(0),
        MicQueue(1),
        Restricted(2);

        private final int value;

        private EnumVoiceModeControl(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
