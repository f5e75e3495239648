package com.bralevo.live.multidomain.protocol;

/**
 * The frontend's refusal; blocked means this frontend may not serve the client (another may).
 */
public class FrontendError extends Message {
    public String message;
    public boolean blocked;

    @Override
    public String toString() {
        return (blocked ? "blocked: " : "") + message;
    }
}
