/*
 * Decides, per key, whether a new progress value should trigger an onBuffer report, keeping one
 * WindowState per key with the previous progress and the largest progress seen. Each shouldUpdate
 * call reads that state, picks a result, and then always records the new progress in its finally
 * block, so the answer depends on the order of calls for a key.
 */
package com.meishu.sdk.meishu_ad.view.player.media.datasouce.download;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 下载进度上报判定器，决定 {@link DownloadListener#onBuffer(long, int)} 是否需要触发。
 * <p>
 * 按 key 隔离状态，每个 key 维护上一次进度以及已到达的最大进度。
 */
public class DownloadThrottle {
    /**
     * 窗口状态：维护“上一次进度”“进度已覆盖的最大值”“首次命中标记”以及跨度阈值。
     */
    public static class WindowState {
        public int timeout;
        /**
         * Both start at Integer.MIN_VALUE held in a long, so max plus the threshold cannot
         * overflow and any real progress exceeds max on the first call.
         */
        public long lastTime = Integer.MIN_VALUE;
        public long max = Integer.MIN_VALUE;
        public boolean firstHit = true;
    }

    /**
     * 按 key 存放每条下载链路的窗口状态。
     */
    public final ConcurrentHashMap<String, WindowState> states = new ConcurrentHashMap<>();

    /**
     * 判断本次进度是否应当触发回调。
     *
     * @param key        状态键
     * @param progressMs 当前进度
     * @param duration   总时长，大于 0 时参与判定
     * @param timeout    超过最大进度的跨度阈值，为 0 时使用 2028
     * @return true 表示应当触发回调；false 表示应当忽略本次进度
     */
    public boolean shouldUpdate(String key, long progressMs, long duration, int timeout) {
        if (key == null) {
            key = "";
        }
        WindowState s;
        if (states.containsKey(key)) {
            s = states.get(key);
        } else {
            s = new WindowState();
            states.put(key, s);
        }
        try{
            if(s.timeout == 0){
                s.timeout = timeout;
            }
            boolean ret = false;

            // Example: duration 10000 gives 10000 / 4 * 3 = 7500; with max 5000 and the 2028
            // threshold, progress 7600 passes all three tests and returns true.
            if(duration > 0 && progressMs > s.max + (s.timeout == 0 ? 2028 : s.timeout) && progressMs > (duration / 4 * 3)){
                ret = true;
            }else if(s.lastTime == 0 && s.firstHit){
                s.firstHit = false;
            }else{
                if (s.lastTime == 0 && progressMs > s.max) {
                    ret = true;
                }
            }
            return ret ;
        }finally {
            s.lastTime = progressMs;
            s.max = Math.max(s.max, progressMs);
        }
    }
}
