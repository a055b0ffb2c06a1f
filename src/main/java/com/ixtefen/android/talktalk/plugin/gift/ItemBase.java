/*
 * Common fields for chat list rows: a kind code, a key, a count, an enabled flag, and optional
 * badge and bubble info. Subclasses may override isVisible, which returns false here. setEnabled
 * is package-private, so only classes in this package can change the flag.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;

/**
 * base class for chatlist entries
 */
public class ItemBase {
    protected int kind;
    private String key;
    private int count;
    /**
     * False until setEnabled is called.
     */
    private boolean enabled;
    protected BadgeInfo badge;
    protected BubbleInfo bubble;

    ItemBase(int kind, String key, int count) {
        this.kind = kind;
        this.key = key;
        this.count = count;
    }

    public int getKind() {
        return kind;
    }

    public String getKey() {
        return key;
    }

    public boolean isEnabled() {
        return enabled;
    }

    void setEnabled(boolean flag) {
        enabled = flag;
    }

    public boolean isVisible() {
        return false;
    }

    public int getCount() {
        return count;
    }

    public BadgeInfo getBadge() {
        return badge;
    }

    public void setBadge(BadgeInfo badge) {
        this.badge = badge;
    }

    public BubbleInfo getBubble() {
        return bubble;
    }

    public void setBubble(BubbleInfo bubble) {
        this.bubble = bubble;
    }

}
