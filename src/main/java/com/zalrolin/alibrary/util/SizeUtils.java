/*
 * Computes display sizes from screen dimensions, using a fixed aspect ratio and a fixed 750 by
 * 1334 reference.
 */
package com.zalrolin.alibrary.util;

import android.graphics.Point;

public class SizeUtils {

    public static Point getPortraitSize(int screenWidth, int screenHeight) {
        float scale = 0.7977208f;
        float marginScale = 0.125f;
        // Height reserved for the rest of the screen
        int reservedHeight = (int) (0.4737631f * screenHeight);
        int width = screenWidth - (int) (marginScale * screenWidth);
        int height = (int) (width / scale);
        // For a 1080x1920 screen, reserved is 909, width 945 and height 1184; 2093 exceeds 1920,
        // so height becomes 1011 and width 806.
        if (height + reservedHeight > screenHeight) {
            int fittedHeight = screenHeight - reservedHeight;
            return new Point((int) (scale * fittedHeight), fittedHeight);
        }
        return new Point(width, height);
    }

    public static Point getScaledSize(int screenWidth, int screenHeight) {
        float screenScale = (screenWidth * 1.0f) / screenHeight;
        int height = (int) (750 / screenScale);
        // The result covers the reference box; a 1080x1920 screen gives 750x1334.
        if (height > 1334) {
            return new Point(750, height);
        } else {
            int width = (int) (1334 * screenScale);
            return new Point(width, 1334);
        }
    }


}
