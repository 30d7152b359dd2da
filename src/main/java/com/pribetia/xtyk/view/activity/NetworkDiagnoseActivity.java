/*
 * Checks connectivity in two steps. If the device reports no network, it says so and stops.
 * Otherwise a background thread opens a connection to the stored server base URL, and the outcome
 * is posted back to the text view on the UI thread.
 */
package com.pribetia.xtyk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pribetia.utils.PreferencesUtils;
import com.pribetia.xtyk.R;
import com.pribetia.xtyk.common.NetworkUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 网络诊断：检查本机网络是否可用，以及能否连上服务器
 */
public class NetworkDiagnoseActivity extends BaseActivity {
    private TextView tvContent;

    public static void start(Context context) {
        context.startActivity(new Intent(context, NetworkDiagnoseActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_page);
        ((TextView) findViewById(R.id.tv_title)).setText("网络诊断");
        tvContent = (TextView) findViewById(R.id.tv_content);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (!NetworkUtils.isNetworkAvailable(this)) {
            tvContent.setText("网络不可用，请检查网络设置");
            return;
        }
        tvContent.setText("网络可用\n正在连接服务器...");
        // Read on the UI thread before the worker starts, so the worker only needs the string.
        final String serverUrl = PreferencesUtils.getServerUrlBase(this, "");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network call runs off the main thread, because Android does not allow
                // network access on it.
                final String result = checkServer(serverUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvContent.setText("网络可用\n" + result);
                    }
                });
            }
        }).start();
    }

    /**
     * Any HTTP status counts as reachable and is shown in the message, so a 404 still reads as a
     * normal connection. Any exception, including a bad URL or a timeout after 5 seconds, gives
     * the failure text.
     */
    private static String checkServer(String serverUrl) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            int code = connection.getResponseCode();
            connection.disconnect();
            return "服务器连接正常（" + code + "）";
        } catch (Exception e) {
            return "无法连接服务器";
        }
    }
}
