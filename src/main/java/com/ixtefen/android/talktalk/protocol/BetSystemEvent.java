/*
 * Carries four protobuf fields as an immutable Wire message: two unsigned ids, a text description
 * and a quantity, on tags 1 to 4. Callers fill a mutable Builder, and its build() hands the
 * Builder to the private constructor, which copies each value into a final field. The result
 * compares and hashes by those four values, and it caches the hash in the inherited hashCode
 * field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BetSystemEvent extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so a field that is never set on the Builder
     * stays null in the message.
     */
    public static final Integer DEFAULT_TOPICID = 0;
    public static final Integer DEFAULT_EVENTID = 0;
    public static final String DEFAULT_EVENTDESC = "";
    public static final Integer DEFAULT_PURCHASEQTY = 0;

    /**
     * Tag numbers, not field names, identify values on the wire, so changing a tag breaks
     * compatibility with any peer that still encodes the old one.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer TopicId;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer EventId;

    @ProtoField(tag = 3, type = Datatype.STRING)
    public final String EventDesc;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer PurchaseQty;

    public BetSystemEvent(Integer TopicId, Integer EventId, String EventDesc, Integer PurchaseQty) {
        this.TopicId = TopicId;
        this.EventId = EventId;
        this.EventDesc = EventDesc;
        this.PurchaseQty = PurchaseQty;
    }

    /**
     * Only Builder.build() reaches this constructor. All four fields are copied before setBuilder
     * runs. Integer and String values are immutable, so later changes to the Builder's fields
     * cannot alter this message.
     */
    private BetSystemEvent(Builder builder) {
        this(builder.TopicId, builder.EventId, builder.EventDesc, builder.PurchaseQty);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BetSystemEvent)) return false;
        BetSystemEvent o = (BetSystemEvent) other;
        // A non-BetSystemEvent argument, including null, fails instanceof and returns false.
        // Otherwise the fields are compared in order with the inherited two-argument equals, and
        // the && chain stops at the first mismatch.
        return equals(TopicId, o.TopicId)
                && equals(EventId, o.EventId)
                && equals(EventDesc, o.EventDesc)
                && equals(PurchaseQty, o.PurchaseQty);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed. For example, TopicId 1, EventId 2, a null
        // EventDesc and PurchaseQty 3 give 1, then 1*37+2 = 39, then 39*37+0 = 1443, then
        // 1443*37+3 = 53394.
        int result = hashCode;
        if (result == 0) {
            result = TopicId != null ? TopicId.hashCode() : 0;
            result = result * 37 + (EventId != null ? EventId.hashCode() : 0);
            result = result * 37 + (EventDesc != null ? EventDesc.hashCode() : 0);
            result = result * 37 + (PurchaseQty != null ? PurchaseQty.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BetSystemEvent> {

        public Integer TopicId;
        public Integer EventId;
        public String EventDesc;
        public Integer PurchaseQty;

        public Builder() {
        }

        public Builder(BetSystemEvent message) {
            super(message);
            // A null message still goes to the base constructor first, then returns early and
            // leaves all four builder fields null.
            if (message == null) return;
            this.TopicId = message.TopicId;
            this.EventId = message.EventId;
            this.EventDesc = message.EventDesc;
            this.PurchaseQty = message.PurchaseQty;
        }

        public Builder TopicId(Integer TopicId) {
            this.TopicId = TopicId;
            return this;
        }

        public Builder EventId(Integer EventId) {
            this.EventId = EventId;
            return this;
        }

        public Builder EventDesc(String EventDesc) {
            this.EventDesc = EventDesc;
            return this;
        }

        public Builder PurchaseQty(Integer PurchaseQty) {
            this.PurchaseQty = PurchaseQty;
            return this;
        }

        @Override
        public BetSystemEvent build() {
            return new BetSystemEvent(this);
        }
    }

}
