/*
 * Wire message carrying a repeated list of SubChannelInfoRequest entries under tag 1, built
 * through the nested Builder. The constructor keeps an immutable copy of the list, which equals
 * compares and hashCode hashes once and caches.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class SubChannelInfoListRequest extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<SubChannelInfoRequest> DEFAULT_SUBCHANNELLIST = Collections.emptyList();

    @ProtoField(tag = 1, messageType = SubChannelInfoRequest.class, label = Label.REPEATED)
    public final List<SubChannelInfoRequest> SubChannelList;

    public SubChannelInfoListRequest(List<SubChannelInfoRequest> SubChannelList) {
        // Holds an unmodifiable copy, so edits to the list passed in do not reach the message
        // afterwards.
        this.SubChannelList = immutableCopyOf(SubChannelList);
    }

    private SubChannelInfoListRequest(Builder builder) {
        this(builder.SubChannelList);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof SubChannelInfoListRequest)) return false;
        return equals(SubChannelList, ((SubChannelInfoListRequest) other).SubChannelList);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Caches the list's hash on first use. A null list gives 1, which keeps the cache from
        // staying at 0 for that case.
        return result != 0 ? result : (hashCode = SubChannelList != null ? SubChannelList.hashCode() : 1);
    }

    public static final class Builder extends Message.Builder<SubChannelInfoListRequest> {

        public List<SubChannelInfoRequest> SubChannelList;

        public Builder() {
        }

        public Builder(SubChannelInfoListRequest message) {
            super(message);
            if (message == null) return;
            // The builder receives its own copy, so editing it leaves the source message
            // untouched.
            this.SubChannelList = copyOf(message.SubChannelList);
        }

        public Builder SubChannelList(List<SubChannelInfoRequest> SubChannelList) {
            // checkForNulls rejects lists that contain null elements.
            this.SubChannelList = checkForNulls(SubChannelList);
            return this;
        }

        @Override
        public SubChannelInfoListRequest build() {
            // The list is the only field and is not required, so build() does no checking.
            return new SubChannelInfoListRequest(this);
        }
    }

}
