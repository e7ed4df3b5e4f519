/*
 * Runnable state machine that hides a LinearLayout in timed steps, each step posting or chaining
 * the next as a new instance. Step 0 waits 1800 ms, then runs step 2, a 300 ms fade to transparent
 * that ends in step 5, which hides the view. Step 1 waits 2800 ms, then runs step 3, a 400 ms fade
 * that ends in step 4, which hides the view and resets its scale to 1.
 */
package app.reader;

import android.view.View;
import android.widget.LinearLayout;

import com.sytavia.rwanda.presentation.reader.BookReaderActivity;

public final class ReaderFadeStep implements Runnable {

    public final int step;
    public final LinearLayout layout;

    public ReaderFadeStep(LinearLayout layout, int step) {
        this.step = step;
        this.layout = layout;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                int i = BookReaderActivity.INITIAL_ZERO;
                // postDelayed queues the next step on the view's message queue, so it runs on the
                // UI thread.
                layout.postDelayed(
                        new ReaderFadeStep(layout, 2), 1800L);
                break;
            }
            case 1: {
                int i = BookReaderActivity.INITIAL_ZERO;
                layout.postDelayed(
                        new ReaderFadeStep(layout, 3), 2800L);
                break;
            }
            case 2: {
                int i = BookReaderActivity.INITIAL_ZERO;
                layout.animate().alpha(0f)
                        .setDuration(300L).withEndAction(
                                new ReaderFadeStep(layout, 5)).start();
                break;
            }
            case 3: {
                int i = BookReaderActivity.INITIAL_ZERO;
                layout.animate().alpha(0f).setDuration(400L)
                        .withEndAction(
                        new ReaderFadeStep(layout, 4)).start();
                break;
            }

            case 4: {
                int i = BookReaderActivity.INITIAL_ZERO;
                // Only alpha is animated, so the view stays at alpha 0 after hiding; the scale is
                // restored to 1 here.
                layout.setVisibility(View.GONE);
                layout.setScaleX(1f);
                layout.setScaleY(1f);
                break;
            }
            // Step 5 and any unlisted step only hide the view, leaving alpha at 0 and scale
            // unchanged.
            default: {
                int i = BookReaderActivity.INITIAL_ZERO;
                layout.setVisibility(View.GONE);
                break;
            }
        }
    }
}
