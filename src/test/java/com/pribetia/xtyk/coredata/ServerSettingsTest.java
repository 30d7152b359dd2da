/*
 * Checks where the server settings come from: the asset shipped with the app, a config file
 * downloaded into the files directory, and the web package download. Each test runs its own
 * MockWebServer with queued responses, served in order. Callbacks are awaited through
 * CoreDataServer.await, which also runs the main looper.
 */
package com.pribetia.xtyk.coredata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.common.CheckWebPackageUtils;
import com.pribetia.xtyk.common.DownloadUtil;
import com.pribetia.xtyk.common.FileUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

/**
 * The server settings at start: the downloaded config when the download works, else the shipped
 * asset, which points at this machine.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerSettingsTest {

    @Test
    public void theShippedConfigNamesEveryServerTheStartReadsOnThisMachine() throws Exception {
        // Reads the shipped asset from the app's assets.
        String json = FileUtils.getStringFromAssetsFile(RuntimeEnvironment.getApplication(), "server_config_suzhou_produce.json");
        JSONObject settings = new JSONObject(json);
        // Each of the four server URLs must point at the loopback address with an explicit port.
        for (String key : new String[]{"serverUrlBase", "serverUrlDocPlayer", "serverUrlUploaded", "serverUrlVideoPlayerAndImg"}) {
            assertTrue(key, settings.getString(key).startsWith("http://127.0.0.1:"));
        }
        // The shipped config turns the e-card login off.
        assertFalse(settings.getBoolean("isECardLogin"));
    }

    @Test
    public void aDownloadedConfigIsSavedAndAFailedOneLeavesNoFile() throws Exception {
        // The queued responses are served in order: a config body first, then a 500 for the second
        // download.
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"serverUrlBase\":\"http://127.0.0.1:9/\"}"));
        server.enqueue(new MockResponse().setResponseCode(500));
        server.start();
        // The destination sits in the app's files directory.
        File dest = new File(RuntimeEnvironment.getApplication().getFilesDir(), "server_config.json");
        final List<String> results = new ArrayList<>();
        DownloadUtil.Callback callback = new DownloadUtil.Callback() {
            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onFail() {
                results.add("fail");
            }
        };

        new DownloadUtil(server.url("/server_config.json").toString(), dest.getPath(), 1, RuntimeEnvironment.getApplication()).download(callback);
        // The callback may arrive off the test thread, so the test polls until exactly one result
        // is in.
        CoreDataServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.size() == 1;
            }
        });
        assertEquals("success", results.get(0));
        // The saved file holds the served body, so its serverUrlBase reads back unchanged.
        assertEquals("http://127.0.0.1:9/", new JSONObject(FileUtils.getStringFromFile(dest)).getString("serverUrlBase"));

        // Deleting the file first means that its absence afterwards shows what the failed download
        // did.
        dest.delete();
        new DownloadUtil(server.url("/server_config.json").toString(), dest.getPath(), 1, RuntimeEnvironment.getApplication()).download(callback);
        CoreDataServer.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return results.size() == 2;
            }
        });
        assertEquals("fail", results.get(1));
        // A failed download leaves no partial or empty file behind.
        assertFalse(dest.exists());
        server.shutdown();
    }

    @Test
    public void aWebPackageThatFailsToUnpackIsNotRecordedAsInstalled() throws Exception {
        // An in-memory zip with one 4096-byte entry. The bytes are random, so deflate cannot
        // shrink them and the archive stays far larger than 1024 bytes. The fixed seed makes the
        // bytes the same on every run.
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            out.putNextEntry(new ZipEntry("index.html"));
            byte[] page = new byte[4096];
            new Random(1).nextBytes(page);
            out.write(page);
        }
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("{\"versionCode\":5}"));
        // Only the first 1024 bytes are served, which cuts off the end of the archive, so
        // unpacking fails.
        server.enqueue(new MockResponse().setBody(new Buffer().write(Arrays.copyOf(zip.toByteArray(), 1024))));
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // xUtils is initialised with the app before the package check runs.
        x.Ext.init(app);
        // The version and zip URLs are read from these preferences.
        PreferencesUtils.setWebVersionPath4t(app, server.url("/h5/version.json").toString());
        PreferencesUtils.setWebZipPath4t(app, server.url("/h5.zip").toString());
        // A Vector, because the callback may be called from another thread while the test polls.
        final List<String> results = new Vector<>();
        new CheckWebPackageUtils(app).checkWebPackage(false, new CheckWebPackageUtils.CheckWebCallBack() {
            @Override
            public void onUploadSuccess() {
                results.add("success");
            }

            @Override
            public void onFail() {
                results.add("fail");
            }
        });
        // Waits for whichever callback comes first; which one it is is not asserted.
        CoreDataServer.await(() -> !results.isEmpty());
        // Two requests mean the version reply of 5 led to the zip being fetched.
        assertEquals(2, server.getRequestCount());
        // The default -1 comes back, so a failed unpack stores no installed version.
        assertEquals(-1, PreferencesUtils.getWebZipVersionCode(app, -1));
        server.shutdown();
    }
}
