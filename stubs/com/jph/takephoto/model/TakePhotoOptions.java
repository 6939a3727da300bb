/*
 * Stand-in for TakePhoto 4.0.3 (com.jph.takephoto.model.TakePhotoOptions), which is not on Maven
 * Central: which gallery to use and whether to correct the picture's rotation (taken by
 * TakePhotoImpl, which always uses the system's gallery and hands the file back as it is).
 */
package com.jph.takephoto.model;

public class TakePhotoOptions {

    private boolean withOwnGallery;
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    public static class Builder {

        private final TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
