/*
 * Chat entry that adds message text, a VIP flag and a list of integer pairs to the shared item
 * fields. Instances are made only through ChatMessageBuilder, which collects values through
 * chained with-calls and copies them in through the setters in build. The VIP flag also serves as
 * the visibility answer.
 */
package com.ixtefen.android.talktalk.plugin.gift;

import android.util.Pair;

import com.ixtefen.android.talktalk.protocol.BadgeInfo;
import com.ixtefen.android.talktalk.protocol.BubbleInfo;

import java.util.List;

/**
 * data object representing a single chat entry
 */
public class ChatMessage extends ItemBase {
    private String message;

    /**
     * Also decides isVisible, so only VIP messages report themselves visible.
     */
    private boolean isVip;
    /**
     * The list reference is stored as given, so later changes to the caller's list show up here.
     */
    private List<Pair<Integer, Integer>> emoticons;

    public String getMessage() {
        return message;
    }

    public List<Pair<Integer, Integer>> getEmoticons() {
        return emoticons;
    }

    @Override
    public boolean isVisible() {
        return isVip;
    }

    @Override
    public String toString() {
        return "ChatMessage{" +
                "mMsg='" + message + '\'' +
                ", mIsVIP=" + isVip +
                ", mEmoticons=" + emoticons +
                '}';
    }

    /**
     * Unset fields stay null or false. Each call to build creates a new message that shares the
     * same badge, bubble and list references.
     */
    public static final class ChatMessageBuilder {
        protected BubbleInfo bubble;
        protected BadgeInfo badge;
        private String message;
        private boolean isVip;
        private List<Pair<Integer, Integer>> emoticons;

        /**
         * kind, itemId and count go to ItemBase through the constructor; the builder's own fields
         * are applied afterwards through the setters.
         */
        public ChatMessage build(int kind, String itemId, int count) {

            ChatMessage chatMessage = new ChatMessage(kind, itemId, count);
            chatMessage.setBubble(bubble);
            chatMessage.setBadge(badge);
            chatMessage.setMessage(message);
            chatMessage.setVip(isVip);
            chatMessage.setEmoticons(emoticons);

            return chatMessage;
        }

        public ChatMessageBuilder withBadge(BadgeInfo badge) {
            this.badge = badge;
            return this;
        }

        public ChatMessageBuilder withBubble(BubbleInfo bubble) {
            this.bubble = bubble;
            return this;
        }

        public ChatMessageBuilder withMessage(String message) {
            this.message = message;
            return this;
        }

        public ChatMessageBuilder withVip(boolean vip) {
            this.isVip = vip;
            return this;
        }

        public ChatMessageBuilder withEmoticons(List<Pair<Integer, Integer>> emoticons) {
            this.emoticons = emoticons;
            return this;
        }
    }

    /**
     * Private, so outside code gets instances only through the builder.
     */
    private ChatMessage(int kind, String itemId, int count) {
        super(kind, itemId, count);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setEmoticons(List<Pair<Integer, Integer>> itemInfos) {
        this.emoticons = itemInfos;
    }
}
