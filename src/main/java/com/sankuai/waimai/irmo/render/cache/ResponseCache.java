/*
 * Caches an HTTP response body as a file in app storage, named by the MD5 hex digest of its URL.
 * The constructor picks the directory by cache type and fixes the file path. isCached checks
 * whether that file exists. Subclasses decide in writeBody how the body is stored. create maps a
 * numeric type to a concrete cache.
 */
package com.sankuai.waimai.irmo.render.cache;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.singleton.AppContextProvider;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okio.ByteString;

public abstract class ResponseCache {
    @NonNull
    public File file;

    public ResponseCache(@NonNull String url, @NonNull String cacheType) {
        // The directory is created up front so the FileWriter in writeBody has a parent directory
        // to open the file in.
        File dir = CIPStorageCenter.requestExternalFilePath(AppContextProvider.getContext(), "irmo", cacheType);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String name = hashFileName(url);
        file = new File(dir, name);
    }

    public final String hashFileName(String url) {
        String name;
        try {
            // MD5 gives 16 bytes, so the name is 32 hex characters; if hashing fails, the decimal
            // String hashCode is used instead, which can carry a leading minus sign.
            byte[] bytes = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            name = ByteString.of(bytes).hex();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            name = String.valueOf(url.hashCode());
        }
        return name;
    }


    @Nullable
    public static ResponseCache create(@NonNull String cache, int type) {
        // Only type 0 produces a cache; any other type returns null, so callers must check the
        // result.
        return type == 0 ? new DslCache(cache) : null;
    }

    public boolean isCached() {
        return file.isFile() && file.exists();
    }

    @NonNull
    public File getFile() {
        return file;
    }


    public abstract boolean writeBody(@NonNull ResponseBody body);


    public static class FileBodyCache extends ResponseCache {
        public FileBodyCache(@NonNull String url, @NonNull String cacheType) {
            super(url, cacheType);
        }

        @Override
        public boolean writeBody(@NonNull ResponseBody body) {
            String data;
            try {
                // Reads the whole body into memory; empty content returns false, so no empty file
                // is written.
                data = body.string();
            } catch (IOException e) {
                return false;
            }
            if (TextUtils.isEmpty(data)) {
                return false;
            }
            // FileWriter without the append flag truncates an existing file, so a new write
            // replaces the old cached copy.
            try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
                writer.write(data);
                writer.flush();
            } catch (IOException e) {
                return false;
            }
            return true;
        }
    }

    public static class DslCache extends FileBodyCache {
        public DslCache(@NonNull String url) {
            // IRMO DSL
            super(url, "dsl");
        }
    }
}
