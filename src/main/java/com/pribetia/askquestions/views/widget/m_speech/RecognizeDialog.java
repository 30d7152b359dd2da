/*
 * Runs one speech recognition session for each dialog instance. onStart creates the recognizer
 * once and starts listening, and a wrapping listener updates the hint text and passes each
 * callback on to the caller's listener. onDestroy cancels the session and frees the recognizer.
 * The finish button stops listening and closes the dialog. The caller should set its listener
 * before showing the dialog, since events that arrive while it is null are dropped.
 */
package com.pribetia.askquestions.views.widget.m_speech;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.pribetia.askquestions.R;

/**
 * Speech input: listens while shown and hands the recognizer's callbacks on to the listener set
 * by the caller. It closes itself at the last result or on an error.
 */
public class RecognizeDialog extends DialogFragment {
    /**
     * Optional and may be null; each forwarding call checks it first.
     */
    private RecognizerListener recognizerListener;
    private SpeechRecognizer recognizer;
    private TextView tvHint;

    public static RecognizeDialog newInstance() {
        return new RecognizeDialog();
    }

    public void setRecognizerListener(RecognizerListener recognizerListener) {
        this.recognizerListener = recognizerListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.asks_dialog_recognize, container, false);
        tvHint = view.findViewById(R.id.tv_recognize_hint);
        view.findViewById(R.id.tv_recognize_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The recognizer is created only in onStart, so it may still be null here.
                if (recognizer != null) {
                    recognizer.stopListening();
                }
                // Allowing state loss avoids the exception a plain dismiss throws once the host
                // has saved its state.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again whenever the dialog comes back to the foreground, and this guard
        // keeps it to one recognizer and one listening session.
        if (recognizer != null) {
            return;
        }
        recognizer = SpeechRecognizer.createRecognizer(getContext(), null);
        recognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
                if (recognizerListener != null) recognizerListener.onVolumeChanged(volume, data);
            }

            @Override
            public void onBeginOfSpeech() {
                // The hint changes only when speech actually begins, not when listening starts.
                tvHint.setText(R.string.asks_recognize_listening);
                if (recognizerListener != null) recognizerListener.onBeginOfSpeech();
            }

            @Override
            public void onEndOfSpeech() {
                if (recognizerListener != null) recognizerListener.onEndOfSpeech();
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                if (recognizerListener != null) recognizerListener.onResult(result, isLast);
                // Partial results are only forwarded; the dialog closes on the result flagged
                // last.
                if (isLast) {
                    dismissAllowingStateLoss();
                }
            }

            @Override
            public void onError(SpeechError error) {
                // The error reaches the caller before the dialog closes.
                if (recognizerListener != null) recognizerListener.onError(error);
                dismissAllowingStateLoss();
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
                if (recognizerListener != null) recognizerListener.onEvent(eventType, arg1, arg2, obj);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (recognizer != null) {
            // Cancelling before destroying ends any session still running when the dialog goes
            // away.
            recognizer.cancel();
            recognizer.destroy();
        }
    }
}
