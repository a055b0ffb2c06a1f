/*
 * Holds the client-to-server UDP login message: a required 64-bit Token and an optional
 * ForwardMode. It is built through the nested Builder, compared by value, and its hash is cached
 * after first use.
 */
package com.ixtefen.android.talktalk.protocol.c2s;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UdpLoginInfo extends Message {
    public static final Long DEFAULT_TOKEN = 0L;
    public static final Integer DEFAULT_FORWARDMODE = 0;
    private static final long serialVersionUID = 0;
    /**
     * Token is UINT64 but is held in a signed Long, so values above Long.MAX_VALUE read as
     * negative in Java.
     */
    @ProtoField(tag = 1, type = Message.Datatype.UINT64, label = Message.Label.REQUIRED)
    public final Long Token;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)
    public final Integer ForwardMode;

    public UdpLoginInfo(Long Token, Integer ForwardMode) {
        this.Token = Token;
        this.ForwardMode = ForwardMode;
    }

    private UdpLoginInfo(Builder builder) {
        this(builder.Token, builder.ForwardMode);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof UdpLoginInfo))
            return false;
        UdpLoginInfo other = (UdpLoginInfo) object;
        return equals(Token, other.Token) && equals(ForwardMode, other.ForwardMode);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, Token=5 and ForwardMode=1 give Long.hashCode 5, then 5*37+1=186; the
            // result is stored so later calls skip the work.
            result = ((Token != null) ? Token.hashCode() : 0) * 37 + ((ForwardMode != null) ? ForwardMode.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<UdpLoginInfo> {
        public Long Token;
        public Integer ForwardMode;

        public Builder() {
        }

        /**
         * A null message leaves every field null, which is the same start as the no-argument
         * constructor.
         */
        public Builder(UdpLoginInfo message) {
            super(message);
            if (message == null)
                return;
            Token = message.Token;
            ForwardMode = message.ForwardMode;
        }

        public UdpLoginInfo.Builder Token(Long Token) {
            this.Token = Token;
            return this;
        }

        public UdpLoginInfo.Builder ForwardMode(Integer ForwardMode) {
            this.ForwardMode = ForwardMode;
            return this;
        }

        @Override
        public UdpLoginInfo build() {
            // Throws if Token is null, since it is the only REQUIRED field; a null ForwardMode
            // passes.
            checkRequiredFields();
            return new UdpLoginInfo(this);
        }
    }
}
