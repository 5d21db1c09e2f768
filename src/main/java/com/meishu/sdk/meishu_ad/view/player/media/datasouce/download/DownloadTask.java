package com.meishu.sdk.meishu_ad.view.player.media.datasouce.download;

/**
 * 下载任务（内部），由 {@link DownloadRegistry#tasks} 按 URL 记录。
 */
public class DownloadTask {
}
