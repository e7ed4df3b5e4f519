/*
 * Click listener for the quiz screen: kind 0 closes the activity, and any other kind moves to the
 * activity's next question and redraws it.
 */
package app.reader;

import android.view.View;

import com.sytavia.rwanda.presentation.reader.QuizActivity;

public final class QuizClickListener implements View.OnClickListener {

    public final int kind;
    public final QuizActivity activity;

    public QuizClickListener(QuizActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                int i = QuizActivity.defaultIndex;
                activity.finish();
                break;
            }

            default: {
                // The index goes up before showCurrentState, so the screen renders the next
                // question; nothing here checks it against the question count.
                activity.questionIndex++;
                activity.showCurrentState();
                break;
            }
        }
    }
}
