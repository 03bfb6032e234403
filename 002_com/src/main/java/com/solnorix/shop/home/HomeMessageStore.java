/*
 * Keeps two per-user values in preferences: the latest order update time and a flag saying there
 * are unseen new messages, with keys ending in the user id. updateIfNewer raises the flag when a
 * newer time arrives and keeps returning true until setHasNewMsg(false) clears it, while the
 * stored time only ever moves forward.
 */
package com.solnorix.shop.home;

import com.solnorix.commons.data.UserCache;
import com.solnorix.commons.utils.PreferenceStore;

public class HomeMessageStore {
    private static HomeMessageStore instance;
    /**
     * Read once when the singleton is built, so every key uses the user id current at that moment.
     */
    private long userId = UserCache.getUserId();

    private HomeMessageStore() {
    }

    public static HomeMessageStore getInstance() {
        if (instance == null) {
            synchronized (HomeMessageStore.class) {
                if (instance == null) {
                    instance = new HomeMessageStore();
                }
            }
        }
        return instance;
    }

    public void setHasNewMsg(boolean value) {
        PreferenceStore.putBoolean(null, "shop_is_has_new_msg_" + userId, value);
    }

    /**
     * Example: stored time 100 and flag false; 150 stores 150, sets the flag and returns true,
     * while 100 returns false. Once the flag is set, any value returns true.
     */
    public boolean updateIfNewer(long updateTime) {
        boolean result = false;
        if (updateTime > getOrderUpdateTime() || PreferenceStore.getBoolean(null, "shop_is_has_new_msg_" + userId, false)) {
            setOrderUpdateTime(updateTime);
            setHasNewMsg(true);
            result = true;
        }

        return result;
    }

    public long getOrderUpdateTime() {
        return PreferenceStore.getLong(null, "shop_order_update_time_" + userId, 0L);
    }

    public void setOrderUpdateTime(long updateTime) {
        // Zero, negative or older times are ignored.
        if (updateTime > 0 && updateTime > getOrderUpdateTime()) {
            PreferenceStore.putLong(null, "shop_order_update_time_" + userId, updateTime);
        }
    }

    public void persistNewMsgFlag() {
        boolean isHasNewMsg = PreferenceStore.getBoolean(null, "shop_is_has_new_msg_" + userId, false);
        if (isHasNewMsg) {
            setHasNewMsg(true);
        }
    }
}
