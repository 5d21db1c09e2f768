/*
 * Keeps a process-wide map from URL to DownloadTask, and supplies a listener that drops a URL's
 * entry once its download completes or fails, so ended tasks are no longer found by URL.
 */
package com.meishu.sdk.meishu_ad.view.player.media.datasouce.download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载任务注册表（内部），按 URL 记录 {@link DownloadTask}。
 */
public class DownloadRegistry {
    
    /**
     * Public and static, so any code may add entries; RegistryListener only ever removes them.
     */
    public static final ConcurrentHashMap<String, DownloadTask> tasks = new ConcurrentHashMap<>();

    /**
     * 下载监听器，负责在完成或失败时移除任务。
     */
    public static class RegistryListener implements DownloadListener {
        public final String url;
        public RegistryListener(String url) {
            this.url = url;
        }
        @Override
        public void onProgress(long downloadedMs) {
        }
        @Override
        public void onBuffer(long downloadedMs,int percent) {
        }
        @Override
        public void onComplete() {
            try {
                // ConcurrentHashMap throws NullPointerException for a null key; the catch prints
                // it instead of propagating it to whoever calls onComplete.
                tasks.remove(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onError(int what, String msg) {
            try {
                tasks.remove(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
