/*
 * Immutable description of a failed command: its error code, its error category, a message, and
 * the code and name of the command that failed.
 */
package com.bralevo.live.core.api;

public class ErrorInfo {

    public enum Type {
        Other, Casino, UMS;

        /**
         * 1 maps to Casino and 2 maps to UMS. Every other value, including 0 and negatives, falls
         * back to Other.
         */
        static Type fromInt(int i) {
            switch (i) {
                case 1:
                    return Casino;
                case 2:
                    return UMS;
                default:
                    return Other;
            }
        }
    }

    public final int errorCode;

    public final Type type;

    public final String message;

    public final int commandCode;

    public final String commandName;

    /**
     * The raw type code is converted once through Type.fromInt, and errCode is stored as given.
     */
    public ErrorInfo(int errTypeCode, int errCode, String message, int commandCode, String commandName) {
        this.errorCode = errCode;
        this.type = Type.fromInt(errTypeCode);
        this.message = message;
        this.commandCode = commandCode;
        this.commandName = commandName;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" +
                "errorCode=" + errorCode +
                ", message='" + message + '\'' +
                ", commandCode=" + commandCode +
                ", commandName='" + commandName + '\'' +
                ", type=" + type +
                '}';
    }
}
