package com.pribetia.xtyk;

import android.content.Context;

import com.pribetia.utils.PreferencesUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The platform server's stand-in (stubs/server) for the tests that need only the server's answers:
 * started by the README's command, once a test JVM, its output kept in target/platform-server.log.
 */
public final class PlatformStandIn {
    private static String base;

    private PlatformStandIn() {
    }

    /** Starts the stand-in on a free port and points every server setting of the app at it. */
    public static synchronized String start(Context context) throws IOException {
        if (base == null) {
            base = launch("0");
        }
        PreferencesUtils.setServerUrlBase(context, base);
        PreferencesUtils.setServerUrlUploaded(context, base + "upload/");
        PreferencesUtils.setServerUrlDocPlayer(context, base + "docplayer/");
        PreferencesUtils.setServerUrlVideoAndImg(context, base + "media/");
        return base;
    }

    /** The stand-in at the README's address, http://127.0.0.1:8080/, started there unless one answers. */
    public static synchronized String atReadmeAddress() throws IOException {
        String readme = "http://127.0.0.1:8080/";
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(readme + "appupdator/server_config.json").openConnection();
            connection.setConnectTimeout(1000);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) return readme;
        } catch (IOException nothingListens) {
            // started below
        }
        return launch("8080");
    }

    private static String launch(String port) throws IOException {
        final Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "stubs/server/PlatformServer.java", port).redirectErrorStream(true).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        if (line == null || !line.startsWith("listening on ")) {
            throw new IOException("the stand-in did not start: " + line);
        }
        new File("target").mkdirs();
        Thread log = new Thread(() -> {
            try (OutputStream file = new FileOutputStream("target/platform-server.log", true)) {
                for (String next; (next = out.readLine()) != null; ) {
                    file.write((next + "\n").getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException ignored) {
                // the stand-in ended
            }
        });
        log.setDaemon(true);
        log.start();
        return line.substring("listening on ".length());
    }
}
