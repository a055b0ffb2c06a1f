/*
 * Wraps a repeated list of GroupMember entries as a Wire message. The constructor stores an
 * immutable copy of the list. The builder holds a mutable list, and build passes it on without any
 * required-field check.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GroupMembers extends Message {

    public static final List<GroupMember> DEFAULT_MEMBERS = Collections.emptyList();
    private static final long serialVersionUID = 0L;
    @ProtoField(
            tag = 1,
            messageType = GroupMember.class,
            label = Message.Label.REPEATED
    )
    public final List<GroupMember> members;

    public GroupMembers(List<GroupMember> members) {
        this.members = immutableCopyOf(members);
    }

    private GroupMembers(GroupMembers.Builder builder) {
        this(builder.members);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this?true:(!(obj instanceof GroupMembers)?false:this.equals(this.members, ((GroupMembers)obj).members));
    }

    @Override
    public int hashCode() {
        int result = this.hashCode;
        if(result == 0) {
            // A null list hashes to 1, the same value an empty List gives, so both cases cache a
            // nonzero hash.
            result = this.members != null?this.members.hashCode():1;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<GroupMembers> {

        public List<GroupMember> members;

        public Builder() {
        }

        public Builder(GroupMembers message) {
            super(message);
            if(message != null) {
                // copyOf gives the builder its own list, so editing it leaves the source message's
                // immutable list untouched.
                this.members = GroupMembers.copyOf(message.members);
            }

        }

        public GroupMembers.Builder members(List<GroupMember> members) {
            // checkForNulls rejects a list that holds a null element. The list is kept by
            // reference until build copies it.
            this.members = checkForNulls(members);
            return this;
        }

        @Override
        public GroupMembers build() {
            return new GroupMembers(this);
        }
    }
}
