/*
 * Holds an acknowledgement as an immutable Wire protobuf message with an int32 code at tag 1 and a
 * string message at tag 2. The nested Builder collects both values through chained setters, and
 * build() passes itself to the private constructor, which delegates to the public one and then
 * hands the builder to the Message base. equals compares both fields. hashCode caches its result
 * in the inherited hashCode field.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class AckResponse extends Message
{
 @ProtoField(tag = 1, type = Message.Datatype.INT32)
 
 public final Integer code;
 @ProtoField(tag = 2, type = Message.Datatype.STRING)
 
 public final String message;
 private static final long serialVersionUID = 0L;
 /**
  * Default for an absent code. The constructor stores whatever it is given and does not put this
  * in, so code may still be null.
  */
 public static final Integer DEFAULT_CODE = Integer.valueOf(0);
 
 public static final String DEFAULT_MESSAGE = "";

 public AckResponse(Integer code, String message)
	{
	this.code = code;
	this.message = message;
	
	
	}

 private AckResponse(Builder builder) 
	{
	this(builder.code, builder.message);
	setBuilder(builder);
	
	
	}

 public boolean equals(Object other)
	{
	boolean flag=true;
	if (other != this) {
	if (!(other instanceof AckResponse)) 
	{
	flag = false;
	} 
	else 
	{
 AckResponse that = (AckResponse) other;
	if ((!equals(code, that.code)) || (!equals(message, that.message))) 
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

 public static final class Builder extends Message.Builder<AckResponse> {
 public Integer code;
 public String message;

 public Builder() 
	{
	
	}

 public Builder(AckResponse message)
	{
	super(message);
	if (message != null) 
	{
	this.code = message.code;
	this.message = message.message;
	}
	 }

 public Builder setCode(Integer code)
	{
	this.code = code;
	return this;
	 }

 public Builder setMessage(String message) 
	{
	this.message = message;
	return this;
	 }

 public AckResponse build() 
	{
	return new AckResponse(this);
	 }
}

 public int hashCode()
{
	 int i;
	 i=hashCode;
	if (i == 0)
	  {
	// With code 0 and message "", the result is 0*37+0 = 0. A result of 0 is never cached, so for
	// that pair the hash is recomputed on every call.
	i = (code != null ? code.hashCode() : 0);
	i = i * 37 + (message != null ? message.hashCode() : 0);
	hashCode = i;
	}
	return i;
}
}
