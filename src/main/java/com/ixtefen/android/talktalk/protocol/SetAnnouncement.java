/*
 * Carries a subchannel id and an announcement string as a Wire protobuf message in which both
 * fields are required. The Builder collects the two values. Its build() runs checkRequiredFields
 * and then calls the private constructor, which copies the fields and passes the builder to
 * setBuilder. The public constructor skips that check and accepts nulls.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class SetAnnouncement
        extends Message {

    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final String DEFAULT_ANNOUNCEMENT = "";
    private static final long serialVersionUID = 0L;
    /**
     * Both fields are labelled REQUIRED, and that label is what checkRequiredFields inspects. If a
     * label were dropped, build() would succeed with that field null.
     */
    @ProtoField(label = Label.REQUIRED, tag = 1, type = Datatype.INT32)
    public final Integer SubChannelId;
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.STRING)
    public final String Announcement;


    public SetAnnouncement(Integer SubChannelId, String Announcement) {

        this.SubChannelId = SubChannelId;
        this.Announcement = Announcement;
    }


    private SetAnnouncement(Builder builder) {

        this(builder.SubChannelId, builder.Announcement);
        setBuilder(builder);
    }


    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SetAnnouncement)) {
            return false;
        }
        SetAnnouncement o = (SetAnnouncement) other;
        return equals(this.SubChannelId, o.SubChannelId) && equals(this.Announcement, o.Announcement);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Integer.hashCode is the value itself, so SubChannelId 2 with Announcement null gives
            // 2*37+0 = 74.
            result = SubChannelId != null ? SubChannelId.hashCode() : 0;
            result = result * 37 + (Announcement != null ? Announcement.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder
            extends Message.Builder<SetAnnouncement> {

        public Integer SubChannelId;
        public String Announcement;

        public Builder() {
        }

        public Builder(SetAnnouncement message) {
            super(message);
            if (message == null) {
                return;
            }
            this.SubChannelId = message.SubChannelId;
            this.Announcement = message.Announcement;
        }


        public Builder SubChannelId(Integer val) {

            SubChannelId = val;
            return this;
        }

        public Builder Announcement(String val) {

            Announcement = val;
            return this;
        }

        /**
         * Throws IllegalStateException if either field is still null, so every message built here
         * has both fields set.
         */
        @Override
        public SetAnnouncement build() {
            checkRequiredFields();
            return new SetAnnouncement(this);
        }
    }

}
