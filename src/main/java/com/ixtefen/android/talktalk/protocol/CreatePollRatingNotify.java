/*
 * Carries a poll in an immutable Wire message with the question, its options, an optional
 * remaining time, the required user id and request id, and an optional voted flag. Building
 * follows the same path as the other messages: chained Builder setters, then a REQUIRED check in
 * build. The private constructor then copies the option list through immutableCopyOf and passes
 * the builder to setBuilder. equals compares all six fields, and hashCode folds them in
 * declaration order with a multiplier of 37 and caches the result.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.BOOL;
import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CreatePollRatingNotify extends Message {
	
	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_QUESTION = "";
	public static final List<String> DEFAULT_OPTIONS = Collections.emptyList();
	public static final Integer DEFAULT_REMAININGTIME = 0;
	public static final Integer DEFAULT_USERID = 0;
	/**
	 * IsVoted is optional, and the value to read when it is null is false.
	 */
	public static final Boolean DEFAULT_ISVOTED = false;
	public static final Integer DEFAULT_REQUESTID = 0;
	
	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String Question;
	
	@ProtoField(tag = 2, type = STRING, label = REPEATED)
	public final List<String> Options;
	
	/**
	 * RemainingTime, UserId and RequestId are uint32 values held in Integer, so any value above
	 * Integer.MAX_VALUE appears negative.
	 */
	@ProtoField(tag = 3, type = UINT32)
	public final Integer RemainingTime;
	
	@ProtoField(tag = 4, type = UINT32, label = REQUIRED)
	public final Integer UserId;
	
	@ProtoField(tag = 5, type = BOOL)
	public final Boolean IsVoted;	
	
	@ProtoField(tag = 6, type = UINT32, label = REQUIRED)
	public final Integer RequestId;
	
	public CreatePollRatingNotify(String Question, List<String> Options,
			Integer RemainingTime,
			Integer UserId,
			Boolean IsVoted,
			Integer RequestId) {
		this.Question = Question;
		this.Options = immutableCopyOf(Options);
		this.RemainingTime = RemainingTime;
		this.UserId = UserId;
		this.IsVoted = IsVoted;
		this.RequestId = RequestId;
	}
	
	private CreatePollRatingNotify(Builder builder) {
		this(builder.Question, builder.Options, builder.RemainingTime, builder.UserId, builder.IsVoted, builder.RequestId);
		setBuilder(builder);
	}
	
	@Override
	public boolean equals(Object o) {
		if (o == this) return true;
		if (!(o instanceof CreatePollRatingNotify)) return false;
		CreatePollRatingNotify other = (CreatePollRatingNotify) o;
		return equals(Question, other.Question) &&
				equals(Options, other.Options) &&
				equals(RemainingTime, other.RemainingTime) &&
				equals(UserId, other.UserId) &&
				equals(IsVoted, other.IsVoted) &&
				equals(RequestId, other.RequestId);		
	}
	
	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = Question != null ? Question.hashCode() : 0;
			// As in CreatePollRating, a null Options adds 1, the same as an empty list's hashCode,
			// so the two hash alike.
			result = result * 37 + (Options != null ? Options.hashCode() : 1);
			result = result * 37 + (RemainingTime !=null ? RemainingTime.hashCode() : 0);
			result = result * 37 + (UserId !=null ? UserId.hashCode() : 0);
			// Boolean.hashCode gives 1231 for true and 1237 for false, so the vote flag changes
			// the hash even when the other fields match.
			result = result * 37 + (IsVoted !=null ? IsVoted.hashCode() : 0);
			result = result * 37 + (RequestId !=null ? RequestId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}
	
	public static final class Builder extends Message.Builder<CreatePollRatingNotify> {		
		public String Question;
		public List<String> Options;
		public Integer RemainingTime;
		public Integer UserId;
		public Boolean IsVoted;
		public Integer RequestId;
		
		public Builder() {
			super();
		}
		
		public Builder(CreatePollRatingNotify message) {
			super(message);
			if(message == null) return ;
			this.Question = message.Question;
            // The option list is passed through copyOf, while every other field is assigned
            // directly from the message.
            this.Options = copyOf(message.Options);
            this.RemainingTime = message.RemainingTime;
            this.UserId = message.UserId;
            this.IsVoted = message.IsVoted;
            this.RequestId = message.RequestId;
		}		
		
		public Builder Question(String Question) {
			this.Question = Question;
			return this;
		}
		
		public Builder Options(List<String> Options) {
			this.Options = checkForNulls(Options);
			return this;
		}
		
		public Builder RemainingTime(Integer RemainingTime) {
			this.RemainingTime = RemainingTime;
			return this;
		}
		
		public Builder UserId(Integer UserId) {
			this.UserId = UserId;
			return this;
		}
		
		public Builder IsVoted(Boolean IsVoted) {
			this.IsVoted = IsVoted;
			return this;
		}
		
		public Builder RequestId(Integer RequestId) {
			this.RequestId = RequestId;
			return this;
		}
		
		public CreatePollRatingNotify build() {
			// Question, UserId and RequestId must be set or the REQUIRED check fails, while
			// Options, RemainingTime and IsVoted may remain null.
			checkRequiredFields();
			return new CreatePollRatingNotify(this);
		}
	}
}
