/*
 * Carries a versioned list of CategoryItem entries as an immutable Wire protobuf message. The
 * public constructor stores an immutable copy of the given list. The Builder holds a mutable
 * working list and a version, and its build() requires the version before constructing. Equality
 * compares the whole list element by element, along with the version.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CategoryList extends Message {

    private static final long serialVersionUID = 0L;

    public static final List<CategoryItem> DEFAULT_CATEGORY = Collections.emptyList();
    public static final Integer DEFAULT_VERSION = 0;

    @ProtoField(tag = 1, messageType = CategoryItem.class, label = Label.REPEATED)
    public final List<CategoryItem> Category;

    @ProtoField(tag = 2, type = Datatype.INT32, label = Label.REQUIRED)
    public final Integer Version;

    public CategoryList(List<CategoryItem> category, Integer version) {
        // Copies the list into an unmodifiable one, so later changes to the caller's list do not
        // reach this message.
        this.Category = immutableCopyOf(category);
        this.Version = version;
    }

    private CategoryList(Builder builder) {
        this(builder.Category, builder.Version);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof CategoryList)) {
            return false;
        }
        CategoryList o = (CategoryList) obj;
        return equals(Category, o.Category) &&
                equals(Version, o.Version);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes as 1 rather than 0. For an empty list (hash 1) and Version 4, the
            // result is 1*37+4=41.
            result = (Category != null ? Category.hashCode() : 1) * 37;
            result = (result + (Version != null ? Version.hashCode() : 0));
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<CategoryList> {
        public List<CategoryItem> Category;
        public Integer Version;

        public Builder() {
        }

        public Builder(CategoryList message) {
            super(message);
            if (message != null) {
                // Takes its own copy of the message's list, so editing the builder's list leaves
                // the original message untouched.
                this.Category = copyOf(message.Category);
                this.Version = message.Version;
            }
        }

        public Builder Category(List<CategoryItem> category) {
            // Wire's checkForNulls rejects a list that contains null elements; the defensive copy
            // is made only when build() reaches the constructor.
            this.Category = checkForNulls(category);
            return this;
        }

        public Builder Version(Integer version) {
            this.Version = version;
            return this;
        }

        @Override
        public CategoryList build() {
            // Only Version is required; an unset Category list is allowed.
            checkRequiredFields();
            return new CategoryList(this);
        }
    }
}
