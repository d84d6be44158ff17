/*
 * Keeps one ToneGenerator on the notification stream at maximum volume and maps each app event to
 * a fixed tone of 300 ms.
 */
package com.zalvenex.commercialmanager;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Plays a distinct short tone for each event the driver has to notice.
 */
public class SoundPlayer {
    private static final int DURATION_MS = 300;

    /**
     * Created together with the player; Commercial keeps a single SoundPlayer, so every event
     * sound goes through this one generator.
     */
    private final ToneGenerator toneGenerator = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);

    private void play(int tone) {
        // Every event uses the same 300 ms length; only the tone constant differs.
        toneGenerator.startTone(tone, DURATION_MS);
    }

    public void playOkSound() {
        play(ToneGenerator.TONE_PROP_ACK);
    }

    public void playNoCustomerSound() {
        play(ToneGenerator.TONE_PROP_NACK);
    }

    public void playAlreadyScannedSound() {
        play(ToneGenerator.TONE_PROP_BEEP2);
    }

    public void playAlreadyInTheSystemSound() {
        play(ToneGenerator.TONE_SUP_ERROR);
    }

    public void playNewMessageSound() {
        play(ToneGenerator.TONE_PROP_PROMPT);
    }

    public void playNewCommercialTask() {
        play(ToneGenerator.TONE_CDMA_ALERT_INCALL_LITE);
    }

    public void playNewAdHocTask() {
        play(ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE);
    }

    public void playReadWeight() {
        play(ToneGenerator.TONE_PROP_BEEP);
    }
}
