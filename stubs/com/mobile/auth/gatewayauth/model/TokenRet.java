// Stand-in for com.mobile.auth.gatewayauth.model.TokenRet (carrier one-key sign-in SDK result model; no registry serves the SDK).
package com.mobile.auth.gatewayauth.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A sign-in answer, carried to TokenResultListener as the JSON object string {"code":..,"msg":..,"token":..}.
 * Codes of the stand-in: "600001" auth page shown, "600000" token obtained, "600008" no phone number to sign
 * in with.
 */
public class TokenRet {
    private final String code;
    private final String msg;
    private final String token;

    public TokenRet(String code, String msg, String token) {
        this.code = code;
        this.msg = msg;
        this.token = token;
    }

    /** Parses an answer's JSON; null if it is not a JSON object. */
    public static TokenRet fromJson(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject o = new JSONObject(json);
            return new TokenRet(o.optString("code", null), o.optString("msg", null), o.optString("token", null));
        } catch (JSONException e) {
            return null;
        }
    }

    public String toJsonString() {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code == null ? "" : code);
            o.put("msg", msg == null ? "" : msg);
            o.put("token", token == null ? "" : token);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return o.toString();
    }

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
