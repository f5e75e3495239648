/*
 * Describes a Live2 login as a Wire protobuf message: a header at tag 1, a REQUIRED username at
 * tag 11, client and device fields at tags 12 to 22, and two optional credential sub-messages at
 * tags 23 and 24. The nested CredentialsPayload and TokenPayload each wrap a single REQUIRED
 * string and follow the same builder pattern as the outer message. Builders gather fields through
 * chained setters and build runs checkRequiredFields. The private constructor then forwards every
 * builder field to the public constructor before setBuilder records the builder. Built messages do
 * not change and cache their hash lazily.
 */
package com.bralevo.live.proto.user;

import com.bralevo.live.proto.common.Client;
import com.bralevo.live.proto.common.Container;
import com.bralevo.live.proto.common.MessageHeader;
import com.bralevo.live.protocol.ClientPlatform;
import com.bralevo.live.protocol.DeviceFamily;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Live2 login, with a password (pwdPayload) or a session token from Live1 (tokenPayload).
 */
public final class LoginRequest extends Message {
    private static final long serialVersionUID = 0L;
    /**
     * The DEFAULT_ constants name the protobuf defaults for unset fields; the constructors store
     * whatever they are given, so an unset field stays null rather than taking these values.
     */
    public static final String DEFAULT_USERNAME = "";
    public static final String DEFAULT_CASINONAME = "";
    public static final String DEFAULT_CLIENTSKIN = "";
    /**
     * The enum defaults pick specific members: code that reads an absent field through these
     * constants sees the Flash platform, native delivery, a smartphone device, the Android client
     * and the Android native app container.
     */
    public static final ClientPlatform DEFAULT_CLIENTPLATFORM = ClientPlatform.CLIENT_PLATFORM_FLASH;
    public static final String DEFAULT_CLIENTVERSION = "";
    public static final String DEFAULT_LANGUAGECODE = "";
    public static final String DEFAULT_CLIENTTYPESTRING = "";
    public static final DeliveryPlatform DEFAULT_DELIVERYPLATFORM = DeliveryPlatform.NATIVE;
    public static final DeviceFamily DEFAULT_DEVICE = DeviceFamily.SMARTPHONE;
    public static final Client DEFAULT_CLIENT = Client.CLIENT_ANDROID;
    public static final Container DEFAULT_CONTAINER = Container.CONTAINER_ANDROID_NATIVE_APP;
    public static final String DEFAULT_CLIENTPROTOCOLVERSION = "";

    @ProtoField(tag = 1)
    public final MessageHeader header;
    /**
     * username is the only REQUIRED field at this level, so it is the only outer field that build
     * checks.
     */
    @ProtoField(tag = 11, type = Datatype.STRING, label = Label.REQUIRED)
    public final String username;
    @ProtoField(tag = 12, type = Datatype.STRING)
    public final String casinoName;
    @ProtoField(tag = 13, type = Datatype.STRING)
    public final String clientSkin;
    @ProtoField(tag = 14, type = Datatype.ENUM)
    public final ClientPlatform clientPlatform;
    @ProtoField(tag = 15, type = Datatype.STRING)
    public final String clientVersion;
    @ProtoField(tag = 16, type = Datatype.STRING)
    public final String languageCode;
    @ProtoField(tag = 17, type = Datatype.STRING)
    public final String clientTypeString;
    @ProtoField(tag = 18, type = Datatype.ENUM)
    public final DeliveryPlatform deliveryPlatform;
    @ProtoField(tag = 19, type = Datatype.ENUM)
    public final DeviceFamily device;
    @ProtoField(tag = 20, type = Datatype.ENUM)
    public final Client client;
    @ProtoField(tag = 21, type = Datatype.ENUM)
    public final Container container;
    @ProtoField(tag = 22, type = Datatype.STRING)
    public final String clientProtocolVersion;
    /**
     * Tags 23 and 24 are independent optional fields: the builder accepts either payload, both or
     * neither, and this class does not choose between them.
     */
    @ProtoField(tag = 23)
    public final CredentialsPayload pwdPayload;
    @ProtoField(tag = 24)
    public final TokenPayload tokenPayload;

    /**
     * Stores every argument as given without running checkRequiredFields, so a request with a null
     * username can be made this way but not through Builder.build.
     */
    public LoginRequest(MessageHeader header, String username, String casinoName, String clientSkin, ClientPlatform clientPlatform, String clientVersion, String languageCode, String clientTypeString, DeliveryPlatform deliveryPlatform, DeviceFamily device, Client client, Container container, String clientProtocolVersion, CredentialsPayload pwdPayload, TokenPayload tokenPayload) {
        this.header = header;
        this.username = username;
        this.casinoName = casinoName;
        this.clientSkin = clientSkin;
        this.clientPlatform = clientPlatform;
        this.clientVersion = clientVersion;
        this.languageCode = languageCode;
        this.clientTypeString = clientTypeString;
        this.deliveryPlatform = deliveryPlatform;
        this.device = device;
        this.client = client;
        this.container = container;
        this.clientProtocolVersion = clientProtocolVersion;
        this.pwdPayload = pwdPayload;
        this.tokenPayload = tokenPayload;
    }

    private LoginRequest(Builder builder) {
        // The argument order must match the public constructor's parameter list; many neighbouring
        // parameters share the String type, so a swap would compile and silently move values
        // between fields.
        this(builder.header, builder.username, builder.casinoName, builder.clientSkin, builder.clientPlatform, builder.clientVersion, builder.languageCode, builder.clientTypeString, builder.deliveryPlatform, builder.device, builder.client, builder.container, builder.clientProtocolVersion, builder.pwdPayload, builder.tokenPayload);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LoginRequest)) {
            return false;
        }
        LoginRequest that = (LoginRequest) other;
        // All fifteen fields must match, payloads included, so two requests that differ only in
        // password or token are unequal.
        return equals(header, that.header)
                && equals(username, that.username)
                && equals(casinoName, that.casinoName)
                && equals(clientSkin, that.clientSkin)
                && equals(clientPlatform, that.clientPlatform)
                && equals(clientVersion, that.clientVersion)
                && equals(languageCode, that.languageCode)
                && equals(clientTypeString, that.clientTypeString)
                && equals(deliveryPlatform, that.deliveryPlatform)
                && equals(device, that.device)
                && equals(client, that.client)
                && equals(container, that.container)
                && equals(clientProtocolVersion, that.clientProtocolVersion)
                && equals(pwdPayload, that.pwdPayload)
                && equals(tokenPayload, that.tokenPayload);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        // Folds every field in declaration order with multiplier 37, counting a null as 0, and
        // lets int overflow wrap. With only username "a" (hash 97) set, the result is 97
        // multiplied by 37 thirteen more times, modulo 2^32. The value is stored in the inherited
        // cache so later calls skip this work.
        if (result == 0) {
            result = header != null ? header.hashCode() : 0;
            result = result * 37 + (username != null ? username.hashCode() : 0);
            result = result * 37 + (casinoName != null ? casinoName.hashCode() : 0);
            result = result * 37 + (clientSkin != null ? clientSkin.hashCode() : 0);
            result = result * 37 + (clientPlatform != null ? clientPlatform.hashCode() : 0);
            result = result * 37 + (clientVersion != null ? clientVersion.hashCode() : 0);
            result = result * 37 + (languageCode != null ? languageCode.hashCode() : 0);
            result = result * 37 + (clientTypeString != null ? clientTypeString.hashCode() : 0);
            result = result * 37 + (deliveryPlatform != null ? deliveryPlatform.hashCode() : 0);
            result = result * 37 + (device != null ? device.hashCode() : 0);
            result = result * 37 + (client != null ? client.hashCode() : 0);
            result = result * 37 + (container != null ? container.hashCode() : 0);
            result = result * 37 + (clientProtocolVersion != null ? clientProtocolVersion.hashCode() : 0);
            result = result * 37 + (pwdPayload != null ? pwdPayload.hashCode() : 0);
            result = result * 37 + (tokenPayload != null ? tokenPayload.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    /**
     * Password credential: a single REQUIRED string at tag 1, equal to another payload only when
     * the passwords match.
     */
    public static final class CredentialsPayload extends Message {
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_PASSWORD = "";

        @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
        public final String password;

        public CredentialsPayload(String password) {
            this.password = password;
        }

        private CredentialsPayload(Builder builder) {
            this(builder.password);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            return other == this || other instanceof CredentialsPayload && equals(password, ((CredentialsPayload) other).password);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            // Caches the password's hash; a null password hashes to 0 and is recomputed on each
            // call.
            return result != 0 ? result : (hashCode = (password != null ? password.hashCode() : 0));
        }

        public static final class Builder extends Message.Builder<CredentialsPayload> {
            public String password;

            public Builder() {
            }

            public Builder(CredentialsPayload message) {
                super(message);
                if (message != null) {
                    this.password = message.password;
                }
            }

            public Builder password(String password) {
                this.password = password;
                return this;
            }

            @Override
            public CredentialsPayload build() {
                // checkRequiredFields runs against the REQUIRED password before construction; the
                // public constructor skips this check.
                checkRequiredFields();
                return new CredentialsPayload(this);
            }
        }
    }

    /**
     * Mirrors CredentialsPayload, with sessionToken as its single REQUIRED field at tag 1.
     */
    public static final class TokenPayload extends Message {
        private static final long serialVersionUID = 0L;
        public static final String DEFAULT_SESSIONTOKEN = "";

        @ProtoField(tag = 1, type = Datatype.STRING, label = Label.REQUIRED)
        public final String sessionToken;

        public TokenPayload(String sessionToken) {
            this.sessionToken = sessionToken;
        }

        private TokenPayload(Builder builder) {
            this(builder.sessionToken);
            setBuilder(builder);
        }

        @Override
        public boolean equals(Object other) {
            return other == this || other instanceof TokenPayload && equals(sessionToken, ((TokenPayload) other).sessionToken);
        }

        @Override
        public int hashCode() {
            int result = hashCode;
            // Same lazy caching as the outer message, keyed on sessionToken alone.
            return result != 0 ? result : (hashCode = (sessionToken != null ? sessionToken.hashCode() : 0));
        }

        public static final class Builder extends Message.Builder<TokenPayload> {
            public String sessionToken;

            public Builder() {
            }

            public Builder(TokenPayload message) {
                super(message);
                if (message != null) {
                    this.sessionToken = message.sessionToken;
                }
            }

            public Builder sessionToken(String sessionToken) {
                this.sessionToken = sessionToken;
                return this;
            }

            @Override
            public TokenPayload build() {
                // Only this builder path checks that sessionToken is set.
                checkRequiredFields();
                return new TokenPayload(this);
            }
        }
    }

    /**
     * The public fields can be assigned directly or through the chained setters, which only store
     * the value and return this for further calls.
     */
    public static final class Builder extends Message.Builder<LoginRequest> {
        public MessageHeader header;
        public String username;
        public String casinoName;
        public String clientSkin;
        public ClientPlatform clientPlatform;
        public String clientVersion;
        public String languageCode;
        public String clientTypeString;
        public DeliveryPlatform deliveryPlatform;
        public DeviceFamily device;
        public Client client;
        public Container container;
        public String clientProtocolVersion;
        public CredentialsPayload pwdPayload;
        public TokenPayload tokenPayload;

        public Builder() {
        }

        /**
         * Copies every field reference from an existing request, payloads included, so a caller
         * can change one field, such as languageCode, and build a new request; a null message
         * leaves all fields null.
         */
        public Builder(LoginRequest message) {
            super(message);
            if (message != null) {
                this.header = message.header;
                this.username = message.username;
                this.casinoName = message.casinoName;
                this.clientSkin = message.clientSkin;
                this.clientPlatform = message.clientPlatform;
                this.clientVersion = message.clientVersion;
                this.languageCode = message.languageCode;
                this.clientTypeString = message.clientTypeString;
                this.deliveryPlatform = message.deliveryPlatform;
                this.device = message.device;
                this.client = message.client;
                this.container = message.container;
                this.clientProtocolVersion = message.clientProtocolVersion;
                this.pwdPayload = message.pwdPayload;
                this.tokenPayload = message.tokenPayload;
            }
        }

        public Builder header(MessageHeader header) {
            this.header = header;
            return this;
        }

        public Builder username(String username) {
            this.username = username;
            return this;
        }

        public Builder casinoName(String casinoName) {
            this.casinoName = casinoName;
            return this;
        }

        public Builder clientSkin(String clientSkin) {
            this.clientSkin = clientSkin;
            return this;
        }

        public Builder clientPlatform(ClientPlatform clientPlatform) {
            this.clientPlatform = clientPlatform;
            return this;
        }

        public Builder clientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public Builder languageCode(String languageCode) {
            this.languageCode = languageCode;
            return this;
        }

        public Builder clientTypeString(String clientTypeString) {
            this.clientTypeString = clientTypeString;
            return this;
        }

        public Builder deliveryPlatform(DeliveryPlatform deliveryPlatform) {
            this.deliveryPlatform = deliveryPlatform;
            return this;
        }

        public Builder device(DeviceFamily device) {
            this.device = device;
            return this;
        }

        public Builder client(Client client) {
            this.client = client;
            return this;
        }

        public Builder container(Container container) {
            this.container = container;
            return this;
        }

        public Builder clientProtocolVersion(String clientProtocolVersion) {
            this.clientProtocolVersion = clientProtocolVersion;
            return this;
        }

        /**
         * Setting pwdPayload does not clear tokenPayload, nor the reverse, so a builder seeded
         * from a token login keeps its token unless tokenPayload(null) is called.
         */
        public Builder pwdPayload(CredentialsPayload pwdPayload) {
            this.pwdPayload = pwdPayload;
            return this;
        }

        public Builder tokenPayload(TokenPayload tokenPayload) {
            this.tokenPayload = tokenPayload;
            return this;
        }

        @Override
        public LoginRequest build() {
            // Runs before construction so a missing username stops the build here; a payload built
            // through its own builder has already had its field checked.
            checkRequiredFields();
            return new LoginRequest(this);
        }
    }
}
