/*
 * Passes the context and the corner radius in dp straight to
 * com.pribetia.utils.GlideRoundTransform and adds nothing of its own.
 */
package com.pribetia.resourcecenter.common;

import android.content.Context;

/**
 * 圆角图片（com.pribetia.utils.GlideRoundTransform）
 */
public class GlideRoundTransform extends com.pribetia.utils.GlideRoundTransform {

    public GlideRoundTransform(Context context, int dp) {
        super(context, dp);
    }
}
