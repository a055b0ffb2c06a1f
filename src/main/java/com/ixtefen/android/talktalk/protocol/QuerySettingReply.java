/*
 * Wire protobuf message answering a settings query. It has an optional uint32 RequestId and a
 * repeated list of TalkUserSetting messages on tag 2. It is built directly or through its Builder.
 * Neither field is labelled REQUIRED, so build() goes straight to the constructor. equals and
 * hashCode use both fields, and the hash is kept in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

final public class QuerySettingReply extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Fields are identified on the wire by tag number, so declaring RequestId ahead of the
     * DEFAULT_ constants has no effect on encoding.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    final public Integer RequestId;
    public static final Integer DEFAULT_REQUESTID = 0;
    public static final List<TalkUserSetting> DEFAULT_SETTING = Collections.emptyList();
    /**
     * messageType names the element class for each Setting entry, because a repeated message field
     * has no scalar Datatype.
     */
    @ProtoField(label = Label.REPEATED, messageType = com.ixtefen.android.talktalk.protocol.TalkUserSetting.class, tag = 2)
    final public List<TalkUserSetting> Setting;

    public QuerySettingReply(Integer requestId, List<TalkUserSetting> settings) {
        this.RequestId = requestId;
        this.Setting = immutableCopyOf(settings);
    }

    private QuerySettingReply(Builder builder) {
        this(builder.RequestId, builder.Setting);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        if ((other != this) && ((!(other instanceof QuerySettingReply)) || (!equals(this.RequestId, ((QuerySettingReply) other).RequestId)) || (!equals(this.Setting, ((QuerySettingReply) other).Setting)))) {
            bool = false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // Example: RequestId=3 with an empty Setting list gives 3, then 37*3+1=112, since an
            // empty list's hashCode is 1, the same value used when the list is null.
            i = this.RequestId != null ? this.RequestId.hashCode() : 0;
            // an absent repeated field hashes as 1
            i = 37 * i + (this.Setting != null ? this.Setting.hashCode() : 1);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<QuerySettingReply> {
        public Integer RequestId;
        public List<TalkUserSetting> Setting;

        public Builder() {
        }

        public Builder(QuerySettingReply reply) {
            super(reply);
            if (reply == null) {
                return;
            }
            this.RequestId = reply.RequestId;
            // The list goes through copyOf, while RequestId is assigned directly.
            this.Setting = QuerySettingReply.copyOf(reply.Setting);
        }

        public Builder RequestId(Integer requestId) {
            this.RequestId = requestId;
            return this;
        }

        public Builder Setting(List<TalkUserSetting> settings) {
            this.Setting = Builder.checkForNulls(settings);
            return this;
        }

        @Override
        public QuerySettingReply build() {
            // No field here is labelled REQUIRED, so unlike the other messages' build() there is
            // no checkRequiredFields call.
            return new QuerySettingReply(this);
        }
    }
}
