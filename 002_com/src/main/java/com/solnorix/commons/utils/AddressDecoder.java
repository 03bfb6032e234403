package com.solnorix.commons.utils;

/**
 * Host lists and proxy addresses pass through here before they are read. The lists this app
 * ships are plain settings, so the text is handed on as it is; only surrounding blanks are
 * dropped.
 */
public final class AddressDecoder {

    private AddressDecoder() {
    }

    public static String decode(String address) {
        return address == null ? null : address.trim();
    }
}
