/*
 * Reads the customer-service number from string resources through the context that ContextHolder
 * returns.
 */
package com.solnorix.android.utils;

import com.solnorix.commons.utils.ContextHolder;
import com.solnorix.merchant.R;

/**
 * 客服电话。
 */
public class CustomerServiceUtils {

    public static String getCustomerServicePhone() {
        return ContextHolder.getContext().getString(R.string.customer_service_tel);
    }
}
