/*
 * Scales a bitmap to fit within a width and height limit while keeping its aspect ratio.
 * getCompress computes the target size as a "width-height" string, and createBitmapThumbnail
 * parses that string and applies the matching scale through a Matrix.
 */
package com.pribetia.xtyk.common;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageCompress {
    public static Bitmap createBitmapThumbnail(Bitmap bitMap, int needWidth,
                                               int needHeight) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        // 计算缩放比例
        float scaleWidth = 0;
        float scaleHeight = 0;

        String h_w = getCompress(width, height, needWidth, needHeight);
        String[] split = h_w.split("-");
        // Target sizes arrive truncated to whole pixels, so the scale factors come from the
        // integer sizes.
        width = Integer.parseInt(split[0]);
        height = Integer.parseInt(split[1]);

        scaleWidth = (float) width/bitMap.getWidth();
        scaleHeight = (float)height/ bitMap.getHeight();
        // 取得想要缩放的matrix参数
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        return Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(),
                bitMap.getHeight(), matrix, true);
    }

    /**
     * 按比例计算不超过限制的宽高，返回 "宽-高"
     *
     * @param width
     * @param height
     * @param limit_width
     * @param limit_height
     * @return
     */
    public static String getCompress(float width, float height, float limit_width, float limit_height){
        if(width!=0 && height!=0 && limit_height!=0 && limit_width!=0 ){
            float w_rule = width/limit_width;
            float h_rule = height/limit_height;
            System.out.println(w_rule+":"+h_rule);
            // The side that overshoots its limit more sets the scale: 800x600 within 400x400 gives
            // ratios 2 and 1.5, so the height becomes 400/800*600 = 300 and the result is
            // "400-300". Smaller images are enlarged the same way, and any zero input returns the
            // original size.
            if(w_rule < h_rule){
                limit_width =  limit_height/height * width;
            }else{
                limit_height = limit_width/width * height;
            }
            return (int)limit_width+"-"+(int)limit_height;
        }
        return (int)width + "-" + (int)height;
    }

}
