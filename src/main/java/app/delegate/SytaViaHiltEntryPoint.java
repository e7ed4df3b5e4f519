/*
 * Empty entry point installed in the singleton component and tied to the application class;
 * AbstractApplicationComponent implements it.
 */
package app.delegate;

import com.sytavia.rwanda.SytaViaApplication;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({SingletonComponent.class})
@OriginatingElement(topLevelClass = SytaViaApplication.class)
@GeneratedEntryPoint
public interface SytaViaHiltEntryPoint {
}
