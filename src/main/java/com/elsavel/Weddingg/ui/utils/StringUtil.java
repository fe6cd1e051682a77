package com.elsavel.Weddingg.ui.utils;

import com.elsavel.Weddingg.bean.mine.ServiceFlag;
import com.elsavel.Weddingg.bean.mine.ServiceFlagChild;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The string helpers of com.elsavel.wedding.util.StringUtil, plus the parser of a combo's service
 * parameters.
 */
public class StringUtil extends com.elsavel.wedding.util.StringUtil {

    /**
     * Reads a combo's service parameter JSON, {"group": {"key": value, ...}, ...}, into one
     * ServiceFlag per group with its key/value rows, in the JSON's order. Whole numbers lose their
     * ".0"; a null or blank text gives an empty list.
     */
    public static ArrayList<ServiceFlag> fromServiceFlagJson(String json) {
        ArrayList<ServiceFlag> flags = new ArrayList<>();
        if (json == null || json.trim().isEmpty()) return flags;
        Map<String, Map<String, Object>> groups = new Gson().fromJson(filterParameter(json),
                new TypeToken<LinkedHashMap<String, LinkedHashMap<String, Object>>>() {
                }.getType());
        if (groups == null) return flags;
        for (Map.Entry<String, Map<String, Object>> group : groups.entrySet()) {
            ArrayList<ServiceFlagChild> children = new ArrayList<>();
            if (group.getValue() != null) {
                for (Map.Entry<String, Object> item : group.getValue().entrySet()) {
                    children.add(new ServiceFlagChild(item.getKey(), valueText(item.getValue())));
                }
            }
            flags.add(new ServiceFlag(group.getKey(), children));
        }
        return flags;
    }

    private static String valueText(Object value) {
        if (value == null) return "";
        if (value instanceof Number) {
            return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
        }
        return value.toString();
    }
}
