/*
 * Immutable Wire protobuf message describing text styling: a font name, bold, italic and underline
 * flags, a colour and a size. Every field is optional, so Builder.build() skips the required-field
 * check, and any mix of set and null fields yields a message. Equality and the cached hash cover
 * all six fields in order, with nulls equal to each other and adding 0 to the hash.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class FontStyleInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * The constructors never fill these in: an unset FontName stays null rather than becoming
     * "Tahoma". Callers needing the defaults (size 13, colour 0, flags false) must apply them
     * themselves.
     */
    public static final String DEFAULT_FONTNAME = "Tahoma";
    public static final Boolean DEFAULT_BOLD = false;
    public static final Boolean DEFAULT_ITALIC = false;
    public static final Boolean DEFAULT_UNDERLINE = false;
    public static final Integer DEFAULT_COLOR = 0;
    public static final Integer DEFAULT_FONTSIZE = 13;

    @ProtoField(tag = 1, type = Datatype.STRING)
    public final String FontName;

    @ProtoField(tag = 2, type = Datatype.BOOL)
    public final Boolean Bold;

    @ProtoField(tag = 3, type = Datatype.BOOL)
    public final Boolean Italic;

    @ProtoField(tag = 4, type = Datatype.BOOL)
    public final Boolean Underline;

    @ProtoField(tag = 5, type = Datatype.INT32)
    public final Integer Color;

    @ProtoField(tag = 6, type = Datatype.INT32)
    public final Integer FontSize;

    public FontStyleInfo(String FontName, Boolean Bold, Boolean Italic, Boolean Underline, Integer Color, Integer FontSize) {
        this.FontName = FontName;
        this.Bold = Bold;
        this.Italic = Italic;
        this.Underline = Underline;
        this.Color = Color;
        this.FontSize = FontSize;
    }

    private FontStyleInfo(Builder builder) {
        this(builder.FontName, builder.Bold, builder.Italic, builder.Underline, builder.Color, builder.FontSize);
        // Passes the builder's extra state, such as unknown fields, on to the message.
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof FontStyleInfo)) return false;
        FontStyleInfo o = (FontStyleInfo) other;
        return equals(FontName, o.FontName)
                && equals(Bold, o.Bold)
                && equals(Italic, o.Italic)
                && equals(Underline, o.Underline)
                && equals(Color, o.Color)
                && equals(FontSize, o.FontSize);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example with only Bold set to true (Boolean hash 1231): 0, then 1231, 45547, 1685239
            // and 62353843, and the last step gives 2307092191. That overflows int and wraps to
            // -1987875105, which is harmless for hashing. With only FontSize 13 set, the result is
            // just 13.
            result = FontName != null ? FontName.hashCode() : 0;
            result = result * 37 + (Bold != null ? Bold.hashCode() : 0);
            result = result * 37 + (Italic != null ? Italic.hashCode() : 0);
            result = result * 37 + (Underline != null ? Underline.hashCode() : 0);
            result = result * 37 + (Color != null ? Color.hashCode() : 0);
            result = result * 37 + (FontSize != null ? FontSize.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<FontStyleInfo> {
        
        public String FontName;

        
        public Boolean Bold;

        
        public Boolean Italic;

        
        public Boolean Underline;

        
        public Integer Color;

        
        public Integer FontSize;

        public Builder() {
            super();
        }

        public Builder(FontStyleInfo message) {
            super(message);
            // A null source leaves all six builder fields null.
            if (message == null) {
                return;
            }
            this.FontName = message.FontName;
            this.Bold = message.Bold;
            this.Italic = message.Italic;
            this.Underline = message.Underline;
            this.Color = message.Color;
            this.FontSize = message.FontSize
;
        }

        public Builder FontName(String FontName) {
            this.FontName = FontName;
            return this;
        }

        public Builder Bold(Boolean Bold) {
            this.Bold = Bold;
            return this;
        }

        public Builder Italic(Boolean Italic) {
            this.Italic = Italic;
            return this;
        }

        public Builder Underline(Boolean Underline) {
            this.Underline = Underline;
            return this;
        }

        public Builder Color(Integer Color) {
            this.Color = Color;
            return this;
        }

        public Builder FontSize(Integer FontSize) {
            this.FontSize = FontSize;
            return this;
        }

        @Override
        public FontStyleInfo build() {
            // There is no checkRequiredFields call, because no field is REQUIRED, so even an empty
            // builder yields a message.
            return new FontStyleInfo(this);
        }
    }

}
