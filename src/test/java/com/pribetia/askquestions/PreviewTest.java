/*
 * Robolectric tests for the two preview screens. ResPreviewActivity loads its URL extra into its
 * WebView: a full URL as it is, and a relative path as a file under the app's files directory.
 * Without the extra it finishes with a toast. VideoPreviewActivity takes a LocalMedia extra and
 * shows its title and player.
 */
package com.pribetia.askquestions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.pribetia.askquestions.views.activity.ResPreviewActivity;
import com.pribetia.askquestions.views.activity.VideoPreviewActivity;
import com.pribetia.xtyk.view.CoreScreens;
import com.vincent.filepicker.filter.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    @Before
    public void setUp() {
        CoreScreens.passStart();
    }

    /**
     * A null url leaves the extra out entirely, so the missing-address branch can be reached.
     */
    private ResPreviewActivity openResource(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResPreviewActivity.class);
        if (url != null) {
            intent.putExtra(ResPreviewActivity.RES_PREVIEW_URL, url);
        }
        return Robolectric.buildActivity(ResPreviewActivity.class, intent).setup().get();
    }

    private String loaded(ResPreviewActivity activity) {
        // The shadow records the last URL the WebView was asked to load.
        return shadowOf((WebView) activity.findViewById(R.id.wv_res_preview)).getLastLoadedUrl();
    }

    @Test
    public void aResourceOpensInThePreview() {
        assertEquals("http://localhost/res.html", loaded(openResource("http://localhost/res.html")));

        ResPreviewActivity local = openResource("doc/index.html");
        assertEquals("file://" + local.getFilesDir() + "/www/student/doc/index.html", loaded(local));
    }

    @Test
    public void aPreviewWithoutAddressCloses() {
        ResPreviewActivity activity = openResource(null);

        assertTrue(activity.isFinishing());
        // The toast and isFinishing are both checked right after setup returns.
        assertEquals("获取信息失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRecordedVideoOpensInThePlayer() {
        LocalMedia media = new LocalMedia();
        media.setPath("/sdcard/v.mp4");
        media.setLocal(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra(VideoPreviewActivity.MEDIA_ENTITY, (android.os.Parcelable) media);

        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();

        assertEquals("视频预览", ((TextView) activity.findViewById(R.id.base_tv_title)).getText().toString());
        // isShown() is true only if the player and all its ancestors are visible and attached.
        assertTrue(activity.findViewById(R.id.player).isShown());
    }
}
