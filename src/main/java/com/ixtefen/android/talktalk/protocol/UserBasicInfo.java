/*
 * Immutable Wire message with one required string, the user name, stored under field tag 2.
 * Builder sets it, build() refuses a null name, and equals and hashCode depend on the name alone.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserBasicInfo extends Message {
    public static final String DEFAULT_USERNAME = "";
    private static final long serialVersionUID = 0L;
    /**
     * Tag 1 is not declared, so a field 1 arriving on the wire maps to no member of this class.
     */
    @ProtoField(tag = 2, label = Message.Label.REQUIRED, type = Message.Datatype.STRING)    public final String UserName;
    public UserBasicInfo(String userName) {
        UserName = userName;
    }
    private UserBasicInfo(Builder builder) {
        this(builder.UserName);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserBasicInfo)) return false;
        UserBasicInfo other = (UserBasicInfo) o;
        return equals(UserName, other.UserName);
    }
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With a single field the hash is the name's own hash. A null name gives 0, which
            // leaves the cache unset, so the hash is recomputed on every call.
            result = UserName != null ? UserName.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }
    public static final class Builder extends Message.Builder<UserBasicInfo> {
        public String UserName;
        public Builder() {
        }
        public Builder(UserBasicInfo message) {
            super(message);
            if (message == null) return;
            this.UserName = message.UserName;
        }
        public Builder UserName(String val) {
            UserName = val;
            return this;
        }
        @Override
        public UserBasicInfo build() {
            checkRequiredFields();
            return new UserBasicInfo(this);
        }
    }
}
