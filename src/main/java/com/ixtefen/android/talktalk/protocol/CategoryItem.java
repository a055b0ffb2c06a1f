/*
 * Represents one category entry, an id with a name, as an immutable Wire protobuf message in which
 * both fields are required. The Builder gathers the values, build() checks them, and the private
 * constructor copies them in. CategoryList carries these entries in its repeated field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CategoryItem extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_CATEID = 0;
    public static final String DEFAULT_NAME = "";

    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer CateId;

    @ProtoField(tag = 2, type = Datatype.STRING, label = Label.REQUIRED)
    public final String Name;

    /**
     * No validation happens here; only build() rejects a null id or name.
     */
    public CategoryItem(Integer cateId, String name) {
        this.CateId = cateId;
        this.Name = name;
    }

    private CategoryItem(Builder builder) {
        this(builder.CateId, builder.Name);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof CategoryItem)) {
            return false;
        }
        CategoryItem o = (CategoryItem) obj;
        return equals(CateId, o.CateId) &&
                equals(Name, o.Name);
    }

    @Override
    public int hashCode() {
        // For CateId 3 and Name "a", the hash is 3*37=111 plus "a".hashCode() of 97, giving 208. A
        // result of exactly 0 is recomputed on each call because 0 means uncached.
        int result = hashCode;
        if (result == 0) {
            result = (CateId != null ? CateId.hashCode() : 0) * 37;
            result = (result + (Name != null ? Name.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CategoryItem> {
        public Integer CateId;
        public String Name;

        public Builder() {
        }

        public Builder(CategoryItem message) {
            super(message);
            if (message != null) {
                this.CateId = message.CateId;
                this.Name = message.Name;
            }
        }

        public Builder CateId(Integer cateId) {
            this.CateId = cateId;
            return this;
        }

        public Builder Name(String name) {
            this.Name = name;
            return this;
        }

        @Override
        public CategoryItem build() {
            // Ensures CateId and Name are both set before the message is created.
            checkRequiredFields();
            return new CategoryItem(this);
        }
    }
}
