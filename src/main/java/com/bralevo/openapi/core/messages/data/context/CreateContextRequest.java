/*
 * Requests a context by sending repeated StringKeyValuePair properties at tag 1 in an immutable
 * Wire protobuf message. The public constructor stores an immutable copy of the list. The
 * Builder's copy constructor takes its own copy of an existing message's list, and setProperties
 * checks the given list for null elements. build() then passes the builder to the private
 * constructor.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CreateContextRequest extends Message
{
 @ProtoField(label = Message.Label.REPEATED, messageType = StringKeyValuePair.class, tag = 1)
 public final List<StringKeyValuePair> properties;
 private static final long serialVersionUID = 0L;
 public static final List<StringKeyValuePair> DEFAULT_PROPERTIES = Collections.emptyList();

 public CreateContextRequest(List<StringKeyValuePair> properties) 
	{
	this.properties = immutableCopyOf(properties);
	
	}

 private CreateContextRequest(Builder builder) 
	{
	this(builder.properties);
	setBuilder(builder);
	
	}

 public boolean equals(Object other) {
	 boolean flag=true;
	if (other != this) {
	if (!(other instanceof CreateContextRequest))
		{
	flag = false;
	} 
	else 
	{
 CreateContextRequest that = (CreateContextRequest) other;
	if (!equals(properties, that.properties)) {
	flag = false;
	} 
	else 
	{
	flag = true;
 }
	}
	}
	return flag;
}

 public static final class Builder extends Message.Builder<CreateContextRequest> {
 public List<StringKeyValuePair> properties;

 public Builder() 
	{
	 
	}

 public Builder(CreateContextRequest message) {
	super(message);
	if (message != null) 
	{
	this.properties = CreateContextRequest.copyOf(message.properties);
}
	 }

 public Builder setProperties(List<StringKeyValuePair> properties) 
	{
	this.properties = checkForNulls(properties);
	return this;
	 }

 public CreateContextRequest build() 
	{
	return new CreateContextRequest(this);
	 }
}

 public int hashCode()
	{
	 int i;
	 i=hashCode;
	if (i == 0)
	 {
	// A null list contributes 1, and an empty list also hashes to 1. For either case the cached
	// value is non-zero, so it is computed only once.
	i = (properties != null ? properties.hashCode() : 1);
	hashCode = i;
	}
	return i;
	}
}
