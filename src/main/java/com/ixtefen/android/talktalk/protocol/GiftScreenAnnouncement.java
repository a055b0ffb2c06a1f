/*
 * Defines GiftScreenAnnouncement, a Wire protobuf message holding a required announcement string
 * and an optional FontStyleInfo, plus its Builder. The Builder collects the two values. build()
 * checks that Announcement is set and then creates the immutable message through the private
 * constructor, which also hands the builder to the Message base.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class GiftScreenAnnouncement extends Message {

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_ANNOUNCEMENT = "";

    @ProtoField(tag = 1, type = Message.Datatype.STRING, label = Message.Label.REQUIRED)
    public final String Announcement;

    /**
     * Tag 2 gives no datatype, so it is encoded as an embedded message of the field's type. It is
     * optional, so Font may be null, and hashCode then adds 0 for it.
     */
    @ProtoField(tag = 2)
    public final FontStyleInfo Font;

    public GiftScreenAnnouncement(String Announcement, FontStyleInfo Font) {
        this.Announcement = Announcement;
        this.Font = Font;
    }

    private GiftScreenAnnouncement(Builder builder) {
        this(builder.Announcement, builder.Font);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftScreenAnnouncement)) return false;
        GiftScreenAnnouncement other = (GiftScreenAnnouncement) o;
        // Font is compared with its own equals, so two announcements are equal only when
        // FontStyleInfo reports their fonts as equal.
        return equals(Announcement, other.Announcement)
            && equals(Font, other.Font);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = Announcement != null ? Announcement.hashCode() : 0;
            result = result * 37 + (Font != null ? Font.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GiftScreenAnnouncement> {

        public String Announcement;
        public FontStyleInfo Font;

        public Builder() {
        }

        public Builder(GiftScreenAnnouncement message) {
            super(message);
            if (message != null) {
                this.Announcement = message.Announcement;
                // The Font object is shared with the source message, not copied.
                this.Font = message.Font;
            }
        }

        public Builder Announcement(String Announcement) {
            this.Announcement = Announcement;
            return this;
        }

        public Builder Font(FontStyleInfo Font) {
            this.Font = Font;
            return this;
        }

        @Override
        public GiftScreenAnnouncement build() {
            // Only Announcement is REQUIRED, so a build with a null Font passes this check.
            checkRequiredFields();
            return new GiftScreenAnnouncement(this);
        }
    }
}
