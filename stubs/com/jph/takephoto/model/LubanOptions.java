/*
 * Stand-in for TakePhoto 4.0.3 (com.jph.takephoto.model.LubanOptions), which is not on Maven
 * Central: the limits of a compression (taken by TakePhotoImpl, which does not compress).
 */
package com.jph.takephoto.model;

public class LubanOptions {

    private int maxSize;
    private int maxWidth;
    private int maxHeight;

    private LubanOptions() {
    }

    public static class Builder {

        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public Builder setMaxWidth(int maxWidth) {
            options.maxWidth = maxWidth;
            return this;
        }

        public Builder setMaxHeight(int maxHeight) {
            options.maxHeight = maxHeight;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
