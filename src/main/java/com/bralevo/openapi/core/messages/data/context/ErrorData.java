/*
 * Describes an error as an immutable Wire protobuf message with a string message at tag 1 and an
 * int32 errorCode at tag 2; this is the reverse tag order of AckResponse's code and message. The
 * nested Builder fills both fields through chained setters. build() passes it to the private
 * constructor, which delegates to the public one.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ErrorData extends Message
{
 @ProtoField(tag = 1, type = Message.Datatype.STRING)
 
 public final String message;
 @ProtoField(tag = 2, type = Message.Datatype.INT32)
 
 public final Integer errorCode;
 private static final long serialVersionUID = 0L;
 public static final String DEFAULT_MESSAGE = "";
 
 /**
  * Default for an absent errorCode. Both fields are stored as given, null included.
  */
 public static final Integer DEFAULT_ERRORCODE = Integer.valueOf(0);

 public ErrorData(String message, Integer errorCode)
	{
	this.message = message;
	this.errorCode = errorCode;
	 }

 private ErrorData(Builder builder) 
	{
	this(builder.message, builder.errorCode);
	setBuilder(builder);
	 }

 public boolean equals(Object other) 
	{
	 boolean flag=true;
	if (other != this)
	 {
	if (!(other instanceof ErrorData)) 
		{
		flag = false;
		}
	 else
		{
 ErrorData that = (ErrorData) other;
	if ((!equals(message, that.message)) || (!equals(errorCode, that.errorCode))) 
	{
	flag = false;
	} else 
	{
	flag = true;
 }
	 }
	}
	return flag;
	}

 public static final class Builder extends Message.Builder<ErrorData>
{
 public String message;
 public Integer errorCode;

 public Builder()
	{
	}

 public Builder(ErrorData message)
	{
	super(message);
	if (message != null)
	 {
	this.message = message.message;
	this.errorCode = message.errorCode;
		}
	}

 public Builder setMessage(String message)
	{
	this.message = message;
	return this;
	}

 public Builder setErrorCode(Integer errorCode)
	{
	this.errorCode = errorCode;
	return this;
	}

 public ErrorData build() 
	{
	return new ErrorData(this);
	}
}

 public int hashCode()
	 {
	 int i = hashCode;
	if (i == 0) 
	{
	// message is hashed first, so message "" with errorCode 5 gives 0*37+5 = 5.
	i = (message != null ? message.hashCode() : 0);
	i = i * 37 + (errorCode != null ? errorCode.hashCode() : 0);
	hashCode = i;
	 }
	return i;
	}
}
