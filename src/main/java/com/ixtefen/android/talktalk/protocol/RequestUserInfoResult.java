/*
 * A Wire message for one user's info: a REQUIRED UserId and BasicInfo, plus an optional
 * BuddyUserInfo and an optional RequestId. The Builder collects fields, and build checks the two
 * REQUIRED ones before calling the private constructor. That constructor reuses the public one and
 * attaches the builder through setBuilder. equals compares all four fields, and hashCode combines
 * them in declaration order and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class RequestUserInfoResult extends Message {

    private static final long serialVersionUID = 0L;
    public static final Integer DEFAULT_USERID = Integer.valueOf(0);
    public static final Integer DEFAULT_REQUESTID = Integer.valueOf(0);

    /**
     * REQUIRED along with BasicInfo, so build throws if either is null, while the public
     * constructor accepts nulls without checking.
     */
    @ProtoField(
            tag = 1,
            label = Label.REQUIRED,
            type = Datatype.INT32
    )
    public final Integer UserId;

    @ProtoField(
            tag = 2,
            label = Label.REQUIRED
    )
    public final UserBasicInfo BasicInfo;

    @ProtoField(
            tag = 3
    )
    public final BuddyUserInfo UserInfo;

    /**
     * Optional: the constructors never fill in DEFAULT_REQUESTID, so an unset RequestId stays
     * null.
     */
    @ProtoField(
            tag = 4,
            type = Datatype.INT32
    )
    public final Integer RequestId;

    public RequestUserInfoResult(Integer UserId, UserBasicInfo BasicInfo, BuddyUserInfo UserInfo, Integer RequestId) {
        this.UserId = UserId;
        this.BasicInfo = BasicInfo;
        this.UserInfo = UserInfo;
        this.RequestId = RequestId;
    }

    private RequestUserInfoResult(RequestUserInfoResult.Builder builder) {
        this(builder.UserId, builder.BasicInfo, builder.UserInfo, builder.RequestId);
        this.setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof RequestUserInfoResult)) {
            return false;
        } else {
            RequestUserInfoResult other = (RequestUserInfoResult)obj;
            return this.equals(this.UserId, other.UserId) && this.equals(this.BasicInfo, other.BasicInfo) && this.equals(this.UserInfo, other.UserInfo) && this.equals(this.RequestId, other.RequestId);
        }
    }

    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // For example, UserId 7 with all else null gives 7*37*37*37 = 354,571.
            int hashCode = this.UserId != null?this.UserId.hashCode():0;
            hashCode = hashCode * 37 + (this.BasicInfo != null?this.BasicInfo.hashCode():0);
            hashCode = hashCode * 37 + (this.UserInfo != null?this.UserInfo.hashCode():0);
            result = hashCode * 37 + (this.RequestId != null?this.RequestId.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RequestUserInfoResult> {
        public Integer UserId;
        public UserBasicInfo BasicInfo;
        public BuddyUserInfo UserInfo;
        public Integer RequestId;

        public Builder() {
        }

        /**
         * A null message leaves every field null, and the BasicInfo and UserInfo submessages are
         * shared by reference.
         */
        public Builder(RequestUserInfoResult message) {
            super(message);
            if(message != null) {
                this.UserId = message.UserId;
                this.BasicInfo = message.BasicInfo;
                this.UserInfo = message.UserInfo;
                this.RequestId = message.RequestId;
            }

        }

        public RequestUserInfoResult.Builder UserId(Integer UserId) {
            this.UserId = UserId;
            return this;
        }

        public RequestUserInfoResult.Builder BasicInfo(UserBasicInfo BasicInfo) {
            this.BasicInfo = BasicInfo;
            return this;
        }

        public RequestUserInfoResult.Builder UserInfo(BuddyUserInfo UserInfo) {
            this.UserInfo = UserInfo;
            return this;
        }

        public RequestUserInfoResult.Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        public RequestUserInfoResult build() {
            // Throws before construction when UserId or BasicInfo is null.
            this.checkRequiredFields();
            return new RequestUserInfoResult(this);
        }
    }
}
