/*
 * Wire protobuf messages for daily missions, nested three levels deep. Mission wraps one optional
 * DailyMission. That DailyMission holds a current and a next DailyMissionItem plus a 64-bit total.
 * Each item carries an id, an index, a progress count, a target count and a title. Every field in
 * all three types is optional, so none of the builders checks required fields and any field may be
 * null. Each type follows the same pattern: a public constructor, a Builder that feeds a private
 * constructor, null-safe field-by-field equality, and a hash code kept in the inherited hashCode
 * field.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class Mission
        extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * With no type given, the annotation marks an embedded message, and its wire type comes from
     * the field's declared class.
     */
    @ProtoField(
            tag = 1
    )
    public final Mission.DailyMission daily_missions;

    public Mission(final Mission.DailyMission daily_missions) {
        this.daily_missions = daily_missions;
    }

    private Mission(final Mission.Builder builder) {
        this(builder.daily_missions);
        this.setBuilder(builder);
    }

    @Override
    public boolean equals(final Object obj) {
        boolean result;
        if (obj == this) {
            result = true;
        } else if (!(obj instanceof Mission)) {
            result = false;
        } else {
            Mission other = (Mission) obj;
            // Compares the nested DailyMission with its own equals, so two Missions match only
            // when their whole trees match.
            result = this.equals(this.daily_missions, other.daily_missions);
        }

        return result;
    }

    @Override
    public int hashCode() {
        final int cached = this.hashCode;
        int result = cached != 0 ? cached : 0;
        if (result == 0) {
            // Uses the nested message's hash directly, so a Mission and its DailyMission hash to
            // the same value; a null daily_missions gives zero, which is recomputed on each call.
            result = this.daily_missions != null ? this.daily_missions.hashCode() : 0;
            this.hashCode = result;
        }

        return result;
    }

    public static final class Builder
            extends com.squareup.wire.Message.Builder<Mission> {

        public Mission.DailyMission daily_missions;

        public Builder() {
        }

        /**
         * Copies the reference to the nested message rather than rebuilding it; a null message
         * leaves daily_missions null.
         */
        public Builder(final Mission message) {
            super(message);
            if (message != null) {
                this.daily_missions = message.daily_missions;
            }

        }

        public Mission.Builder daily_missions(final Mission.DailyMission dailyMissions) {
            this.daily_missions = dailyMissions;
            return this;
        }

        /**
         * No required-field check, because the only field is optional; a Mission with a null
         * daily_missions is valid.
         */
        public Mission build() {
            return new Mission(this);
        }
    }

    /**
     * Pairs the current mission item with the next one and a running total.
     */
    public static final class DailyMission
            extends Message {

        /**
         * Default for total; the class never puts it in place of a null total.
         */
        public static final Long DEFAULT_TOTAL = 0L;
        private static final long serialVersionUID = 0L;

        @ProtoField(
                tag = 1
        )
        public final Mission.DailyMissionItem current;
        @ProtoField(
                tag = 2
        )
        public final Mission.DailyMissionItem next;
        @ProtoField(
                tag = 3,
                type = Datatype.INT64
        )
        public final Long total;

        public DailyMission(final Mission.DailyMissionItem current, final Mission.DailyMissionItem next, final Long total) {
            this.current = current;
            this.next = next;
            this.total = total;
        }

        private DailyMission(final Mission.DailyMission.Builder builder) {
            this(builder.current, builder.next, builder.total);
            this.setBuilder(builder);
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result;
            if (obj == this) {
                result = true;
            } else if (!(obj instanceof Mission.DailyMission)) {
                result = false;
            } else {
                Mission.DailyMission other = (Mission.DailyMission) obj;
                // current and next are compared through DailyMissionItem.equals, so the comparison
                // goes down into every item field.
                result = this.equals(this.current, other.current) && this.equals(this.next, other.next) && this.equals(this.total, other.total);
            }

            return result;
        }

        @Override
        public int hashCode() {
            final int cached = this.hashCode;
            int result = cached != 0 ? cached : 0;
            if (result == 0) {
                final int first = this.current != null ? this.current.hashCode() : 0;
                // cached is zero here, so this is first * 37. Example: current and next null and
                // total 5 give 0, then (0+0)*37 = 0, then 0+5 = 5, because Long.hashCode of a
                // small positive value equals the value.
                result = (first + cached) * 37;
                result = (result + (this.next != null ? this.next.hashCode() : 0)) * 37;
                result = (result + (this.total != null ? this.total.hashCode() : 0));
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder
                extends com.squareup.wire.Message.Builder<Mission.DailyMission> {

            public Mission.DailyMissionItem current;
            public Mission.DailyMissionItem next;
            public Long total;

            public Builder() {
            }

            /**
             * Shares the same item objects as the source message, which is enough because the
             * items are immutable.
             */
            public Builder(final Mission.DailyMission message) {
                super(message);
                if (message != null) {
                    this.current = message.current;
                    this.next = message.next;
                    this.total = message.total;
                }

            }

            public Mission.DailyMission.Builder current(final Mission.DailyMissionItem current) {
                this.current = current;
                return this;
            }

            public Mission.DailyMission.Builder next(final Mission.DailyMissionItem next) {
                this.next = next;
                return this;
            }

            public Mission.DailyMission.Builder total(final Long total) {
                this.total = total;
                return this;
            }

            public Mission.DailyMission build() {
                return new Mission.DailyMission(this);
            }
        }
    }

    /**
     * Holds one mission entry: a 64-bit id, an index, progress (current) against a target (times)
     * and a display title.
     */
    public static final class DailyMissionItem
            extends Message {

        public static final Long DEFAULT_ITEM_ID = 0L;
        public static final Integer DEFAULT_INDEX = 0;
        public static final Long DEFAULT_CURRENT = 0L;
        public static final Long DEFAULT_TIMES = 0L;
        /**
         * Empty-string default for title; a missing title still reaches callers as null.
         */
        public static final String DEFAULT_TITLE = "";
        private static final long serialVersionUID = 0L;

        @ProtoField(
                tag = 1,
                type = Datatype.INT64
        )
        public final Long item_id;
        @ProtoField(
                tag = 2,
                type = Datatype.INT32
        )
        public final Integer index;
        @ProtoField(
                tag = 3,
                type = Datatype.INT64
        )
        public final Long current;
        @ProtoField(
                tag = 4,
                type = Datatype.INT64
        )
        public final Long times;
        @ProtoField(
                tag = 5,
                type = Datatype.STRING
        )
        public final String title;

        public DailyMissionItem(final Long item_id, final Integer index, final Long current, final Long times, final String title) {
            this.item_id = item_id;
            this.index = index;
            this.current = current;
            this.times = times;
            this.title = title;
        }

        private DailyMissionItem(final Mission.DailyMissionItem.Builder builder) {
            this(builder.item_id, builder.index, builder.current, builder.times, builder.title);
            this.setBuilder(builder);
        }

        @Override
        public boolean equals(final Object obj) {
            boolean result;
            if (obj == this) {
                result = true;
            } else if (!(obj instanceof Mission.DailyMissionItem)) {
                result = false;
            } else {
                Mission.DailyMissionItem other = (Mission.DailyMissionItem) obj;
                // The chain stops at the first mismatch, so title is only compared when the four
                // numeric fields match.
                result = this.equals(this.item_id, other.item_id) && this.equals(this.index, other.index) && this.equals(this.current, other.current) && this.equals(this.times, other.times) && this.equals(this.title, other.title);
            }

            return result;
        }

        @Override
        public int hashCode() {
            final int cached = this.hashCode;
            int result = cached != 0 ? cached : 0;
            if (result == 0) {
                final int first = this.item_id != null ? this.item_id.hashCode() : 0;
                // Same 37-multiplier fold as the other messages, over five fields. Example:
                // item_id 1 and the rest null give 37, then 1369, 50653, 1874161, and finally
                // 1874161+0.
                result = (first + cached) * 37;
                result = (result + (this.index != null ? this.index.hashCode() : 0)) * 37;
                result = (result + (this.current != null ? this.current.hashCode() : 0)) * 37;
                result = (result + (this.times != null ? this.times.hashCode() : 0)) * 37;
                result = (result + (this.title != null ? this.title.hashCode() : 0));
                this.hashCode = result;
            }

            return result;
        }

        public static final class Builder
                extends com.squareup.wire.Message.Builder<Mission.DailyMissionItem> {

            public Long item_id;
            public Integer index;
            public Long current;
            public Long times;
            public String title;

            public Builder() {
            }

            /**
             * Copies all five fields from an existing item; null leaves them all unset.
             */
            public Builder(final Mission.DailyMissionItem message) {
                super(message);
                if (message != null) {
                    this.item_id = message.item_id;
                    this.index = message.index;
                    this.current = message.current;
                    this.times = message.times;
                    this.title = message.title;
                }

            }

            public Mission.DailyMissionItem.Builder item_id(final Long itemId) {
                this.item_id = itemId;
                return this;
            }

            public Mission.DailyMissionItem.Builder index(final Integer index) {
                this.index = index;
                return this;
            }

            public Mission.DailyMissionItem.Builder current(final Long current) {
                this.current = current;
                return this;
            }

            public Mission.DailyMissionItem.Builder times(final Long times) {
                this.times = times;
                return this;
            }

            public Mission.DailyMissionItem.Builder title(final String title) {
                this.title = title;
                return this;
            }

            /**
             * Builds without validation, since all five fields are optional.
             */
            public Mission.DailyMissionItem build() {
                return new Mission.DailyMissionItem(this);
            }
        }
    }
}
