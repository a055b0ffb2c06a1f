/*
 * Defines an immutable Wire protobuf message holding a channel id, a child id and a repeated list
 * of Guardian messages. The constructor passes the list through immutableCopyOf, and the Builder's
 * copy constructor passes it through copyOf. build() requires both ids but not the list, so a
 * message with no guardians is valid. equals compares the lists element-wise, and hashCode caches
 * its result in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class ChannelWeeklyTopGuardians extends Message {

    public static final Integer DEFAULT_CHANNELID = 0;
    public static final Integer DEFAULT_CHILDID = 0;
    public static final List<Guardian> DEFAULT_GUARDIANS = Collections.emptyList();
    private static final long serialVersionUID = 0L;

    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer channelid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer childid;

    /**
     * REPEATED fields get no required check, and messageType tells Wire which class to decode each
     * element into.
     */
    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = Guardian.class)
    public final List<Guardian> guardians;

    public ChannelWeeklyTopGuardians(Integer channelid, Integer childid, List<Guardian> guardians) {
        this.channelid = channelid;
        this.childid = childid;
        this.guardians = immutableCopyOf(guardians);
    }

    private ChannelWeeklyTopGuardians(ChannelWeeklyTopGuardians.Builder builder) {
        this(builder.channelid, builder.childid, builder.guardians);
        setBuilder(builder);
    }

    public boolean equals(Object obj) {
        return (obj == this) || ((obj instanceof ChannelWeeklyTopGuardians)) && (equals(channelid, ((ChannelWeeklyTopGuardians) obj).channelid)) && (equals(childid, ((ChannelWeeklyTopGuardians) obj).childid)) && (equals(guardians, ((ChannelWeeklyTopGuardians) obj).guardians));
    }

    public int hashCode() {
        int i = hashCode;
        if (i == 0) {
            i = channelid != null ? channelid.hashCode() : 0;
            i = (i * 37) + (childid != null ? childid.hashCode() : 0);
            // A null list contributes 1, the same value List.hashCode gives an empty list, so null
            // and empty guardian lists give the same hash.
            i = (i * 37) + (guardians != null ? guardians.hashCode() : 1);
            hashCode = i;
            return i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<ChannelWeeklyTopGuardians> {
        public Integer channelid;
        public Integer childid;
        public List<Guardian> guardians;

        public Builder() {
        }

        public Builder(ChannelWeeklyTopGuardians channelWeeklyTopGuardians) {
            super(channelWeeklyTopGuardians);
            if (channelWeeklyTopGuardians != null) {
                this.channelid = channelWeeklyTopGuardians.channelid;
                this.childid = channelWeeklyTopGuardians.childid;
                this.guardians = ChannelWeeklyTopGuardians.copyOf(channelWeeklyTopGuardians.guardians);
            }
        }

        public Builder channelid(Integer num) {
            this.channelid = num;
            return this;
        }

        public Builder childid(Integer num) {
            this.childid = num;
            return this;
        }

        /**
         * checkForNulls rejects a list containing a null element when it is set, before build() is
         * ever called.
         */
        public Builder guardians(List<Guardian> list) {
            this.guardians = checkForNulls(list);
            return this;
        }

        public ChannelWeeklyTopGuardians build() {
            checkRequiredFields();
            return new ChannelWeeklyTopGuardians(this);
        }
    }
}
