package com.sydatra.config;

/**
 * Client-side configuration for SydaTra.
 */
public class CrystalOptimizerConfig {

    /** Master kill-switch. If false every optimization is bypassed. */
    public boolean modEnabled = true;

    /**
     * Each group's own enabled flag is checked together with modEnabled, so turning either one off
     * bypasses that group.
     */
    public Crystal crystal = new Crystal();
    public Anchor anchor = new Anchor();
    public Performance performance = new Performance();
    public Misc misc = new Misc();

    public static class Crystal {
        public boolean enabled = true;

        /** Spawn a predicted "ghost" crystal entity as soon as the crystal is used on a block. */
        public boolean instantPlace = true;

        /** Hide the real crystal the instant we attack it (before the server confirms). */
        public boolean instantBreak = true;

        /** Ghost crystals are discarded after this timeout if no real crystal arrives. */
        public int placeTimeoutMs = 5000;

        /** A predicted break is cancelled (crystal restored) after this timeout if no server confirmation. */
        public int breakTimeoutMs = 100;

        /** Skip rendering crystals beyond cullDistance blocks. */
        public boolean distanceCulling = true;
        /**
         * Compared against squared distance; the renderer squares it as a double, so large values
         * do not overflow int.
         */
        public int cullDistance = 256;

        /** Freeze the floating bob/spin animation. */
        public boolean staticCrystals = false;
    }

    public static class Anchor {
        public boolean enabled = true;

        public boolean instantReplace = true;

        /**
         * Read by FakeAnchorManager; the crystal code never reads it.
         */
        public int explosionTimeoutMs = 100;
    }

    public static class Performance {
        public boolean reduceParticles = true;
        /** Percentage of client-side particles kept when reduceParticles is on (0-100). */
        public int particleKeepPercent = 100;
        /** Drop explosion particles entirely. */
        public boolean disableExplosionParticles = true;
        /** Cap the number of particles spawned. */
        public boolean limitTotalParticles = true;
        public int maxParticles = 500;
        public boolean memoryCleanup = true;
    }

    public static class Misc {
        /** Log debug messages to the console. */
        public boolean debugLogging = true;
    }
}
