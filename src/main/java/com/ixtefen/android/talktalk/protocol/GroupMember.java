/*
 * Holds one member entry of a group as an immutable Wire protobuf message with six required
 * unsigned 32-bit integers and two optional byte strings, nickname and description. Values go into
 * the nested Builder; build checks the six required fields and passes the builder to the private
 * constructor. The public constructor takes any values without checks. GroupMembers uses this type
 * as the element of its repeated list.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class GroupMember extends Message {

    /**
     * Defaults per field. No constructor here applies them, so a field left unset remains null.
     */
    public static final Integer DEFAULT_UID = Integer.valueOf(0);
    public static final Integer DEFAULT_GROUPID = Integer.valueOf(0);
    public static final ByteString DEFAULT_NICKNAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESCRIPTION = ByteString.EMPTY;
    public static final Integer DEFAULT_JOINDATE = Integer.valueOf(0);
    public static final Integer DEFAULT_ICON = Integer.valueOf(0);
    public static final Integer DEFAULT_POSITION = Integer.valueOf(0);
    public static final Integer DEFAULT_UPDATETIME = Integer.valueOf(0);
    private static final long serialVersionUID = 0L;
    /**
     * Fields are matched on the wire by tag, so the shuffled declaration order does not affect
     * encoding. Renumbering a tag would break compatibility with peers.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.UINT32)
    public final Integer position;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.UINT32)
    public final Integer icon;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.UINT32)
    public final Integer joindate;
    /**
     * Tags 3 and 4 carry no label and so default to optional. build accepts them as null, unlike
     * the other six fields.
     */
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString description;
    @ProtoField(tag = 3, type = Message.Datatype.BYTES)
    public final ByteString nickname;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.UINT32)
    public final Integer groupid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer uid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.UINT32)
    public final Integer updatetime;

    /**
     * Stores the arguments as given. Code that calls this directly skips the required-field check
     * that build performs.
     */
    public GroupMember(Integer uid, Integer groupid, ByteString nickname, ByteString description, Integer joindate, Integer icon, Integer position, Integer updatetime) {
        this.uid = uid;
        this.groupid = groupid;
        this.nickname = nickname;
        this.description = description;
        this.joindate = joindate;
        this.icon = icon;
        this.position = position;
        this.updatetime = updatetime;
    }

    private GroupMember(GroupMember.Builder builder) {
        this(builder.uid, builder.groupid, builder.nickname, builder.description, builder.joindate, builder.icon, builder.position, builder.updatetime);
        // Carries the builder's unknown fields into the message so undeclared tags are kept when
        // it is encoded again.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof GroupMember)) {
            return false;
        } else {
            GroupMember other = (GroupMember)obj;
            // Compares all eight fields with Message's null-safe helper. An optional field left
            // null matches only another null.
            return equals(this.uid, other.uid) && equals(this.groupid, other.groupid) && equals(this.nickname, other.nickname) && equals(this.description, other.description) && equals(this.joindate, other.joindate) && equals(this.icon, other.icon) && equals(this.position, other.position) && equals(this.updatetime, other.updatetime);
        }
    }

    @Override
    public int hashCode() {
        // The cache holds 0 until the first computation. Because every field is final, the stored
        // value stays correct.
        int result = this.hashCode;
        if(result == 0) {
            // An Integer hashes to its own value. For example, uid 2 and groupid 3 give
            // (2*37+3)*37 = 2849 before nickname is folded in.
            result = this.uid != null?this.uid.hashCode():0;
            result = (result * 37 + (this.groupid != null?this.groupid.hashCode():0)) * 37;
            result = (result + (this.nickname != null?this.nickname.hashCode():0)) * 37;
            result = (result + (this.description != null?this.description.hashCode():0)) * 37;
            result = (result + (this.joindate != null?this.joindate.hashCode():0)) * 37;
            result = (result + (this.icon != null?this.icon.hashCode():0)) * 37;
            result = (result + (this.position != null?this.position.hashCode():0)) * 37;
            result = result + (this.updatetime != null?this.updatetime.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable builder for GroupMember. Fields can be set directly or through the chained setters,
     * and nothing is validated before build.
     */
    public static final class Builder extends Message.Builder<GroupMember> {

        public Integer uid;
        public Integer groupid;
        public ByteString nickname;
        public ByteString description;
        public Integer joindate;
        public Integer icon;
        public Integer position;
        public Integer updatetime;

        public Builder() {
        }

        public Builder(GroupMember message) {
            // The superclass copies the message's unknown fields. A null message leaves all eight
            // fields null.
            super(message);
            if(message != null) {
                this.uid = message.uid;
                this.groupid = message.groupid;
                this.nickname = message.nickname;
                this.description = message.description;
                this.joindate = message.joindate;
                this.icon = message.icon;
                this.position = message.position;
                this.updatetime = message.updatetime;
            }

        }

        /**
         * Each setter stores its argument, null included, and returns this for chaining.
         */
        public GroupMember.Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public GroupMember.Builder groupid(Integer groupid) {
            this.groupid = groupid;
            return this;
        }

        public GroupMember.Builder nickname(ByteString nickname) {
            this.nickname = nickname;
            return this;
        }

        public GroupMember.Builder description(ByteString description) {
            this.description = description;
            return this;
        }

        public GroupMember.Builder joindate(Integer joindate) {
            this.joindate = joindate;
            return this;
        }

        public GroupMember.Builder icon(Integer icon) {
            this.icon = icon;
            return this;
        }

        public GroupMember.Builder position(Integer position) {
            this.position = position;
            return this;
        }

        public GroupMember.Builder updatetime(Integer updatetime) {
            this.updatetime = updatetime;
            return this;
        }

        @Override
        public GroupMember build() {
            // Throws when uid, groupid, joindate, icon, position or updatetime is null. nickname
            // and description may stay unset.
            checkRequiredFields();
            return new GroupMember(this);
        }
    }
}
