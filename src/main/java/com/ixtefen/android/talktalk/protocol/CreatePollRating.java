/*
 * Represents a poll to create as an immutable Wire message made of a question, a repeated list of
 * option strings and a request id. The Builder passes the option list through checkForNulls when
 * it is set and through copyOf when the builder is seeded from a message. The constructor stores
 * the list through immutableCopyOf. build requires Question and RequestId before the private
 * constructor runs. equals and the cached hashCode cover all three fields, with lists compared
 * element by element in order.
 */
package com.ixtefen.android.talktalk.protocol;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import static com.squareup.wire.Message.Datatype.STRING;
import static com.squareup.wire.Message.Datatype.UINT32;
import static com.squareup.wire.Message.Label.REPEATED;
import static com.squareup.wire.Message.Label.REQUIRED;

public final class CreatePollRating extends Message {

	private static final long serialVersionUID = 0L;

	public static final String DEFAULT_QUESTION = "";
	/**
	 * Collections.emptyList is immutable, so adding to this default throws
	 * UnsupportedOperationException.
	 */
	public static final List<String> DEFAULT_OPTIONS = Collections.emptyList();
	public static final Integer DEFAULT_REQUESTID = 0;

	@ProtoField(tag = 1, type = STRING, label = REQUIRED)
	public final String Question;

	@ProtoField(tag = 2, type = STRING, label = REPEATED)
	public final List<String> Options;

	@ProtoField(tag = 3, type = UINT32, label = REQUIRED)
	public final Integer RequestId;

	public CreatePollRating(String Question, List<String> Options,
			Integer RequestId) {
		this.Question = Question;
		this.Options = immutableCopyOf(Options);
		this.RequestId = RequestId;
	}

	private CreatePollRating(Builder builder) {
		this(builder.Question, builder.Options, builder.RequestId);
		setBuilder(builder);
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof CreatePollRating))
			return false;
		CreatePollRating other = (CreatePollRating) o;
		return equals(Question, other.Question) && equals(Options, other.Options) && equals(RequestId, other.RequestId);
	}

	@Override
	public int hashCode() {
		int result = hashCode;
		if (result == 0) {
			result = Question != null ? Question.hashCode() : 0;
			// A null list contributes 1, which is also what List.hashCode gives for an empty list,
			// so null and empty Options hash alike.
			result = result * 37 + (Options != null ? Options.hashCode() : 1);
			result = result * 37 + (RequestId !=null ? RequestId.hashCode() : 0);
			hashCode = result;
		}
		return result;
	}

	public static final class Builder extends
			Message.Builder<CreatePollRating> {

		public String Question;
		public List<String> Options;
		public Integer RequestId;

		public Builder() {
			super();
		}

		public Builder(CreatePollRating message) {
			super(message);
			if (message == null) return ;
			this.Question = message.Question;
			this.Options = copyOf(message.Options);
			this.RequestId = message.RequestId;
		}
		
		public Builder Question(String Question) {
			this.Question = Question;
			return this;
		}
		
		public Builder Options(List<String> Options) {
			// The list goes through checkForNulls before it is stored, and build later passes it
			// through immutableCopyOf in the message constructor.
			this.Options = checkForNulls(Options);
			return this;
		}
		
		public Builder RequestId(Integer RequestId) {
			this.RequestId = RequestId;
			return this;
		}

		@Override
		public CreatePollRating build() {
			// Question and RequestId are REQUIRED, while Options is repeated and may be left
			// unset.
			checkRequiredFields();
			return new CreatePollRating(this);
		}
	}
}
