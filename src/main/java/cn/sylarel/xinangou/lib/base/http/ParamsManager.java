/*
 * Flattens a request into the parameter map that each API call sends, then adds the API name under
 * "api", a version under "v" and, when a token is saved, "token". AccountManager.init must run
 * first, because the token is read through its instance.
 */
package cn.sylarel.xinangou.lib.base.http;

import android.text.TextUtils;

import cn.sylarel.xinangou.lib.base.manager.AccountManager;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the flat parameter map of a call: the API name, its version, the signed-in user's token
 * and the fields of the request (a map, or an object whose fields Gson names).
 */
public class ParamsManager {
    private static final String DEFAULT_VERSION = "1.0";
    private static final Gson GSON = new Gson();

    public static Map<String, Object> composeParams(String api, Object request) {
        return composeParams(api, request, DEFAULT_VERSION);
    }

    public static Map<String, Object> composeParams(String api, Object request, String version) {
        Map<String, Object> params = new HashMap<>();
        // Map requests keep their values as they are and drop null ones. Other objects go through
        // Gson, where primitives become strings and nested objects or arrays become their JSON
        // text. So a map entry position=3 sends Integer 3, but an object field position = 3 sends
        // "3".
        if (request instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) request).entrySet()) {
                if (entry.getValue() != null) {
                    params.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } else if (request != null) {
            // The request must serialize to a JSON object; getAsJsonObject throws
            // IllegalStateException for anything else, such as a bare String.
            JsonObject fields = GSON.toJsonTree(request).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : fields.entrySet()) {
                JsonElement value = entry.getValue();
                params.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        // These are put after the request fields, so a field named "api" or "v" is overwritten.
        params.put("api", api);
        params.put("v", version);
        String token = AccountManager.getInstance().getToken();
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        return params;
    }
}
