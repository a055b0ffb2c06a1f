/*
 * A Wire message holding only a repeated list of channel ids, encoded as UINT32. Builder.ChannelId
 * rejects null elements. build needs nothing else because no field is REQUIRED, and the
 * constructor stores the list through immutableCopyOf, making it read-only.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RequestUserNumList extends Message {

    private static final long serialVersionUID = 0L;
    public static final List<Integer> DEFAULT_CHANNELID = Collections.emptyList();

    /**
     * UINT32 on the wire but held in a signed Integer, so ids above 2147483647 read back as
     * negative numbers.
     */
    @ProtoField(
            tag = 1,
            label = Label.REPEATED,
            type = Datatype.UINT32
    )
    public final List<Integer> ChannelId;

    public RequestUserNumList(List<Integer> ChannelId) {
        this.ChannelId = immutableCopyOf(ChannelId);
    }

    private RequestUserNumList(RequestUserNumList.Builder builder) {
        this(builder.ChannelId);
        this.setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else {
            return !(obj instanceof RequestUserNumList)?false:this.equals(this.ChannelId, ((RequestUserNumList)obj).ChannelId);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // A null list hashes to 1, which matches List.hashCode of an empty list, so both cases
            // give 1.
            result = this.ChannelId != null?this.ChannelId.hashCode():1;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RequestUserNumList> {
        public List<Integer> ChannelId;

        public Builder() {
        }

        public Builder(RequestUserNumList message) {
            super(message);
            if(message != null) {
                this.ChannelId = RequestUserNumList.copyOf(message.ChannelId);
            }

        }

        public RequestUserNumList.Builder ChannelId(List<Integer> ChannelId) {
            // Throws if any element is null; nothing else about the ids is checked.
            this.ChannelId = checkForNulls(ChannelId);
            return this;
        }

        public RequestUserNumList build() {
            return new RequestUserNumList(this);
        }
    }
}
