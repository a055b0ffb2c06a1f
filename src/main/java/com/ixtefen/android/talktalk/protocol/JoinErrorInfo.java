/*
 * Reports why a channel join was refused, as an immutable Wire protobuf message with two REQUIRED
 * fields: an error type and the channel id it concerns. Builder gathers both, build() rejects
 * either being null, and the private constructor copies them along with the builder's unknown
 * fields. equals compares both fields, and hashCode caches a mix of them.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

public final class JoinErrorInfo extends Message {

    /**
     * getValue is the number written under tag 1, running from UnknownError at 0 to IsMobileRoom
     * at 9. Renumbering a constant changes how the other side reads it.
     */
    public enum JoinErrorType implements ProtoEnum {
        UnknownError(0),
        TokenError(1),
        ClientVersionError(2),
        NoSuchChannel(3),
        DuplicateLogin(4),
        SystemError(5),
        BanById(6),
        BanByIP(7),
        BanByMac(8),
        IsMobileRoom(9);

        private final int value;

        private JoinErrorType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }

    public static final class Builder extends Message.Builder<JoinErrorInfo> {

        public JoinErrorType Error;
        public Integer ChannelId;

        public Builder() {
            super();
        }

        public Builder(JoinErrorInfo info) {
            super(info);
            if(info == null) {
                return;
            }

            this.Error = info.Error;
            this.ChannelId = info.ChannelId;
        }

        public Builder ChannelId(Integer channelId) {
            this.ChannelId = channelId;
            return this;
        }

        public Builder Error(JoinErrorType error) {
            this.Error = error;
            return this;
        }

        /**
         * checkRequiredFields throws unless both Error and ChannelId are set.
         */
        public JoinErrorInfo build() {
            this.checkRequiredFields();
            return new JoinErrorInfo(this);
        }
    }

    @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED) public final JoinErrorType Error;
    /**
     * Assigned UnknownError in the static block. The constructor stores a null Error as is and
     * never falls back to this.
     */
    public static final JoinErrorType DEFAULT_ERROR;
    @ProtoField(tag = 2, type = Message.Datatype.INT32, label = Message.Label.REQUIRED) public final Integer ChannelId;
    public static final Integer DEFAULT_CHANNELID;
    private static final long serialVersionUID = 0;

    static {
        DEFAULT_ERROR = JoinErrorType.UnknownError;
        DEFAULT_CHANNELID = Integer.valueOf(0);
    }

    public JoinErrorInfo(JoinErrorType error, Integer channelId) {
        super();
        this.Error = error;
        this.ChannelId = channelId;
    }

    private JoinErrorInfo(Builder builder) {
        this(builder.Error, builder.ChannelId);
        this.setBuilder(builder);
    }

    public boolean equals(Object o) {
        boolean equal = true;
        if(o == this) {
        }
        else if(!(o instanceof JoinErrorInfo)) {
            equal = false;
        }
        else {
            JoinErrorInfo other = (JoinErrorInfo)o;
            if(!(equals(this.Error, other.Error)) || !(equals(this.ChannelId, other.ChannelId))) {
                equal = false;
            }
        }

        return equal;
    }

    /**
     * The hash is Error's hash * 37 plus ChannelId's hash, with 0 standing for a null field; for
     * example, a null Error with ChannelId 12 gives 12. A result of 0 looks uncached, so it is
     * recomputed on each call.
     */
    public int hashCode() {
        int channelIdHash = 0;
        int result = this.hashCode;
        if(result == 0) {
            int errorHash = this.Error != null ? this.Error.hashCode() : 0;
            result = errorHash * 37;
            if(this.ChannelId != null) {
                channelIdHash = this.ChannelId.hashCode();
            }

            this.hashCode = result + channelIdHash;
        }

        return this.hashCode;
    }
}
