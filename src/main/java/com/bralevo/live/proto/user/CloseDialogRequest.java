/*
 * Defines an immutable protobuf request on the Wire library: a message header, an action id and an
 * optional Advanced block, which holds a button id and a repeated list of HtcmdFailure entries,
 * each pairing a command string with a reason. Every message class has a nested Builder whose
 * public fields are filled by chained setters. build() passes the builder to a private
 * constructor, which stores the fields through the public constructor and then calls setBuilder.
 * Equality compares field by field, and each hash code is computed once and cached.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class CloseDialogRequest extends Message {
  private static final long serialVersionUID = 0L;

  /**
   * Empty-string default for actionId; no constructor substitutes it, so an unset actionId stays
   * null in the message.
   */
  public static final String DEFAULT_ACTIONID = "";

  @ProtoField(
      tag = 1
  )
  public final MessageHeader header;

  /**
   * Tag numbers 1, 11 and 12 identify these fields on the wire, so renumbering any of them breaks
   * decoding by peers built against the current numbers.
   */
  @ProtoField(
      tag = 11,
      type = Datatype.STRING
  )
  public final String actionId;

  @ProtoField(
      tag = 12
  )
  public final Advanced advanced;

  public CloseDialogRequest(MessageHeader header, String actionId, Advanced advanced) {
    this.header = header;
    this.actionId = actionId;
    this.advanced = advanced;
  }

  /**
   * Called only from Builder.build(); setBuilder hands over state the builder keeps beyond the
   * three declared fields, such as unknown fields read from the wire.
   */
  private CloseDialogRequest(Builder builder) {
    this(builder.header, builder.actionId, builder.advanced);
    setBuilder(builder);
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CloseDialogRequest)) return false;
    CloseDialogRequest o = (CloseDialogRequest) other;
    return equals(header, o.header)
        && equals(actionId, o.actionId)
        && equals(advanced, o.advanced);
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed, so a
   * message whose real hash is 0 is recomputed on every call; for example, all fields null gives
   * 0, then 0*37+0, then 0*37+0.
   */
  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = header != null ? header.hashCode() : 0;
      result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
      result = result * 37 + (advanced != null ? advanced.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Advanced extends Message {
    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_BUTTONID = "";

    public static final List<HtcmdFailure> DEFAULT_HTCMDFAILURES = Collections.emptyList();

    /**
     * ID of the button. Can be empty.
     */
    @ProtoField(
        tag = 1,
        type = Datatype.STRING
    )
    public final String buttonId;

    @ProtoField(
        tag = 2,
        messageType = HtcmdFailure.class,
        label = Label.REPEATED
    )
    public final List<HtcmdFailure> htcmdFailures;

    public Advanced(String buttonId, List<HtcmdFailure> htcmdFailures) {
      this.buttonId = buttonId;
      // immutableCopyOf stores a copy that callers cannot modify, so later changes to the passed
      // list do not reach the message.
      this.htcmdFailures = immutableCopyOf(htcmdFailures);
    }

    private Advanced(Builder builder) {
      this(builder.buttonId, builder.htcmdFailures);
      setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Advanced)) return false;
      Advanced o = (Advanced) other;
      return equals(buttonId, o.buttonId)
          && equals(htcmdFailures, o.htcmdFailures);
    }

    /**
     * Same lazy caching as the outer hashCode, except that a null list contributes 1 rather than
     * 0.
     */
    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = buttonId != null ? buttonId.hashCode() : 0;
        result = result * 37 + (htcmdFailures != null ? htcmdFailures.hashCode() : 1);
        hashCode = result;
      }
      return result;
    }

    public static final class HtcmdFailure extends Message {
      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_HTCMD = "";

      public static final String DEFAULT_REASON = "";

      /**
       * Both fields are REQUIRED, which HtcmdFailure.Builder.build() enforces; the public
       * constructor runs no such check and accepts nulls.
       */
      @ProtoField(
          tag = 1,
          type = Datatype.STRING,
          label = Label.REQUIRED
      )
      public final String htcmd;

      @ProtoField(
          tag = 2,
          type = Datatype.STRING,
          label = Label.REQUIRED
      )
      public final String reason;

      public HtcmdFailure(String htcmd, String reason) {
        this.htcmd = htcmd;
        this.reason = reason;
      }

      private HtcmdFailure(Builder builder) {
        this(builder.htcmd, builder.reason);
        setBuilder(builder);
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HtcmdFailure)) return false;
        HtcmdFailure o = (HtcmdFailure) other;
        return equals(htcmd, o.htcmd)
            && equals(reason, o.reason);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = htcmd != null ? htcmd.hashCode() : 0;
          result = result * 37 + (reason != null ? reason.hashCode() : 0);
          hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<HtcmdFailure> {
        public String htcmd;

        public String reason;

        public Builder() {
        }

        public Builder(HtcmdFailure message) {
          super(message);
          if (message == null) return;
          this.htcmd = message.htcmd;
          this.reason = message.reason;
        }

        public Builder htcmd(String htcmd) {
          this.htcmd = htcmd;
          return this;
        }

        public Builder reason(String reason) {
          this.reason = reason;
          return this;
        }

        @Override
        public HtcmdFailure build() {
          // checkRequiredFields rejects the build while htcmd or reason is still null, so no
          // incomplete failure entry leaves the builder.
          checkRequiredFields();
          return new HtcmdFailure(this);
        }
      }
    }

    public static final class Builder extends Message.Builder<Advanced> {
      public String buttonId;

      public List<HtcmdFailure> htcmdFailures;

      public Builder() {
      }

      public Builder(Advanced message) {
        super(message);
        if (message == null) return;
        this.buttonId = message.buttonId;
        // copyOf gives the builder its own list, so edits made through the builder do not touch
        // the source message's list.
        this.htcmdFailures = copyOf(message.htcmdFailures);
      }

      public Builder buttonId(String buttonId) {
        this.buttonId = buttonId;
        return this;
      }

      public Builder htcmdFailures(List<HtcmdFailure> htcmdFailures) {
        // checkForNulls rejects a list that contains null elements before it is stored.
        this.htcmdFailures = checkForNulls(htcmdFailures);
        return this;
      }

      @Override
      public Advanced build() {
        return new Advanced(this);
      }
    }
  }

  public static final class Builder extends Message.Builder<CloseDialogRequest> {
    public MessageHeader header;

    public String actionId;

    public Advanced advanced;

    public Builder() {
    }

    /**
     * Passing null leaves every field unset, the same state as the no-argument builder; header and
     * advanced are shared by reference, not copied.
     */
    public Builder(CloseDialogRequest message) {
      super(message);
      if (message == null) return;
      this.header = message.header;
      this.actionId = message.actionId;
      this.advanced = message.advanced;
    }

    public Builder header(MessageHeader header) {
      this.header = header;
      return this;
    }

    public Builder actionId(String actionId) {
      this.actionId = actionId;
      return this;
    }

    public Builder advanced(Advanced advanced) {
      this.advanced = advanced;
      return this;
    }

    @Override
    public CloseDialogRequest build() {
      // Nothing is required at this level, so build() runs no checks and any field may stay null.
      return new CloseDialogRequest(this);
    }
  }
}
