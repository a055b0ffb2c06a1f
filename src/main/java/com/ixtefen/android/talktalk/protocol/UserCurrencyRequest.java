/*
 * Immutable Wire request for a user's currency data, with a required unsigned user id and an
 * optional unsigned Flags value. Messages come from either public constructor or from Builder,
 * whose build() requires UserId. The one-argument constructor fills Flags with 63 and does not
 * leave it null, while Builder leaves Flags null unless it is set.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserCurrencyRequest extends Message {
    public static final Integer DEFAULT_USERID = 0;
    public static final Integer DEFAULT_FLAGS = 0;

    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)
    public final Integer UserId;
    @ProtoField(tag = 2, type = Message.Datatype.UINT32)    public final Integer Flags;

    public UserCurrencyRequest(Integer userId, Integer flags) {
        UserId = userId;
        Flags = flags;
    }
    /**
     * Unlike the builder path, this constructor sets Flags to 63 and attaches no unknown fields.
     * So new UserCurrencyRequest(5) does not equal a built request that has only UserId 5.
     */
    public UserCurrencyRequest(Integer userId) {
        UserId = userId;
        Flags = 63;
    }

    private UserCurrencyRequest(Builder builder) {
        this(builder.UserId, builder.Flags);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserCurrencyRequest)) return false;
        UserCurrencyRequest other = (UserCurrencyRequest) o;
        return equals(UserId, other.UserId)
                && equals(Flags, other.Flags);
    }
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = UserId != null ? UserId.hashCode() : 0;
            // Example: UserId 5 with Flags 63 gives 5*37+63 = 248.
            result = result * 37 + (Flags != null ? Flags.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<UserCurrencyRequest> {
        public Integer UserId;
        public Integer Flags;
        public Builder() {
        }
        public Builder(UserCurrencyRequest message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.Flags = message.Flags;
        }
        public Builder UserId(Integer val) {
            UserId = val;
            return this;
        }
        public Builder Flags(Integer val) {
            Flags = val;
            return this;
        }
        @Override
        public UserCurrencyRequest build() {
            // Flags is not filled in here, so a null Flags stays null in the built message.
            checkRequiredFields();
            return new UserCurrencyRequest(this);
        }
    }

}
