/*
 * Holds twelve unsigned-integer protobuf fields on tags 1 to 12 as an immutable Wire message. The
 * fields are a version number, paired maximum and minimum amounts and quantities, a chest cost,
 * two percentages, a seconds count and a topic limit. Values flow one way: setters on the mutable
 * Builder, then build(), then the private constructor that copies them into final fields. Equality
 * and hashing cover all twelve fields in declaration order, and the hash is computed once and
 * cached. No range or ordering checks run anywhere, so a minimum above its maximum is accepted as
 * it is.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class BetSystemInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Each pair of defaults keeps its maximum above its minimum: 5000 over 600, 50 over 10, and
     * 9999 over 10. The two percentages add to 95. None of this is enforced for values set through
     * the Builder, and the constructors never substitute these defaults for nulls.
     */
    public static final Integer DEFAULT_VERSIONNUMBER = 0;
    public static final Integer DEFAULT_WINAMTMAXSILVER = 5000;
    public static final Integer DEFAULT_WINAMTMINSILVER = 600;
    public static final Integer DEFAULT_CHESTCOSTSILVER = 500;
    public static final Integer DEFAULT_LOSEAMTMAXSILVER = 50;
    public static final Integer DEFAULT_LOSEAMTMINSILVER = 10;
    public static final Integer DEFAULT_WINNINGSPERCENT = 90;
    public static final Integer DEFAULT_STREAMERPERCENT = 5;
    public static final Integer DEFAULT_CHESTQUANTITYMAX = 9999;
    public static final Integer DEFAULT_CHESTQUANTITYMIN = 10;
    public static final Integer DEFAULT_RESULTCONFIRMSECS = 600;
    public static final Integer DEFAULT_MAXCURRENTTOPICS = 1;

    /**
     * Protobuf uint32 maps to a Java int, so a wire value above Integer.MAX_VALUE appears here as
     * a negative Integer. Code that reads these fields should not assume they are non-negative.
     */
    @ProtoField(tag = 1, type = Datatype.UINT32)
    public final Integer VersionNumber;

    @ProtoField(tag = 2, type = Datatype.UINT32)
    public final Integer WinAmtMaxSilver;

    @ProtoField(tag = 3, type = Datatype.UINT32)
    public final Integer WinAmtMinSilver;

    @ProtoField(tag = 4, type = Datatype.UINT32)
    public final Integer ChestCostSilver;

    @ProtoField(tag = 5, type = Datatype.UINT32)
    public final Integer LoseAmtMaxSilver;

    @ProtoField(tag = 6, type = Datatype.UINT32)
    public final Integer LoseAmtMinSilver;

    @ProtoField(tag = 7, type = Datatype.UINT32)
    public final Integer WinningsPercent;

    @ProtoField(tag = 8, type = Datatype.UINT32)
    public final Integer StreamerPercent;

    @ProtoField(tag = 9, type = Datatype.UINT32)
    public final Integer ChestQuantityMax;

    @ProtoField(tag = 10, type = Datatype.UINT32)
    public final Integer ChestQuantityMin;

    /**
     * The default of 600 for this field is ten minutes, counted in seconds.
     */
    @ProtoField(tag = 11, type = Datatype.UINT32)
    public final Integer ResultConfirmSecs;

    @ProtoField(tag = 12, type = Datatype.UINT32)
    public final Integer MaxCurrentTopics;

    /**
     * All twelve arguments are positional and share the type Integer, so swapping two of them in a
     * call still compiles; the Builder's named setters avoid that. Nulls are stored as given.
     */
    public BetSystemInfo(Integer VersionNumber, Integer WinAmtMaxSilver, Integer WinAmtMinSilver, Integer ChestCostSilver, Integer LoseAmtMaxSilver, Integer LoseAmtMinSilver, Integer WinningsPercent, Integer StreamerPercent, Integer ChestQuantityMax, Integer ChestQuantityMin, Integer ResultConfirmSecs, Integer MaxCurrentTopics) {
        this.VersionNumber = VersionNumber;
        this.WinAmtMaxSilver = WinAmtMaxSilver;
        this.WinAmtMinSilver = WinAmtMinSilver;
        this.ChestCostSilver = ChestCostSilver;
        this.LoseAmtMaxSilver = LoseAmtMaxSilver;
        this.LoseAmtMinSilver = LoseAmtMinSilver;
        this.WinningsPercent = WinningsPercent;
        this.StreamerPercent = StreamerPercent;
        this.ChestQuantityMax = ChestQuantityMax;
        this.ChestQuantityMin = ChestQuantityMin;
        this.ResultConfirmSecs = ResultConfirmSecs;
        this.MaxCurrentTopics = MaxCurrentTopics;
    }

    /**
     * Only build() reaches this constructor. It passes the builder fields in the same order as the
     * public constructor's parameters. Adding a field therefore means extending both constructors,
     * equals, hashCode, the Builder fields, the copy constructor and a new setter together.
     */
    private BetSystemInfo(Builder builder) {
        this(builder.VersionNumber, builder.WinAmtMaxSilver, builder.WinAmtMinSilver, builder.ChestCostSilver, builder.LoseAmtMaxSilver, builder.LoseAmtMinSilver, builder.WinningsPercent, builder.StreamerPercent, builder.ChestQuantityMax, builder.ChestQuantityMin, builder.ResultConfirmSecs, builder.MaxCurrentTopics);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof BetSystemInfo)) return false;
        BetSystemInfo o = (BetSystemInfo) other;
        // Identity returns true at once, and a non-BetSystemInfo argument, including null, returns
        // false. Otherwise the twelve fields are compared in declaration order, and the && chain
        // stops at the first field that differs.
        return equals(VersionNumber, o.VersionNumber)
                && equals(WinAmtMaxSilver, o.WinAmtMaxSilver)
                && equals(WinAmtMinSilver, o.WinAmtMinSilver)
                && equals(ChestCostSilver, o.ChestCostSilver)
                && equals(LoseAmtMaxSilver, o.LoseAmtMaxSilver)
                && equals(LoseAmtMinSilver, o.LoseAmtMinSilver)
                && equals(WinningsPercent, o.WinningsPercent)
                && equals(StreamerPercent, o.StreamerPercent)
                && equals(ChestQuantityMax, o.ChestQuantityMax)
                && equals(ChestQuantityMin, o.ChestQuantityMin)
                && equals(ResultConfirmSecs, o.ResultConfirmSecs)
                && equals(MaxCurrentTopics, o.MaxCurrentTopics);
    }

    @Override
    public int hashCode() {
        // A cached 0 means the hash is not yet computed, so a message whose fields really hash to
        // 0 recomputes on every call. Each step multiplies by 37 and adds the next field's hash,
        // with null counted as 0. VersionNumber 1 and WinAmtMaxSilver 5000 give 1*37+5000 = 5037
        // after two steps. Later steps overflow int and wrap silently without throwing.
        int result = hashCode;
        if (result == 0) {
            result = VersionNumber != null ? VersionNumber.hashCode() : 0;
            result = result * 37 + (WinAmtMaxSilver != null ? WinAmtMaxSilver.hashCode() : 0);
            result = result * 37 + (WinAmtMinSilver != null ? WinAmtMinSilver.hashCode() : 0);
            result = result * 37 + (ChestCostSilver != null ? ChestCostSilver.hashCode() : 0);
            result = result * 37 + (LoseAmtMaxSilver != null ? LoseAmtMaxSilver.hashCode() : 0);
            result = result * 37 + (LoseAmtMinSilver != null ? LoseAmtMinSilver.hashCode() : 0);
            result = result * 37 + (WinningsPercent != null ? WinningsPercent.hashCode() : 0);
            result = result * 37 + (StreamerPercent != null ? StreamerPercent.hashCode() : 0);
            result = result * 37 + (ChestQuantityMax != null ? ChestQuantityMax.hashCode() : 0);
            result = result * 37 + (ChestQuantityMin != null ? ChestQuantityMin.hashCode() : 0);
            result = result * 37 + (ResultConfirmSecs != null ? ResultConfirmSecs.hashCode() : 0);
            result = result * 37 + (MaxCurrentTopics != null ? MaxCurrentTopics.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * A mutable, unsynchronized holder whose public fields may be set directly or through the
     * chaining setters. One Builder can produce several messages, each of which takes the field
     * values current at its build() call.
     */
    public static final class Builder extends Message.Builder<BetSystemInfo> {

        public Integer VersionNumber;
        public Integer WinAmtMaxSilver;
        public Integer WinAmtMinSilver;
        public Integer ChestCostSilver;
        public Integer LoseAmtMaxSilver;
        public Integer LoseAmtMinSilver;
        public Integer WinningsPercent;
        public Integer StreamerPercent;
        public Integer ChestQuantityMax;
        public Integer ChestQuantityMin;
        public Integer ResultConfirmSecs;
        public Integer MaxCurrentTopics;

        public Builder() {
        }

        /**
         * A null message still reaches the base constructor, then returns early and leaves all
         * twelve fields null. Otherwise every field is copied, so a later build() with no changes
         * gives a message equal to the source.
         */
        public Builder(BetSystemInfo message) {
            super(message);
            if (message == null) return;
            this.VersionNumber = message.VersionNumber;
            this.WinAmtMaxSilver = message.WinAmtMaxSilver;
            this.WinAmtMinSilver = message.WinAmtMinSilver;
            this.ChestCostSilver = message.ChestCostSilver;
            this.LoseAmtMaxSilver = message.LoseAmtMaxSilver;
            this.LoseAmtMinSilver = message.LoseAmtMinSilver;
            this.WinningsPercent = message.WinningsPercent;
            this.StreamerPercent = message.StreamerPercent;
            this.ChestQuantityMax = message.ChestQuantityMax;
            this.ChestQuantityMin = message.ChestQuantityMin;
            this.ResultConfirmSecs = message.ResultConfirmSecs;
            this.MaxCurrentTopics = message.MaxCurrentTopics;
        }

        /**
         * Each setter stores its argument without validation, null included, and returns this so
         * calls can chain, as in new Builder().VersionNumber(2).MaxCurrentTopics(1).build().
         */
        public Builder VersionNumber(Integer VersionNumber) {
            this.VersionNumber = VersionNumber;
            return this;
        }

        public Builder WinAmtMaxSilver(Integer WinAmtMaxSilver) {
            this.WinAmtMaxSilver = WinAmtMaxSilver;
            return this;
        }

        public Builder WinAmtMinSilver(Integer WinAmtMinSilver) {
            this.WinAmtMinSilver = WinAmtMinSilver;
            return this;
        }

        public Builder ChestCostSilver(Integer ChestCostSilver) {
            this.ChestCostSilver = ChestCostSilver;
            return this;
        }

        public Builder LoseAmtMaxSilver(Integer LoseAmtMaxSilver) {
            this.LoseAmtMaxSilver = LoseAmtMaxSilver;
            return this;
        }

        public Builder LoseAmtMinSilver(Integer LoseAmtMinSilver) {
            this.LoseAmtMinSilver = LoseAmtMinSilver;
            return this;
        }

        public Builder WinningsPercent(Integer WinningsPercent) {
            this.WinningsPercent = WinningsPercent;
            return this;
        }

        public Builder StreamerPercent(Integer StreamerPercent) {
            this.StreamerPercent = StreamerPercent;
            return this;
        }

        public Builder ChestQuantityMax(Integer ChestQuantityMax) {
            this.ChestQuantityMax = ChestQuantityMax;
            return this;
        }

        public Builder ChestQuantityMin(Integer ChestQuantityMin) {
            this.ChestQuantityMin = ChestQuantityMin;
            return this;
        }

        public Builder ResultConfirmSecs(Integer ResultConfirmSecs) {
            this.ResultConfirmSecs = ResultConfirmSecs;
            return this;
        }

        public Builder MaxCurrentTopics(Integer MaxCurrentTopics) {
            this.MaxCurrentTopics = MaxCurrentTopics;
            return this;
        }

        /**
         * A message built before a setter call keeps its old values, because the private
         * constructor copied the fields into final ones.
         */
        @Override
        public BetSystemInfo build() {
            return new BetSystemInfo(this);
        }
    }

}
