/*
 * Holds one string key and one string value, both REQUIRED, as an immutable Wire protobuf message;
 * BootstrapRequest and CreateContextRequest carry lists of them as properties. Building through
 * the nested Builder enforces both fields, while the public constructor accepts them as given.
 */
package com.bralevo.openapi.core.messages.data.context;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class StringKeyValuePair extends Message
{
 @ProtoField(label = Message.Label.REQUIRED, tag = 1, type = Message.Datatype.STRING)
 
 public final String key;
 @ProtoField(label = Message.Label.REQUIRED, tag = 2, type = Message.Datatype.STRING)
 public final String value;
 private static final long serialVersionUID = 0L;
 public static final String DEFAULT_KEY = "";
 
 
 /**
  * Defaults for the two fields. Neither constructor puts them in.
  */
 public static final String DEFAULT_VALUE = "";

 public StringKeyValuePair(String key, String value) {
	this.key = key;
	this.value = value;
	}

 private StringKeyValuePair(Builder builder) 
	{
	this(builder.key, builder.value);
	setBuilder(builder);
	}

 public boolean equals(Object other)
	{
	 boolean flag=true;
	if (other != this)
	 {
	if (!(other instanceof StringKeyValuePair)) 
		{
		flag = false;
		} 
	else
		{
 StringKeyValuePair that = (StringKeyValuePair) other;
	if ((!equals(key, that.key)) || (!equals(value, that.value))) 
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

 public static final class Builder extends Message.Builder<StringKeyValuePair> 
{
 public String key;
 public String value;

 public Builder() {
	 
	 }

 public Builder(StringKeyValuePair message)
	{
	super(message);
	if (message != null) 
	{
	this.key = message.key;
	this.value = message.value;
	}
	 }

 public Builder setKey(String key) 
	{
	this.key = key;
	return this;
	 }

 public Builder setValue(String value) {
	this.value = value;
	return this;
	 }

 public StringKeyValuePair build() {
	// Both key and value must be set; a builder with either one null is rejected here, before
	// construction.
	checkRequiredFields();
	return new StringKeyValuePair(this);
	}
}

 public int hashCode() {
	 int i;
	 i=hashCode;
	if (i == 0)
	 {
	// For key "a" and value "b" the hash is 97*37+98 = 3687, which is cached for later calls.
	i = (key != null ? key.hashCode() : 0);
	i = i * 37 + (value != null ? value.hashCode() : 0);
	hashCode = i;
	}
	return i;
}
}
