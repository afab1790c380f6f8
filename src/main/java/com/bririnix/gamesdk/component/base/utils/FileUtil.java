/*
 * Reads a whole asset file as text for the config managers.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * <pre>
 *     desc   : 组件 - 工具 - 文件
 * </pre>
 */
public class FileUtil {

    /**
     * Reads a file from the app's assets as UTF-8 text. Returns null when it is missing or
     * can't be read.
     */
    public static String readAssetsFile(Context context, String fileName) {
        // try-with-resources closes the stream on every path, including when reading fails.
        try (InputStream inputStream = context.getAssets().open(fileName)) {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int length;
            // read returns -1 at end of stream; each chunk of up to 4096 bytes is appended, so any
            // file length works.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // All the bytes are decoded at once, so a multibyte UTF-8 character split across two
            // reads is not broken.
            return outputStream.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            return null;
        }
    }
}
