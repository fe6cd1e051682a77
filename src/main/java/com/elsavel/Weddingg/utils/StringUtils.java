/*
 * Stateless string helpers, each called on its own with no required order: blank checks,
 * character-class tests for codes or passwords, a toast that reports what kind of text an EditText
 * holds, epoch milliseconds to text, and three ways to print a double. The character tests expect
 * a non-null argument, and the regex-based ones accept only ASCII letters and digits.
 */
package com.elsavel.Weddingg.utils;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     *  三个条件之任一
     *  1）str == null
     *  2）“”.equal(str)
     *  3）str.trim().length() == 0
    */
    public static boolean isEmpty(String str){
        if(null == str || "".equals(str) || str.trim().length()==0){
            return true;
        }else{
            return false;
        }

    }

  /**
   * Not the inverse of isEmpty: whitespace such as "  " counts as not empty here, while the
   * four-letter text "null" counts as empty.
   */
  public static boolean isNotEmpty(String str){
      if(null != str && !"null".equals(str) && !"".equals(str)&&str.length() != 0){
          return true;
      }else{
          return false;
      }
  };


    /** 判断是否为数字或者字母混合组合，不能全是数字或字母 */
    public static boolean isNumberAndLetter(@NonNull String str){

        boolean b = false;
        boolean b1 = false;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            if (Character.isDigit(ch)) {
                b = true;
                break;
            }
        }
        for (int j = 0; j < str.length(); j++) {
            char cha = str.charAt(j);

            if (Character.isLetter(cha)) {
                b1 = true;
                break;
            }
        }

        if (b == true && b1 == true  ) {
            return true;
        } else {
            return false;
        }
    }


    /** 判断是否都是字母或者数字组成 */
    public static boolean isLetterOrDigit(@NonNull String str){

        boolean b = false;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            if (Character.isLetterOrDigit(ch)) {
                b = true;

            }
        }

        if (  b==true&&str.matches("^[a-zA-Z0-9]+$")) {
            return true;
        } else {
            return false;
        }
    }


    /** 判断是否为字母和数字结合在一起 */
    public static boolean isLetterDigit(@NonNull String str){

        boolean b = false;
        boolean b1 = false;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            if (Character.isDigit(ch)) {
                b = true;

            } else if (Character.isLetter(ch)) {
                b1 = true;

            }
        }
        if (b == true && b1 == true && str.matches("^[a-zA-Z0-9]+$")) {//,只能以数字字母格式
            return true;
        } else {
            return false;
        }
    }

    /** 判断是否包含数字大写字母小字母 */
    public static boolean isContainAll(@NonNull String str){



        boolean b = false;
        boolean b1 = false;
        boolean b2 = false;

        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);

            if (Character.isDigit(ch)) {
                b = true;
            } else if (Character.isLowerCase(ch)) {
                b1 = true;
            } else if (Character.isUpperCase(ch)) {
                b2 = true;
            }
        }
        Boolean isMatch = str.matches("^[a-zA-Z0-9]+$");//必须
        if (b == true && b1 == true && b2 == true && isMatch == true) {
            return true;
        } else {
            return false;
        }

    }


    //判断用户输入的是什么？
    //Pattern.compile 用正则表达式处理字符串
    //. matches()用于判断整个字符串是否能完全匹配给定的正则表达式，如果能匹配则返回true，否则返回false
    public static void whatIsInput(@NonNull Context context,@NonNull EditText editText){

        String userInput = editText.getText().toString();

        // 数字，判断字符串有什么
        if (Pattern.compile("[0-9]*").matcher(userInput).matches()) {//.matches()---用于判断整个字符串是否能完全匹配给定的正则表达式
            Toast.makeText(context,"输入的是数字",Toast.LENGTH_SHORT).show();
        }
        //字母
        if (Pattern.compile("[a-zA-Z]+").matcher(userInput).matches()) {
            Toast.makeText(context,"输入的是字母",Toast.LENGTH_SHORT).show();
        }
        //汉字
        if (Pattern.compile("[\\u4E00-\\u9FA5]+").matcher(userInput).matches()) {
            Toast.makeText(context,"输入的是汉字",Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Reads the text as epoch milliseconds, so null or non-numeric text throws
     * NumberFormatException. SimpleDateFormat uses the device's default time zone, so the same
     * value prints differently across zones.
     */
    public static String stringToDate(String lo) {
        //String转Long
        long lt = Long.parseLong(lo);
        //Long转Date
        java.util.Date dat = new java.util.Date(lt);
        //Date转String类型
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = sdf.format(dat);
        return time;
    }

    /**
     * 如果是整数就去掉小数部分，不然就保留两位小数
     */
    public static String getDoubleString(double str){
        double d  = str;
        int t = (int) d;//转整数
        //要求保留两位小数，影响精度，所以要转成乘以1000比较相等
        int tM = (int) (d*1000);

        // The comparison sees three decimals of the fraction: 3.0 gives t=3 and tM=3000, so "3";
        // 3.5 gives tM=3500, so "3.50"; 3.0004 also gives tM=3000 and prints "3".
        if((t*1000) == tM) return String.valueOf(t);
        else{
            // Prints at least one integer digit and exactly two decimals, with DecimalFormat's
            // default half-even rounding and the default locale's decimal separator.
            DecimalFormat decimalFormat=new DecimalFormat("######0.00");//格式化小数
            return decimalFormat.format(d);
        }
    }


    public static String getTwoDecimal(double  str){

        // Always two decimals: 3 gives "3.00" and 0.5 gives "0.50".
        DecimalFormat decimalFormat=new DecimalFormat("######0.00");//格式化小数

        return decimalFormat.format(str);
    }

    /**
     * 舍除末尾的0
     */
    public static String getDoubleStringRemove0(double str){

        // valueOf goes through Double.toString, so 2.50 gives "2.5". toPlainString prints 100.0 as
        // "100" instead of the exponent form that stripTrailingZeros produces.
        BigDecimal bigDecimal = BigDecimal.valueOf(str);

        return bigDecimal.stripTrailingZeros().toPlainString();
    }


}
