/*
 * Wraps a single optional string mode at tag 1 as an immutable Wire protobuf message. It is built
 * either directly through the public constructor or through the nested Builder, whose build()
 * passes itself to the private constructor.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class ClientPongMessage extends Message
{
 @ProtoField(tag = 1, type = Message.Datatype.STRING)
 
 public final String mode;
 private static final long serialVersionUID = 0L;
 /**
  * Default for an absent mode. The constructor does not put it in, so mode can be null.
  */
 public static final String DEFAULT_MODE = "";

 public ClientPongMessage(String mode) 
	{
	this.mode = mode;
	}

 private ClientPongMessage(Builder builder)
	{
	this(builder.mode);
	setBuilder(builder);
	 }

 public boolean equals(Object other) {
	 boolean flag=true;
	if (other != this) 
	{
	if (!(other instanceof ClientPongMessage)) 
		{
		flag = false;
		} 
	else
		{
 ClientPongMessage that = (ClientPongMessage) other;
	if (!equals(mode, that.mode)) 
	{
	flag = false;
	} else {
	flag = true;
		}
	}
	}

 return flag;
	}

 public static final class Builder extends Message.Builder<ClientPongMessage>
{
 public String mode;

 public Builder() 
{
	 
	}

 public Builder(ClientPongMessage message) 
	{
	super(message);
	if (message != null)
	 {
	this.mode = message.mode;
	 }
	}

 public Builder setMode(String mode)
	{
	this.mode = mode;
	return this;
	}

 public ClientPongMessage build() 
	{
	return new ClientPongMessage(this);
	 }
}

 public int hashCode() 
	{
	 int i = hashCode;
	if (i == 0)
	 {
	// An empty or null mode hashes to 0. That leaves the cache at 0, so the value is recomputed on
	// each call.
	i = (mode != null ? mode.hashCode() : 0);
	hashCode = i;
	 }
	return i;
	}
}
