/*
 * Unchecked payment exception that pairs its message with an Integer code, which may be null.
 */
package com.ixtefen.pay.android.b;

public class CodedException extends PayRuntimeException {

	private Integer code;

	public CodedException(String message, Integer code) {
		super(message);
		this.code = code;
	}

	public Integer getCode() {
		return code;
	}

}
