/*
 * Forwards text-to-speech utterance callbacks to the reader activity: completion and errors each
 * post a ReaderActionRunnable to the UI thread, with action 2 for done and 1 for error.
 */
package app.reader;

import android.speech.tts.UtteranceProgressListener;

import com.sytavia.rwanda.presentation.reader.BookReaderActivity;

public final class TtsProgressListener extends UtteranceProgressListener {

    public final BookReaderActivity activity;

    public TtsProgressListener(BookReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone(String utteranceId) {
        // Utterance callbacks may arrive off the main thread, so the work goes through
        // runOnUiThread.
        activity.runOnUiThread(
                new ReaderActionRunnable(activity, 2));
    }

    @Override
    public final void onError(String utteranceId) {
        activity.runOnUiThread(
                new ReaderActionRunnable(activity, 1));
    }

    @Override
    public final void onStart(String utteranceId) {
        // Nothing to do when speech starts.
    }
}
