/*
 * Wire protocol-buffer messages for a reply that holds a list of per-user lookup entries plus an
 * optional request id. Callers fill a RequestUserInfoListResult.Builder, either empty or seeded
 * from an existing message, and call build. Each list entry is a MyInfo made through its own
 * Builder, whose build rejects a missing Result because tag 5 is REQUIRED. Constructors store
 * fields as given, except that the outer list goes through immutableCopyOf. equals compares every
 * field, and hashCode hashes every field and keeps the result in the base class's hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class RequestUserInfoListResult extends Message {

    private static final long serialVersionUID = 0L;
    /**
     * Schema defaults only: no constructor applies them, so a field left unset in the builder
     * stays null in the message.
     */
    public static final List<RequestUserInfoListResult.MyInfo> DEFAULT_USERINFOLIST = Collections.emptyList();
    public static final Integer DEFAULT_REQUESTID = Integer.valueOf(0);

    /**
     * Repeated tag 1, so each element is encoded as its own MyInfo submessage.
     */
    @ProtoField(
            tag = 1,
            label = Label.REPEATED,
            messageType = RequestUserInfoListResult.MyInfo.class
    )
    public final List<RequestUserInfoListResult.MyInfo> UserInfoList;

    @ProtoField(
            tag = 2,
            type = Datatype.INT32
    )
    public final Integer RequestId;

    public RequestUserInfoListResult(List<RequestUserInfoListResult.MyInfo> UserInfoList, Integer RequestId) {
        // immutableCopyOf gives the message a read-only list, so code holding the message cannot
        // add or remove entries through UserInfoList.
        this.UserInfoList = immutableCopyOf(UserInfoList);
        this.RequestId = RequestId;
    }

    private RequestUserInfoListResult(RequestUserInfoListResult.Builder builder) {
        this(builder.UserInfoList, builder.RequestId);
        // setBuilder hands the builder to the Message base class, so state the base builder keeps
        // beyond these fields stays with the message.
        this.setBuilder(builder);
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof RequestUserInfoListResult)) {
            return false;
        } else {
            RequestUserInfoListResult other = (RequestUserInfoListResult)obj;
            // Message.equals(a, b) handles null values, so two messages that both leave a field
            // unset count as equal on that field.
            return this.equals(this.UserInfoList, other.UserInfoList) && this.equals(this.RequestId, other.RequestId);
        }
    }

    public int hashCode() {
        // 0 in the inherited hashCode field means the hash has not been computed yet, so a message
        // whose hash really is 0 recomputes it on every call.
        int result = this.hashCode;
        if(result == 0) {
            // A null list hashes as 1, the same as List.hashCode of an empty list. For example, no
            // list with RequestId 5 gives 1*37+5 = 42.
            int hashCode = this.UserInfoList != null?this.UserInfoList.hashCode():1;
            result = hashCode * 37 + (this.RequestId != null?this.RequestId.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends com.squareup.wire.Message.Builder<RequestUserInfoListResult> {
        public List<RequestUserInfoListResult.MyInfo> UserInfoList;
        public Integer RequestId;

        public Builder() {
        }

        public Builder(RequestUserInfoListResult message) {
            super(message);
            // With a null message every field stays null, just as with the no-argument
            // constructor.
            if(message != null) {
                this.UserInfoList = RequestUserInfoListResult.copyOf(message.UserInfoList);
                this.RequestId = message.RequestId;
            }

        }

        public RequestUserInfoListResult.Builder UserInfoList(List<RequestUserInfoListResult.MyInfo> UserInfoList) {
            // checkForNulls rejects a list that contains a null element, and otherwise stores the
            // list as passed.
            this.UserInfoList = checkForNulls(UserInfoList);
            return this;
        }

        public RequestUserInfoListResult.Builder RequestId(Integer RequestId) {
            this.RequestId = RequestId;
            return this;
        }

        /**
         * There is no checkRequiredFields call because neither outer field is REQUIRED, so an
         * empty builder still builds, with RequestId null.
         */
        public RequestUserInfoListResult build() {
            return new RequestUserInfoListResult(this);
        }
    }

    /**
     * One list entry: a user id, optional BasicInfo and UserInfo submessages, an optional Name,
     * and a REQUIRED Result of type RequestUserInfoResultType.
     */
    public static final class MyInfo extends Message {

        private static final long serialVersionUID = 0L;
        public static final Integer DEFAULT_USERID = Integer.valueOf(0);
        public static final String DEFAULT_NAME = "";
        /**
         * The schema default is NOT_EXISTS (wire value 1), yet build still demands that Result be
         * set explicitly.
         */
        public static final RequestUserInfoListResult.MyInfo.RequestUserInfoResultType DEFAULT_RESULT = RequestUserInfoListResult.MyInfo.RequestUserInfoResultType.NOT_EXISTS;

        @ProtoField(
                tag = 1,
                type = Datatype.INT32
        )
        public final Integer UserId;

        @ProtoField(
                tag = 2
        )
        public final UserBasicInfo BasicInfo;

        @ProtoField(
                tag = 3
        )
        public final BuddyUserInfo UserInfo;

        @ProtoField(
                tag = 4,
                type = Datatype.STRING
        )
        public final String Name;

        /**
         * Builder.build throws if Result is null, but the public constructor does no check, so a
         * MyInfo made directly can carry a null Result.
         */
        @ProtoField(
                tag = 5,
                label = Label.REQUIRED,
                type = Datatype.ENUM
        )
        public final RequestUserInfoListResult.MyInfo.RequestUserInfoResultType Result;

        public MyInfo(Integer UserId, UserBasicInfo BasicInfo, BuddyUserInfo UserInfo, String Name, RequestUserInfoListResult.MyInfo.RequestUserInfoResultType Result) {
            this.UserId = UserId;
            this.BasicInfo = BasicInfo;
            this.UserInfo = UserInfo;
            this.Name = Name;
            this.Result = Result;
        }

        private MyInfo(RequestUserInfoListResult.MyInfo.Builder builder) {
            this(builder.UserId, builder.BasicInfo, builder.UserInfo, builder.Name, builder.Result);
            this.setBuilder(builder);
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            } else if(!(obj instanceof RequestUserInfoListResult.MyInfo)) {
                return false;
            } else {
                RequestUserInfoListResult.MyInfo other = (RequestUserInfoListResult.MyInfo)obj;
                return this.equals(this.UserId, other.UserId) && this.equals(this.BasicInfo, other.BasicInfo) && this.equals(this.UserInfo, other.UserInfo) && this.equals(this.Name, other.Name) && this.equals(this.Result, other.Result);
            }
        }

        public int hashCode() {
            int result = this.hashCode;
            if(result == 0) {
                // Fields fold in declaration order as hash*37 + fieldHash, with null counting as
                // 0. For example, UserId 3 with all else null gives 3*37^4 = 5,622,483.
                int hashCode = this.UserId != null?this.UserId.hashCode():0;
                hashCode = hashCode * 37 + (this.BasicInfo != null?this.BasicInfo.hashCode():0);
                hashCode = hashCode * 37 + (this.UserInfo != null?this.UserInfo.hashCode():0);
                hashCode = hashCode * 37 + (this.Name != null?this.Name.hashCode():0);
                // Result is an enum, and Enum.hashCode is identity-based, so this hash can differ
                // between JVM runs even for equal messages.
                result = hashCode * 37 + (this.Result != null?this.Result.hashCode():0);
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder extends com.squareup.wire.Message.Builder<RequestUserInfoListResult.MyInfo> {
            public Integer UserId;
            public UserBasicInfo BasicInfo;
            public BuddyUserInfo UserInfo;
            public String Name;
            public RequestUserInfoListResult.MyInfo.RequestUserInfoResultType Result;

            public Builder() {
            }

            /**
             * A null message leaves every field null, and submessages are shared by reference, not
             * copied.
             */
            public Builder(RequestUserInfoListResult.MyInfo message) {
                super(message);
                if(message != null) {
                    this.UserId = message.UserId;
                    this.BasicInfo = message.BasicInfo;
                    this.UserInfo = message.UserInfo;
                    this.Name = message.Name;
                    this.Result = message.Result;
                }

            }

            public RequestUserInfoListResult.MyInfo.Builder UserId(Integer UserId) {
                this.UserId = UserId;
                return this;
            }

            public RequestUserInfoListResult.MyInfo.Builder BasicInfo(UserBasicInfo BasicInfo) {
                this.BasicInfo = BasicInfo;
                return this;
            }

            public RequestUserInfoListResult.MyInfo.Builder UserInfo(BuddyUserInfo UserInfo) {
                this.UserInfo = UserInfo;
                return this;
            }

            public RequestUserInfoListResult.MyInfo.Builder Name(String Name) {
                this.Name = Name;
                return this;
            }

            public RequestUserInfoListResult.MyInfo.Builder Result(RequestUserInfoListResult.MyInfo.RequestUserInfoResultType Result) {
                this.Result = Result;
                return this;
            }

            public RequestUserInfoListResult.MyInfo build() {
                // checkRequiredFields throws while Result, the only REQUIRED field here, is still
                // null, before any message is made.
                this.checkRequiredFields();
                return new RequestUserInfoListResult.MyInfo(this);
            }
        }

        /**
         * getValue supplies the number written on the wire: 1 for NOT_EXISTS and 2 for SUCCESS.
         * ordinal() gives 0 and 1 instead, so it does not match the encoding.
         */
        public static enum RequestUserInfoResultType implements ProtoEnum {
            NOT_EXISTS(1),
            SUCCESS(2);

            private final int value;

            private RequestUserInfoResultType(int value) {
                this.value = value;
            }

            public int getValue() {
                return this.value;
            }
        }
    }
}
