// Stand-in for the cross-promotion library Spread's listener.
package com.g6677.spread;

import com.g6677.spread.data.GSpreadRewardDownloadDO;

public interface SpreadRewardUnlockInterface
{
	void rewardUnlockSuccess(String unlockKey, String unlockType);
	void didReceiveRewardResponse(GSpreadRewardDownloadDO rewardDO);
}
