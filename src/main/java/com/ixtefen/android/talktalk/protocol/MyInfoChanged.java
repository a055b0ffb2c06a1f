/*
 * Announces a change to the user's own profile through two required fields: the user id and a
 * nested MyInfo. MyInfo groups a BuddyUserInfo, a UserStatusInfo and signature bytes, all
 * optional, so its Builder builds without any required-field check. The outer build() verifies
 * that UserId and Info are set. Because MyInfo has no required fields, a MyInfo with every field
 * null still passes. Each level caches its own hash, and the outer hash folds in the inner one.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import static com.squareup.wire.Message.Datatype.BYTES;
import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Label.REQUIRED;

/**
 * Notifies a change of the user's own info.
 */
public final class MyInfoChanged extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * Info has no declared default. An absent UserId or Info stays null in an instance made
     * through the public constructor.
     */
    public static final Integer DEFAULT_USERID = 0;
    /**
     * Self user id
     */
    @ProtoField(label = REQUIRED, tag = 1, type = INT32)
    public final Integer UserId;
    /**
     * Self user info
     */
    @ProtoField(label = REQUIRED, tag = 2)
    public final MyInfo Info;

    public MyInfoChanged(Integer UserId, MyInfo Info) {
        this.UserId = UserId;
        this.Info = Info;
    }

    private MyInfoChanged(Builder builder) {
        this(builder.UserId, builder.Info);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof MyInfoChanged)) return false;
        MyInfoChanged o = (MyInfoChanged) obj;
        return equals(UserId, o.UserId)
                && equals(Info, o.Info);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            // UserId*37 plus Info's hash, which runs MyInfo.hashCode and caches that value inside
            // Info too; UserId 7 with null Info gives 7*37 = 259.
            result = result * 37 + (Info != null ? Info.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Nested profile snapshot whose tags 1 to 3 carry no REQUIRED label, so any of them may be
     * null.
     */
    public static final class MyInfo extends Message {
        private static final long serialVersionUID = 0L;
        public static final ByteString DEFAULT_SIGNATURE = ByteString.EMPTY;
        @ProtoField(tag = 1)
        public final BuddyUserInfo UserInfo;
        @ProtoField(tag = 2)
        public final UserStatusInfo StatusInfo;
        @ProtoField(tag = 3, type = BYTES)
        public final ByteString Signature;

        public MyInfo(BuddyUserInfo UserInfo, UserStatusInfo StatusInfo, ByteString Signature) {
            this.UserInfo = UserInfo;
            this.StatusInfo = StatusInfo;
            this.Signature = Signature;
        }

        private MyInfo(Builder builder) {
            this(builder.UserInfo, builder.StatusInfo, builder.Signature);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) return true;
            if (!(obj instanceof MyInfo)) return false;
            MyInfo o = (MyInfo) obj;
            return equals(UserInfo, o.UserInfo)
                    && equals(StatusInfo, o.StatusInfo)
                    && equals(Signature, o.Signature);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                result = UserInfo != null ? UserInfo.hashCode() : 0;
                result = result * 37 + (StatusInfo != null ? StatusInfo.hashCode() : 0);
                // The three fields fold as (u*37 + s)*37 + g, with null counted as 0. If all three
                // are null the result is 0, which is never cached.
                result = result * 37 + (Signature != null ? Signature.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<MyInfo> {

            public BuddyUserInfo UserInfo;

            public UserStatusInfo StatusInfo;

            public ByteString Signature;

            public Builder() {
            }

            public Builder(MyInfo message) {
                super(message);
                if (message == null) return;
                this.UserInfo = message.UserInfo;
                this.StatusInfo = message.StatusInfo;
                this.Signature = message.Signature;
            }

            public Builder UserInfo(BuddyUserInfo UserInfo) {
                this.UserInfo = UserInfo;
                return this;
            }

            public Builder StatusInfo(UserStatusInfo StatusInfo) {
                this.StatusInfo = StatusInfo;
                return this;
            }

            public Builder Signature(ByteString Signature) {
                this.Signature = Signature;
                return this;
            }

            @Override
            public MyInfo build() {
                // No required-field check, since no MyInfo field is labeled REQUIRED.
                return new MyInfo(this);
            }
        }
    }

    public static final class Builder extends Message.Builder<MyInfoChanged> {

        public Integer UserId;

        public MyInfo Info;

        public Builder() {
        }

        public Builder(MyInfoChanged message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            // Info is assigned by reference. MyInfo's fields are final, so the builder and the
            // message point at the same nested object.
            this.Info = message.Info;
        }

        /**
         * Self user id
         */
        public Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        /**
         * Self user info
         */
        public Builder Info(MyInfo Info) {
            this.Info = Info;
            return this;
        }

        @Override
        public MyInfoChanged build() {
            // Rejects a missing UserId or Info. The fields inside Info need not be filled, because
            // MyInfo has no required fields.
            checkRequiredFields();
            return new MyInfoChanged(this);
        }
    }

}
