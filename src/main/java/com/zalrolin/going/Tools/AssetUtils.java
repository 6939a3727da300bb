/*
 * Reads and copies files bundled in the app's assets through the context's AssetManager.
 * readAssetText returns a whole text asset as one string, and copyAsset streams an asset byte for
 * byte to a file path. Both print and swallow I/O errors, and both close their streams in finally
 * blocks.
 */
package com.zalrolin.going.Tools;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {
    /**
     * Returns null when the asset cannot be opened or read, and an empty string for an empty
     * asset.
     */
    public static String readAssetText(Context context, String assetName){
        String result = null;
        BufferedReader streamReader = null;

        try {
            InputStreamReader zipStream = new InputStreamReader(
                    context.getResources().getAssets().open(assetName));
            streamReader  = new BufferedReader(zipStream );

            StringBuffer sb = new StringBuffer();
            String line = null;

            // readLine strips line terminators, so each line is rejoined with a single \n,
            // whatever the asset used.
            while ((line = streamReader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
            // Drops the \n added after the last line, so "a\nb\n" becomes "a\nb"; on an empty
            // buffer lastIndexOf gives -1, clamped to 0, so nothing is deleted.
            sb.delete(Math.max(sb.lastIndexOf("\n"), 0), sb.length());
            result = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(streamReader != null) {
                try {
                    streamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    public static void copyAsset(Context context, String fileName, String destPath, boolean overwrite){
        File file = new File(destPath);
        // Returns early only when overwrite is false and the destination exists; otherwise the
        // file is created or truncated.
        if(!overwrite && (overwrite || file.exists())){
            return;
        }

        InputStream is = null;
        FileOutputStream os = null;

        try {
            is = context.getResources().getAssets().open(fileName);
            os = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];

            int count = 0;
            // Copies chunks of up to 1024 bytes until read returns -1 at end of stream.
            while ((count = is.read(buffer, 0, buffer.length)) >= 0) {
                os.write(buffer, 0, count);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
