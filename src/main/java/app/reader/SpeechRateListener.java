/*
 * SeekBar listener that turns user drags into a speech rate on the activity's text-to-speech
 * engine; only onProgressChanged acts.
 */
package app.reader;

import android.speech.tts.TextToSpeech;
import android.widget.SeekBar;

import com.sytavia.rwanda.presentation.reader.BookReaderActivity;

public final class SpeechRateListener implements SeekBar.OnSeekBarChangeListener {

    public final BookReaderActivity activity;

    public SpeechRateListener(BookReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress,
            boolean fromUser) {

        // Progress set from code is ignored, so it does not change the rate.
        if (fromUser) {
            TextToSpeech speech = activity.textToSpeech;
            // If the engine does not exist yet, the change is skipped.
            if (speech != null) {
                // Progress is read as tenths of normal speed and clamped to 0.5 to 2.0: progress
                // 15 gives 1.5, 3 gives 0.5 and 25 gives 2.0.
                float rate = Math.max(0.5f, Math.min(
                        2.0f, (float) progress / 10.0f));

                speech.setSpeechRate(rate);
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Intentionally empty — user dragging; no action needed.
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // Intentionally empty — rate already applied in onProgressChanged.
    }
}
