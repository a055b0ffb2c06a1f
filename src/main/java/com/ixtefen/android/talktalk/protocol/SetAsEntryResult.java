/*
 * Wire protobuf message pairing a required subchannel id with an optional admin id. The Builder
 * gathers both values, and its build() enforces only SubChannelId through checkRequiredFields. The
 * private constructor then copies both values and hands the builder to setBuilder. equals compares
 * the two fields with the null-tolerant helper, and hashCode caches their 37-based combination.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAsEntryResult
        extends Message {

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_ADMINID = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer SubChannelId;
    /**
     * AdminId has no label, so it is optional and may stay null; a reader needs a fallback such as
     * DEFAULT_ADMINID.
     */
    @ProtoField(tag = 2, type = Datatype.INT32)
    public final Integer AdminId;


    public SetAsEntryResult(Integer SubChannelId, Integer AdminId) {

        this.SubChannelId = SubChannelId;
        this.AdminId = AdminId;
    }


    private SetAsEntryResult(Builder builder) {

        this(builder.SubChannelId, builder.AdminId);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SetAsEntryResult)) {
            return false;
        }
        SetAsEntryResult o = (SetAsEntryResult) other;
        return equals(this.SubChannelId, o.SubChannelId) && equals(this.AdminId, o.AdminId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Worked example: SubChannelId 4 and AdminId 9 give 4*37+9 = 157.
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            result = result * 37 + (AdminId != null ? AdminId.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<SetAsEntryResult> {

        public Integer SubChannelId;
        public Integer AdminId;

        public Builder() {
        }

        public Builder(SetAsEntryResult message) {
            super(message);
            if (message == null) {
                return;
            }
            this.SubChannelId = message.SubChannelId;
            this.AdminId = message.AdminId;
        }


        public Builder SubChannelId(Integer val) {

            SubChannelId = val;
            return this;
        }

        public Builder AdminId(Integer val) {

            AdminId = val;
            return this;
        }

        @Override
        public SetAsEntryResult build() {
            // Throws IllegalStateException only when SubChannelId is null; a null AdminId passes.
            checkRequiredFields();
            return new SetAsEntryResult(this);
        }
    }

}
