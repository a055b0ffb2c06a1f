/*
 * Wire protobuf message holding a single required subchannel id. The message is built through its
 * Builder: build() checks that the id is set, then the private constructor copies it and passes
 * the builder to setBuilder.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAsEntrySubChannel
        extends Message {

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer SubChannelId;


    public SetAsEntrySubChannel(Integer SubChannelId) {

        this.SubChannelId = SubChannelId;
    }


    private SetAsEntrySubChannel(Builder builder) {

        this(builder.SubChannelId);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SetAsEntrySubChannel)) {
            return false;
        }
        SetAsEntrySubChannel o = (SetAsEntrySubChannel) other;
        return equals(this.SubChannelId, o.SubChannelId);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field the hash is just the Integer's hash, so SubChannelId 5 hashes to 5. A
            // null id gives 0, which the cache reads as "not computed", so it is recalculated on
            // each call.
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<SetAsEntrySubChannel> {

        public Integer SubChannelId;

        public Builder() {
        }

        public Builder(SetAsEntrySubChannel message) {
            super(message);
            if (message == null) {
                return;
            }
            this.SubChannelId = message.SubChannelId;
        }


        public Builder SubChannelId(Integer val) {

            SubChannelId = val;
            return this;
        }

        @Override
        public SetAsEntrySubChannel build() {
            // Throws IllegalStateException when SubChannelId was never set; the public constructor
            // accepts null without this check.
            checkRequiredFields();
            return new SetAsEntrySubChannel(this);
        }
    }

}
