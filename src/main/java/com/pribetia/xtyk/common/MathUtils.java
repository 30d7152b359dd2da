/*
 * Parses integer strings that may carry a zero fraction, and draws bounded random integers.
 */
package com.pribetia.xtyk.common;

public class MathUtils {

    /**
     * 去掉小数
     * 
     * @param sourceStr
     * @return
     */
    public static int subZeroAndDot(String sourceStr) {
        // Input must be an integer, optionally followed by a dot and zeros. Zeros are stripped
        // only after a dot, so "100" stays 100 while "12.00" becomes "12"; a nonzero fraction such
        // as "12.50" leaves "12.5", which parseInt rejects.
        if (sourceStr.indexOf(".") > 0) {
            sourceStr = sourceStr.replaceAll("0+?$", "");// 去掉后面无用的零
            sourceStr = sourceStr.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
        }
        return Integer.parseInt(sourceStr);
    }

    /**
     * 产生固定区间随机值
     * 
     * @param min
     * @param max
     * @return
     */
    public static int generateRandom(int min, int max) {
        if (min < max) {
            // Both ends are inclusive: for min 3 and max 5 the product lies in [0, 3), so
            // truncation gives 3, 4 or 5; a min not below max returns -1.
            return (int) ((Math.random() * (max - min + 1)) + min);
        } else {
            return -1;
        }

    }
}
