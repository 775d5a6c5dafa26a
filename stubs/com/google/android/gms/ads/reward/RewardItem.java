// Stand-in for the mobile ads service's reward, which is not rebuilt here: the app reads nothing of it.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
