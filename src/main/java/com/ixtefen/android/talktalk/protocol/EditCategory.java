/*
 * Carries a category edit, made of an optional int32 CateId under tag 1 and a REQUIRED string Name
 * under tag 2. The Builder fills the fields, and build checks that Name is set before calling the
 * private constructor. equals and a cached hash cover both fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class EditCategory extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CATEID = 0;
    public static final String DEFAULT_NAME = "";

    /**
     * This field is optional, so a message may carry a Name with no CateId.
     */
    @ProtoField(tag = 1, type = INT32)
    public final Integer CateId;

    @ProtoField(label = REQUIRED, tag = 2, type = STRING)
    public final String Name;

    public EditCategory(Integer CateId, String Name) {
        this.CateId = CateId;
        this.Name = Name;
    }

    private EditCategory(Builder builder) {
        this(builder.CateId, builder.Name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EditCategory)) return false;
        EditCategory o = (EditCategory) other;
        return equals(CateId, o.CateId)
                && equals(Name, o.Name);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // For example, CateId null with Name "a" (hash 97) gives 0 * 37 + 97 = 97.
            result = CateId != null ? CateId.hashCode() : 0;
            result = result * 37 + (Name != null ? Name.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EditCategory> {

        public Integer CateId;
        public String Name;

        public Builder() {
        }

        public Builder(EditCategory message) {
            super(message);
            if (message == null) return;
            this.CateId = message.CateId;
            this.Name = message.Name;
        }

        public Builder CateId(Integer CateId) {
            this.CateId = CateId;
            return this;
        }

        public Builder Name(String Name) {
            this.Name = Name;
            return this;
        }

        @Override
        public EditCategory build() {
            // Only Name is REQUIRED, so CateId may still be null when this check runs.
            checkRequiredFields();
            return new EditCategory(this);
        }
    }
}
