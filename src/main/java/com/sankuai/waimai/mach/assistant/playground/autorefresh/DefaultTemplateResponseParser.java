/*
 * Turns one HTTP response into a ParseResult whose status is 0 (fresh), 1 (request failed), 2
 * (304) or 3 (save/unzip failed). On a fresh response, unzipTemplate copies the body into a temp
 * file via saveBody. It then unzips that file into a directory named from the URL, and
 * unpackDirectory reads four known files from it into a TemplatePackage. A missing filePath on
 * that package is the signal parse uses to turn a silent save or unzip failure into status 3.
 */
package com.sankuai.waimai.mach.assistant.playground.autorefresh;

import android.support.annotation.Keep;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.waimai.mach.manager_new.common.BundleFileUtils;
import com.sankuai.waimai.mach.manager_new.common.FileReadUtils;
import com.sankuai.waimai.mach.manager_new.common.ManagerLogger;
import com.sankuai.waimai.mach.utils.CollectionUtils;
import com.sankuai.waimai.mach.utils.JsonUtils;
import com.sankuai.waimai.mach.utils.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipInputStream;

public class DefaultTemplateResponseParser implements ResponseParser<DefaultTemplateResponseParser.ParseResult> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Each field stays null when its file is absent, except filePath, which unpackDirectory always
     * sets.
     */
    @Keep
    public static class TemplatePackage {
        public Map<String, Object> apiData;
        public Map<String, Object> env;
        public String filePath;
        public String jsContent;
        public String templateJson;

        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * Status 2 and status 0 carry the response etag. Status 1 and 3 carry an empty one.
     */
    public static class ParseResult {
        public int status; // 0-fresh, 1 error, 2-304-not modified, 3-文件操作错误，解包失败
        public Throwable error;
        public String etag;
        @Nullable
        public TemplatePackage template;

        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * Reads only template.json, app.js, data.json and meta.json, and ignores any other file. A
     * missing or empty directory yields a package with just filePath set.
     */
    public static TemplatePackage unpackDirectory(String templatePath) {
        Object[] args = {templatePath};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 12465500)) {
            return (TemplatePackage) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 12465500);
        }
        File templateDir = new File(templatePath);
        TemplatePackage template = new TemplatePackage();
        template.filePath = templateDir.getAbsolutePath();
        File[] files = templateDir.listFiles();
        if (files == null || files.length <= 0) return template;
        for (File file : files) {
            if ("template.json".equals(file.getName())) {
                template.templateJson = FileReadUtils.readString(file.getAbsolutePath());
            } else if ("app.js".equals(file.getName())) {
                template.jsContent = FileReadUtils.readString(file.getAbsolutePath());
            } else if ("data.json".equals(file.getName())) {
                template.apiData = JsonUtils.toMap(FileReadUtils.readString(file.getAbsolutePath()));
            } else if ("meta.json".equals(file.getName())) {
                template.env = JsonUtils.toMap(FileReadUtils.readString(file.getAbsolutePath()));
            }
        }
        return template;
    }

    @Override
    public ParseResult parse(@Nullable Response<ResponseBody> response, String url) {
        Object[] args = {response, url};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2568078)) {
            return (ParseResult) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2568078);
        }

        ParseResult result = new ParseResult();
        // A 304 is let through by the second clause so the next branch can handle it. Example:
        // code 500 gives status 1 with "response code = 500". A null response gives "UNKNOWN".
        if (response == null || !response.isSuccessful() && response.code() != 304) {
            result.status = 1;
            result.error = new TemplateLoadException("模板下载失败，response code = " + (response == null ? "UNKNOWN" : response.code()));
            result.etag = "";
            result.template = null;
            return result;
        }
        if (response.code() == 304) {
            result.status = 2;
            result.error = new TemplateLoadException("模板未改变, response code = " + response.code());
            result.etag = extractEtag(response);
            result.template = null;
            return result;
        }
        // Exceptions other than IOException, such as a runtime error from the JSON or file
        // helpers, leave parse and reach the subscriber's error path.
        try {
            result.status = 0;
            result.error = null;
            result.etag = extractEtag(response);
            result.template = unzipTemplate(response, url); // 耗时操作
            // unpackDirectory always sets filePath, so a null here means unzipTemplate kept its
            // empty package because saving or unzipping returned false.
            if (result.template.filePath == null) {
                throw new IOException("save or unzip failed");
            }
            return result;
        } catch (IOException e) {
            // Only an IOException lands here, e.g. from createTempFile, or when a failed save or
            // unzip inside unzipTemplate leaves an empty package without a filePath.
            result.status = 3;
            result.error = new UnpackException("模板解包失败，" + e.getMessage());
            result.etag = "";
            result.template = null;
            return result;
        }
    }

    /**
     * Returns the value of the first header whose name matches "eTag" ignoring case. Returns ""
     * when the response, the header list or that header is missing.
     */
    public static String extractEtag(Response<?> response) {
        Object[] args = {response};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 5694895)) {
            return (String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 5694895);
        }
        if (response == null) return "";
        List<Header> headers = response.headers();
        if (CollectionUtils.isEmpty(headers)) return "";
        for (Header header : headers) {
            if ("eTag".equalsIgnoreCase(header.getName())) {
                return header.getValue();
            }
        }
        return "";
    }

    /**
     * The temp file is deleted in finally on success and failure alike. The result is either an
     * empty TemplatePackage or the unpacked directory.
     */
    public static TemplatePackage unzipTemplate(Response<ResponseBody> response, String url) throws IOException {
        Object[] args = {response, url};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 572870)) {
            return (TemplatePackage) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 572870);
        }
        InputStream is = response.body().source();
        // Closing this wrapper in finally also closes the body stream it wraps. saveBody reads
        // that stream before then.
        ZipInputStream zipInputStream = new ZipInputStream(is);
        TemplatePackage template = new TemplatePackage();
        File tempFile = null;
        try {
            // 把网络数据保存到临时文件
            tempFile = File.createTempFile("mach-", ".bundle",
                    BundleFileUtils.getTempDir(com.meituan.android.singleton.c.b()));

            if (saveBody(response, tempFile)) {
                // The target directory is derived only from the URL, so every download of one URL
                // lands in the same directory path.
                String templateDir = BundleFileUtils.getTemplateDir(com.meituan.android.singleton.c.b())
                        + File.separator + StringUtils.toFileName(url);
                boolean isUnzipSuccess = BundleFileUtils.unzip(tempFile, templateDir, url);
                if (isUnzipSuccess) {
                    template = unpackDirectory(templateDir);
                }
            }
        } finally {
            // Close or delete failures are swallowed here, so they never replace the returned
            // template or an exception already thrown.
            try {
                zipInputStream.close();
                if (tempFile != null) {
                    BundleFileUtils.delete(tempFile);
                }
            } catch (IOException ignore) {
            }
        }
        return template;
    }

    /**
     * Copies the response body into tempFile. Returns true only when the copied byte count equals
     * the body's contentLength, or the length is unknown. Any exception is logged and yields false.
     */
    public static boolean saveBody(Response<ResponseBody> response, File tempFile) {
        Object[] args = {response, tempFile};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 3607219)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 3607219);
        }
        boolean result = false;
        InputStream is = null;
        FileOutputStream fos = null;
        //noinspection TryFinallyCanBeTryWithResources
        try {
            // createTempFile has just created the file, so the false branch is reached only if it
            // was removed in between.
            if (tempFile != null && tempFile.exists()) {
                is = response.body().source();
                fos = new FileOutputStream(tempFile);
                long writeResult = BundleFileUtils.copy(is, fos);
                // Syncs the bytes to disk before BundleFileUtils.unzip reads the file.
                fos.getFD().sync();

                // Example: a body with contentLength -1 (unknown) is accepted at any size. A
                // declared 1024 bytes with only 1000 copied is rejected and logged.
                if (response.body().contentLength() < 0 || writeResult == response.body().contentLength()) {
                    result = true;
                } else {
                    ManagerLogger.log("网络流保存到文件，长度不相等");
                }
            } else {
                ManagerLogger.log("临时文件不存在");
            }
        } catch (Exception e) {
            ManagerLogger.log("save2TempFile" + e.getMessage());
        } finally {
            BundleFileUtils.closeQuietly(is);
            BundleFileUtils.closeQuietly(fos);
        }
        return result;
    }
}
