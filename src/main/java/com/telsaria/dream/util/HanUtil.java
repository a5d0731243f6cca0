/*
 * Converts dream text between Simplified and Traditional Chinese with opencc4j. Traditional output
 * is chosen only when the locale's language is Chinese and the locale either uses the Hant script
 * or is for Taiwan, Hong Kong or Macau.
 */
package com.telsaria.dream.util;

import android.content.Context;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

import java.util.Locale;

/**
 * The database holds Simplified Chinese; under a Traditional-Chinese locale the text is shown in
 * Traditional characters.
 */
public class HanUtil {

    public static String getLocaleZhString(Context context, String text) {
        // Uses the first locale of the resources' configuration, which can differ from the process
        // default that the other overload reads.
        return toLocale(context.getResources().getConfiguration().getLocales().get(0), text);
    }

    public static String getLocaleZhString(String text) {
        return toLocale(Locale.getDefault(), text);
    }

    /**
     * Traditional to Simplified, as the database stores it.
     */
    public static String TWtoCN(String text) {
        return ZhConverterUtil.toSimple(text);
    }

    private static String toLocale(Locale locale, String text) {
        return isTraditional(locale) ? ZhConverterUtil.toTraditional(text) : text;
    }

    private static boolean isTraditional(Locale locale) {
        if (!"zh".equals(locale.getLanguage())) {
            return false;
        }
        String country = locale.getCountry();
        // For example, zh-TW and zh-Hant-CN are converted, while zh-CN and en-TW pass the text
        // through unchanged.
        return "Hant".equals(locale.getScript())
                || "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
    }
}
