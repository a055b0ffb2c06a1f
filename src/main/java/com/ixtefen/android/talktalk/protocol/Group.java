/*
 * Holds one group record as an immutable Wire protobuf message of ten required fields: seven
 * unsigned 32-bit integers and three raw byte strings. A Group is built in one of two ways. The
 * public constructor stores whatever it is given without checks. The nested Builder collects
 * values, and its build checks every required field before handing the builder to the private
 * constructor. equals and hashCode cover the same ten fields. Since every field is final, the hash
 * is computed once and cached in the field inherited from Message.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class Group extends Message {

    /**
     * Default value per field. No constructor here reads these, so a field left unset stays null
     * rather than taking one of these values.
     */
    public static final Integer DEFAULT_GROUPID = Integer.valueOf(0);
    public static final ByteString DEFAULT_NAME = ByteString.EMPTY;
    public static final ByteString DEFAULT_DESCRIPTION = ByteString.EMPTY;
    public static final Integer DEFAULT_UID = Integer.valueOf(0);
    public static final Integer DEFAULT_CREATEDATE = Integer.valueOf(0);
    public static final Integer DEFAULT_USERNUM = Integer.valueOf(0);
    public static final Integer DEFAULT_MAXSIZE = Integer.valueOf(0);
    public static final ByteString DEFAULT_ANN = ByteString.EMPTY;
    public static final Integer DEFAULT_JOIN_CONDITION = Integer.valueOf(0);
    public static final Integer DEFAULT_VER = Integer.valueOf(0);
    private static final long serialVersionUID = 0L;
    /**
     * The tag number identifies each field on the wire, not where it is declared, so the
     * out-of-order declarations have no effect on encoding. Changing a tag breaks exchange with
     * any peer that still uses the old number. Every field is REQUIRED, so build throws while any
     * of them is null.
     */
    @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.UINT32)
    public final Integer groupid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 10, type = Message.Datatype.UINT32)
    public final Integer ver;
    @ProtoField(label = Message.Label.REQUIRED, tag = 9, type = Message.Datatype.UINT32)
    public final Integer join_condition;
    @ProtoField(label = Message.Label.REQUIRED, tag = 8, type = Message.Datatype.BYTES)
    public final ByteString ann;
    @ProtoField(label = Message.Label.REQUIRED, tag = 7, type = Message.Datatype.UINT32)
    public final Integer maxsize;
    @ProtoField(label = Message.Label.REQUIRED, tag = 3, type = Message.Datatype.BYTES)
    public final ByteString description;
    @ProtoField(label = Message.Label.REQUIRED, tag = 6, type = Message.Datatype.UINT32)
    public final Integer usernum;
    @ProtoField(label = Message.Label.REQUIRED, tag = 5, type = Message.Datatype.UINT32)
    public final Integer createdate;
    @ProtoField(label = Message.Label.REQUIRED, tag = 4, type = Message.Datatype.UINT32)
    public final Integer uid;
    @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.BYTES)
    public final ByteString name;

    /**
     * Assigns the arguments exactly as given, with no null or range check. This path can yield a
     * Group whose required fields are null, which Builder.build would have refused.
     */
    public Group(Integer groupid, ByteString name, ByteString description, Integer uid, Integer createdate, Integer usernum, Integer maxsize, ByteString ann, Integer join_condition, Integer ver) {
        this.groupid = groupid;
        this.name = name;
        this.description = description;
        this.uid = uid;
        this.createdate = createdate;
        this.usernum = usernum;
        this.maxsize = maxsize;
        this.ann = ann;
        this.join_condition = join_condition;
        this.ver = ver;
    }

    private Group(Group.Builder builder) {
        this(builder.groupid, builder.name, builder.description, builder.uid, builder.createdate, builder.usernum, builder.maxsize, builder.ann, builder.join_condition, builder.ver);
        // Copies the builder's unknown fields into the message, so tags this class does not
        // declare survive a decode followed by a re-encode.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else if(!(obj instanceof Group)) {
            return false;
        } else {
            Group other = (Group)obj;
            // Compares only the ten declared fields through Message's null-tolerant equals helper.
            // Two Groups whose fields are all null are equal, and unknown fields play no part.
            return equals(this.groupid, other.groupid) && equals(this.name, other.name) && equals(this.description, other.description) && equals(this.uid, other.uid) && equals(this.createdate, other.createdate) && equals(this.usernum, other.usernum) && equals(this.maxsize, other.maxsize) && equals(this.ann, other.ann) && equals(this.join_condition, other.join_condition) && equals(this.ver, other.ver);
        }
    }

    @Override
    public int hashCode() {
        // A cached value of 0 means not yet computed. A Group whose hash really comes out as 0 is
        // therefore recomputed on every call, though always to the same value.
        int result = this.hashCode;
        if(result == 0) {
            result = this.groupid != null?this.groupid.hashCode():0;
            // Each step adds one field's hash (0 for null) and multiplies by 37, with int overflow
            // simply wrapping. For example, groupid 5 and a null name give (5*37+0)*37 = 6845
            // before description is added.
            result = (result * 37 + (this.name != null?this.name.hashCode():0)) * 37;
            result = (result + (this.description != null?this.description.hashCode():0)) * 37;
            result = (result + (this.uid != null?this.uid.hashCode():0)) * 37;
            result = (result + (this.createdate != null?this.createdate.hashCode():0)) * 37;
            result = (result + (this.usernum != null?this.usernum.hashCode():0)) * 37;
            result = (result + (this.maxsize != null?this.maxsize.hashCode():0)) * 37;
            result = (result + (this.ann != null?this.ann.hashCode():0)) * 37;
            result = (result + (this.join_condition != null?this.join_condition.hashCode():0)) * 37;
            // The last field, ver, is added without a further multiplication, which closes the
            // chain.
            result = result + (this.ver != null?this.ver.hashCode():0);
            this.hashCode = result;
        }

        return result;
    }

    /**
     * Mutable counterpart used to assemble a Group field by field. Its public fields can be set
     * directly or through the chained setters, and nothing is checked until build.
     */
    public static final class Builder extends Message.Builder<Group> {

        public Integer groupid;
        public ByteString name;
        public ByteString description;
        public Integer uid;
        public Integer createdate;
        public Integer usernum;
        public Integer maxsize;
        public ByteString ann;
        public Integer join_condition;
        public Integer ver;

        public Builder() {
        }

        public Builder(Group message) {
            // Passing the message to the superclass copies its unknown fields. A null message
            // leaves every field null, the same as the empty constructor.
            super(message);
            if(message != null) {
                this.groupid = message.groupid;
                this.name = message.name;
                this.description = message.description;
                this.uid = message.uid;
                this.createdate = message.createdate;
                this.usernum = message.usernum;
                this.maxsize = message.maxsize;
                this.ann = message.ann;
                this.join_condition = message.join_condition;
                this.ver = message.ver;
            }

        }

        /**
         * Each setter stores the value as given, null included, and returns this so calls can be
         * chained.
         */
        public Group.Builder groupid(Integer groupid) {
            this.groupid = groupid;
            return this;
        }

        public Group.Builder name(ByteString name) {
            this.name = name;
            return this;
        }

        public Group.Builder description(ByteString description) {
            this.description = description;
            return this;
        }

        public Group.Builder uid(Integer uid) {
            this.uid = uid;
            return this;
        }

        public Group.Builder createdate(Integer createdate) {
            this.createdate = createdate;
            return this;
        }

        public Group.Builder usernum(Integer usernum) {
            this.usernum = usernum;
            return this;
        }

        public Group.Builder maxsize(Integer maxsize) {
            this.maxsize = maxsize;
            return this;
        }

        public Group.Builder ann(ByteString ann) {
            this.ann = ann;
            return this;
        }

        public Group.Builder join_condition(Integer join_condition) {
            this.join_condition = join_condition;
            return this;
        }

        public Group.Builder ver(Integer ver) {
            this.ver = ver;
            return this;
        }

        @Override
        public Group build() {
            // Throws if any of the ten required fields is still null, so the private constructor
            // only ever sees a complete builder.
            checkRequiredFields();
            return new Group(this);
        }
    }
}
