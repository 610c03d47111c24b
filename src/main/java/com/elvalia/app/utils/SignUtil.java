/*
 * Builds signed request headers. getHeader asks getSign for a seconds timestamp and a scrambled
 * token, both derived from the user id, and adds the session id. getSign pads the id with random
 * digits from getRandomNickname, interleaves it with the timestamp, salts it with random capital
 * letters and reverses the result.
 */
package com.elvalia.app.utils;

import android.text.TextUtils;

import com.elvalia.app.bean.UserDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SignUtil {
    public static Map<String, String> getHeader(UserDetail userDetail) {
        Map<String, String> headers = new HashMap<>();
        // getSign returns an empty list for an empty id, and then only statusid is sent.
        List<String> signs = getSign(userDetail.getUserid());
        if (!ListUtil.isNullOrEmpty(signs) && signs.size() == 2) {
            headers.put("localdate", signs.get(0));
            headers.put("token", signs.get(1));
        }
        // Concatenating with "" turns the session id into text, so a null value becomes "null".
        headers.put("statusid", userDetail.getSessionID() + "");
        return headers;
    }

    /**
     * 生成签名：
     * 1、"A" + 输入值，前面补随机数字至10位
     * 2、当前时间 + 3秒，取秒级时间戳
     * 3、两者逐位交叉拼接
     * 4、每2位一组，组间插入随机大写字母，末尾再追加一个
     * 5、整体反转
     *
     * @return localdate - token
     */
    public static List<String> getSign(String strTimeStamp) {
        List<String> result = new ArrayList<>();
        if (!TextUtils.isEmpty(strTimeStamp)) {
            String token1 = "A" + strTimeStamp;
            LogUtils.e("token1---->" + token1);
            // For ids of nine characters or more this is zero or negative, so no padding is added
            // and token2 can exceed ten characters.
            int randomNumber = 10 - token1.length();
            String randomNum = getRandomNickname(randomNumber);
            String token2 = randomNum + token1;
            LogUtils.e("token2---->" + token2);
            // The same seconds string is returned first and becomes localdate.
            long astrictTime = System.currentTimeMillis() + 3000L;
            LogUtils.e("token3---->" + new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(astrictTime));
            astrictTime /= 1000L;
            String strAstrictTime = astrictTime + "";
            LogUtils.e("token3---->" + strAstrictTime);
            String[] token2split = token2.split("");
            String[] astrictTimeSplit = strAstrictTime.split("");
            String uniteToken = "";
            // Alternates characters from the two strings and appends the longer one's leftover
            // unchanged, e.g. "ab" and "1234" give "a1b234".
            for (int i = 0; i < Math.max(token2split.length, astrictTimeSplit.length); i++) {
                uniteToken = uniteToken + (i < token2split.length ? token2split[i] : "")
                        + (i < astrictTimeSplit.length ? astrictTimeSplit[i] : "");
            }
            LogUtils.e("token4---->" + uniteToken);
            String token3 = "";
            int length = uniteToken.length();
            // Rounded up, so an odd length ends with a one-character group; e.g. length 21 gives
            // 11 groups.
            int b = (length % 2 == 0) ? length / 2 : length / 2 + 1;
            for (int i = 0; i < b; i++) {
                int c = (i + 1) * 2;
                c = i + 1 == b ? length : c;
                if (i == 0) {
                    int finalI = i;
                    token3 = token3 + uniteToken.substring(finalI, c);
                } else {
                    // 66 plus a value in [0,25) truncates to 66..90, so each separator is a
                    // capital from B to Z.
                    double d = Math.random() * 25 + 66;
                    char charAscii = (char) (int) (d);
                    int finalI = i;
                    token3 = token3 + charAscii + uniteToken.substring(finalI * 2, c);
                }
            }
            double d = Math.random() * 25 + 66;
            char charAscii = (char) (int) (d);
            token3 = token3 + charAscii;
            LogUtils.e("token5---->" + token3);
            String result6 = new StringBuffer(token3).reverse().toString();
            LogUtils.e("token6---->" + result6);
            result.add(strAstrictTime);
            // A 20-character interleaved string becomes 20 + 9 separators + 1 trailing letter = 30
            // characters, and reversing it puts that trailing letter first.
            result.add(new StringBuffer(token3).reverse().toString());
        }
        return result;
    }

    //获取指定位数的随机整数
    public static String getRandomNickname(int loopNum) {
        // Returns loopNum digits from 0 to 9 and keeps leading zeros; a count of zero or less
        // gives an empty string.
        Random random = new Random();
        String randomNum = "";
        for (int i = 0; i < loopNum; i++) {
            int num = random.nextInt(10);
            randomNum += String.valueOf(num);
        }
        return randomNum;
    }
}
