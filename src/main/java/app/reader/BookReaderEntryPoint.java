/*
 * Empty Hilt entry point installed into the activity component and recorded as originating from
 * BookReaderActivity; it declares no accessor methods, so it exposes no bindings.
 */
package app.reader;

import com.sytavia.rwanda.presentation.reader.BookReaderActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = BookReaderActivity.class)
@GeneratedEntryPoint
public interface BookReaderEntryPoint {
}
