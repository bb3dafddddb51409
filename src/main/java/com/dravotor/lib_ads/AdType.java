/*
 * Names the two ad platforms; value() gives the lower-case string that is matched against a
 * config's platform field.
 */
package com.dravotor.lib_ads;

/**
 * The ad platforms; value() is the name that the config's "platform" and the callbacks use.
 */
public enum AdType {
    Topon("topon"),
    GDT("gdt");

    private final String mValue;

    AdType(String value) {
        mValue = value;
    }

    public String value() {
        return mValue;
    }
}
