// Stand-in for the game-platform SDK's photo share (outside code no registry serves).
package com.zalsabex.sdk;

public final class GGPhotoShare {
    final int type;
    final byte[] image;
    final int appId;
    final String mediaTag;
    final String messageAction;
    final String messageExt;

    private GGPhotoShare(Builder b) {
        type = b.type;
        image = b.image;
        appId = b.appId;
        mediaTag = b.mediaTag;
        messageAction = b.messageAction;
        messageExt = b.messageExt;
    }

    public static class Builder {
        private final int type;
        private final byte[] image;
        private final int appId;
        private String mediaTag;
        private String messageAction;
        private String messageExt;

        public Builder(int type, byte[] image, int appId) {
            this.type = type;
            this.image = image;
            this.appId = appId;
        }

        public Builder setMediaTag(String value) {
            mediaTag = value;
            return this;
        }

        public Builder setMessageAction(String value) {
            messageAction = value;
            return this;
        }

        public Builder setMessageExt(String value) {
            messageExt = value;
            return this;
        }

        public GGPhotoShare build() {
            return new GGPhotoShare(this);
        }
    }
}
