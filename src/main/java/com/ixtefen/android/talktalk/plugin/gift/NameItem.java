/*
 * Chat list row holding a public, mutable name, with kind 0, an empty key and a count of 0.
 */
package com.ixtefen.android.talktalk.plugin.gift;

public class NameItem extends ItemBase {

    public String name;

    public NameItem(String name) {
        super(0, "", 0);
        this.name = name;
    }
}
