/*
 * Wire protobuf message holding a user's badge data: title text, level, a singer flag stored as an
 * int, and update, start and expire times as signed 32-bit ints. Every field is optional. Unlike
 * the other messages here, its fields are not final, so an instance can be edited after it is
 * built. build() makes no required-field check. equals and hashCode cover all six fields, and the
 * hash is cached after it is first computed.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import static com.squareup.wire.Message.Datatype.INT32;
import static com.squareup.wire.Message.Datatype.STRING;

/**
 * 用户标题资料
 */
public final class BadgeInfo extends Message {

    private static final long serialVersionUID = 0L;

    /**
     * Neither constructor applies these defaults, so an unset field is null. singer is an int
     * rather than a bool on the wire, so any integer is accepted.
     */
    public static final String DEFAULT_TITLE = "";
    public static final Integer DEFAULT_LEVEL = 0;
    public static final Integer DEFAULT_SINGER = 0;
    public static final Integer DEFAULT_UPDATE_TIME = 0;
    public static final Integer DEFAULT_START = 0;
    public static final Integer DEFAULT_EXPIRE = 0;

    /**
     * 标题资料
     */
    @ProtoField(tag = 1, type = STRING)
    public String title;

    /**
     * 勇气等级
     */
    @ProtoField(tag = 2, type = INT32)
    public Integer level;

    /**
     * 是否为歌手
     */
    @ProtoField(tag = 3, type = INT32)
    public Integer singer;

    /**
     * 设定时间
     */
    @ProtoField(tag = 4, type = INT32)
    public Integer update_time;

    /**
     * 开始时间
     */
    @ProtoField(tag = 5, type = INT32)
    public Integer start;

    /**
     * 到期时间
     */
    @ProtoField(tag = 6, type = INT32)
    public Integer expire;

    /**
     * Parameter order follows tag order 1 to 6. The values are assigned into mutable public
     * fields.
     */
    public BadgeInfo(String title, Integer level, Integer singer, Integer update_time, Integer start, Integer expire) {
        this.title = title;
        this.level = level;
        this.singer = singer;
        this.update_time = update_time;
        this.start = start;
        this.expire = expire;
    }

    /**
     * Reached only through build(). setBuilder carries the builder's unknown fields into the
     * message.
     */
    private BadgeInfo(Builder builder) {
        this(builder.title, builder.level, builder.singer, builder.update_time, builder.start, builder.expire);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof BadgeInfo)) return false;
        BadgeInfo o2 = (BadgeInfo) o;
        // Compares the current field values, which can change after construction because the
        // fields are mutable.
        return equals(title, o2.title)
                && equals(level, o2.level)
                && equals(singer, o2.singer)
                && equals(update_time, o2.update_time)
                && equals(start, o2.start)
                && equals(expire, o2.expire);
    }

    @Override
    public int hashCode() {
        // A cached hash is not refreshed when a field changes later. Set fields before the object
        // is hashed or placed in a hash-based collection, or it may not be found again.
        int result = hashCode;
        if (result == 0) {
            // With all six fields null the result is 0, which is not cached, so it is recomputed
            // on each call.
            result = title != null ? title.hashCode() : 0;
            result = result * 37 + (level != null ? level.hashCode() : 0);
            result = result * 37 + (singer != null ? singer.hashCode() : 0);
            result = result * 37 + (update_time != null ? update_time.hashCode() : 0);
            result = result * 37 + (start != null ? start.hashCode() : 0);
            result = result * 37 + (expire != null ? expire.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<BadgeInfo> {

        /**
         * 标题资料
         */
        public String title;

        /**
         * 勇气等级
         */
        public Integer level;

        /**
         * 是否为歌手
         */
        public Integer singer;

        /**
         * 设定时间
         */
        public Integer update_time;

        /**
         * 开始时间
         */
        public Integer start;

        /**
         * 到期时间
         */
        public Integer expire;

        public Builder() {
        }

        /**
         * Copies an existing badge's six fields. A null message yields an empty builder.
         */
        public Builder(BadgeInfo message) {
            super(message);
            if (message == null) return;
            this.title = message.title;
            this.level = message.level;
            this.singer = message.singer;
            this.update_time = message.update_time;
            this.start = message.start;
            this.expire = message.expire;
        }

        /**
         * 标题资料
         */
        public Builder title(String title) {
            this.title = title;
            return this;
        }

        /**
         * 勇气等级
         */
        public Builder level(Integer level) {
            this.level = level;
            return this;
        }

        /**
         * 是否为歌手
         */
        public Builder singer(Integer singer) {
            this.singer = singer;
            return this;
        }

        /**
         * 设定时间
         */
        public Builder update_time(Integer update_time) {
            this.update_time = update_time;
            return this;
        }

        /**
         * 开始时间
         */
        public Builder start(Integer start) {
            this.start = start;
            return this;
        }

        /**
         * 到期时间
         */
        public Builder expire(Integer expire) {
            this.expire = expire;
            return this;
        }

        @Override
        public BadgeInfo build() {
            // All fields are optional, so any combination, including none, builds.
            return new BadgeInfo(this);
        }
    }
}
