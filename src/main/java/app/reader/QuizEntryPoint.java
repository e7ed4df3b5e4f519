/*
 * Empty Hilt entry point installed into the activity component and recorded as originating from
 * QuizActivity; with no methods it exposes no bindings.
 */
package app.reader;

import com.sytavia.rwanda.presentation.reader.QuizActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = QuizActivity.class)
@GeneratedEntryPoint
public interface QuizEntryPoint {
}
