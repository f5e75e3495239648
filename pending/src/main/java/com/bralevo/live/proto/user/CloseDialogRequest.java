package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.MessageHeader;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.WireField;
import com.squareup.wire.internal.Internal;

import java.util.List;

import okio.ByteString;

public final class CloseDialogRequest extends Message<CloseDialogRequest, CloseDialogRequest.Builder> {
  public static final ProtoAdapter<CloseDialogRequest> ADAPTER = ProtoAdapter.newMessageAdapter(CloseDialogRequest.class);

  private static final long serialVersionUID = 0L;

  public static final String DEFAULT_ACTIONID = "";

  @WireField(
      tag = 1,
      adapter = "com.bralevo.live.proto.common.MessageHeader#ADAPTER"
  )
  public final MessageHeader header;

  @WireField(
      tag = 11,
      adapter = "com.squareup.wire.ProtoAdapter#STRING"
  )
  public final String actionId;

  @WireField(
      tag = 12,
      adapter = "com.bralevo.live.proto.user.CloseDialogRequest$Advanced#ADAPTER"
  )
  public final Advanced advanced;

  public CloseDialogRequest(MessageHeader header, String actionId, Advanced advanced) {
    this(header, actionId, advanced, ByteString.EMPTY);
  }

  public CloseDialogRequest(MessageHeader header, String actionId, Advanced advanced, ByteString unknownFields) {
    super(ADAPTER, unknownFields);
    this.header = header;
    this.actionId = actionId;
    this.advanced = advanced;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.header = header;
    builder.actionId = actionId;
    builder.advanced = advanced;
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CloseDialogRequest)) return false;
    CloseDialogRequest o = (CloseDialogRequest) other;
    return unknownFields().equals(o.unknownFields())
        && Internal.equals(header, o.header)
        && Internal.equals(actionId, o.actionId)
        && Internal.equals(advanced, o.advanced);
  }

  @Override
  public int hashCode() {
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      result = result * 37 + (header != null ? header.hashCode() : 0);
      result = result * 37 + (actionId != null ? actionId.hashCode() : 0);
      result = result * 37 + (advanced != null ? advanced.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  public static final class Advanced extends Message<Advanced, Advanced.Builder> {
    public static final ProtoAdapter<Advanced> ADAPTER = ProtoAdapter.newMessageAdapter(Advanced.class);

    private static final long serialVersionUID = 0L;

    public static final String DEFAULT_BUTTONID = "";

    /**
     * ID of the button. Can be empty.
     */
    @WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING"
    )
    public final String buttonId;

    @WireField(
        tag = 2,
        adapter = "com.bralevo.live.proto.user.CloseDialogRequest$Advanced$HtcmdFailure#ADAPTER",
        label = WireField.Label.REPEATED
    )
    public final List<HtcmdFailure> htcmdFailures;

    public Advanced(String buttonId, List<HtcmdFailure> htcmdFailures) {
      this(buttonId, htcmdFailures, ByteString.EMPTY);
    }

    public Advanced(String buttonId, List<HtcmdFailure> htcmdFailures, ByteString unknownFields) {
      super(ADAPTER, unknownFields);
      this.buttonId = buttonId;
      this.htcmdFailures = Internal.immutableCopyOf("htcmdFailures", htcmdFailures);
    }

    @Override
    public Builder newBuilder() {
      Builder builder = new Builder();
      builder.buttonId = buttonId;
      builder.htcmdFailures = Internal.copyOf("htcmdFailures", htcmdFailures);
      builder.addUnknownFields(unknownFields());
      return builder;
    }

    @Override
    public boolean equals(Object other) {
      if (other == this) return true;
      if (!(other instanceof Advanced)) return false;
      Advanced o = (Advanced) other;
      return unknownFields().equals(o.unknownFields())
          && Internal.equals(buttonId, o.buttonId)
          && htcmdFailures.equals(o.htcmdFailures);
    }

    @Override
    public int hashCode() {
      int result = hashCode;
      if (result == 0) {
        result = unknownFields().hashCode();
        result = result * 37 + (buttonId != null ? buttonId.hashCode() : 0);
        result = result * 37 + htcmdFailures.hashCode();
        hashCode = result;
      }
      return result;
    }

    public static final class HtcmdFailure extends Message<HtcmdFailure, HtcmdFailure.Builder> {
      public static final ProtoAdapter<HtcmdFailure> ADAPTER = ProtoAdapter.newMessageAdapter(HtcmdFailure.class);

      private static final long serialVersionUID = 0L;

      public static final String DEFAULT_HTCMD = "";

      public static final String DEFAULT_REASON = "";

      @WireField(
          tag = 1,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REQUIRED
      )
      public final String htcmd;

      @WireField(
          tag = 2,
          adapter = "com.squareup.wire.ProtoAdapter#STRING",
          label = WireField.Label.REQUIRED
      )
      public final String reason;

      public HtcmdFailure(String htcmd, String reason) {
        this(htcmd, reason, ByteString.EMPTY);
      }

      public HtcmdFailure(String htcmd, String reason, ByteString unknownFields) {
        super(ADAPTER, unknownFields);
        this.htcmd = htcmd;
        this.reason = reason;
      }

      @Override
      public Builder newBuilder() {
        Builder builder = new Builder();
        builder.htcmd = htcmd;
        builder.reason = reason;
        builder.addUnknownFields(unknownFields());
        return builder;
      }

      @Override
      public boolean equals(Object other) {
        if (other == this) return true;
        if (!(other instanceof HtcmdFailure)) return false;
        HtcmdFailure o = (HtcmdFailure) other;
        return unknownFields().equals(o.unknownFields())
            && htcmd.equals(o.htcmd)
            && reason.equals(o.reason);
      }

      @Override
      public int hashCode() {
        int result = hashCode;
        if (result == 0) {
          result = unknownFields().hashCode();
          result = result * 37 + htcmd.hashCode();
          result = result * 37 + reason.hashCode();
          hashCode = result;
        }
        return result;
      }

      public static final class Builder extends Message.Builder<HtcmdFailure, Builder> {
        public String htcmd;

        public String reason;

        public Builder() {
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
          if (htcmd == null
              || reason == null) {
            throw Internal.missingRequiredFields(htcmd, "htcmd",
                reason, "reason");
          }
          return new HtcmdFailure(htcmd, reason, super.buildUnknownFields());
        }
      }
    }

    public static final class Builder extends Message.Builder<Advanced, Builder> {
      public String buttonId;

      public List<HtcmdFailure> htcmdFailures;

      public Builder() {
        htcmdFailures = Internal.newMutableList();
      }

      public Builder buttonId(String buttonId) {
        this.buttonId = buttonId;
        return this;
      }

      public Builder htcmdFailures(List<HtcmdFailure> htcmdFailures) {
        Internal.checkElementsNotNull(htcmdFailures);
        this.htcmdFailures = htcmdFailures;
        return this;
      }

      @Override
      public Advanced build() {
        return new Advanced(buttonId, htcmdFailures, super.buildUnknownFields());
      }
    }
  }

  public static final class Builder extends Message.Builder<CloseDialogRequest, Builder> {
    public MessageHeader header;

    public String actionId;

    public Advanced advanced;

    public Builder() {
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
      return new CloseDialogRequest(header, actionId, advanced, super.buildUnknownFields());
    }
  }
}
