/*
 * Sends gzipped JSON reports through ApiClient and logs each send, failure and success with
 * CatLogger, each at its own sample rate from ConfigProvider. reportData makes up to three
 * attempts with growing pauses. If all three fail, it passes the same compressed bytes to
 * retryReport, which keeps trying with capped backoff. quickReport is a lighter path with two
 * attempts and no logging. A report counts as delivered only when both the HTTP code and
 * StatusResponse.status are 200.
 */
package com.meituan.android.common.statistics.network;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.common.statistics.ConfigProvider;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsManager;
import com.meituan.android.common.statistics.cat.CatLogger;
import com.meituan.android.common.statistics.channel.ChannelInfo;
import com.meituan.android.common.statistics.report.ReportQuota;
import com.meituan.android.common.statistics.utils.AppUtils;
import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.RequestBody;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.e0;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class NetworkController {
  public static ChangeQuickRedirect changeQuickRedirect;

  public NetworkController() {
  }

  /**
   * Throws only when url or json is empty; errors inside the send loop are caught and lead to the
   * failure path. Because the fallback retryReport loops until it succeeds or an exception
   * escapes, a failing call can block its thread for a long time.
   */
  public static boolean reportData(String url, String json, int num) throws Exception {
    Object[] args = new Object[]{url, json, Integer.valueOf(num)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Response response = null;
    if(PatchProxy.isSupport(args, (Object)null, redirect, 13400285)) {
      return ((Boolean)PatchProxy.accessDispatch(args, (Object)null, redirect, 13400285)).booleanValue();
    }
    if(TextUtils.isEmpty(url) || TextUtils.isEmpty(json)) {
      throw new Exception("NetworkController --- url or body is null  ");
    }

    LogUtils2.log("report: process=" + ProcessUtils.getCurrentProcessName(Statistics.getContext()));
    LogUtils2.log("report: jsonStr=" + json);
    // A null result from gzip returns false before any request is made.
    byte[] data = gzip(json, (String)null);
    if(data == null) {
      return false;
    }

    RequestBody body = e0.e(data, "application/json;charset=UTF-8");
    // Taken once before the loop, so the elapsed time in every log entry includes earlier attempts
    // and the backoff sleeps.
    long startTime = System.currentTimeMillis();
    boolean success = false;
    String message = "";

    try {
      Call call = ApiClient.getInstance().postData2(url, body);
      int attempt = 1;

      // 最多发送 3 次，网络失败时按 2 的幂次秒数退避
      while(true) {
        try {
          response = call.execute();
        } catch (Throwable e) {
          message = e.toString();
        }

        // A "send" entry is logged after every attempt, even when execute threw.
        CatLogger.getInstance().report(url, body, response, System.currentTimeMillis() - startTime, buildReportLog(url, "send", num, ""), ConfigProvider.getInstance(Statistics.getContext()).getSendSampleRate());
        if(response != null && 200 == response.code()) {
          StatusResponse statusResponse = (StatusResponse)response.body();
          if(200 == statusResponse.status) {
            success = true;
            break;
          }
          message = "server err: " + statusResponse.status;
        }
        // A failed call is cloned for the next try, whether the network or the server failed.
        call = call.clone();
        // With attempt starting at 1, the pauses are 2 s, 4 s and 8 s. The 8 s pause follows the
        // third failure, just before the check below ends the loop, so three failed sends spend at
        // least 14 s sleeping.
        Thread.sleep((long)Math.pow(2.0D, (double)attempt) * 1000L);

        if(attempt++ >= 3) {
          break;
        }
      }
    } catch (Throwable e) {
      // An exception outside execute, such as an interrupted sleep, ends the loop early, and its
      // text becomes the logged message.
      message = e.toString();
    }

    if(!success) {
      // The "fail" entry is logged once with the last message. ReportQuota's flag changes only on
      // this path: it is set to false before the retry and back to true if retryReport succeeds.
      // The bytes already compressed are resent as they are.
      CatLogger.getInstance().report(url, body, response, System.currentTimeMillis() - startTime, buildReportLog(url, "fail", num, message), ConfigProvider.getInstance(Statistics.getContext()).getFailSampleRate());
      ReportQuota.setLastReportSuccess(false);
      if(retryReport(url, data, num)) {
        ReportQuota.setLastReportSuccess(true);
        success = true;
      }
    }

    if(success) {
      // Logged once, whether the first loop or retryReport delivered the report.
      CatLogger.getInstance().report(url, body, response, System.currentTimeMillis() - startTime, buildReportLog(url, "success", num, ""), ConfigProvider.getInstance(Statistics.getContext()).getSuccessSampleRate());
    }

    return success;
  }

  public static boolean quickReport(String url, String json) {
    // Allows at most two sends, with a 100 ms pause after each failure, including the last one.
    // Errors are swallowed and nothing is logged, so a failure shows only as a false return.
    int remaining = 2;
    Object[] args = new Object[]{url, json};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Response response = null;
    if(PatchProxy.isSupport(args, (Object)null, redirect, 945544)) {
      return ((Boolean)PatchProxy.accessDispatch(args, (Object)null, redirect, 945544)).booleanValue();
    }
    if(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(json)) {
      byte[] data = gzip(json, (String)null);
      if(data == null) {
        return false;
      }

      RequestBody body = e0.e(data, "application/json;charset=UTF-8");

      try {
        Call call = ApiClient.getInstance().postQuickData2(url, body);
        while(remaining > 0) {
          try {
            response = call.execute();
          } catch (Throwable e) {
          }

          if(response != null && 200 == response.code() && 200 == ((StatusResponse)response.body()).status) {
            return true;
          }

          call = call.clone();
          Thread.sleep(100L);
          remaining--;
        }
        return false;
      } catch (Throwable e) {
      }
    }

    return false;
  }

  public static JSONObject buildReportLog(String url, String status, int num, String msg) {
    Object[] args = new Object[]{url, status, Integer.valueOf(num), msg};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(args, (Object)null, redirect, 5472984)) {
      return (JSONObject)PatchProxy.accessDispatch(args, (Object)null, redirect, 5472984);
    } else {
      JSONObject log = new JSONObject();

      try {
        // The current time in milliseconds serves as requestId, so two logs built in the same
        // millisecond share it.
        log.put("requestId", System.currentTimeMillis());
        log.put("num", num);
        Uri uri = Uri.parse(url);
        if(uri != null) {
          log.put("domain", uri.getHost());
        }

        log.put("status", status);
        if(!TextUtils.isEmpty(msg)) {
          log.put("msg", msg);
        }

        // appVersion comes from the "app" entry of the channel params when a channel config
        // exists. A JSON error stops filling and returns the object as built so far.
        ChannelInfo channelConfig = StatisticsManager.getInstance().getChannelConfig();
        if(channelConfig != null) {
          Map<String, String> environment = channelConfig.getParams();
          if(environment != null) {
            log.put("appVersion", environment.get("app"));
          }
        }
      } catch (Exception e) {
      }

      return log;
    }
  }

  /**
   * Unlike reportData, this has no attempt limit. It returns true on a reply with HTTP code 200
   * and status 200, and returns false only when a Throwable escapes the inner try, such as an
   * interrupted sleep or an error while logging or reading the reply.
   */
  public static boolean retryReport(String url, byte[] data, int num) {
    Object[] args = new Object[]{url, data, Integer.valueOf(num)};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    Response response = null;
    if(PatchProxy.isSupport(args, (Object)null, redirect, 6408273)) {
      return ((Boolean)PatchProxy.accessDispatch(args, (Object)null, redirect, 6408273)).booleanValue();
    } else {
      RequestBody body = e0.e(data, "application/json;charset=UTF-8");

      try {
        Call call = ApiClient.getInstance().postData2(url, body);
        int attempt = 0;

        // 持续重试直到成功，退避间隔上限为 5000 * 2^6 毫秒
        while(true) {
          // Reset on each attempt, so the logged elapsed time covers only that attempt's execute.
          long startTime = System.currentTimeMillis();

          try {
            response = call.execute();
          } catch (Throwable e) {
          }

          CatLogger.getInstance().report(url, body, response, System.currentTimeMillis() - startTime, buildReportLog(url, "send", num, ""), ConfigProvider.getInstance(Statistics.getContext()).getSendSampleRate());
          if(response != null && 200 == response.code() && 200 == ((StatusResponse)response.body()).status) {
            return true;
          }

          call = call.clone();
          // The pauses run 5, 10, 20, 40, 80, 160 and 320 s; attempt stops growing at 6, so every
          // later pause stays at 320 s.
          Thread.sleep((long)(Math.pow(2.0D, (double)attempt) * 5000.0D));
          if(attempt < 6) {
            ++attempt;
          }
        }
      } catch (Throwable e) {
        return false;
      }
    }
  }

  /**
   * Returns null for empty text or when compression throws, and reportData and quickReport treat
   * null as failure. The text is encoded as UTF-8 before compressing.
   */
  public static byte[] gzip(String text, String charsetName) {
    Object[] args = new Object[]{text, charsetName};
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if(PatchProxy.isSupport(args, (Object)null, redirect, 3323907)) {
      return (byte[])PatchProxy.accessDispatch(args, (Object)null, redirect, 3323907);
    } else if(TextUtils.isEmpty(text)) {
      return null;
    } else {
      String charset = !TextUtils.isEmpty(null) ? null : "UTF-8";

      ByteArrayOutputStream byteStream = null;
      GZIPOutputStream gzipStream = null;
      byte[] result = null;

      try {
        byteStream = new ByteArrayOutputStream();
        gzipStream = new GZIPOutputStream(byteStream);
        gzipStream.write(text.getBytes(charset));
        gzipStream.flush();
        // gzipStream.close() finishes the deflater and writes the GZIP trailer into byteStream, so
        // toByteArray must come after it. Closing the ByteArrayOutputStream first does no harm,
        // because its close has no effect and later writes still land.
        byteStream.close();
        gzipStream.close();
        result = byteStream.toByteArray();
      } catch (Throwable e) {
      } finally {
        AppUtils.closeQuietly(byteStream, gzipStream);
      }

      return result;
    }
  }

  public static class StatusResponse {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("status")
    public int status;

    public StatusResponse() {
      if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7154096)) {
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7154096);
      } else {
        // Any status other than 200, including this default, counts as a failure for every caller
        // in this class.
        this.status = -1;
      }

    }
  }
}
