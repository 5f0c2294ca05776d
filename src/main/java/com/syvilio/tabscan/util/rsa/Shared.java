/*
 * Holds the Base64 alphabet in index order and its padding character.
 */
package com.syvilio.tabscan.util.rsa;

class Shared {
    static String chars =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static char pad = '=';
}
