/*
 * Holds five optional fields as an immutable Wire protobuf message: three unsigned 32-bit numbers
 * and two strings, under tags 1 to 5. A public Builder collects values through chained setters or
 * direct field writes, and build() hands it to a private constructor that forwards every field to
 * the public one. Equality and hashing cover all five fields, and a null counts as a value of its
 * own.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;

public final class VsSet extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Readers use these only as fallbacks; unset fields stay null rather than taking these values.
     */
    public static final Integer DEFAULT_SETID = Integer.valueOf(0);
    public static final String DEFAULT_SETNAME = "";
    public static final String DEFAULT_SETDESCRIPTION = "";
    public static final Integer DEFAULT_GIFTID = Integer.valueOf(0);
    public static final Integer DEFAULT_CURCOUNT = Integer.valueOf(0);

    /**
     * UINT32 is held in a signed Integer, so wire values above 2147483647 read back as negative
     * numbers; the same holds for GiftId and CurCount.
     */
    @ProtoField(type = UINT32, tag = 1)
    public final Integer SetId;

    @ProtoField(type = STRING, tag = 2)
    public final String SetName;

    @ProtoField(type = STRING, tag = 3)
    public final String SetDescription;

    @ProtoField(type = UINT32, tag = 4)
    public final Integer GiftId;

    @ProtoField(type = UINT32, tag = 5)
    public final Integer CurCount;

    public VsSet(Integer SetId, String SetName, String SetDescription, Integer GiftId, Integer CurCount) {
        this.SetId = SetId;
        this.SetName = SetName;
        this.SetDescription = SetDescription;
        this.GiftId = GiftId;
        this.CurCount = CurCount;
    }

    private VsSet(Builder builder) {
        this(builder.SetId, builder.SetName, builder.SetDescription, builder.GiftId, builder.CurCount);
        // Lets the Wire base class take over builder-held state that is not one of the five
        // fields.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof VsSet)) return false;
        VsSet other = (VsSet) obj;
        // The base-class equals(Object, Object) helper treats two nulls as equal, so an unset
        // field matches only another unset field.
        return equals(SetId, other.SetId)
                && equals(SetName, other.SetName)
                && equals(SetDescription, other.SetDescription)
                && equals(GiftId, other.GiftId)
                && equals(CurCount, other.CurCount);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // With every field null the result is 0, which is also the not-computed marker, so
            // such a message rehashes on each call. SetId 5 alone gives 5*37^4 = 9370805.
            result = SetId != null ? SetId.hashCode() : 0;
            result = result * 37 + (SetName != null ? SetName.hashCode() : 0);
            result = result * 37 + (SetDescription != null ? SetDescription.hashCode() : 0);
            result = result * 37 + (GiftId != null ? GiftId.hashCode() : 0);
            result = result * 37 + (CurCount != null ? CurCount.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<VsSet> {

        public Integer SetId;
        public String SetName;
        public String SetDescription;
        public Integer GiftId;
        public Integer CurCount;

        public Builder() {
        }

        public Builder(VsSet message) {
            // Starts the base builder from the message; a null message yields an empty builder
            // instead of a NullPointerException.
            super(message);
            if (message == null) return;
            this.SetId = message.SetId;
            this.SetName = message.SetName;
            this.SetDescription = message.SetDescription;
            this.GiftId = message.GiftId;
            this.CurCount = message.CurCount;
        }

        public Builder SetId(Integer SetId) {
            this.SetId = SetId;
            return this;
        }

        public Builder SetName(String SetName) {
            this.SetName = SetName;
            return this;
        }

        public Builder SetDescription(String SetDescription) {
            this.SetDescription = SetDescription;
            return this;
        }

        public Builder GiftId(Integer GiftId) {
            this.GiftId = GiftId;
            return this;
        }

        public Builder CurCount(Integer CurCount) {
            this.CurCount = CurCount;
            return this;
        }

        @Override
        public VsSet build() {
            // No field is REQUIRED, so there is no required-field check and an all-null message
            // builds.
            return new VsSet(this);
        }
    }
}
