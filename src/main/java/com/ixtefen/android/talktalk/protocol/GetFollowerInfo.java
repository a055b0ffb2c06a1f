/*
 * Wire protobuf message linking a user_id to a channelid and sub_channelid, with two repeated
 * lists of unsigned ids, followers and inchannel_users, plus optional res, nick_name, is_notify,
 * region and last_im_notify. Three fields are REQUIRED, and Builder.build() checks them before
 * handing the builder to the private constructor. nick_name and region are STRING fields, so Wire
 * decodes them into Java strings instead of keeping raw bytes as the GameUserInfo messages do.
 * equals and hashCode cover all ten fields, and the hash is cached in Message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GetFollowerInfo extends Message {

    private static final long serialVersionUID = 0;

    /**
     * These defaults are not applied by the constructors, so unset optional fields stay null.
     */
    public static final Integer DEFAULT_CHANNELID = Integer.valueOf(0);

    public static final Integer DEFAULT_SUB_CHANNELID = Integer.valueOf(0);

    public static final Integer DEFAULT_USER_ID = Integer.valueOf(0);

    public static final List<Integer> DEFAULT_FOLLOWERS = Collections.emptyList();

    public static final List<Integer> DEFAULT_INCHANNEL_USERS = Collections.emptyList();

    public static final Integer DEFAULT_RES = Integer.valueOf(0);

    public static final String DEFAULT_NICK_NAME = "";

    /**
     * is_notify is a boxed Boolean, so it can be null for unset as well as true or false.
     */
    public static final Boolean DEFAULT_IS_NOTIFY = Boolean.valueOf(false);

    public static final String DEFAULT_REGION = "";

    public static final Integer DEFAULT_LAST_IM_NOTIFY = Integer.valueOf(0);

    /**
     * channelid, sub_channelid and user_id are the three REQUIRED fields. Under UINT32 in an
     * Integer, ids of 2^31 and above read as negative.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer channelid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer sub_channelid;

    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.UINT32)
    public final Integer user_id;

    /**
     * Each repeated list element is a UINT32 mapped to Integer under the same sign rule. The
     * constructor stores the lists through immutableCopyOf.
     */
    @ProtoField(label = Message.Label.REPEATED, tag = 4, type = Message.Datatype.UINT32)
    public final List<Integer> followers;

    @ProtoField(label = Message.Label.REPEATED, tag = 5, type = Message.Datatype.UINT32)
    public final List<Integer> inchannel_users;

    @ProtoField(tag = 6, type = Message.Datatype.UINT32)
    public final Integer res;

    /**
     * STRING fields are decoded text, unlike the BYTES name fields elsewhere in the package.
     */
    @ProtoField(tag = 7, type = Message.Datatype.STRING)
    public final String nick_name;

    @ProtoField(tag = 8, type = Message.Datatype.BOOL)
    public final Boolean is_notify;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String region;

    @ProtoField(tag = 10, type = Message.Datatype.UINT32)
    public final Integer last_im_notify;

    /**
     * No required-field check runs here, so callers of this constructor must supply all three
     * REQUIRED ids themselves.
     */
    public GetFollowerInfo(Integer channelid, Integer sub_channelid, Integer user_id, List<Integer> followers, List<Integer> inchannel_users, Integer res, String nick_name, Boolean is_notify, String region, Integer last_im_notify) {
        this.channelid = channelid;
        this.sub_channelid = sub_channelid;
        this.user_id = user_id;
        this.followers = immutableCopyOf(followers);
        this.inchannel_users = immutableCopyOf(inchannel_users);
        this.res = res;
        this.nick_name = nick_name;
        this.is_notify = is_notify;
        this.region = region;
        this.last_im_notify = last_im_notify;
    }

    /**
     * Only build() calls this, after checkRequiredFields. setBuilder keeps the builder's unknown
     * fields with the message.
     */
    private GetFollowerInfo(GetFollowerInfo.Builder builder) {
        this(builder.channelid, builder.sub_channelid, builder.user_id, builder.followers, builder.inchannel_users, builder.res, builder.nick_name, builder.is_notify, builder.region, builder.last_im_notify);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof GetFollowerInfo)) {
            return false;
        }
        GetFollowerInfo o = (GetFollowerInfo) other;
        // List equality is order-sensitive, so followers [1, 2] and [2, 1] make two messages
        // unequal.
        return equals(channelid, o.channelid) && equals(sub_channelid, o.sub_channelid) && equals(user_id, o.user_id) && equals(followers, o.followers) && equals(inchannel_users, o.inchannel_users) && equals(res, o.res) && equals(nick_name, o.nick_name) && equals(is_notify, o.is_notify) && equals(region, o.region) && equals(last_im_notify, o.last_im_notify);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (channelid != null ? channelid.hashCode() : 0) * 37;
            result = (result + (sub_channelid != null ? sub_channelid.hashCode() : 0)) * 37;
            result = (result + (user_id != null ? user_id.hashCode() : 0)) * 37;
            // A null list adds 1, the same as an empty list, so null and empty lists hash alike.
            result = (result + (followers != null ? followers.hashCode() : 1)) * 37;
            result = (result + (inchannel_users != null ? inchannel_users.hashCode() : 1)) * 37;
            result = (result + (res != null ? res.hashCode() : 0)) * 37;
            result = (result + (nick_name != null ? nick_name.hashCode() : 0)) * 37;
            // Boolean hashes are 1231 for true and 1237 for false, so is_notify false adds 1237
            // before the multiply.
            result = (result + (is_notify != null ? is_notify.hashCode() : 0)) * 37;
            result = (result + (region != null ? region.hashCode() : 0)) * 37;
            result = (result + (last_im_notify != null ? last_im_notify.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    /**
     * Mutable staging object whose fields can be set directly or by chained setters. Each build()
     * call creates a new message.
     */
    public static final class Builder extends Message.Builder<GetFollowerInfo> {

        public Integer channelid;

        public Integer sub_channelid;

        public Integer user_id;

        public List<Integer> followers;

        public List<Integer> inchannel_users;

        public Integer res;

        public String nick_name;

        public Boolean is_notify;

        public String region;

        public Integer last_im_notify;

        public Builder() {
        }

        /**
         * A null message gives an empty builder. Both lists go through copyOf, while the other
         * values are immutable and shared.
         */
        public Builder(GetFollowerInfo message) {
            super(message);
            if (message == null) {
                return;
            }
            channelid = message.channelid;
            sub_channelid = message.sub_channelid;
            user_id = message.user_id;
            followers = copyOf(message.followers);
            inchannel_users = copyOf(message.inchannel_users);
            res = message.res;
            nick_name = message.nick_name;
            is_notify = message.is_notify;
            region = message.region;
            last_im_notify = message.last_im_notify;
        }

        public GetFollowerInfo.Builder channelid(Integer channelid) {
            this.channelid = channelid;
            return this;
        }

        public GetFollowerInfo.Builder sub_channelid(Integer sub_channelid) {
            this.sub_channelid = sub_channelid;
            return this;
        }

        public GetFollowerInfo.Builder user_id(Integer user_id) {
            this.user_id = user_id;
            return this;
        }

        /**
         * checkForNulls rejects a list with a null element, such as Arrays.asList(1, null), at set
         * time. Writing the public field directly bypasses this setter's check.
         */
        public GetFollowerInfo.Builder followers(List<Integer> followers) {
            this.followers = checkForNulls(followers);
            return this;
        }

        public GetFollowerInfo.Builder inchannel_users(List<Integer> inchannel_users) {
            this.inchannel_users = checkForNulls(inchannel_users);
            return this;
        }

        public GetFollowerInfo.Builder res(Integer res) {
            this.res = res;
            return this;
        }

        public GetFollowerInfo.Builder nick_name(String nick_name) {
            this.nick_name = nick_name;
            return this;
        }

        public GetFollowerInfo.Builder is_notify(Boolean is_notify) {
            this.is_notify = is_notify;
            return this;
        }

        public GetFollowerInfo.Builder region(String region) {
            this.region = region;
            return this;
        }

        public GetFollowerInfo.Builder last_im_notify(Integer last_im_notify) {
            this.last_im_notify = last_im_notify;
            return this;
        }

        @Override
        public GetFollowerInfo build() {
            // Throws if channelid, sub_channelid or user_id is null, so an incomplete builder
            // never reaches the private constructor.
            checkRequiredFields();
            return new GetFollowerInfo(this);
        }
    }

}
