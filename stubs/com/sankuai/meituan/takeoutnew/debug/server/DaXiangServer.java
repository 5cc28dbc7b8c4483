// Stand-in for the DaXiang message open API (the https://dx-open.example backend of IDXMessage): a local server
// (LocalServer) that takes PUT /api/pub/push (a JSON message: receivers, type text/link/image, body) and keeps each
// message it accepts, and POST /api/pub/uploadImage (a multipart "file" part), answering the stored image's URL. A
// message without receivers, of another type or without its body's fields, or an upload without image bytes, is refused.
package com.sankuai.meituan.takeoutnew.debug.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.health.doctor.server.LocalServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DaXiangServer extends LocalServer {
    public static final String PUSH_PATH = "/api/pub/push";
    public static final String UPLOAD_IMAGE_PATH = "/api/pub/uploadImage";

    /** Messages accepted, as sent (receivers, type, body). */
    public final List<JsonObject> messages = new CopyOnWriteArrayList<>();
    /** Images uploaded, in order; an image's URL ends in its index. */
    public final List<byte[]> images = new CopyOnWriteArrayList<>();

    @Override
    protected Answer handle(String method, String path, Map<String, String> query, String contentType, byte[] body) {
        if (PUSH_PATH.equals(path) && "PUT".equals(method)) {
            JsonObject message;
            try {
                message = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                return refuse("message is no JSON object");
            }
            String problem = check(message);
            if (problem != null) {
                return refuse(problem);
            }
            messages.add(message);
            JsonObject answer = answer(0, "ok");
            JsonObject data = new JsonObject();
            data.addProperty("mid", messages.size());
            answer.add("data", data);
            return json(200, answer);
        } else if (UPLOAD_IMAGE_PATH.equals(path) && "POST".equals(method)) {
            byte[] image = filePart(contentType, body);
            if (image == null || image.length == 0) {
                return refuse("no image in part file");
            }
            images.add(image);
            JsonObject answer = answer(0, "ok");
            answer.addProperty("data", baseUrl() + "/images/" + (images.size() - 1) + ".png");
            return json(200, answer);
        }
        return null;
    }

    /** Why the message cannot be delivered, or null. */
    private static String check(JsonObject message) {
        JsonElement receivers = message.get("receivers");
        if (receivers == null || !receivers.isJsonArray() || receivers.getAsJsonArray().isEmpty()) {
            return "no receivers";
        }
        JsonElement body = message.get("body");
        if (body == null || !body.isJsonObject()) {
            return "no body";
        }
        String type = message.has("type") ? message.get("type").getAsString() : "";
        String field = "text".equals(type) ? "text" : "link".equals(type) ? "link" : "image".equals(type) ? "url" : null;
        if (field == null) {
            return "unknown type " + type;
        }
        JsonElement value = body.getAsJsonObject().get(field);
        return value == null || value.getAsString().isEmpty() ? "body." + field + " missing" : null;
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(String contentType, byte[] body) {
        int at = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (at < 0) {
            return null;
        }
        String boundary = "--" + contentType.substring(at + 9).replace("\"", "").trim();
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd >= 0 && part.substring(0, headersEnd).contains("name=\"file\"")) {
                String content = part.substring(headersEnd + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                return content.getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    private static JsonObject answer(int rescode, String message) {
        JsonObject object = new JsonObject();
        object.addProperty("rescode", rescode);
        object.addProperty("message", message);
        return object;
    }

    private static Answer refuse(String message) {
        return json(400, answer(400, message));
    }
}
