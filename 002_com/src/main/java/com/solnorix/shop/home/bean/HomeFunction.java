/*
 * Holds the home-screen entries, each pairing a text string resource, a drawable selector resource
 * and a target class. fromName turns a set of class simple names into the matching entries, in the
 * enum's own declaration order, and returns null when nothing matches.
 */
package com.solnorix.shop.home.bean;

import com.solnorix.merchant.R;
import com.solnorix.plugin.wallet.sdk.WalletHelper;
import com.solnorix.shop.myshop.activity.MyShopListActivity;
import com.solnorix.shop.order.activity.OrderListActivity;
import com.solnorix.shop.store.UpdateStoreInfoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

public enum HomeFunction implements Serializable {
    ORDER(R.string.shop_order, R.drawable.selector_home_order, OrderListActivity.class),
    WALLET(R.string.shop_wallet, R.drawable.selector_home_wallet, WalletHelper.class),
    SHOP_INFO(R.string.shop_info, R.drawable.selector_home_shop, UpdateStoreInfoActivity.class),
    GOOD(R.string.shop_good, R.drawable.selector_home_goods, MyShopListActivity.class),;

    /**
     * 显示的文字
     */
    private final int desc;
    /**
     * Drawable selector resource id for the entry's icon.
     */
    private final int bg;
    /**
     * fromName matches entries against this class's simple name, ignoring case.
     */
    private final Class<?> activityClass;

    HomeFunction(int desc, int bg, Class<?> activityClass) {
        this.desc = desc;
        this.bg = bg;
        this.activityClass = activityClass;
    }

    /**
     * 将Class对应的SimpleName转换为HomeFunction，无匹配时返回null
     */
    public static ArrayList<HomeFunction> fromName(final Set<String> classNames) {
        ArrayList<HomeFunction> result = new ArrayList<HomeFunction>();
//        保持顺序
        for (HomeFunction homeFunction : HomeFunction.values()) {
            for (String simpleName : classNames) {
                // Case is ignored, so a set that holds both "OrderListActivity" and
                // "orderlistactivity" adds ORDER twice.
                if (homeFunction.activityClass.getSimpleName().equalsIgnoreCase(simpleName)) {
                    result.add(homeFunction);
                }
            }
        }
        // An empty result comes back as null, so callers must check for null rather than for an
        // empty list.
        return result == null || result.size() <= 0 ? null : result;
    }

    public Class<?> getActivityClass() {
        return activityClass;
    }

    public int getBg() {
        return bg;
    }

    public int getDesc() {
        return desc;
    }
}
