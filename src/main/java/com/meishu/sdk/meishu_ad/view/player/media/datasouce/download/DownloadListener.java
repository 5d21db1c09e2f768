package com.meishu.sdk.meishu_ad.view.player.media.datasouce.download;

/**
 * 下载过程回调接口（内部）。
 */
public interface DownloadListener {
    /** 下载进度回调。 */
    void onProgress(long downloaded);
    /** 当下载完成时回调。 */
    void onComplete();
    /** 当下载失败时回调。 */
    void onError(int what, String msg);
    /** 缓冲进度回调。 */
    void onBuffer(long downloadedMs, int percent);
}
