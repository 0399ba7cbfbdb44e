/*
 * Converts text to pinyin with no separator, returning an empty string when the conversion throws.
 */
package com.calrovel.module_signal.contract;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinyinUtil {

    public static String toPinyin(String text) {

        String pinyin = "";
        try {
            pinyin = Pinyin.toPinyin(text, "");
        }catch (Exception e){
            e.printStackTrace();
        }
        return pinyin;
    }


}
