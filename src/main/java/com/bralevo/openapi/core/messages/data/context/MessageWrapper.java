/*
 * Wraps one payload as an immutable Wire protobuf message, at tags 1 to 4: a required string
 * qualifier, an optional correlationId, opaque data bytes and an optional contextId. Callers fill
 * the nested Builder and call build(), which checks the required qualifier before passing the
 * builder to the private constructor. The public constructor takes all four values directly and
 * makes no such check. equals and hashCode cover all four fields, and the hash is cached in the
 * inherited field.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class MessageWrapper extends Message
{
 @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
 
 public final String qualifier;
 @ProtoField(tag = 2, type = Message.Datatype.STRING)
 
 public final String correlationId;
 @ProtoField(tag = 3, type = Message.Datatype.BYTES)
 
 public final ByteString data;
 @ProtoField(tag = 4, type = Message.Datatype.STRING)
 
 public final String contextId;

 private static final long serialVersionUID = 0L;
	public static final String DEFAULT_QUALIFIER = "";
	public static final String DEFAULT_CORRELATIONID = "";
	/**
	 * Empty byte payload used as the default for data. The constructor stores data as given, so it
	 * can still be null.
	 */
	public static final ByteString DEFAULT_DATA = ByteString.EMPTY;
	public static final String DEFAULT_CONTEXTID = "";
 
 public MessageWrapper(String qualifier, String correlationId, ByteString data, String contextId)
	{
	this.qualifier = qualifier;
	this.correlationId = correlationId;
	this.data = data;
	this.contextId = contextId;
	 }

 private MessageWrapper(Builder builder) 
	{
	this(builder.qualifier, builder.correlationId, builder.data, builder.contextId);
	setBuilder(builder);
	
	}

 public boolean equals(Object other)
	{
	 boolean flag=true;
	 if (other != this)
	 {
	if (!(other instanceof MessageWrapper)) 
	{
	flag = false;
	} else 
	{
 MessageWrapper that = (MessageWrapper) other;
	if ((!equals(qualifier, that.qualifier)) || (!equals(correlationId, that.correlationId))
	 || (!equals(data, that.data)) || (!equals(contextId, that.contextId))) 
	{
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

 public static final class Builder extends Message.Builder<MessageWrapper> {
 public String qualifier;
 public String correlationId;
 public ByteString data;
 public String contextId;

 public Builder() 
	{
	
	}

 public Builder(MessageWrapper message) 
	{
	super(message);
	if (message != null) 
	{
	this.qualifier = message.qualifier;
	this.correlationId = message.correlationId;
	// Shares the source message's ByteString reference instead of copying it; an okio ByteString
	// is immutable.
	this.data = message.data;
	this.contextId = message.contextId;
	}
	 }

 public Builder setQualifier(String qualifier) 
	{
	this.qualifier = qualifier;
	return this;
	 }

 public Builder setCorrelationId(String correlationId) 
	{
	this.correlationId = correlationId;
	return this;
	 }

 public Builder setData(ByteString data) 
	{
	this.data = data;
	return this;
	 }

 public Builder setContextId(String contextId) 
	{
	this.contextId = contextId;
	return this;
	 }

 public MessageWrapper build() 
	{
	// Rejects a builder whose qualifier is unset, so build() never yields a wrapper without one.
	// correlationId, data and contextId may be left null.
	checkRequiredFields();
	return new MessageWrapper(this);
	 }
}

 public int hashCode()
{
	 int i = hashCode;
	if (i == 0) 
	{
	i = (qualifier != null ? qualifier.hashCode() : 0);
	i = i * 37 + (correlationId != null ? correlationId.hashCode() : 0);
	i = i * 37 + (data != null ? data.hashCode() : 0);
	i = i * 37 + (contextId != null ? contextId.hashCode() : 0);
	hashCode = i;
	}
	return i;
	}
}
