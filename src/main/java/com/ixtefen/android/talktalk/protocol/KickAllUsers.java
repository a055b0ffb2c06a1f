/*
 * Wire protobuf message with an optional SubChannelId, a required Duration and an optional Reason
 * string. Callers fill the nested Builder and call build(), which runs checkRequiredFields so that
 * a null Duration stops construction. They can instead call the public constructor, which takes
 * the values as given. equals and hashCode compare and mix all three fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class KickAllUsers extends Message {
    public static final String DEFAULT_REASON = "";
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    /**
     * DEFAULT_DURATION is 5, but neither the Builder nor the constructors apply it. Duration must
     * be set explicitly or build fails.
     */
    public static final Integer DEFAULT_DURATION = 5;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer SubChannelId;
    /**
     * The tags run 1, 3 and 4, and tag 2 does not appear in this class, so any new field must be
     * numbered to match the peer's schema.
     */
    @ProtoField(tag = 3, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer Duration;
    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String Reason;

    public KickAllUsers(Integer SubChannelId, Integer Duration, String Reason) {
        super();
        this.SubChannelId = SubChannelId;
        this.Duration = Duration;
        this.Reason = Reason;
    }

    private KickAllUsers(Builder builder) {
        this(builder.SubChannelId, builder.Duration, builder.Reason);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof KickAllUsers)) {
            return false;
        }
        KickAllUsers o2;
        o2 = (KickAllUsers) o;
        return this.equals(this.SubChannelId, o2.SubChannelId) && this.equals(this.Duration, o2.Duration) && this.equals(this.Reason, o2.Reason);
    }

    /**
     * Computes ((SubChannelId*37) + Duration)*37 + Reason's String.hashCode, with nulls as 0. For
     * example, SubChannelId null, Duration 5 and Reason null give (0+5)*37+0 = 185.
     */
    @Override
    public int hashCode() {
        int n = this.hashCode;
        if (n == 0) {
            int hashCode;
            if (this.SubChannelId != null) {
                hashCode = this.SubChannelId.hashCode();
            } else {
                hashCode = 0;
            }
            hashCode *= 37;
            int hashCode2;
            if (this.Duration != null) {
                hashCode2 = this.Duration.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = hashCode + hashCode2;
            if (this.Reason != null) {
                n = this.Reason.hashCode();
            }
            this.hashCode = hashCode * 37 + n;
        }
        return this.hashCode;
    }

    public static final class Builder extends Message.Builder<KickAllUsers> {
        public Integer SubChannelId;
        public Integer Duration;
        public String Reason;

        public Builder() {
        }

        /**
         * Copies the three fields from an existing message; a null source leaves them unset.
         */
        public Builder(KickAllUsers info) {
            super(info);
            if (info == null) {
                return;
            }
            this.SubChannelId = info.SubChannelId;
            this.Duration = info.Duration;
            this.Reason = info.Reason;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder Duration(Integer Duration) {
            this.Duration = Duration;
            return this;
        }

        public Builder Reason(String Reason) {
            this.Reason = Reason;
            return this;
        }

        /**
         * Only Duration is checked here; SubChannelId and Reason may be null.
         */
        @Override
        public KickAllUsers build() {
            this.checkRequiredFields();
            return new KickAllUsers(this);
        }
    }
}
