package com.sydatra.net;

/**
 * Client-side flag recording whether the current server asked this mod to switch off,
 * for example by sending a {@link DisablePayload}.
 */
public final class ServerOptOut {

    /**
     * Volatile, so a change from one thread is seen by readers on another thread without locking.
     */
    private static volatile boolean disabled = false;

    private ServerOptOut() {}

    public static boolean isDisabled() {
        return disabled;
    }

    public static boolean isAllowed() {
        return !disabled;
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    /**
     * Same effect as setDisabled(false).
     */
    public static void reset() {
        disabled = false;
    }
}
