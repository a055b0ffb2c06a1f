/*
 * Immutable Wire protobuf message describing an authenticated session. server and socket are
 * unsigned 64-bit values, user is unsigned 32-bit, and status, access token, client type and name
 * are optional. A Builder collects the values, and build() requires server, socket and user before
 * the private constructor copies all seven fields into final fields. equals and hashCode cover all
 * seven fields, including the token, and the hash is cached after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Datatype.UINT64;
import static com.squareup.wire.Message.Label.REQUIRED;

// pb definition for talktalk

public final class AuthSession extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so unset fields stay null.
     */
    public static final Long DEFAULT_SERVER = 0L;
    public static final Long DEFAULT_SOCKET = 0L;
    public static final Integer DEFAULT_USER = 0;
    public static final Integer DEFAULT_STATUS = 0;
    public static final String DEFAULT_ACCESS_TOKEN = "";
    public static final Integer DEFAULT_CLIENT_TYPE = 0;
    public static final String DEFAULT_NAME = "";

    /**
     * server and socket are uint64 held in a Long, so values above 9223372036854775807 read as
     * negative.
     */
    @ProtoField(tag = 1, type = UINT64, label = REQUIRED)
    public final Long server;

    @ProtoField(tag = 2, type = UINT64, label = REQUIRED)
    public final Long socket;

    /**
     * user and client_type are uint32 held in an Integer. For example, 4000000000 reads back as
     * -294967296.
     */
    @ProtoField(tag = 3, type = UINT32, label = REQUIRED)
    public final Integer user;

    @ProtoField(tag = 4, type = UINT32)
    public final Integer status;

    @ProtoField(tag = 5, type = STRING)
    public final String access_token;

    @ProtoField(tag = 6, type = UINT32)
    public final Integer client_type;

    @ProtoField(tag = 7, type = STRING)
    public final String name;

    /**
     * Stores the values as given, without the required-field check that build() performs.
     */
    public AuthSession(Long server, Long socket, Integer user, Integer status, String access_token, Integer client_type, String name) {
        this.server = server;
        this.socket = socket;
        this.user = user;
        this.status = status;
        this.access_token = access_token;
        this.client_type = client_type;
        this.name = name;
    }

    /**
     * Reached only through build(). setBuilder carries unknown fields over from the builder.
     */
    private AuthSession(Builder builder) {
        this(builder.server, builder.socket, builder.user, builder.status, builder.access_token, builder.client_type, builder.name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof AuthSession)) return false;
        AuthSession o2 = (AuthSession) o;
        // access_token is part of the comparison, so two sessions that differ only in their token
        // are not equal.
        return equals(server, o2.server)
                && equals(socket, o2.socket)
                && equals(user, o2.user)
                && equals(status, o2.status)
                && equals(access_token, o2.access_token)
                && equals(client_type, o2.client_type)
                && equals(name, o2.name);
    }

    @Override
    public int hashCode() {
        // A computed hash of 0 is never cached, so it is recomputed on each call.
        int result = hashCode;
        if (result == 0) {
            // Long.hashCode folds the high and low 32 bits together with XOR. For example,
            // server=1L contributes 1, and socket=1L then gives 1*37 + 1 = 38.
            result = server != null ? server.hashCode() : 0;
            result = result * 37 + (socket != null ? socket.hashCode() : 0);
            result = result * 37 + (user != null ? user.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (access_token != null ? access_token.hashCode() : 0);
            result = result * 37 + (client_type != null ? client_type.hashCode() : 0);
            result = result * 37 + (name != null ? name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<AuthSession> {

        public Long server;
        public Long socket;
        public Integer user;
        public Integer status;
        public String access_token;
        public Integer client_type;
        public String name;

        public Builder() {
        }

        /**
         * Copies all seven fields of an existing session for editing. A null message leaves the
         * builder empty.
         */
        public Builder(AuthSession message) {
            super(message);
            if (message == null) return;
            this.server = message.server;
            this.socket = message.socket;
            this.user = message.user;
            this.status = message.status;
            this.access_token = message.access_token;
            this.client_type = message.client_type;
            this.name = message.name;
        }

        public Builder server(Long server) {
            this.server = server;
            return this;
        }

        public Builder socket(Long socket) {
            this.socket = socket;
            return this;
        }

        public Builder user(Integer user) {
            this.user = user;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder access_token(String access_token) {
            this.access_token = access_token;
            return this;
        }

        public Builder client_type(Integer client_type) {
            this.client_type = client_type;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        @Override
        public AuthSession build() {
            // This throws if server, socket or user is still null. The other four fields are
            // optional.
            checkRequiredFields();
            return new AuthSession(this);
        }
    }
}
