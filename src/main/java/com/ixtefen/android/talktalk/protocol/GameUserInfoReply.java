/*
 * Wire protobuf reply carrying a list of GameUserInfo records, each encoded as an embedded
 * message, plus an opaque context byte string. Neither field is required, so build() skips
 * checkRequiredFields and goes straight to the private constructor. equals and hashCode cover both
 * fields, and the hash is cached in Message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

import java.util.Collections;
import java.util.List;

public final class GameUserInfoReply extends Message {

    private static final long serialVersionUID = 0;

    public static final List<GameUserInfo> DEFAULT_USERS = Collections.emptyList();

    public static final ByteString DEFAULT_CONTEXT = ByteString.EMPTY;

    @ProtoField(label = Message.Label.REPEATED, tag = 1, messageType = GameUserInfo.class)
    public final List<GameUserInfo> users;

    /**
     * Nothing here interprets context; it is stored, compared and hashed as bytes.
     */
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString context;

    public GameUserInfoReply(List<GameUserInfo> users, ByteString context) {
        this.users = immutableCopyOf(users);
        this.context = context;
    }

    private GameUserInfoReply(GameUserInfoReply.Builder builder) {
        this(builder.users, builder.context);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GameUserInfoReply)) {
            return false;
        }
        GameUserInfoReply o = (GameUserInfoReply) other;
        return equals(users, o.users) && equals(context, o.context);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null users list counts as 1, matching an empty list's hash. With no users and a
            // null context the result is 1*37 + 0 = 37.
            result = (users != null ? users.hashCode() : 1) * 37;
            result = (result + (context != null ? context.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<GameUserInfoReply> {

        public List<GameUserInfo> users;

        public ByteString context;

        public Builder() {
        }

        /**
         * The users list goes through copyOf while context is shared, because ByteString is
         * immutable.
         */
        public Builder(GameUserInfoReply message) {
            super(message);
            if (message == null) {
                return;
            }
            users = copyOf(message.users);
            context = message.context;
        }

        public GameUserInfoReply.Builder users(List<GameUserInfo> users) {
            this.users = checkForNulls(users);
            return this;
        }

        public GameUserInfoReply.Builder context(ByteString context) {
            this.context = context;
            return this;
        }

        /**
         * With no REQUIRED fields, no check runs, so even an untouched builder produces a message,
         * with a null context.
         */
        @Override
        public GameUserInfoReply build() {
            return new GameUserInfoReply(this);
        }
    }

}
