package com.pribetia.xtyk.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.view.CoreScreens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Courses and resources: a document resource opens its detail page with the resource's name and
 * code; a PPT resource opens the document page the same way.
 */
@RunWith(RobolectricTestRunner.class)
public class CoursesTest {

    @Before
    public void setUp() {
        CoreScreens.passStart();
    }

    private Intent resource(Class<?> screen) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra("res_code", "R100");
        intent.putExtra("res_name", " 勾股定理 ");
        return intent;
    }

    @Test
    public void documentAndPptOpenTheirDetailPages() {
        DocDetailActivity doc = Robolectric.buildActivity(DocDetailActivity.class, resource(DocDetailActivity.class)).setup().get();
        assertEquals("勾股定理", ((TextView) doc.findViewById(R.id.tv_doc_detail_title)).getText().toString());
        String docUrl = shadowOf((WebView) doc.findViewById(R.id.wv_doc_detail)).getLastLoadedUrl();
        assertTrue(docUrl, docUrl.contains("/resource/docDetail.html") && docUrl.endsWith("resTypeL1=20&resCode=R100"));

        PPTDetailActivity ppt = Robolectric.buildActivity(PPTDetailActivity.class, resource(PPTDetailActivity.class)).setup().get();
        String pptUrl = shadowOf((WebView) ppt.findViewById(R.id.wv_res_detail)).getLastLoadedUrl();
        assertTrue(pptUrl, pptUrl.contains("/resource/docDetail.html") && pptUrl.endsWith("resCode=R100"));
    }
}
