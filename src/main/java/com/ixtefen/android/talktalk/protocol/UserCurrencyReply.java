/*
 * Immutable Wire reply carrying a user's currency and experience counts: a required unsigned user
 * id and six optional counters. Three counters are unsigned 64-bit values held in Long and three
 * are unsigned 32-bit values held in Integer. Builder setters chain, build() insists only on
 * UserId, and the private constructor passes all seven fields on in declaration order. A counter
 * the sender left out stays null, and the DEFAULT_ constants supply the zero a caller can
 * substitute. equals and hashCode fold in all seven fields, so a reply that omits a counter
 * differs from one that sends it as 0.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class UserCurrencyReply extends Message {
    public static final Integer DEFAULT_USERID = 0;
    public static final Long DEFAULT_FLOWERS = 0L;
    public static final Integer DEFAULT_EXPERIENCE = 0;
    public static final Long DEFAULT_SILVER = 0L;
    public static final Long DEFAULT_GOLD = 0L;
    public static final Integer DEFAULT_GAMESTREAMINGEXPERIENCE = 0;
    public static final Integer DEFAULT_SHELLS = 0;
    private static final long serialVersionUID = 0L;
    @ProtoField(tag = 1, label = Message.Label.REQUIRED, type = Message.Datatype.UINT32)    public final Integer UserId;
    /**
     * UINT64 is held in a Java Long, so totals above 9223372036854775807 read as negative. Display
     * or compare them with unsigned helpers such as Long.toUnsignedString.
     */
    @ProtoField(tag = 2, type = Message.Datatype.UINT64)    public final Long Flowers;
    /**
     * UINT32 is held in an Integer, which wraps past 2147483647 in the same way.
     */
    @ProtoField(tag = 3, type = Message.Datatype.UINT32)    public final Integer Experience;
    @ProtoField(tag = 4, type = Message.Datatype.UINT64)    public final Long Silver;
    @ProtoField(tag = 5, type = Message.Datatype.UINT64)    public final Long Gold;
    @ProtoField(tag = 6, type = Message.Datatype.UINT32)    public final Integer GameStreamingExperience;
    @ProtoField(tag = 7, type = Message.Datatype.UINT32)    public final Integer Shells;
    public UserCurrencyReply(Integer userId, Long flowers, Integer experience, Long silver, Long gold, Integer gameStreamingExperience, Integer shells) {
        UserId = userId;
        Flowers = flowers;
        Experience = experience;
        Silver = silver;
        Gold = gold;
        GameStreamingExperience = gameStreamingExperience;
        Shells = shells;
    }
    private UserCurrencyReply(Builder builder) {
        // The argument order must match the public constructor's parameters. Swapping Silver and
        // Gold here would still compile, since both are Long, but would exchange their values.
        this(builder.UserId, builder.Flowers, builder.Experience, builder.Silver, builder.Gold, builder.GameStreamingExperience, builder.Shells);
        setBuilder(builder);
    }
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserCurrencyReply)) return false;
        UserCurrencyReply other = (UserCurrencyReply) o;
        // A counter that is null on one side and 0 on the other makes the replies unequal.
        return equals(UserId, other.UserId)
                && equals(Flowers, other.Flowers)
                && equals(Experience, other.Experience)
                && equals(Silver, other.Silver)
                && equals(Gold, other.Gold)
                && equals(GameStreamingExperience, other.GameStreamingExperience)
                && equals(Shells, other.Shells);
    }
    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            // Example: UserId 2, Flowers 10 and the rest null gives 2*37+10 = 84 after Flowers.
            // Each of the five remaining steps multiplies by 37 again, so the int overflows and
            // wraps, which hashing tolerates.
            result = UserId != null ? UserId.hashCode() : 0;
            result = result * 37 + (Flowers != null ? Flowers.hashCode() : 0);
            result = result * 37 + (Experience != null ? Experience.hashCode() : 0);
            result = result * 37 + (Silver != null ? Silver.hashCode() : 0);
            result = result * 37 + (Gold != null ? Gold.hashCode() : 0);
            result = result * 37 + (GameStreamingExperience != null ? GameStreamingExperience.hashCode() : 0);
            result = result * 37 + (Shells != null ? Shells.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }
    public static final class Builder extends Message.Builder<UserCurrencyReply> {
        public Integer UserId;
        public Long Flowers;
        public Integer Experience;
        public Long Silver;
        public Long Gold;
        public Integer GameStreamingExperience;
        public Integer Shells;
        public Builder() {
        }
        /**
         * Every field is copied as it is, including nulls, so a builder taken from a reply with no
         * Gold also has a null Gold.
         */
        public Builder(UserCurrencyReply message) {
            super(message);
            if (message == null) return;
            this.UserId = message.UserId;
            this.Flowers = message.Flowers;
            this.Experience = message.Experience;
            this.Silver = message.Silver;
            this.Gold = message.Gold;
            this.GameStreamingExperience = message.GameStreamingExperience;
            this.Shells = message.Shells;
        }
        public Builder UserId(Integer val) {
            UserId = val;
            return this;
        }
        public Builder Flowers(Long val) {
            Flowers = val;
            return this;
        }
        public Builder Experience(Integer val) {
            Experience = val;
            return this;
        }
        public Builder Silver(Long val) {
            Silver = val;
            return this;
        }
        public Builder Gold(Long val) {
            Gold = val;
            return this;
        }
        public Builder GameStreamingExperience(Integer val) {
            GameStreamingExperience = val;
            return this;
        }
        public Builder Shells(Integer val) {
            Shells = val;
            return this;
        }
        @Override
        public UserCurrencyReply build() {
            // Only UserId is checked, and all six counters may remain null.
            checkRequiredFields();
            return new UserCurrencyReply(this);
        }
    }
}
