/*
 * Collects stateless static helpers: rewriting bracketed link parameters, formatting decimals and
 * prices without trailing zeros, building HTML image tags, assembling a hotel menu from JSON,
 * comparing dotted version strings, rounding, formatting a map distance and pulling an auth_code
 * value out of a query string. No fields are shared. filterParameter and stringToArray meet
 * through the _spe_ separator, which the first writes and the second splits on.
 */
package com.elsavel.wedding.util;

import android.os.Bundle;

import com.elsavel.Weddingg.bean.hotel.MenuJson;
import com.elsavel.Weddingg.bean.shop.SysMedia;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class StringUtil {
    //链接参数没有值时补空字符串
    public static String filterParameter(String str) {
        // Rewrites each [...] group: an empty group becomes "", and a non-empty one loses its
        // brackets and has each "," between quoted items turned into _spe_, so ["a","b"] becomes
        // "a_spe_b". A [ with no later ] makes substring throw.
        int start = str.indexOf("[");
        int end;
        while (start != -1) {
            end = str.indexOf("]", (start + 1));
            String url = str.substring(start + 1, end);
            if(url.isEmpty()){
                str = str.substring(0, start) + "\"\"" + str.substring(end+1);
            }else {
                url = url.replaceAll("\",\"", "_spe_");
                str = str.substring(0, start) + url + str.substring(end+1);
            }
            start = str.indexOf("[", (end + 1));
        }
        return str;
    }
    //字符串转数组
    public static String[] stringToArray (String str) {
        // A string without _spe_ yields a one-element array.
        String[] strs = str.split("_spe_");
        return strs;
    }

    //验证手机号是否为11位
    public static Boolean checkPhoneNum(String str){
        // Checks the length only, not the digits; a null string throws.
        if (str.length() == 11){
            return true;
        }else {
            return false;
        }
    }

    /** 除去分小数点后多余的0 */
    public static String dealDecimalNoPoint(BigDecimal a){
        if (a != null){
            // toPlainString avoids exponent notation, so 12.50 gives "12.5" and 100.00 gives "100"
            // rather than "1E+2".
            return a.stripTrailingZeros().toPlainString();
        }
        return "";
    }

    /** 除去分小数点后多余的0 */
    public static String dealDecimalNoPoint(Double a){
        if (a != null){
            // Going through Double.toString keeps the short decimal form, so 0.1 gives "0.1"
            // rather than the long exact binary expansion.
            BigDecimal bigDecimal = new BigDecimal(a.toString());
            return bigDecimal.stripTrailingZeros().toPlainString();
        }
        return "";
    }

    /** 根据Json 构造酒店菜单*/
    public static String formatHotelJson(String str){
        // An empty string returns "" without parsing, and null throws. Items are appended one per
        // line, tagged with their category in parentheses, in the order of the four getters below;
        // absent lists are skipped.
        if (!str.isEmpty()){
            StringBuilder htmlLayout = new StringBuilder();
            MenuJson menu = new Gson().fromJson(str, MenuJson.class);
            //冷菜
            final List<String> cold = menu.get冷菜();
            if (cold != null){
                for (String item:cold){
                    htmlLayout.append(item+"(冷菜)\n");
                }
            }
            //热菜
            final List<String> hot = menu.get热菜();
            if (hot != null){
                for (String item:hot){
                    htmlLayout.append(item+"(热菜)\n");
                }
            }
            //主食
            final List<String> staple = menu.get主食();
            if (staple != null){
                for (String item:staple){
                    htmlLayout.append(item+"(主食)\n");
                }
            }
            //赠送
            final List<String> free = menu.get赠送();
            if (free != null){
                for (String item:free){
                    htmlLayout.append(item+"(赠送)\n");
                }
            }

            return htmlLayout.toString();

        }else {
            return "";
        }

    }

    /** 文字显示推广图*/
    public static String toHtml(String text,List<SysMedia> imgList) {
        String html = "";
        // Output is built from the images' URLs, one img tag each; a null or empty list yields "".
        if(imgList == null || imgList.isEmpty()) return html;
        for(SysMedia img:imgList) {
            html += "<img src=\"" + img.getUrl() + "\" />";
        }
        return html;
    }

    /** 文字显示推广图*/
    public static String toHtml(ArrayList<String> imgList) {
        String html = "";
        if(imgList == null || imgList.isEmpty()) return html;
        for(String img:imgList) {
            html += "<img src=\"" + img + "\" />";
        }
        return html;
    }

    public static String toHtmlHaveSpe(ArrayList<String> imgList) {
        String html = "";
        if(imgList == null || imgList.isEmpty()) return html;
        for(String img:imgList) {
            // Same as toHtml, but each tag is followed by a br so the images sit on separate
            // lines.
            html += "<img src=\"" + img + "\" /><br>";
        }
        return html;
    }

    /**
     * 返回 0 ： version1== version2
     * 返回 1 ： version1> version2
     * 返回-1 ： version1< version2
     */
    public static int compareVersion(String version1, String version2) {
        // Numeric segments are compared left to right until one differs. If the shorter list runs
        // out first, any remaining non-zero segment decides, so "1.2" vs "1.2.0" gives 0 and "1.2"
        // vs "1.2.1" gives -1. A non-numeric segment throws NumberFormatException.
        if (version1.equals(version2)) {
            return 0;
        }
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int diff = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    public static double getRound2(Double d){
        // new BigDecimal(double) keeps the exact stored binary value, so 1.005, stored slightly
        // below, rounds to 1.0. A null argument throws on unboxing.
        BigDecimal bigDecimal = new BigDecimal(d);
        bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.doubleValue();
    }

    public static String bundleToString(Bundle bundle) {
        // Null gives the literal text "null"; otherwise the result has one key=>value line per
        // entry, in keySet order.
        if (bundle == null) {
            return "null";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append(key).append("=>").append(bundle.get(key)).append("\n");
        }
        return sb.toString();
    }

    // 取出 auth_code= 与其后第一个 & 之间的值
    public static String getAliCode(String input) {
        String temp = "auth_code";
        String temp2 = "&";
        int i = input.indexOf(temp);
        int i2 = input.indexOf(temp2, i + 1);
        // Starts one character past "auth_code" to skip the '=' sign, so "a=1&auth_code=XY&b=2"
        // gives "XY". A missing key or a missing & after it makes the substring bounds invalid and
        // throws.
        String ret = input.substring(i + temp.length() + 1, i2);
        return ret;
    }

    public static String getDistance(LatLng start,LatLng end){
        // calculateLineDistance returns metres. Dividing by 1000 and rounding half up to one place
        // gives kilometres, so 1250 m becomes "1.3" plus the suffix.
        float distance = AMapUtils.calculateLineDistance(start, end);
        distance = distance/1000;
        BigDecimal big  =   new BigDecimal( distance );
        big  =  big.setScale( 1 , BigDecimal.ROUND_HALF_UP);
        return big.toPlainString()+"公里";
    }

    public static String dealPrice(String price) {
        // A non-numeric price throws NumberFormatException; "99.00" gives "99".
        BigDecimal a = new BigDecimal(price);
        return a.stripTrailingZeros().toPlainString();
    }

    public static String dealPriceWithUnit(String price) {
        BigDecimal a = new BigDecimal(price);
        return "\uffe5"+a.stripTrailingZeros().toPlainString();

    }

    public static Boolean isNullOrBlank(String text){
        if (text == null){
            return true;
        }else {
            // Text made only of whitespace counts as blank.
            text = text.trim();
            return text.isEmpty();
        }
    }


    public static String dealNull(String text){
        if (text == null)
            return "";
        else
            return text;
    }
}
