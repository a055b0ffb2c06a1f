/*
 * Defines a protobuf message that carries the users of one channel and sub-channel: two required
 * int32 ids and a repeated list of ChannelUserInfo entries. Builder collects the ids and the list,
 * checking list elements when the list is set, and build() enforces the two ids. equals and
 * hashCode cover the ids and the list, and the hash is cached after its first computation.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelUserList extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    /**
     * This is the value a reader uses when no Users entries were sent.
     */
    public static final List<ChannelUserInfo> DEFAULT_USERS = Collections.emptyList();

    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer ChannelId;

    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.INT32)
    public final Integer SubChannelId;

    /**
     * A repeated field is never REQUIRED, so a list without users still builds.
     */
    @ProtoField(label = Label.REPEATED, messageType = ChannelUserInfo.class, tag = 3)
    public final List<ChannelUserInfo> Users;

    public ChannelUserList(Integer num, Integer num2, List<ChannelUserInfo> list) {
        this.ChannelId = num;
        this.SubChannelId = num2;
        // Users is always set through Wire's immutableCopyOf, whether the list comes from the
        // builder or a direct caller.
        this.Users = immutableCopyOf(list);
    }

    private ChannelUserList(Builder builder) {
        this(builder.ChannelId, builder.SubChannelId, builder.Users);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChannelUserList)) {
            return false;
        }
        ChannelUserList channelUserList = (ChannelUserList) obj;
        if (!equals(this.ChannelId, channelUserList.ChannelId) || !equals(this.SubChannelId, channelUserList.SubChannelId) || !equals(this.Users, channelUserList.Users)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i != 0) {
            return i;
        }
        int hashCode = this.ChannelId != null ? this.ChannelId.hashCode() : 0;
        int hashCode2 = (hashCode * 37) + (this.SubChannelId != null ? this.SubChannelId.hashCode() : 0);
        int i2 = hashCode2 * 37;
        // A null Users hashes to 1, the same as an empty list, because List.hashCode starts at 1.
        // With ChannelId 1 and SubChannelId 2, both cases give (1*37+2)*37+1 = 1444.
        int hashCode3 = this.Users != null ? this.Users.hashCode() : 1;
        this.hashCode = i2 + hashCode3;
        return i2 + hashCode3;
    }

    public static final class Builder extends Message.Builder<ChannelUserList> {
        public Integer ChannelId;
        public Integer SubChannelId;
        public List<ChannelUserInfo> Users;

        public Builder() {}

        public Builder(ChannelUserList message) {
            super(message);
            if (message != null) {
                this.ChannelId = message.ChannelId;
                this.SubChannelId = message.SubChannelId;
                this.Users = ChannelUserList.copyOf(message.Users);
            }
        }

        public Builder ChannelId(Integer num) {
            this.ChannelId = num;
            return this;
        }

        public Builder SubChannelId(Integer num) {
            this.SubChannelId = num;
            return this;
        }

        /**
         * checkForNulls runs only through this setter; assigning the public Users field directly
         * skips it.
         */
        public Builder Users(List<ChannelUserInfo> list) {
            this.Users = checkForNulls(list);
            return this;
        }

        public ChannelUserList build() {
            // Throws if ChannelId or SubChannelId is null; Users may be null or empty.
            checkRequiredFields();
            return new ChannelUserList(this);
        }
    }
}
