/*
 * Enumerates three seller kinds, each carrying a fixed integer code that getType returns
 * unchanged.
 */
package com.solnorix.android.login;

import java.io.Serializable;

public enum UserType implements Serializable {
    SELLER(22),
    MALL_SELLER(25),
    CAR_SELLER(26);

    private int type;

    private UserType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
