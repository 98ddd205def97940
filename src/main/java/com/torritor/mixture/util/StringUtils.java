/*
 * Holds text helpers for money, HTML and validation. Money strings are first cleaned by
 * stripCurrencySymbols. They are then rounded half-up to the money_length decimals from
 * ConfigManager, and for display they are grouped into thousands. The remaining helpers build an
 * HTML page, convert HTML to plain text, format floats with a fixed number of decimals, check
 * emails and check whether a TextView or EditText is blank.
 */
package com.torritor.mixture.util;

import android.text.Html;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.torritor.mixture.manager.ConfigManager;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Drops ".0" for whole values: 3.0f gives "3" and 3.5f gives "3.5". A negative value keeps its
     * fraction too, so -2.5f gives "-2.5".
     */
    public static String floatToString(float f) {
        // f + "" uses Float.toString, which switches to exponent form for small or large values:
        // 0.0001f gives "1.0E-4".
        int i = (int) f;
        if (f - i != 0) {
            return f + "";
        }
        return i + "";
    }



    /**
     * 字符串HTML解码
     *
     */
    public static String unescapeHtml(String htmlStr) {
        if (htmlStr == null)
            return "";

        // Angle brackets, newlines and spaces are escaped first so that Html.fromHtml keeps them
        // as text and keeps the line breaks. After conversion, leftover entities and literal "\n"
        // pairs are mapped back: "a<b>" survives as "a<b>".
        String pattern = htmlStr.
                replace("<", "&lt;").
                replace(">", "&gt;").
                replace("\n", "<br>").
                replace(" ","&nbsp;");
        pattern = htmlToPlainText(pattern);
        pattern=pattern.replace("\\n", "\n").
                replace("''", "'").
                replace("<br>","\n").
                replace("<br/>","\n").
                replace("<br />","\n").
                replace("&circ;", "ˆ").
                replace("&apos;", "'").
                replace("&nbsp;", " ").
                replace("&#47;", "/").
                replace("&quot;", "\"").
                replace("&comma;", ",").
                replace("&lt;","<").
                replace("&gt;",">").
                replace("&auml;","ä");
        return pattern;
    }




    /**
     * 按配置的小数位数格式化价格字符串
     *
     */
    public static String formatPrice(String moneyStr) {
        // 得到金额，并去掉原有的符号
        String result = stripCurrencySymbols(moneyStr);
        if (TextUtils.isEmpty(result)) {
            result = "0";
        }
        // Dividing by 1 at scale money_length with HALF_UP only rounds: "$1,234.5" with length 2
        // gives "1234.50", and "1.005" gives "1.01". Empty input becomes "0", giving "0.00".
        // Non-numeric text makes BigDecimal throw NumberFormatException.
        BigDecimal bdBigDecimal = new BigDecimal(result);
        BigDecimal str = new BigDecimal("1");
        return bdBigDecimal.divide(str, NumberUtils.parseIntOrZero(ConfigManager.getConfig().getMoney_length()), BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String formatPriceDisplay(String moneyStr) {
        // 得到金额，并去掉原有的符号
        String result = stripCurrencySymbols(moneyStr);
        // Zero or empty input returns formatPrice("0"). Other values are rounded, turned into a
        // double and grouped: "€1234.5" with length 2 gives "1,234.50".
        if (NumberUtils.parseFloatOrZero(result) == 0) {
            return formatPrice("0");
        }
        String moneyLength = ConfigManager.getConfig().getMoney_length();
        return formatThousands((new BigDecimal(result).divide(new BigDecimal("1"), NumberUtils.parseIntOrZero(moneyLength), BigDecimal.ROUND_HALF_UP)).doubleValue(), moneyLength);
    }

    public static String buildHtmlPage(String content) {
        // Wraps the content in a page whose styles cap images and paragraphs at the viewport
        // width, and links reset.css from the app's assets.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto !important; height:auto;}</style>" +
                "<style>p{max-width: 100%; width:auto !important; height:auto;}</style>" +
                "<link rel=\"stylesheet\" href=\"file:///android_asset/reset.css\" type=\"text/css\">" +
                "</head>" +
                "<body>" + content + "</body>" +
                "</html>";
    }

    public static String stripCurrencySymbols(String moneyStr) {
        // Only the first symbol found, checked in the order ￥ € $ £ ¥, is removed. Commas go only
        // when the first comma isn't at index 0. Trailing zeros and then a trailing dot go only
        // when a dot sits past index 0: "$1,200.50" gives "1200.5", "3.00" gives "3", and "1200"
        // stays as is.
        if (!isEmpty(moneyStr)) {
            if (moneyStr.contains("￥")) {
                moneyStr = moneyStr.replace("￥", "");
            } else if (moneyStr.contains("€")) {
                moneyStr = moneyStr.replace("€", "");
            } else if (moneyStr.contains("$")) {
                moneyStr = moneyStr.replace("$", "");
            } else if (moneyStr.contains("£")) {
                moneyStr = moneyStr.replace("£", "");
            } else if (moneyStr.contains("¥")) {
                moneyStr = moneyStr.replace("¥", "");
            }
            // 去掉逗号
            if (moneyStr.indexOf(",") > 0) {
                moneyStr = moneyStr.replaceAll(",", "");
            }
            // 去掉小数点后面的零
            if (moneyStr.indexOf(".") > 0) {
                moneyStr = moneyStr.replaceAll("0+?$", "");
                moneyStr = moneyStr.replaceAll("[.]$", "");
            }
            return moneyStr;
        }
        return "";
    }




    /**
     * 邮箱的正则表达式
     * 最前面是以数字和26个大小写之间的任何字符，而且只能有一个或者多个。
     * 之后可以是也可以不是以-或.为字符，如果需要这个，就需要这么写。
     * 而且这个只能出现一次。
     * 也就是上述"^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@"意思。
     * 再下面是用(-([a-z0-9A-Z])+)?来描述的。
     * 这里的中括号表示一组的意思。
     * 这组的主要信息是以-开头，后面接的是多个数字和大小写字母的组合。
     * 也就是上述-([a-z0-9A-Z])+的意思。
     * 但是，这些格式是可以存在一次，也可以不存在。
     * 于是结尾写上?表示它的存在的次数是0次或1次。
     */
    public static boolean isEmailValid(String email) {
        String regex = "^[a-z0-9A-Z]([-|\\.]?[a-z0-9A-Z])+@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean isEmpty(String content){
        return  TextUtils.isEmpty(content);
    }

    public static String htmlToPlainText(String html) {
        if (html == null)
            return "";
        return Html.fromHtml(html).toString();
    }

    /**
     * 格式化单位
     *
     * @param size 渲染的数
     * @param dicimal 保留小数的位数
     * @return 返回渲染的字符串
     */
    public static  String formatDecimal(float size,int dicimal){
        // dicimal 2 builds the pattern "0.00" and 0 builds "0". The separator is forced to '.'
        // whatever the locale. DecimalFormat rounds HALF_EVEN by default, so 2.5f with 0 decimals
        // gives "2".
        String format=dicimal==0?"0":"0.";
        for (int i=0;i<dicimal;i++){
            format=format+"0";
        }
        DecimalFormat formater = new DecimalFormat(format);
        DecimalFormatSymbols symbol = new DecimalFormatSymbols();
        symbol.setDecimalSeparator('.');
        formater.setDecimalFormatSymbols(symbol);
        return formater.format(size);
    }

    /**
     * 格式化为带千分位的字符串
     * @param number 数值大小
     * @param moneyLength 小数位数
     */
    public static String formatThousands(double number, String moneyLength) {
        String string = "";
        int threeCount = 0;
        String thousands = "";
        long thousandsNumber = 0;
        String fractionalPartString = "";
        // Negative numbers get a leading "-" and are grouped from the absolute integer part.
        // Values in the range (0, 0.1) return Double.toString unchanged: 0.05 gives "0.05", with
        // no padding to moneyLength.
        if (number < 0) {
            string = "-";
        } else if (number == 0.0 || number >= 0.1) {
        } else {
            return number + "";
        }
        // The plain digits at 17 decimals keep the fraction substring in range and free of an
        // exponent. With 1234.5 and length 2, the fraction is "50" and the grouping is "1," +
        // "234", so the result is "1,234.50".
        String numberStr = BigDecimal.valueOf(number).setScale(17, BigDecimal.ROUND_DOWN).toPlainString();
        int index = numberStr.lastIndexOf(".");
        // An empty moneyLength means 0 digits, so the fraction is empty and no dot is added. The
        // fraction digits are cut, not rounded.
        int length = TextUtils.isEmpty(moneyLength) ? 0 : Integer.valueOf(moneyLength);
        numberStr = numberStr.substring(index + 1, index + length + 1);
        fractionalPartString = numberStr;
        thousandsNumber = (Math.abs((long) number));
        // 获取该数的整数部分
        thousands = thousandsNumber + "";

        // For 1234567 the length is 7, so m is 1 and threeCount is 2. That yields "1," "234,"
        // "567,", and trimming the last comma gives "1,234,567". For 0 the result is "0," and then
        // "0".
        int m = thousands.length() % 3;   // 整数部分len位数被三除的余数
        threeCount = thousands.length() / 3; // 整数部分len位数是三的几倍

        if (m > 0) {
            // 若余数大于0
            string += thousands.substring(0, m) + ",";
        }
        for (int i = 0; i < threeCount; i++) {
            String ss = thousands.substring(m + i * 3, m + i * 3 + 3) + ",";
            string += ss;
        }
        // 去除整数最右边多余的","
        if (string.length() > 1)
            string = string.substring(0, string.length() - 1);

        // 加上最后小数点的部分
        string = fractionalPartString.isEmpty() ? string : string + "." + fractionalPartString;
        return string;
    }

    /**
     * 格式化float型金额 按照配置数量
     */
    public static String formatFloatWithScale(float money,String scale){
        // An empty or null scale parses to 0, so the value is printed with no decimals.
        return formatDecimal(money,NumberUtils.parseIntOrZero(scale));
    }

    /**
     * 格式化string型金额 按照配置数量
     */
    public static String formatStringWithScale(String money,String scale){
        // Both the amount and the scale fall back to 0 when empty, so "" with scale "2" gives
        // "0.00".
        return formatDecimal(NumberUtils.parseFloatOrZero(money),NumberUtils.parseIntOrZero(scale));
    }

    /**
     * 格式化string型金额 按照设置数量
     */
    public static String formatStringDecimal(String money,int digtal){
        return formatDecimal(NumberUtils.parseFloatOrZero(money),digtal);
    }

    /** 计算乘积 */
    public static float multiplyFloat(float a, int b, int c) {
        // Float.toString avoids the float's binary expansion, so 0.1f becomes exactly 0.1. A c of
        // -1 means c is ignored: (0.1f, 3, -1) gives 0.3, while (0.1f, 3, 2) gives 0.6.
        BigDecimal a1 = new BigDecimal(Float.toString(a));
        BigDecimal b1 = new BigDecimal(Integer.toString(b));
        BigDecimal c1 = new BigDecimal(Integer.toString(c));
        if (c != -1) {
            return a1.multiply(b1).multiply(c1).floatValue();
        } else {
            return a1.multiply(b1).floatValue();
        }
    }

    /** 当前TextView为空的时候 并且去除其中的空格字符
     * @param  tv 控件
     * */
    public static boolean isTextViewEmpty (TextView tv){
        // trim drops leading and trailing whitespace, so text of only spaces counts as empty.
        return TextUtils.isEmpty(tv.getText().toString().trim());
    }

    /** 当前EditText为空的时候 并且去除其中的空格字符
     * @param  tv 控件
     * */
    public static boolean isEditTextEmpty (EditText tv){
        return TextUtils.isEmpty(tv.getText().toString().trim());
    }


}
