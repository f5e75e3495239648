package com.bralevo.live.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The version comparison that decides whether the update server's version is newer.
 */
public class UpdateHelperTest {

    @Test
    public void versionsCompareByNumberPartByPartAndMissingPartsCountAsZero() {
        assertEquals(1, UpdateHelper.compareVersions("20.3.3.10", "20.3.3.9"));
        assertEquals(-1, UpdateHelper.compareVersions("20.3.3", "20.3.3.4"));
        assertEquals(0, UpdateHelper.compareVersions("20.3.3", "20.3.3.0"));
        assertEquals(-1, UpdateHelper.compareVersions("9.9", "20.3"));
    }
}
