/*
 * Describes a list of loadable modules as a Wire message. The outer DynamicModuleList holds a
 * repeated field under tag 1 whose elements are nested DynamicModule messages; each has a REQUIRED
 * url string (tag 1) and an optional token string (tag 2). Both levels follow the same pattern: a
 * Builder collects fields, a private constructor takes the builder, and equals pairs with a hash
 * cached in the inherited hashCode field. The outer Builder has no required field to check, while
 * the inner one checks that url is set.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class DynamicModuleList extends Message {

    /**
     * One module entry, encoded as an embedded message inside the repeated field of
     * DynamicModuleList.
     */
    public static final class DynamicModule extends Message {

        public static final class Builder extends Message.Builder<DynamicModule> {

            public String url;
            public String token;

            public Builder() {
            }

            public Builder(DynamicModule message) {
                super(message);
                if (message == null) return;
                this.url = message.url;
                this.token = message.token;
            }

            public Builder url(String url) {
                this.url = url;
                return this;
            }

            public Builder token(String token) {
                this.token = token;
                return this;
            }

            @Override
            public DynamicModule build() {
                // url is the only REQUIRED field, so a module with a null token still builds.
                checkRequiredFields();
                return new DynamicModule(this);
            }
        }

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_URL = "";
        public static final String DEFAULT_TOKEN = "";

        @ProtoField(label = REQUIRED, tag = 1, type = STRING)
        public final String url;

        @ProtoField(tag = 2, type = STRING)
        public final String token;

        public DynamicModule(String url, String token) {
            this.url = url;
            this.token = token;
        }

        private DynamicModule(Builder builder) {
            this(builder.url, builder.token);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) return true;
            if (!(other instanceof DynamicModule)) return false;
            DynamicModule o = (DynamicModule) other;
            return equals(url, o.url)
                    && equals(token, o.token);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // For example, url "a" (hash 97) with token null gives 97 * 37 + 0 = 3589.
                result = url != null ? url.hashCode() : 0;
                result = result * 37 + (token != null ? token.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }
    }

    public static final class Builder extends Message.Builder<DynamicModuleList> {

        public List<DynamicModule> Module;

        public Builder() {
        }

        public Builder(DynamicModuleList message) {
            super(message);
            if (message == null) return;
            this.Module = copyOf(message.Module);
        }

        public Builder Module(List<DynamicModule> Module) {
            // checkForNulls runs on the list here, because build adds no check of its own.
            this.Module = checkForNulls(Module);
            return this;
        }

        @Override
        public DynamicModuleList build() {
            // No REQUIRED field exists at this level, so build constructs without calling
            // checkRequiredFields.
            return new DynamicModuleList(this);
        }
    }

    private static final long serialVersionUID = 0L;

    public static final List<DynamicModule> DEFAULT_MODULE = Collections.emptyList();

    /**
     * messageType names the element class of the repeated embedded message, because the generic
     * List type does not keep it at runtime.
     */
    @ProtoField(label = REPEATED, tag = 1, messageType = DynamicModule.class)
    public final List<DynamicModule> Module;

    public DynamicModuleList(List<DynamicModule> Module) {
        this.Module = immutableCopyOf(Module);
    }

    private DynamicModuleList(Builder builder) {
        this(builder.Module);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof DynamicModuleList)) return false;
        DynamicModuleList o = (DynamicModuleList) other;
        return equals(Module, o.Module);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // A null list hashes to 1, the same as the List.hashCode of an empty list, so both
            // give the same hash.
            result = Module != null ? Module.hashCode() : 1;
            hashCode = result;
        }
        return result;
    }
}
