/*
 * Routes one cross-process data request into the statistics library and wraps the outcome in a
 * DataResponse. dispatchRequest parses the request's JSON parameter and its request-info string
 * (through RequestInfo.parse) into a category, page key, page-info flag and integer operation
 * code, then picks a handler by code range. Codes below 30000 go to the category's ChannelManager
 * or to exposure tracking, and codes below 40000 go to Statistics and StatisticsManager page and
 * session state. 40000, 50000 and 60000 go to tag attaching, the gesture cache and the UI data
 * handler, and the remaining codes go to TagStore. Reads answer code 0 with data, operations
 * without data end in a code 3 response, and failures answer code 1, 2 or 4; one Gson built by the
 * constructor decodes ad and exposure beans, and InstanceHolder keeps a single dispatcher.
 */
package com.meituan.android.common.statistics.ipc;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.StatisticsManager;
import com.meituan.android.common.statistics.ad.MidasInfo;
import com.meituan.android.common.statistics.channel.ChannelManager;
import com.meituan.android.common.statistics.entity.EventEntity;
import com.meituan.android.common.statistics.entity.EventType;
import com.meituan.android.common.statistics.entity.Priority;
import com.meituan.android.common.statistics.exposure.ExposureBean;
import com.meituan.android.common.statistics.exposure.ExposureEntity;
import com.meituan.android.common.statistics.exposure.ExposureManager;
import com.meituan.android.common.statistics.gesture.data.GestureCache;
import com.meituan.android.common.statistics.gesture.data.GestureRecord;
import com.meituan.android.common.statistics.session.SessionBean;
import com.meituan.android.common.statistics.tag.TagManager;
import com.meituan.android.common.statistics.tag.TagStore;
import com.meituan.android.common.statistics.utils.JsonUtils;
import com.meituan.android.common.statistics.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestDispatcher {
  /**
   * Static and so null unless assigned elsewhere; when it is set and PatchProxy.isSupport accepts
   * a call, each method here hands the call to PatchProxy.accessDispatch instead of running its
   * own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Created in the no-arg constructor; used by the dispatch cases that decode a MidasInfo or an
   * ExposureBean straight from JSON text.
   */
  public Gson gson;

  /**
   * InstanceHolder builds its instance through this constructor, which delegates to the no-arg one
   * so gson is set up the same way.
   */
  public RequestDispatcher(byte unused) {
    this();
  }

  public final DataResponse dispatchRequest(Context context, DataRequest dataRequest) {
    Object[] objArr = {context, dataRequest};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // When the redirect accepts the call, its result replaces the whole dispatch; the numeric id
    // is passed through unchanged.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13797474)) {
      return (DataResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13797474);
    }
    // Logging needs its own null check because the getters are called on the request itself.
    if (dataRequest != null) {
      LogUtils2.debug(
          "RequestDispatcher dispatchRequest: method:"
              + dataRequest.getMethod()
              + " op type:"
              + dataRequest.getOpType()
              + " process:"
              + dataRequest.getProcess()
              + " getParameter:"
              + dataRequest.getParameter());
    }
    // Both the request and its request-info string are required; without either the method answers
    // code 2, "invalid param", from the else branch at the end.
    if (dataRequest != null && dataRequest.getRequestInfo() != null) {
      try {
        // An empty or null parameter leaves params null, and the cases that read it test for that;
        // a non-empty but malformed parameter throws JSONException here and the request answers
        // code 4.
        JSONObject params =
            !TextUtils.isEmpty((String) dataRequest.getParameter())
                ? new JSONObject((String) dataRequest.getParameter())
                : null;
        // parse yields null for an empty or unparsable info string.
        RequestInfo requestInfo = RequestInfo.parse((String) dataRequest.getRequestInfo());
        if (requestInfo != null) {
          LogUtils2.debug("RequestDispatcher dispatchRequest: op type:" + requestInfo.opType);
        }
        int opType = requestInfo.opType;
        // The operation code picks one of several ranges, each with its own switch and its own
        // closing response.
        if (opType < 30000) {
          // The channel is looked up by category for every code in this range, including cases
          // such as 10000, 10003 and 10012 that never use it.
          ChannelManager channel = Statistics.getChannel(requestInfo.category);
          switch (requestInfo.opType) {
            case 10000:
              if (params != null) {
                // Each value under "tag" is read back as a string and reparsed as a JSON object,
                // so {"tagContainerId":"c1","tag":{"a":{"x":1}}} adds tag "a" with the map {x=1}
                // to container "c1".
                String tagContainerId = params.optString("tagContainerId");
                JSONObject tags = params.optJSONObject("tag");
                if (tags != null) {
                  Iterator<String> keys = tags.keys();
                  while (keys.hasNext()) {
                    String key = keys.next();
                    try {
                      Map<String, Object> tagValue = JsonUtils.toMap(new JSONObject(tags.optString(key)));
                      TagManager.getInstance().addTag(tagContainerId, key, tagValue);
                    } catch (Throwable ignored) {
                      // a malformed tag entry is skipped
                    }
                  }
                }
              }
              break;
            case 10001:
              if (params != null) {
                channel.updateTags(
                    JsonUtils.toList(params.optJSONArray("tags")));
                break;
              }
              break;
            case 10002:
              // The tag map is returned as JSON only when it has entries; a missing or empty map
              // falls through to the closing code 3 response.
              Map<String, Object> tagMap = params != null ? channel.getTag(params.optString("key")) : null;
              if (tagMap != null && tagMap.size() > 0) {
                return new DataResponse.Builder()
                    .setData(JsonUtils.toJsonString(tagMap))
                    .setCode(0)
                    .build();
              }
              break;
            case 10003:
              if (params != null) {
                JSONObject tag = params.optJSONObject("tag");
                if (tag != null) {
                  TagManager.getInstance().removeTag(params.optString("tagContainerId"), tag.optString("key"));
                  break;
                }
              }
              break;
            case 10004:
              if (params != null) {
                // The whole parameter object is forwarded to the channel as one JSON string.
                channel.updateProperties(params.toString());
                break;
              }
              break;
            case 10005:
              // A null params or a missing "property" key gives an empty name, which selects all
              // properties instead of a single one.
              String property = params != null ? params.optString("property") : "";
              return new DataResponse.Builder()
                  .setData(TextUtils.isEmpty(property) ? channel.getAllProperties() : channel.getProperty(property))
                  .setCode(0)
                  .build();
            case 10006:
              Map<String, String> propertyMap = channel.getPropertyMap();
              return new DataResponse.Builder()
                  .setData(propertyMap != null && propertyMap.size() > 0 ? JsonUtils.toJsonString(propertyMap) : "")
                  .setCode(0)
                  .build();
            case 10007:
              return new DataResponse.Builder().setData(channel.getSequence()).setCode(0).build();
            case 10008:
              // params is handed to fromJsonObject even when it is null; the branch below runs
              // only if an entity comes back.
              EventEntity eventEntity = EventEntity.fromJsonObject(params);
              if (eventEntity != null) {
                // The event's val_lab is stamped with the calling process and from_child_proc = 1
                // before it is written, as in the other event cases.
                eventEntity.valLab = JsonUtils.putValue(eventEntity.valLab, "process", dataRequest.getProcess());
                eventEntity.valLab = JsonUtils.putValue(eventEntity.valLab, "from_child_proc", 1);
                EventType eventType = eventEntity.eventType;
                if (EventType.PAGE_VIEW == eventType || EventType.PAGE_DISAPPEAR == eventType) {
                  if (eventType == EventType.PAGE_VIEW) {
                    // A page view at level 6 goes through the priority writer with
                    // Priority.URGENT, which takes no cid; other levels pass the event's cid.
                    if (eventEntity.level == 6) {
                      channel.writePageViewWithPriority(requestInfo.pageInfoKey, eventEntity.valLab, Priority.URGENT);
                    } else {
                      channel.writePageView(requestInfo.pageInfoKey, eventEntity.cid, eventEntity.valLab);
                    }
                  } else if (eventEntity.level == 6) {
                    channel.writeUrgentPageDisappear(requestInfo.pageInfoKey, eventEntity.valLab);
                  } else {
                    channel.writePageDisappear(requestInfo.pageInfoKey, eventEntity.cid, eventEntity.valLab);
                  }
                } else if (eventType == EventType.MODEL_VIEW) {
                  // Model view, click, edit, order and pay events share one argument shape, which
                  // includes withPageInfo from the request info.
                  channel.writeModelView(
                      requestInfo.pageInfoKey,
                      eventEntity.bid,
                      eventEntity.valLab,
                      eventEntity.cid,
                      requestInfo.withPageInfo);
                } else if (eventType == EventType.CLICK) {
                  channel.writeModelClick(
                      requestInfo.pageInfoKey,
                      eventEntity.bid,
                      eventEntity.valLab,
                      eventEntity.cid,
                      requestInfo.withPageInfo);
                } else if (eventType == EventType.EDIT) {
                  channel.writeModelEdit(
                      requestInfo.pageInfoKey,
                      eventEntity.bid,
                      eventEntity.valLab,
                      eventEntity.cid,
                      requestInfo.withPageInfo);
                } else if (eventType == EventType.ORDER) {
                  channel.writeOrder(
                      requestInfo.pageInfoKey,
                      eventEntity.bid,
                      eventEntity.valLab,
                      eventEntity.cid,
                      requestInfo.withPageInfo);
                } else if (eventType == EventType.PAY) {
                  channel.writePay(
                      requestInfo.pageInfoKey,
                      eventEntity.bid,
                      eventEntity.valLab,
                      eventEntity.cid,
                      requestInfo.withPageInfo);
                } else if (eventType == EventType.SC) {
                  channel.writeScEvent(requestInfo.pageInfoKey, eventEntity.bid, eventEntity.valLab, eventEntity.cid);
                } else {
                  // Any event type not matched above is written as the whole entity.
                  channel.writeEvent(requestInfo.pageInfoKey, eventEntity);
                }
              }
              break;
            case 10009:
            case 10016:
              // 10009 and 10016 share this path and differ only in the channel call chosen below.
              JSONObject event = params != null ? params.optJSONObject("evs") : null;
              if (event != null) {
                JSONObject valLab;
                // If val_lab exists but is not a JSON object, optJSONObject gives null and the
                // process stamping below is skipped.
                if (event.has("val_lab")) {
                  valLab = event.optJSONObject("val_lab");
                } else {
                  valLab = new JSONObject();
                  // A new val_lab is inserted into the event itself, so the stamping reaches the
                  // object that is forwarded.
                  event.put("val_lab", valLab);
                }
                if (valLab != null) {
                  valLab.put("process", dataRequest.getProcess());
                  valLab.put("from_child_proc", 1);
                }
                if (requestInfo.opType == 10009) {
                  // options may be null when the parameter has no "options" object.
                  channel.writeEventInstant(event, params.optJSONObject("options"));
                } else {
                  channel.writeEventImmediate(event, params.optJSONObject("options"));
                }
              }
              break;
            case 10010:
              // With null params an empty string is decoded instead, and the branch runs only if
              // fromJson returns an entity.
              EventEntity adEvent = EventEntity.fromJson(params != null ? params.optString("evs") : "");
              if (adEvent != null) {
                MidasInfo midasInfo = null;
                try {
                  String midasJson = params != null ? params.optString("midasInfo") : null;
                  // midasInfo stays null when the key is absent or its JSON cannot be decoded.
                  midasInfo = !TextUtils.isEmpty(midasJson) ? gson.fromJson(midasJson, MidasInfo.class) : null;
                } catch (Throwable ignored) {
                  // the ad info is optional; a malformed one is dropped
                }
                adEvent.valLab = JsonUtils.putValue(adEvent.valLab, "process", dataRequest.getProcess());
                adEvent.valLab = JsonUtils.putValue(adEvent.valLab, "from_child_proc", 1);
                channel.writeAdEvent(requestInfo.pageInfoKey, adEvent.bid, adEvent.valLab, adEvent.cid, adEvent.eventType,
                    midasInfo, params != null && params.optBoolean("adOnly"));
                break;
              }
              break;
            case 10011:
              EventEntity modelEvent = params != null ? EventEntity.fromJson(params.optString("evs")) : null;
              if (modelEvent != null) {
                modelEvent.valLab = JsonUtils.putValue(modelEvent.valLab, "process", dataRequest.getProcess());
                modelEvent.valLab = JsonUtils.putValue(modelEvent.valLab, "from_child_proc", 1);
                // mreq_id is both stamped into val_lab and used as the registry key, so later
                // requests carrying the same mreq_id find this exposure.
                modelEvent.valLab = JsonUtils.putValue(modelEvent.valLab, "mreq_id", params.optString("mreq_id"));
                // The entity is registered before the exposure is written; etype defaults to 1,
                // and the start time comes from elapsedRealtime, a monotonic clock unaffected by
                // wall-clock changes.
                ExposureManager.getInstance().register(params.optString("mreq_id"),
                    new ExposureEntity(requestInfo.pageInfoKey, "4.77.0", modelEvent.category, "", "", "", modelEvent.bid,
                        modelEvent.cid, modelEvent.valLab, params.optInt("etype", 1), params.optString("mreq_id"),
                        SystemClock.elapsedRealtime(), EventType.MODEL_VIEW)
                );
                channel.writeModelExposure(requestInfo.pageInfoKey, modelEvent.bid, modelEvent.valLab, modelEvent.cid);
                break;
              }
              break;
            case 10012:
              if (dataRequest.getParameter() != null) {
                // Unlike most cases, this one decodes the raw parameter string with Gson rather
                // than reading params; an unknown mreq_id leaves nothing to cancel.
                ExposureBean exposureBean = this.gson.fromJson((String) dataRequest.getParameter(), ExposureBean.class);
                if (exposureBean != null) {
                  ExposureEntity exposureEntity = ExposureManager.getInstance().get(exposureBean.getMreqId());
                  if (exposureEntity != null) {
                    exposureEntity.cancel();
                    break;
                  }
                }
              }
              break;
            case 10013:
            case 10014:
              if (dataRequest.getParameter() != null) {
                ExposureBean updateBean = this.gson.fromJson((String) dataRequest.getParameter(), ExposureBean.class);
                if (updateBean != null) {
                  ExposureEntity trackedEntity = ExposureManager.getInstance().get(updateBean.getMreqId());
                  if (trackedEntity != null) {
                    // The page key, cid and bid of the registered entity overwrite whatever the
                    // caller sent, so the update keeps the identity the exposure was registered
                    // with.
                    updateBean.setPageInfoKey(trackedEntity.getPageInfoKey());
                    updateBean.setCid(trackedEntity.getCid());
                    updateBean.setBid(trackedEntity.getBid());
                    // 10013 updates a running exposure, while 10014 finishes it with the same
                    // prepared bean.
                    if (requestInfo.opType == 10013) {
                      trackedEntity.updateExposure(updateBean);
                      break;
                    } else {
                      trackedEntity.finishExposure(updateBean);
                      break;
                    }
                  } else {
                    break;
                  }
                } else {
                  break;
                }
              } else {
                break;
              }
            case 10015:
              // 10015 clears the entity registered under the given mreq_id, if there is one.
              ExposureEntity pendingEntity = params != null ? ExposureManager.getInstance().get(params.optString("mreq_id")) : null;
              if (pendingEntity != null) {
                pendingEntity.clear();
                break;
              }
              break;
            default:
              // Unknown codes below 30000 answer code 3 at once, without reaching the shared
              // closing line.
              return new DataResponse.Builder().setMessage("not supported").setCode(3).setData(null).build();
          }
          // operations that produce no data end with this response
          return new DataResponse.Builder().setMessage("not supported").setCode(3).setData(null).build();
        }
        if (opType < 40000) {
          // Every handler in this range scopes its call by this page key.
          String pageInfoKey = requestInfo.pageInfoKey;
          switch (opType) {
            case 30000:
              if (params != null) {
                // Each top-level key becomes a string entry, so {"a":1,"b":"x"} sets the common
                // params {a="1", b="x"}.
                Map<String, String> commonParams = new HashMap<>();
                Iterator<String> keys = params.keys();
                while (keys.hasNext()) {
                  String key = keys.next();
                  commonParams.put(key, params.optString(key));
                }
                Statistics.setCommonParams(commonParams);
                break;
              }
              break;
            case 30001:
            case 30021:
            // 30001, 30021 and any unlisted code in this range are answered as not supported.
            default:
              return new DataResponse.Builder().setMessage("not supported").setCode(3).setData(null).build();
            case 30002:
              return new DataResponse.Builder().setData(Statistics.getCommonParams()).setCode(0).build();
            case 30003:
              if (params != null) {
                String defaultChannelName = params.optString("defaultChannelName");
                // globalFlags true sets the default channel name for every page; otherwise only
                // for this page key, and a missing name is passed as "".
                if (params.optBoolean("globalFlags", false)) {
                  Statistics.setGlobalDefaultChannelName(defaultChannelName);
                  break;
                }
                Statistics.setDefaultChannelName(pageInfoKey, defaultChannelName);
                break;
              }
              break;
            case 30004:
              if (params != null) {
                StatisticsManager.getInstance().setCurrentPage(pageInfoKey, params.optString("pageName"));
                // The current page is set before the session is updated from the "sessionBean"
                // JSON.
                StatisticsManager.getInstance().updateSession(SessionBean.fromJson(params.optString("sessionBean")));
                break;
              }
              break;
            case 30005:
              if (params != null) {
                String sessionJson = params.optString("sessionBean");
                boolean launchFromBg = params.optBoolean("launchFromBg");
                boolean isTop = params.optBoolean("isTop");
                boolean isMmpActivity = params.optBoolean("isMmpActivity");
                StatisticsManager manager = StatisticsManager.getInstance();
                SessionBean sessionBean = SessionBean.fromJson(sessionJson);
                String process = dataRequest.getProcess();
                manager.onMainPageView(context, pageInfoKey, sessionBean, process,
                    new StatisticsManager.LaunchState(false, dataRequest.getProcess(), isTop, launchFromBg), isMmpActivity);
                break;
              }
              break;
            case 30006:
              if (params != null) {
                StatisticsManager.getInstance().onMainPageDisappear(pageInfoKey, dataRequest.getProcess(),
                    params.optBoolean("launchFromFg"), params.optLong("duration"));
                break;
              }
              break;
            case 30007:
              if (params != null) {
                String valLabJson = params.optString("vallab");
                try {
                  StatisticsManager subPageManager = StatisticsManager.getInstance();
                  String activityName = params.optString("activityName");
                  // A missing vallab gives a null map; a malformed one throws, and the catch below
                  // drops the whole sub-page view.
                  Map<String, Object> valLabMap = !TextUtils.isEmpty(valLabJson) ? JsonUtils.toMap(new JSONObject(valLabJson)) : null;
                  subPageManager.onSubPageView(pageInfoKey, activityName, valLabMap, dataRequest.getProcess());
                  break;
                } catch (Throwable ignored) {
                  break;
                }
              } else {
                break;
              }
            case 30008:
              if (params != null) {
                StatisticsManager.getInstance().onSubPageDisappear(pageInfoKey, params.optString("activityName"), dataRequest.getProcess());
                break;
              }
              break;
            case 30009:
              if (params != null) {
                StatisticsManager.getInstance().onFragmentPageDisappear(pageInfoKey, params.optString("activityName"), dataRequest.getProcess());
                break;
              }
              break;
            case 30010:
              return new DataResponse.Builder()
                  .setData(Statistics.getSessionId(pageInfoKey))
                  .setCode(0)
                  .build();
            case 30011:
              return new DataResponse.Builder()
                  .setData(Statistics.getReferrerId(pageInfoKey))
                  .setCode(0)
                  .build();
            case 30012:
              return new DataResponse.Builder()
                  .setData(Statistics.getPrePageId(pageInfoKey))
                  .setCode(0)
                  .build();
            case 30013:
              return new DataResponse.Builder().setData(Statistics.getChannelName(pageInfoKey)).setCode(0).build();
            case 30014:
              return new DataResponse.Builder().setData(Statistics.getCid(pageInfoKey)).setCode(0).build();
            case 30015:
              if (params != null) {
                Statistics.pushEnterPage(pageInfoKey, params.optString("pageName"));
                break;
              }
              break;
            case 30016:
              if (params != null) {
                Statistics.pushLeavePage(pageInfoKey, params.optString("pageName"));
                break;
              }
              break;
            case 30017:
              if (params != null) {
                // Only with params is the lookup made; otherwise the case ends in the code 3
                // response.
                return new DataResponse.Builder()
                    .setData(Statistics.getParams(params.optString("message")))
                    .setCode(0)
                    .build();
              }
              break;
            case 30018:
              if (params != null) {
                JSONObject hostInfo = Statistics.setHostInfo(params.optJSONObject("parameters"));
                // A null host info is answered as an empty string, still with code 0.
                return new DataResponse.Builder().setData(hostInfo != null ? hostInfo.toString() : "").setCode(0).build();
              }
              break;
            case 30019:
              if (params != null) {
                String webViewData = params.optString("data");
                // Empty web view data is skipped without touching the page's web view info.
                if (!TextUtils.isEmpty(webViewData)) {
                  try {
                    Statistics.setWebViewInfo(pageInfoKey, JsonUtils.toMap(new JSONObject(webViewData)));
                  } catch (JSONException ignored) {
                    // malformed web view data is dropped
                  }
                  break;
                }
              }
              break;
            case 30020:
              return new DataResponse.Builder().setData(Statistics.getTraceId()).setCode(0).build();
            case 30022:
              return new DataResponse.Builder().setData(Statistics.getQrString()).setCode(0).build();
            case 30023:
              return new DataResponse.Builder().setData(Statistics.getChannelInfo(pageInfoKey)).setCode(0).build();
            case 30024:
              return new DataResponse.Builder().setData(Statistics.getAppIdentifier()).setCode(0).build();
          }
          return new DataResponse.Builder().setMessage("not supported").setCode(3).setData(null).build();
        }
        // These three codes are handled before the generic switch and then end in the closing code
        // 3 response.
        if (opType == 40000) {
          if (params != null) {
            TagManager.getInstance().attachPage(
                params.optString("pageName"),
                params.optString("parentPageName"),
                params.optBoolean("attachToParent"));
          }
        } else if (opType == 50000) {
          if (params != null) {
            GestureCache.getInstance().add(GestureRecord.fromJson(params.optString("gestureEntity")));
          }
        } else if (opType == 60000) {
          String uiData = params != null ? params.optString("data") : null;
          if (!TextUtils.isEmpty(uiData)) {
            // The same string is parsed first and then applied, in that order.
            UiDataHandler.getInstance().parseData(uiData);
            UiDataHandler.getInstance().applyData(uiData);
          }
        } else {
          // Any code not matched above lands here, including 40001 and codes above 60000, which
          // reach the default branch.
          switch (opType) {
            case 40002:
              if (params != null) {
                TagStore.getInstance().putTag(params.optString("key"), params.optJSONObject("value"));
                break;
              }
              break;
            case 40003:
              if (params != null) {
                TagStore.getInstance().removeTag(params.optString("key"));
                break;
              }
              break;
            case 40009:
              if (params != null) {
                // The key used for the lookup below comes from "key", not from mmpId or pageId.
                TagStore.getInstance().removeMmpPageTags(params.optString("mmpId"), params.optString("pageId"));
              }
              // falls through: the tag data of the key is returned as well
            case 40004:
              if (params != null) {
                return new DataResponse.Builder()
                    .setData(JsonUtils.mapToString(TagStore.getInstance().getTag(params.optString("key"))))
                    .setCode(0).build();
              }
              break;
            case 40005:
              // 40005 needs no params and empties the whole tag store.
              TagStore.getInstance().clear();
              break;
            case 40006:
              if (params != null) {
                TagStore.getInstance().clear(params.optString("containerId"));
                break;
              }
              break;
            case 40007:
              return new DataResponse.Builder()
                  .setData(TagStore.getInstance().getAllTags())
                  .setCode(0).build();
            case 40008:
              if (params != null) {
                TagStore.getInstance().removeMmpTags(params.optString("mmpId"));
                break;
              }
              break;
            default:
              return new DataResponse.Builder().setMessage("not supported").setCode(3).setData(null).build();
          }
        }
        // Operations that complete without returning data end with this code 3 response.
        return new DataResponse.Builder().setMessage("not supported").setCode(3).setData(null).build();
      } catch (JSONException jsonException) {
        // JSON errors answer code 4; any other Throwable answers code 1 with its message, which
        // may be null.
        return new DataResponse.Builder().setMessage("JSON exception").setCode(4).setData(null).build();
      } catch (Throwable throwable) {
        return new DataResponse.Builder().setMessage(throwable.getMessage()).setCode(1).setData(null).build();
      }
    } else {
      return new DataResponse.Builder().setMessage("invalid param").setCode(2).setData(null).build();
    }
  }

  /**
   * The JVM initializes INSTANCE once, on the first use of this holder class, so every caller of
   * getInstance shares one dispatcher and its Gson.
   */
  public static final class InstanceHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final RequestDispatcher INSTANCE = new RequestDispatcher((byte) 0);

    public static RequestDispatcher getInstance() {
      return INSTANCE;
    }
  }

  public RequestDispatcher() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // When the redirect takes the call, the constructor returns before gson is assigned.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7412059)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7412059);
      return;
    }
    this.gson = new Gson();
  }

  /**
   * Holds the routing header taken from a request's info string: which channel, which page and
   * which operation.
   */
  public static final class RequestInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String category;
    public String pageInfoKey;
    /**
     * parse always supplies a non-null value, false when the key is missing.
     */
    public Boolean withPageInfo;
    public int opType;

    public RequestInfo(String category, String pageInfoKey, Boolean withPageInfo, int opType) {
      Object[] objArr = {category, pageInfoKey, withPageInfo, new Integer(opType)};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16100480)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16100480);
        return;
      }
      this.category = category;
      this.pageInfoKey = pageInfoKey;
      this.withPageInfo = withPageInfo;
      this.opType = opType;
    }

    public static RequestInfo parse(String str) {
      Object[] objArr = {str};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3105661)) {
        return (RequestInfo) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3105661);
      } else if (TextUtils.isEmpty(str)) {
        return null;
      } else {
        try {
          JSONObject json = new JSONObject(str);
          // Missing keys give "" for category and pageInfoKey, false for withPageInfo, and 10008
          // for the capitalised "OpType" key, so {"category":"c","OpType":30010} yields category
          // "c", page key "" and op 30010; any parse failure answers null.
          return new RequestInfo(json.optString("category"), json.optString("pageInfoKey"), Boolean.valueOf(json.optBoolean("withPageInfo")), json.optInt("OpType", 10008));
        } catch (Throwable ignored) {
          return null;
        }
      }
    }
  }
}
