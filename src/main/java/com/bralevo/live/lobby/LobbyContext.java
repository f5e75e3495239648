package com.bralevo.live.lobby;

/**
 * Lobby state kept for the session: the lobby's branding colours.
 */
public final class LobbyContext {
    private static LobbyContext instance;

    private BrandingContext brandingContext = BrandingContext.Companion.getDEFAULT();

    private LobbyContext() {
    }

    public static synchronized LobbyContext getInstance() {
        if (instance == null) {
            instance = new LobbyContext();
        }
        return instance;
    }

    public BrandingContext getBrandingContext() {
        return brandingContext;
    }

    public void setBrandingContext(BrandingContext brandingContext) {
        this.brandingContext = brandingContext;
    }

    /** Back to the default state (GameContext.reset at logout/login). */
    public void reset() {
        brandingContext = BrandingContext.Companion.getDEFAULT();
    }
}
