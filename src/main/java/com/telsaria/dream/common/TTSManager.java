/*
 * Wraps one shared TextToSpeech engine behind synchronized methods. ensureInitialized creates the
 * engine; initQueue splits text into pieces and speaks them at once, or leaves them in mPending
 * until onInit reports the engine ready. The utterance listener clears mSpeaking only when the
 * last piece ends, and a failed start drops the engine so a later ensureInitialized can retry.
 */
package com.telsaria.dream.common;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.telsaria.dream.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Reads a text aloud through the system engine, in pieces that fit the engine's input limit. It is
 * speaking from initQueue until the last piece is done or stop is called.
 */
public class TTSManager {
    private static final String UTTERANCE_PREFIX = "dream_tts_";
    private static final TTSManager INSTANCE = new TTSManager();

    private TextToSpeech mTts;
    private boolean mReady;
    /**
     * Set by a failed onInit; the next ensureInitialized consumes it and clears mTts, so the call
     * after that builds a new engine.
     */
    private boolean mFailed;
    private boolean mSpeaking;
    private List<String> mPending = new ArrayList<>();
    /**
     * Id of the last piece handed to the engine; only its end clears mSpeaking.
     */
    private String mLastUtteranceId;

    public static TTSManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the engine if needed. False when the last start failed; the next call tries again.
     */
    public synchronized boolean ensureInitialized(Context context) {
        // Reports the failure once and resets; a second call then reaches the creation branch
        // below.
        if (mFailed) {
            mFailed = false;
            mTts = null;
            return false;
        }
        if (mTts == null) {
            mReady = false;
            mTts = new TextToSpeech(context.getApplicationContext(), this::onInit);
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {
                    onUtteranceEnd(utteranceId);
                }

                @Override
                public void onError(String utteranceId) {
                    onUtteranceEnd(utteranceId);
                }
            });
        }
        return true;
    }

    private synchronized void onInit(int status) {
        if (status != TextToSpeech.SUCCESS) {
            LogUtils.e("TTS init failed: " + status);
            mFailed = true;
            mSpeaking = false;
            mPending.clear();
            mTts.shutdown();
            return;
        }
        mReady = true;
        mTts.setLanguage(Locale.CHINA);
        // Text queued by initQueue before the engine was ready is spoken now.
        speakPending();
    }

    private synchronized void onUtteranceEnd(String utteranceId) {
        if (utteranceId.equals(mLastUtteranceId)) {
            mSpeaking = false;
        }
    }

    /**
     * Replaces whatever is being read with this content.
     */
    public synchronized void initQueue(String content) {
        mPending.clear();
        int max = TextToSpeech.getMaxSpeechInputLength();
        // Example: with a limit of 4000 characters, a 9000-character text gives pieces of 4000,
        // 4000 and 1000.
        for (int start = 0; start < content.length(); start += max) {
            mPending.add(content.substring(start, Math.min(content.length(), start + max)));
        }
        mSpeaking = true;
        if (mReady) {
            mTts.stop();
            speakPending();
        }
    }

    private void speakPending() {
        for (int i = 0; i < mPending.size(); i++) {
            mLastUtteranceId = UTTERANCE_PREFIX + System.nanoTime() + "_" + i;
            // The first piece flushes anything still queued in the engine and the rest are
            // appended in order. Each id carries a nanoTime stamp, so an end event from an earlier
            // text does not match mLastUtteranceId.
            mTts.speak(mPending.get(i), i == 0 ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD,
                    null, mLastUtteranceId);
        }
        mPending.clear();
    }

    public synchronized boolean isSpeaking() {
        return mSpeaking;
    }

    public synchronized void stop() {
        mPending.clear();
        mSpeaking = false;
        // Before the engine is ready nothing is playing, so clearing the pending pieces is enough.
        if (mTts != null && mReady) {
            mTts.stop();
        }
    }
}
