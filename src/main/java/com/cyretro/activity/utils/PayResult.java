package com.cyretro.activity.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 支付宝支付结果, parsed from "resultStatus={9000};memo={...};result={...}".
 */
public class PayResult {

    // key={value}, where the value ends at a "}" followed by ";key={" or the end of the text.
    private static final Pattern FIELD = Pattern.compile("(\\w+)=\\{(.*?)\\}(?=;\\w+=\\{|$)", Pattern.DOTALL);

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Null input leaves both fields null. Keys other than resultStatus and result, such as
        // memo, are skipped.
        if (rawResult == null) {
            return;
        }
        // "resultStatus={9000};memo={};result={a;b}" gives "9000" and "a;b"; the lookahead lets a
        // value hold ";" and "}".
        Matcher m = FIELD.matcher(rawResult.trim());
        while (m.find()) {
            if ("resultStatus".equals(m.group(1))) {
                resultStatus = m.group(2);
            } else if ("result".equals(m.group(1))) {
                result = m.group(2);
            }
        }
    }

    /**
     * "9000" success, "8000" pending; null if absent.
     */
    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
