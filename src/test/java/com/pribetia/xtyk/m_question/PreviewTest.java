/*
 * Opens three preview screens the way the app does and checks what each one shows. Each screen's
 * start method runs on a plain host activity, and the screen is then built from the intent it
 * fires. started() takes that intent from the host's shadow, and media() builds a picked item with
 * just a path. No server is used. The picture and video paths under the app's files directory are
 * never created by these tests.
 */
package com.pribetia.xtyk.m_question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.pribetia.xtyk.R;
import com.pribetia.xtyk.m_question.view.BannerActivity;
import com.pribetia.xtyk.m_question.view.PicturePreviewActivity;
import com.pribetia.xtyk.m_question.view.ResPreviewActivity;
import com.pribetia.xtyk.m_question.view.VideoPreviewActivity;
import com.vincent.filepicker.filter.entity.LocalMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Previews of a resource page, of picked pictures and of a picked video, each opened from its
 * start method.
 */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so a second call for the
     * same start returns the next intent or null.
     */
    private static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /**
     * Only the path and the local flag are filled in; every other field keeps its default.
     */
    private static LocalMedia media(String path) {
        LocalMedia media = new LocalMedia();
        media.setPath(path);
        media.setLocal(true);
        return media;
    }

    @Test
    public void resourcePageLoadsAndOpensItsPictures() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResPreviewActivity.start(host, "http://localhost/res/1.html", 20);
        ResPreviewActivity preview = Robolectric.buildActivity(ResPreviewActivity.class, started(host)).setup().get();
        WebView page = preview.findViewById(R.id.wv_res_preview);
        assertEquals("http://localhost/res/1.html", shadowOf(page).getLastLoadedUrl());
        // Of the three entries, one has an empty url. The assertions below expect two pages, so
        // the blank entry is not paged, and expect the current page to be 1, the index given here.
        preview.new JsInteraction().openImg("{\"index\":1,\"imgList\":[{\"url\":\"http://localhost/a.png\"},"
                + "{\"url\":\"\"},{\"url\":\"http://localhost/b.png\"}]}");
        Activity banner = Robolectric.buildActivity(BannerActivity.class, started(preview)).setup().get();
        // The banner screen's pager has no id to look it up by, so it is taken as the first child
        // of the content view.
        ViewPager pager = (ViewPager) ((ViewGroup) banner.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void pickedPicturesArePaged() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(media(RuntimeEnvironment.getApplication().getFilesDir() + "/a.png"));
        pictures.add(media(RuntimeEnvironment.getApplication().getFilesDir() + "/b.png"));
        // Start index 1 points at the second of the two pictures; only the page count is checked.
        PicturePreviewActivity.startActivity(host, pictures, 1);
        Activity preview = Robolectric.buildActivity(PicturePreviewActivity.class, started(host)).setup().get();
        RecyclerView pager = preview.findViewById(R.id.rv_pic_list_preview);
        assertEquals(2, pager.getAdapter().getItemCount());
    }

    @Test
    public void cropWithoutStorageSaysSo() {
        // Storage is reported as unmounted before the screen is built, so the crop action finds
        // none and shows 存储不可用.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<LocalMedia> pictures = new ArrayList<>();
        pictures.add(media(RuntimeEnvironment.getApplication().getFilesDir() + "/a.png"));
        // This overload with two more flags is the one under which the screen has a crop button
        // for the click below.
        PicturePreviewActivity.startActivity(host, pictures, 0, false, true);
        Activity preview = Robolectric.buildActivity(PicturePreviewActivity.class, started(host)).setup().get();
        preview.findViewById(R.id.toolbar_crop).performClick();
        assertEquals("存储不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedVideoIsSetUpForPlaying() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoPreviewActivity.startActivity(host, media(RuntimeEnvironment.getApplication().getFilesDir() + "/v.mp4"));
        Activity preview = Robolectric.buildActivity(VideoPreviewActivity.class, started(host)).setup().get();
        // isShown holds only when the view and all its ancestors are visible and attached, so this
        // checks that the video view is really on screen after setup.
        assertTrue(preview.findViewById(R.id.vv_ask_question_video_preview).isShown());
    }
}
