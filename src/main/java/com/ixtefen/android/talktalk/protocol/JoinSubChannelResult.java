/*
 * Wire protobuf message holding a required sub-channel id, a required nested ChannelUserInfo and
 * an optional unsigned Cookie. The nested Builder collects values, and its build() runs
 * checkRequiredFields before calling the private constructor. That constructor delegates to the
 * public one, which checks nothing, and then passes the builder to setBuilder. equals and hashCode
 * cover all three fields, and the hash is cached in the inherited field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class JoinSubChannelResult extends Message {
    public static final Integer DEFAULT_SUBCHANNELID = 0;
    public static final Integer DEFAULT_COOKIE = 0;
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.INT32, label = Message.Label.REQUIRED)
    public final Integer SubChannelId;
    /**
     * This field has no datatype because it is a nested message type. Tag numbering here jumps
     * from 1 to 4, so new fields must keep the existing tags unchanged.
     */
    @ProtoField(tag = 4, label = Message.Label.REQUIRED)
    public final ChannelUserInfo UserInfo;
    /**
     * The value is UINT32 on the wire but held in an Integer, so values above 2147483647 appear
     * negative.
     */
    @ProtoField(tag = 5, type = Message.Datatype.UINT32)
    public final Integer Cookie;

    public JoinSubChannelResult(Integer SubChannelId, ChannelUserInfo UserInfo, Integer Cookie) {
        super();
        this.SubChannelId = SubChannelId;
        this.UserInfo = UserInfo;
        this.Cookie = Cookie;
    }

    private JoinSubChannelResult(Builder builder) {
        this(builder.SubChannelId, builder.UserInfo, builder.Cookie);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JoinSubChannelResult)) {
            return false;
        }
        JoinSubChannelResult o2;
        o2 = (JoinSubChannelResult) o;
        return this.equals(this.SubChannelId, o2.SubChannelId) && this.equals(this.UserInfo, o2.UserInfo) && this.equals(this.Cookie, o2.Cookie);
    }

    /**
     * Computes ((SubChannelId*37) + UserInfo)*37 + Cookie, with null as 0. For example,
     * SubChannelId 2, UserInfo null and Cookie 7 give (74+0)*37+7 = 2745. UserInfo contributes
     * through its own hashCode.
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
            if (this.UserInfo != null) {
                hashCode2 = this.UserInfo.hashCode();
            } else {
                hashCode2 = 0;
            }
            hashCode = hashCode + hashCode2;
            if (this.Cookie != null) {
                n = this.Cookie.hashCode();
            }
            this.hashCode = hashCode * 37 + n;
        }
        return this.hashCode;
    }

    public static final class Builder extends Message.Builder<JoinSubChannelResult> {
        public Integer SubChannelId;
        public ChannelUserInfo UserInfo;
        public Integer Cookie;

        public Builder() {
        }

        /**
         * A null source leaves all three fields null.
         */
        public Builder(JoinSubChannelResult info) {
            super(info);
            if (info == null) {
                return;
            }
            this.SubChannelId = info.SubChannelId;
            this.UserInfo = info.UserInfo;
            this.Cookie = info.Cookie;
        }

        public Builder SubChannelId(Integer SubChannelId) {
            this.SubChannelId = SubChannelId;
            return this;
        }

        public Builder UserInfo(ChannelUserInfo UserInfo) {
            this.UserInfo = UserInfo;
            return this;
        }

        public Builder Cookie(Integer Cookie) {
            this.Cookie = Cookie;
            return this;
        }

        /**
         * Fails if SubChannelId or UserInfo is unset; Cookie is optional.
         */
        @Override
        public JoinSubChannelResult build() {
            this.checkRequiredFields();
            return new JoinSubChannelResult(this);
        }
    }
}
