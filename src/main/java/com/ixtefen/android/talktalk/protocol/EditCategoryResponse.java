/*
 * Wraps the category produced by an edit as one REQUIRED embedded CategoryItem message under tag
 * 1. The Builder sets it, and build checks that it is present before the private constructor runs.
 * equals and the cached hash rely on the CategoryItem's own equals and hashCode.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Label.REQUIRED;

public final class EditCategoryResponse extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(label = REQUIRED, tag = 1)
    public final CategoryItem Category;

    public EditCategoryResponse(CategoryItem Category) {
        this.Category = Category;
    }

    private EditCategoryResponse(Builder builder) {
        this(builder.Category);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof EditCategoryResponse)) return false;
        EditCategoryResponse o = (EditCategoryResponse) other;
        return equals(Category, o.Category);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null Category gives 0, which leaves the cache empty, so the hash is worked out
            // again on each call.
            result = Category != null ? Category.hashCode() : 0;
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<EditCategoryResponse> {

        public CategoryItem Category;

        public Builder() {
        }

        public Builder(EditCategoryResponse message) {
            super(message);
            if (message == null) return;
            this.Category = message.Category;
        }

        public Builder Category(CategoryItem Category) {
            this.Category = Category;
            return this;
        }

        @Override
        public EditCategoryResponse build() {
            // Category is the only field and is REQUIRED, so a builder that was never given one is
            // not built.
            checkRequiredFields();
            return new EditCategoryResponse(this);
        }
    }
}
