// Stand-in for the game-platform SDK's text share (outside code no registry serves).
package com.zalsabex.sdk;

public final class GGTextShare {
    final byte[] icon;
    final int appId;
    final String title;
    final String desc;
    final String mediaTag;

    private GGTextShare(Builder b) {
        icon = b.icon;
        appId = b.appId;
        title = b.title;
        desc = b.desc;
        mediaTag = b.mediaTag;
    }

    public static class Builder {
        private final byte[] icon;
        private final int appId;
        private String title;
        private String desc;
        private String mediaTag;

        public Builder(byte[] icon, int appId) {
            this.icon = icon;
            this.appId = appId;
        }

        public Builder setTitle(String value) {
            title = value;
            return this;
        }

        public Builder setDesc(String value) {
            desc = value;
            return this;
        }

        public Builder setMediaTag(String value) {
            mediaTag = value;
            return this;
        }

        public GGTextShare build() {
            return new GGTextShare(this);
        }
    }
}
