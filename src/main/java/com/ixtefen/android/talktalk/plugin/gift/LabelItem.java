/*
 * Chat list row that carries only a fixed text, with kind 0, an empty key and a count of 0.
 */
package com.ixtefen.android.talktalk.plugin.gift;

public class LabelItem extends ItemBase {
    private final String text;

    public LabelItem(String text) {
        super(0, "", 0);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
