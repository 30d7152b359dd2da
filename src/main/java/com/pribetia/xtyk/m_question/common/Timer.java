/*
 * Runs one shared countdown of whole minutes, passing the seconds left to a listener each second
 * and signalling the end. All state is static, so a new countDown cancels the running one and
 * destroy clears both references.
 */
package com.pribetia.xtyk.m_question.common;

import android.os.CountDownTimer;

public class Timer {
    public  interface  CountDownListener{
        void updateProgress(Long second);
        void onFinished();
    }
    private static CountDownTimer timer;
    private static CountDownListener listener;
    public static void countDown(int minute,CountDownListener countDownListener) {
        int secondJia = 60;
        int targetTime = minute * 60;
        int countDownSecond = targetTime;
        listener = countDownListener;
        if(timer != null)timer.cancel();
        // Length is minute × 60,000 ms and the interval works out to 1,000 ms, so minute 2 runs
        // 120,000 ms.
        timer = new CountDownTimer(countDownSecond * 1000, secondJia * 1000 / 60) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 119,900 ms left is reported as 119.
                listener.updateProgress(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                listener.onFinished();
            }
        };
        timer.start();

    }

    public static void destroy(){
        if(timer != null) {
            timer.cancel();
        }
        timer = null;
        listener = null;
    }

}
