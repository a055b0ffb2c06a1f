/*
 * Defines the immutable Wire protobuf message GiftCountEvent, its nested GiftCount and Mission
 * messages, and a Builder for each. A caller fills a Builder through chained setters and calls
 * build(), which hands the builder to a private constructor. That constructor passes every builder
 * field to the public constructor and then gives the builder to the Message base through
 * setBuilder. The nested messages sit in the repeated fields 7 and 8, and no field in this file is
 * labelled REQUIRED, so no build() here checks for unset fields. equals and hashCode work on
 * values, and hashCode caches its result in the inherited hashCode field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class GiftCountEvent extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * No constructor or builder here applies the DEFAULT_ constants: an unset field stays null,
     * and a reader can substitute these values itself.
     */
    public static final String DEFAULT_TITLE = "";
    public static final String DEFAULT_TIMENOW = "";
    public static final String DEFAULT_TIMESTART = "";
    public static final String DEFAULT_TIMEEND = "";
    public static final String DEFAULT_TIMEDISPSTART = "";
    public static final String DEFAULT_TIMEDISPEND = "";
    /**
     * The list defaults are shared Collections.emptyList() instances, which reject any
     * modification.
     */
    public static final List<GiftCount> DEFAULT_GIFTCOUNTLIST = Collections.emptyList();
    public static final List<Mission> DEFAULT_MISSIONLIST = Collections.emptyList();
    public static final String DEFAULT_URL = "";
    public static final String DEFAULT_LINKTEXT = "";
    public static final String DEFAULT_DESC = "";

    /**
     * Tags 1 to 11 are the protobuf field numbers on the wire, so changing a tag or its datatype
     * breaks decoding of data encoded with the old one. The six time fields are plain strings, and
     * nothing in this class parses them or checks that a start comes before an end.
     */
    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String Title;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String TimeNow;

    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String TimeStart;

    @ProtoField(tag = 4, type = Message.Datatype.STRING)
    public final String TimeEnd;

    @ProtoField(tag = 5, type = Message.Datatype.STRING)
    public final String TimeDispStart;

    @ProtoField(tag = 6, type = Message.Datatype.STRING)
    public final String TimeDispEnd;

    /**
     * Repeated fields of the nested message types: an event may carry any number of GiftCount and
     * Mission entries, including none.
     */
    @ProtoField(tag = 7, messageType = GiftCount.class, label = Message.Label.REPEATED)
    public final List<GiftCount> GiftCountList;

    @ProtoField(tag = 8, messageType = Mission.class, label = Message.Label.REPEATED)
    public final List<Mission> MissionList;

    @ProtoField(tag = 9, type = Message.Datatype.STRING)
    public final String Url;

    @ProtoField(tag = 10, type = Message.Datatype.STRING)
    public final String LinkText;

    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String Desc;

    /**
     * Stores the arguments without any check, so null scalars are kept as null. Both lists go
     * through the base class's immutableCopyOf before being stored.
     */
    public GiftCountEvent(String Title, String TimeNow, String TimeStart, String TimeEnd, String TimeDispStart, String TimeDispEnd, List<GiftCount> GiftCountList, List<Mission> MissionList, String Url, String LinkText, String Desc) {
        this.Title = Title;
        this.TimeNow = TimeNow;
        this.TimeStart = TimeStart;
        this.TimeEnd = TimeEnd;
        this.TimeDispStart = TimeDispStart;
        this.TimeDispEnd = TimeDispEnd;
        this.GiftCountList = immutableCopyOf(GiftCountList);
        this.MissionList = immutableCopyOf(MissionList);
        this.Url = Url;
        this.LinkText = LinkText;
        this.Desc = Desc;
    }

    /**
     * Only build() calls this. setBuilder has to follow this(...) because Java requires the
     * delegating constructor call to come first.
     */
    private GiftCountEvent(Builder builder) {
        this(builder.Title, builder.TimeNow, builder.TimeStart, builder.TimeEnd, builder.TimeDispStart, builder.TimeDispEnd, builder.GiftCountList, builder.MissionList, builder.Url, builder.LinkText, builder.Desc);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof GiftCountEvent)) return false;
        GiftCountEvent other = (GiftCountEvent) o;
        // Two events are equal only when all eleven fields match pairwise through the base class's
        // two-argument equals helper. The lists compare as Java lists do, element by element in
        // order, so the GiftCount and Mission entries must also be equal and in the same order.
        return equals(Title, other.Title)
            && equals(TimeNow, other.TimeNow)
            && equals(TimeStart, other.TimeStart)
            && equals(TimeEnd, other.TimeEnd)
            && equals(TimeDispStart, other.TimeDispStart)
            && equals(TimeDispEnd, other.TimeDispEnd)
            && equals(GiftCountList, other.GiftCountList)
            && equals(MissionList, other.MissionList)
            && equals(Url, other.Url)
            && equals(LinkText, other.LinkText)
            && equals(Desc, other.Desc);
    }

    @Override
    public int hashCode() {
        // The inherited hashCode field acts as a cache in which 0 means "not computed yet", so a
        // message whose real hash is 0 recomputes it on every call. The cache relies on all fields
        // being final.
        int result = hashCode;
        if (result == 0) {
            // Fields are folded in declaration order with multiplier 37. A null string adds 0 and
            // a null list adds 1, so swapping two field values normally changes the hash.
            result = Title != null ? Title.hashCode() : 0;
            result = result * 37 + (TimeNow != null ? TimeNow.hashCode() : 0);
            result = result * 37 + (TimeStart != null ? TimeStart.hashCode() : 0);
            result = result * 37 + (TimeEnd != null ? TimeEnd.hashCode() : 0);
            result = result * 37 + (TimeDispStart != null ? TimeDispStart.hashCode() : 0);
            result = result * 37 + (TimeDispEnd != null ? TimeDispEnd.hashCode() : 0);
            result = result * 37 + (GiftCountList != null ? GiftCountList.hashCode() : 1);
            result = result * 37 + (MissionList != null ? MissionList.hashCode() : 1);
            result = result * 37 + (Url != null ? Url.hashCode() : 0);
            result = result * 37 + (LinkText != null ? LinkText.hashCode() : 0);
            result = result * 37 + (Desc != null ? Desc.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * One entry of GiftCountList, pairing a gift id with a count. Both are uint32 held in Integer,
     * so a value above Integer.MAX_VALUE reads back negative: 3000000000 arrives as -1294967296.
     */
    public static final class GiftCount extends Message {

        private static final long serialVersionUID = 0L;

        public static final Integer DEFAULT_GIFTID = 0;
        public static final Integer DEFAULT_COUNT = 0;

        @ProtoField(tag = 1, type = Message.Datatype.UINT32)
        public final Integer GiftId;

        @ProtoField(tag = 2, type = Message.Datatype.UINT32)
        public final Integer Count;

        public GiftCount(Integer GiftId, Integer Count) {
            this.GiftId = GiftId;
            this.Count = Count;
        }

        private GiftCount(Builder builder) {
            this(builder.GiftId, builder.Count);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof GiftCount)) return false;
            GiftCount other = (GiftCount) o;
            return equals(GiftId, other.GiftId)
                && equals(Count, other.Count);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // Integer.hashCode is the value itself. For example, GiftId 1 and Count 2 give
                // result = 1, then 1 * 37 + 2 = 39, which is stored in the cache.
                result = GiftId != null ? GiftId.hashCode() : 0;
                result = result * 37 + (Count != null ? Count.hashCode() : 0);
                hashCode = result;
            }
            return result;
        }

        /**
         * build() does no field check, so a GiftCount built from a fresh Builder has both fields
         * null.
         */
        public static final class Builder extends Message.Builder<GiftCount> {

            public Integer GiftId;
            public Integer Count;

            public Builder() {
            }

            /**
             * Given null, leaves both fields null. Otherwise copies both values; super(message)
             * lets the Wire base builder take what it keeps from the message.
             */
            public Builder(GiftCount message) {
                super(message);
                if (message != null) {
                    this.GiftId = message.GiftId;
                    this.Count = message.Count;
                }
            }

            public Builder GiftId(Integer GiftId) {
                this.GiftId = GiftId;
                return this;
            }

            public Builder Count(Integer Count) {
                this.Count = Count;
                return this;
            }

            @Override
            public GiftCount build() {
                return new GiftCount(this);
            }
        }
    }

    /**
     * One entry of MissionList: a title plus a repeated uint32 TargetCount list, whose Integer
     * elements read negative above Integer.MAX_VALUE just as in GiftCount.
     */
    public static final class Mission extends Message {

        private static final long serialVersionUID = 0L;

        public static final String DEFAULT_MISSIONTITLE = "";
        public static final List<Integer> DEFAULT_TARGETCOUNT = Collections.emptyList();

        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String MissionTitle;

        @ProtoField(tag = 2, type = Message.Datatype.UINT32, label = Message.Label.REPEATED)
        public final List<Integer> TargetCount;

        /**
         * As with the outer message's lists, TargetCount is passed through immutableCopyOf before
         * it is stored.
         */
        public Mission(String MissionTitle, List<Integer> TargetCount) {
            this.MissionTitle = MissionTitle;
            this.TargetCount = immutableCopyOf(TargetCount);
        }

        private Mission(Builder builder) {
            this(builder.MissionTitle, builder.TargetCount);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof Mission)) return false;
            Mission other = (Mission) o;
            return equals(MissionTitle, other.MissionTitle)
                && equals(TargetCount, other.TargetCount);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            if (result == 0) {
                // A null TargetCount adds 1, not 0, which matches the null-list rule in the outer
                // hashCode.
                result = MissionTitle != null ? MissionTitle.hashCode() : 0;
                result = result * 37 + (TargetCount != null ? TargetCount.hashCode() : 1);
                hashCode = result;
            }
            return result;
        }

        public static final class Builder extends Message.Builder<Mission> {

            public String MissionTitle;
            public List<Integer> TargetCount;

            public Builder() {
            }

            public Builder(Mission message) {
                super(message);
                if (message != null) {
                    this.MissionTitle = message.MissionTitle;
                    // The list goes through copyOf, so the builder holds its own list object
                    // instead of the message's. MissionTitle needs no copy because String is
                    // immutable.
                    this.TargetCount = copyOf(message.TargetCount);
                }
            }

            public Builder MissionTitle(String MissionTitle) {
                this.MissionTitle = MissionTitle;
                return this;
            }

            public Builder TargetCount(List<Integer> TargetCount) {
                // checkForNulls from the Wire base screens the list for null elements before
                // storing it, because a repeated field has no way to encode a null entry.
                this.TargetCount = checkForNulls(TargetCount);
                return this;
            }

            @Override
            public Mission build() {
                return new Mission(this);
            }
        }
    }

    /**
     * A mutable holder for the eleven fields, and its setters return this for chaining. Its fields
     * are public, so assigning one directly skips the null-element check that the list setters
     * run. Each build() call makes a new message from the current values.
     */
    public static final class Builder extends Message.Builder<GiftCountEvent> {

        public String Title;
        public String TimeNow;
        public String TimeStart;
        public String TimeEnd;
        public String TimeDispStart;
        public String TimeDispEnd;
        public List<GiftCount> GiftCountList;
        public List<Mission> MissionList;
        public String Url;
        public String LinkText;
        public String Desc;

        public Builder() {
        }

        /**
         * Lets a caller start from an existing event, change a few fields and rebuild. The two
         * lists are copied with copyOf, while the strings are shared.
         */
        public Builder(GiftCountEvent message) {
            super(message);
            if (message != null) {
                this.Title = message.Title;
                this.TimeNow = message.TimeNow;
                this.TimeStart = message.TimeStart;
                this.TimeEnd = message.TimeEnd;
                this.TimeDispStart = message.TimeDispStart;
                this.TimeDispEnd = message.TimeDispEnd;
                this.GiftCountList = copyOf(message.GiftCountList);
                this.MissionList = copyOf(message.MissionList);
                this.Url = message.Url;
                this.LinkText = message.LinkText;
                this.Desc = message.Desc;
            }
        }

        public Builder Title(String Title) {
            this.Title = Title;
            return this;
        }

        public Builder TimeNow(String TimeNow) {
            this.TimeNow = TimeNow;
            return this;
        }

        public Builder TimeStart(String TimeStart) {
            this.TimeStart = TimeStart;
            return this;
        }

        public Builder TimeEnd(String TimeEnd) {
            this.TimeEnd = TimeEnd;
            return this;
        }

        public Builder TimeDispStart(String TimeDispStart) {
            this.TimeDispStart = TimeDispStart;
            return this;
        }

        public Builder TimeDispEnd(String TimeDispEnd) {
            this.TimeDispEnd = TimeDispEnd;
            return this;
        }

        public Builder GiftCountList(List<GiftCount> GiftCountList) {
            // checkForNulls rejects a list that contains null GiftCount elements before it reaches
            // the builder.
            this.GiftCountList = checkForNulls(GiftCountList);
            return this;
        }

        public Builder MissionList(List<Mission> MissionList) {
            this.MissionList = checkForNulls(MissionList);
            return this;
        }

        public Builder Url(String Url) {
            this.Url = Url;
            return this;
        }

        public Builder LinkText(String LinkText) {
            this.LinkText = LinkText;
            return this;
        }

        public Builder Desc(String Desc) {
            this.Desc = Desc;
            return this;
        }

        @Override
        public GiftCountEvent build() {
            // No required-field check runs here because no field of this message is REQUIRED.
            return new GiftCountEvent(this);
        }
    }
}
