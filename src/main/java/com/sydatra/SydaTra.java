package com.sydatra;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shared, side-agnostic constants for the Crystal Optimizer mod.
 *
 * <p>“Crystal Optimizer” is a <strong>client-side</strong> optimisation mod.
 */
public final class SydaTra {

    /** Mod id. */
    public static final String MOD_ID = "sydatra";

    /** Human-readable name, shown in logs and the config UI; also used as the logger name. */
    public static final String MOD_NAME = "Crystal Optimizer";

    /** Shared logger; each class may further prefix its own messages when it wishes. */
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_NAME);

    /**
     * Private so the class stays a holder of static constants and cannot be instantiated.
     */
    private SydaTra() {
        // Constants-only; never instantiated.
    }
}
