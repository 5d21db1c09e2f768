/*
 * Checks that a RegistryListener removes only its own URL's entry from the static
 * DownloadRegistry.tasks map, and only on onComplete or onError, leaving the entry through
 * progress and buffer callbacks.
 */
package com.meishu.sdk.meishu_ad.view.player.media.datasouce.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DownloadRegistryTest {

    @Test
    public void listenerFreesItsUrlOnCompletionAndOnErrorOnly() {
        DownloadTask task = new DownloadTask();
        DownloadRegistry.tasks.put("http://a/1.mp4", task);
        DownloadRegistry.tasks.put("http://a/2.mp4", new DownloadTask());
        DownloadRegistry.RegistryListener first = new DownloadRegistry.RegistryListener("http://a/1.mp4");

        first.onProgress(100);
        first.onBuffer(100, 50);
        assertEquals(task, DownloadRegistry.tasks.get("http://a/1.mp4"));

        first.onComplete();
        assertFalse(DownloadRegistry.tasks.containsKey("http://a/1.mp4"));
        assertTrue(DownloadRegistry.tasks.containsKey("http://a/2.mp4"));

        // The map holds nothing else at this point, so emptiness shows that onError removed the
        // second URL's entry as onComplete removed the first.
        new DownloadRegistry.RegistryListener("http://a/2.mp4").onError(-1, "io");
        assertTrue(DownloadRegistry.tasks.isEmpty());
    }
}
