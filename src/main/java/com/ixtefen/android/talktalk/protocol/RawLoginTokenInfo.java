/*
 * Wire protobuf message with three required fields. The first is a nested UserInfo message on tag
 * 1, with no Datatype, so it is typed as a message. The other two are the uint32 values
 * ExpiredDate and IP on tags 2 and 3. It is built directly or through its Builder, whose build()
 * runs checkRequiredFields before construction. equals and hashCode cover all three fields, and
 * the hash is kept in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

final public class RawLoginTokenInfo extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(label = Label.REQUIRED, tag = 1)
    final public UserInfo User;
    /**
     * ExpiredDate and IP are unsigned 32-bit values held in signed Integers, so any value above
     * 2147483647 reads back as negative.
     */
    @ProtoField(label = Label.REQUIRED, tag = 2, type = Datatype.UINT32)
    final public Integer ExpiredDate;
    public static final Integer DEFAULT_EXPIREDDATE = 0;
    public static final Integer DEFAULT_IP = 0;
    @ProtoField(label = com.squareup.wire.Message.Label.REQUIRED, tag = 3, type = Datatype.UINT32)
    final public Integer IP;

    public RawLoginTokenInfo(UserInfo user, Integer expiredDate, Integer ip) {
        this.User = user;
        this.ExpiredDate = expiredDate;
        this.IP = ip;
    }

    private RawLoginTokenInfo(Builder builder) {
        this(builder.User, builder.ExpiredDate, builder.IP);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        boolean bool = true;
        if ((other != this) && ((!(other instanceof RawLoginTokenInfo)) || (!equals(this.User, ((RawLoginTokenInfo) other).User)) || (!equals(this.ExpiredDate, ((RawLoginTokenInfo) other).ExpiredDate)) || (!equals(this.IP, ((RawLoginTokenInfo) other).IP)))) {
            bool = false;
        }
        return bool;
    }

    @Override
    public int hashCode() {
        int i = this.hashCode;
        if (i == 0) {
            // User adds UserInfo's own hashCode, so two tokens hash the same only as far as their
            // UserInfo messages hash the same.
            i = this.User != null ? this.User.hashCode() : 0;
            i = 37 * i + (this.ExpiredDate != null ? this.ExpiredDate.hashCode() : 0);
            i = 37 * i + (this.IP != null ? this.IP.hashCode() : 0);
            this.hashCode = i;
        }
        return i;
    }

    public static final class Builder extends Message.Builder<RawLoginTokenInfo> {
        public Integer ExpiredDate;
        public Integer IP;
        /**
         * The Builder declares its fields in a different order from the message, which is harmless
         * because the private constructor reads each one by name.
         */
        public UserInfo User;

        public Builder() {
        }

        public Builder(RawLoginTokenInfo info) {
            super(info);
            if (info == null) {
                return;
            }
            // All three values are assigned directly; User keeps the same UserInfo reference as
            // the source token.
            this.User = info.User;
            this.ExpiredDate = info.ExpiredDate;
            this.IP = info.IP;
        }

        public Builder User(UserInfo user) {
            this.User = user;
            return this;
        }

        public Builder ExpiredDate(Integer expiredDate) {
            this.ExpiredDate = expiredDate;
            return this;
        }

        public Builder IP(Integer ip) {
            this.IP = ip;
            return this;
        }

        @Override
        public RawLoginTokenInfo build() {
            // Since all three fields are REQUIRED, a Builder missing any one of User, ExpiredDate
            // or IP fails this check before construction.
            checkRequiredFields();
            return new RawLoginTokenInfo(this);
        }
    }
}
