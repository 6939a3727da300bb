/*
 * Renders text as a QR code bitmap of black and white pixels using ZXing; encoding errors are
 * printed and give null.
 */
package com.zalrolin.alibrary.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class QrCodeUtils
{

    public static Bitmap createQrCode(String content, int size, boolean setBorder)
    {
        MultiFormatWriter writer = new MultiFormatWriter();
        Bitmap bitmap = null;
        try
        {
            BitMatrix bitMatrix;
            // When setBorder is true, the MARGIN hint is set to 0, so no quiet zone is drawn;
            // otherwise the writer's default margin applies.
            if (setBorder)
            {
                Map<EncodeHintType, Object> hints = new HashMap<>();
                hints.put(EncodeHintType.MARGIN,0);
                bitMatrix = writer.encode(content,BarcodeFormat.QR_CODE,size,size,hints);
            }
            else
            {
                bitMatrix = writer.encode(content,BarcodeFormat.QR_CODE,size,size);
            }
            // Width and height come from the matrix rather than from size, since the writer may
            // return a larger matrix when the content needs more modules than size allows.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++)
            {
                for (int x = 0; x < width; x++)
                {
                    if (bitMatrix.get(x,y))
                    {
                        // Set modules become opaque black and the rest opaque white, stored row by
                        // row at y * width + x.
                        pixels[y * width + x] = 0xff000000;
                    }
                    else
                    {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            bitmap = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels,0,width,0,0,width,height);
        }
        catch (WriterException e)
        {
            e.printStackTrace();
        }
        return bitmap;
    }

}
