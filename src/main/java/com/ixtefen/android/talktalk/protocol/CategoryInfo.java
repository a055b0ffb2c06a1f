/*
 * Pairs a main category id with a sub-category id as an immutable Wire protobuf message in which
 * both fields are required. The Builder collects the two values, and build() checks them before
 * calling the private constructor. Equality and the cached hash use exactly these two fields.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CategoryInfo extends Message {

    private static final long serialVersionUID = 0L;

    public static final Integer DEFAULT_MAINCATEID = 0;
    public static final Integer DEFAULT_SUBCATEID = 0;

    @ProtoField(tag = 1, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer MainCateId;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer SubCateId;

    /**
     * Performs no null check, so a message built here may lack the required ids.
     */
    public CategoryInfo(Integer mainCateId, Integer subCateId) {
        this.MainCateId = mainCateId;
        this.SubCateId = subCateId;
    }

    private CategoryInfo(Builder builder) {
        this(builder.MainCateId, builder.SubCateId);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof CategoryInfo)) {
            return false;
        }
        CategoryInfo o = (CategoryInfo) obj;
        return equals(MainCateId, o.MainCateId) &&
                equals(SubCateId, o.SubCateId);
    }

    @Override
    public int hashCode() {
        // Zero marks an uncomputed hash. Integer hashes equal their values, so for MainCateId 2
        // and SubCateId 5 the result is 2*37=74, plus 5, giving 79.
        int result = hashCode;
        if (result == 0) {
            result = (MainCateId != null ? MainCateId.hashCode() : 0) * 37;
            result = (result + (SubCateId != null ? SubCateId.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CategoryInfo> {
        public Integer MainCateId;
        public Integer SubCateId;

        public Builder() {
        }

        /**
         * Starts from an existing message's ids; a null message gives an empty builder.
         */
        public Builder(CategoryInfo message) {
            super(message);
            if (message != null) {
                this.MainCateId = message.MainCateId;
                this.SubCateId = message.SubCateId;
            }
        }

        public Builder MainCateId(Integer mainCateId) {
            this.MainCateId = mainCateId;
            return this;
        }

        public Builder SubCateId(Integer subCateId) {
            this.SubCateId = subCateId;
            return this;
        }

        @Override
        public CategoryInfo build() {
            // Fails if either id is still null, so a partially filled builder cannot produce a
            // message.
            checkRequiredFields();
            return new CategoryInfo(this);
        }
    }
}
