/*
 * Carries a bootstrap request as an immutable Wire protobuf message, with repeated
 * StringKeyValuePair properties at tag 1 and repeated raw byte payloads at tag 2. The public
 * constructor stores immutable copies of both lists, so later edits to the caller's or the
 * builder's lists do not reach the message. The Builder copies the lists out of an existing
 * message and checks lists passed to its setters for null elements. build() then hands the builder
 * to the private constructor.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

import okio.ByteString;

public final class BootstrapRequest extends Message
{
 @ProtoField(label = Message.Label.REPEATED, messageType = StringKeyValuePair.class, tag = 1)
 public final List<StringKeyValuePair> properties;
 @ProtoField(label = Message.Label.REPEATED, tag = 2, type = Message.Datatype.BYTES)
 
 public final List<ByteString> messages;
 private static final long serialVersionUID = 0L;
 public static final List<StringKeyValuePair> DEFAULT_PROPERTIES = Collections.emptyList();
 
 public static final List<ByteString> DEFAULT_MESSAGES = Collections.emptyList();

 public BootstrapRequest(List<StringKeyValuePair> properties, List<ByteString> messages) 
	{
	this.properties = immutableCopyOf(properties);
	this.messages = immutableCopyOf(messages);
	 }

 private BootstrapRequest(Builder builder)
	{
	this(builder.properties, builder.messages);
	setBuilder(builder);
	 }

 public boolean equals(Object other) {
	 boolean flag=true;
	if (other != this) 
	{
	if (!(other instanceof BootstrapRequest))
	 {
	flag = false;
	} 
	else
	 {
 BootstrapRequest that = (BootstrapRequest) other;
	if ((!equals(properties, that.properties)) || (!equals(messages, that.messages))) 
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

 public static final class Builder extends Message.Builder<BootstrapRequest> 
{
 public List<StringKeyValuePair> properties;
 public List<ByteString> messages;

 public Builder()
	{
	 
	}

 public Builder(BootstrapRequest message)
	{
	super(message);
	if (message != null) 
	{
	// Copied rather than shared, because the message's own lists are immutable and the builder's
	// lists may still be edited through its setters.
	this.properties = BootstrapRequest.copyOf(message.properties);
	this.messages = BootstrapRequest.copyOf(message.messages);
	}
	 }

 public Builder setProperties(List<StringKeyValuePair> properties) 
	{
	this.properties = checkForNulls(properties);
	return this;
	 }

 public Builder setMessages(List<ByteString> messages) 
	{
	this.messages = checkForNulls(messages);
	return this;
	 }

 public BootstrapRequest build()
	{
	return new BootstrapRequest(this);
	}
}

 public int hashCode()
{
	 int i = hashCode;
	if (i == 0)
	 {
	// A null list adds 1 here, not 0 as the scalar fields in the sibling messages do. An empty
	// list's hashCode is also 1, so two empty lists give 1*37+1 = 38.
	i = (properties != null ? properties.hashCode() : 1);
	i = i * 37 + (messages != null ? messages.hashCode() : 1);
	hashCode = i;
	}
	return i;
}
}
