package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdLoadListener;

import java.util.List;

/**
 * Stand-in for the ad SDK: what a feed loader reports.
 */
public interface RecyclerAdEventListener extends AdLoadListener<List<RecyclerAdData>> {
}
