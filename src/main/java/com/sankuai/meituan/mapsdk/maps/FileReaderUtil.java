/*
 * Reads text from a file, a path, an input stream or an app asset into one String, line by line.
 * Every line, the last included, ends with "\n" whatever terminator the source used. The file
 * readers throw IOException, while the stream and asset readers print errors and still return a
 * result.
 */
package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FileReaderUtil {

    /**
     * Example: a file holding "a\r\nb" gives "a\nb\n"; an empty file gives "". No charset is
     * given, so the platform default decodes the bytes.
     */
    public static String readFile(File file) throws IOException {
        StringBuilder sb = new StringBuilder();
        InputStream fs = new FileInputStream(file);
        InputStreamReader isr = new InputStreamReader(fs);
        BufferedReader br = new BufferedReader(isr);
        try {
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } finally {
            // Closing the outermost reader first also closes what it wraps, so the later close
            // calls find streams that are already closed.
            br.close();
            isr.close();
            fs.close();
        }
        return sb.toString();
    }

    public static String readFile(String fileName) throws IOException {
        File file = new File(fileName);
        return readFile(file);
    }

    /**
     * 从输入经流中读取数据
     */
    public static String readStream(InputStream inStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inStream);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened or read.
     */
    public static String readAsset(Context context, String assetsFileName) {
        try {
            return readStream(context.getAssets().open(assetsFileName));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
