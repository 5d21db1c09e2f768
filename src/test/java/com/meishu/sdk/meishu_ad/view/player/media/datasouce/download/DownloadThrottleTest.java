package com.meishu.sdk.meishu_ad.view.player.media.datasouce.download;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DownloadThrottleTest {
    /**
     * JUnit makes a new instance for each test, so the keys "a" and "b" start with no recorded
     * progress in every test.
     */
    private final DownloadThrottle throttle = new DownloadThrottle();

    @Test
    public void firesOnAJumpPastThreeQuartersOfTheDuration() {
        assertFalse(throttle.shouldUpdate("a", 1000, 8000, 0));
        // Three quarters of 8000 is 6000. At 1000 the progress is under that, and at 6500 it
        // crosses it and fires.
        assertTrue(throttle.shouldUpdate("a", 6500, 8000, 0));
        // Past 6000, but not 2028 beyond the furthest progress.
        assertFalse(throttle.shouldUpdate("a", 7000, 8000, 0));

        // The first nonzero timeout given for a key is its threshold.
        assertFalse(throttle.shouldUpdate("b", 800, 1200, 100));
        assertTrue(throttle.shouldUpdate("b", 950, 1200, 5000));
    }

    @Test
    public void afterARecordedZeroSkipsTheFirstHitThenFiresOnARise() {
        // Each zero is recorded and makes the next hit for that key be skipped. The zeros here
        // keep resetting "a".
        assertFalse(throttle.shouldUpdate("a", 0, 0, 0));
        assertFalse(throttle.shouldUpdate("a", 500, 0, 0));
        assertFalse(throttle.shouldUpdate("a", 0, 0, 0));
        // "b" has a first hit of its own to skip.
        assertFalse(throttle.shouldUpdate("b", 0, 0, 0));
        assertFalse(throttle.shouldUpdate("b", 800, 0, 0));
        // "a" fires here on a rise after its skipped hit, even though "b" was updated in between.
        assertTrue(throttle.shouldUpdate("a", 800, 0, 0));
        assertFalse(throttle.shouldUpdate("a", 0, 0, 0));
        assertFalse(throttle.shouldUpdate("a", 300, 0, 0));
    }
}
