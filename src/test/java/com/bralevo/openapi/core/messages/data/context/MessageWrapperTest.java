package com.bralevo.openapi.core.messages.data.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.proto.user.LoginError;
import com.squareup.wire.Wire;

import okio.ByteString;

import org.junit.Test;

public class MessageWrapperTest {

    private final Wire wire = new Wire();

    @Test
    public void aWrappedMessageSurvivesEncodingAndDecoding() throws Exception {
        LoginError error = new LoginError.Builder()
                .setHeader(new MessageHeader.Builder().setWindowId("lobby").build())
                .setErrorType(LoginError.ErrorType.AUTH)
                .build();
        MessageWrapper wrapper = new MessageWrapper.Builder()
                .setQualifier("pt.live.user/LoginError/1.0")
                .setCorrelationId("7")
                .setData(ByteString.of(error.toByteArray()))
                .build();

        MessageWrapper decoded = wire.parseFrom(wrapper.toByteArray(), MessageWrapper.class);

        assertEquals(wrapper, decoded);
        LoginError inner = wire.parseFrom(decoded.data.toByteArray(), LoginError.class);
        assertEquals(error, inner);
        assertEquals("lobby", inner.header.windowId);
        assertEquals(LoginError.ErrorType.AUTH, inner.errorType);
    }

    @Test
    public void aMissingRequiredFieldFailsTheBuild() {
        assertThrows(IllegalStateException.class,
                () -> new LoginError.Builder().setErrorType(LoginError.ErrorType.AUTH).build());
        assertThrows(IllegalStateException.class,
                () -> new StringKeyValuePair.Builder().setKey("k").build());
    }
}
