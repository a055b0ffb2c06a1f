/*
 * Holds the server-to-client login reply, which has one optional Cipher string. It is built
 * through the nested Builder and compared and hashed by that string alone.
 */
package com.ixtefen.android.talktalk.protocol.s2c;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class LoginResult extends Message {
    /**
     * The constructors store null, not this empty default, when Cipher is unset.
     */
    public static final String DEFAULT_CIPHER = "";
    private static final long serialVersionUID = 0;
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String Cipher;

    public LoginResult(String Cipher) {
        this.Cipher = Cipher;
    }

    private LoginResult(Builder builder) {
        this(builder.Cipher);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this)
            return true;
        if (!(object instanceof LoginResult))
            return false;
        LoginResult other = (LoginResult) object;
        return equals(Cipher, other.Cipher);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With one field, the hash is just the string's hash, or 0 for null. Since 0 is never
            // cached, a null Cipher is recomputed on every call.
            result = ((Cipher != null) ? Cipher.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<LoginResult> {
        public String Cipher;

        public Builder() {
        }

        public Builder(LoginResult message) {
            super(message);
            if (message == null)
                return;
            Cipher = message.Cipher;
        }

        public Builder Cipher(String Cipher) {
            this.Cipher = Cipher;
            return this;
        }

        @Override
        public LoginResult build() {
            // No field is REQUIRED, so build() skips checkRequiredFields and accepts an empty
            // builder.
            return new LoginResult(this);
        }
    }
}
