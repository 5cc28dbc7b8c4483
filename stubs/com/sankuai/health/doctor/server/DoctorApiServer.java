// Stand-in for the doctor API server (the https://health.example backend the app calls through RetrofitClient/ApiService):
// a local HTTP server on 127.0.0.1 that answers POST /api/sghospital/doctor/getAccountName from the request. The sign-in
// token in the form is checked with the sign-in service (EPassportSdkManager.tokenOwner) and the doctor account kept for
// that login is answered; a missing or unknown token, or a login with no doctor account, gets a non-zero code and a message.
package com.sankuai.health.doctor.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.epassport.base.EPassportSdkManager;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class DoctorApiServer extends LocalServer {
    public static final String ACCOUNT_PATH = "/api/sghospital/doctor/getAccountName";

    public static final int CODE_NOT_LOGGED_IN = 401;
    public static final int CODE_NO_DOCTOR = 403;
    public static final int CODE_BAD_REQUEST = 400;

    /** Doctor accounts by sign-in login (phone number or account name). */
    private final Map<String, JsonObject> doctors = new ConcurrentHashMap<>();
    private volatile boolean down;

    /** Keeps a doctor account for a login; its one role carries the doctor id. */
    public void putDoctor(String login, String accountId, String doctorId, String name, String hospitalId, String hospitalName) {
        JsonObject account = new JsonObject();
        account.addProperty("name", name);
        account.addProperty("hospitalName", hospitalName);
        account.addProperty("hospitalId", hospitalId);
        account.addProperty("doctorId", doctorId);
        account.addProperty("accountType", "1");
        account.addProperty("accountId", accountId);
        JsonArray roles = new JsonArray();
        JsonObject role = new JsonObject();
        role.addProperty("doctorId", doctorId);
        role.addProperty("roleType", 20);
        roles.add(role);
        account.add("roleList", roles);
        doctors.put(login, account);
    }

    /** While down, every request is answered 503 (the service is unavailable). */
    public void setDown(boolean value) {
        down = value;
    }

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        if (down) {
            return json(503, result(503, "服务暂不可用"));
        } else if (!ACCOUNT_PATH.equals(path)) {
            return json(404, result(404, "not found"));
        } else if (!"POST".equals(method)) {
            return json(405, result(405, "method not allowed"));
        }
        return json(200, accountName(form(new String(body, StandardCharsets.UTF_8)), query));
    }

    private JsonObject accountName(Map<String, String> form, Map<String, String> query) {
        if (!"android".equals(query.get("wm_ctype"))) {
            return result(CODE_BAD_REQUEST, "参数错误");
        }
        String token = form.get("token");
        if (token == null || token.isEmpty()) {
            return result(CODE_NOT_LOGGED_IN, "请先登录");
        }
        String login = EPassportSdkManager.tokenOwner(token);
        if (login == null) {
            return result(CODE_NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        JsonObject doctor = doctors.get(login);
        if (doctor == null) {
            return result(CODE_NO_DOCTOR, "该账号未开通医生服务");
        }
        JsonObject answer = result(0, "成功");
        answer.add("data", doctor.deepCopy());
        return answer;
    }
}
