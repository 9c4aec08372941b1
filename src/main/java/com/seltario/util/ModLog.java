/*
 * Adds a fixed tag to the start of every message and passes it, with its arguments, to one shared
 * SLF4J logger at the matching level.
 */
package com.seltario.util;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

/**
 * Simple logging wrapper.
 */
public final class ModLog {

    private static final Logger LOGGER = LogUtils.getLogger();

    private ModLog() {}

    /**
     * The prefix contains no {} placeholders, so args still line up with the placeholders in msg.
     */
    public static void info(String msg, Object... args) { LOGGER.info("[SeltaRio] " + msg, args); }
    public static void warn(String msg, Object... args) { LOGGER.warn("[SeltaRio] " + msg, args); }
    public static void error(String msg, Object... args) { LOGGER.error("[SeltaRio] " + msg, args); }
    public static void debug(String msg, Object... args) { LOGGER.debug("[SeltaRio] " + msg, args); }
}
