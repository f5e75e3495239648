/*
 * Holds a context id as the only field, a string at tag 1, of an immutable Wire protobuf message.
 * Callers set contextId through the nested Builder and build(), or pass it straight to the public
 * constructor.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class CreateContextResponse extends Message
{
 @ProtoField(tag = 1, type = Message.Datatype.STRING)
 
 public final String contextId;

 private static final long serialVersionUID = 0L;
	/**
	 * Value for an absent contextId. The constructor does not apply it, so contextId may be null.
	 */
	public static final String DEFAULT_CONTEXTID = "";
 
 public CreateContextResponse(String contextId)
	{
	this.contextId = contextId;
	 }

 private CreateContextResponse(Builder builder) 
	{
	this(builder.contextId);
	setBuilder(builder);
	}

 public boolean equals(Object other) 
{
	 boolean flag=true;
	if (other != this)
	 {
	if (!(other instanceof CreateContextResponse)) 
		{
		flag = false;
		} 
	else
		{
 CreateContextResponse that = (CreateContextResponse) other;
	if (!equals(contextId, that.contextId)) {
	flag = false;
	} else 
	{
	flag = true;
}
		}
	}
	return flag;
	}

 public static final class Builder extends Message.Builder<CreateContextResponse> 
{
 public String contextId;

 public Builder() {
	 
	 }

 public Builder(CreateContextResponse message)
	{
	super(message);
	if (message != null) 
		{
	this.contextId = message.contextId;
	}
	 }

 public Builder setContextId(String contextId) 
	{
	this.contextId = contextId;
	return this;
	 }

 public CreateContextResponse build() 
	{
	return new CreateContextResponse(this);
	}
}

 public int hashCode()
	{
	 int i;
	 i=hashCode;
	if (i == 0)
	 {
	// The hash is the string's own hashCode, cached in the inherited field unless it comes out 0,
	// as it does for an empty id.
	i = (contextId != null ? contextId.hashCode() : 0);
	hashCode = i;
	}
	return i;
	}
}
