/*
 * Stand-in for TakePhoto 4.0.3 (com.jph.takephoto.model.TImage), which is not on Maven Central:
 * the picked picture's file.
 */
package com.jph.takephoto.model;

public class TImage {

    private final String compressPath;

    private TImage(String path) {
        this.compressPath = path;
    }

    public static TImage of(String path) {
        return new TImage(path);
    }

    /** The picked file's path (this stand-in does not compress, so it is the picked file itself). */
    public String getCompressPath() {
        return compressPath;
    }
}
