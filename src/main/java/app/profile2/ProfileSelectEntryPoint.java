/*
 * Empty marker interface that Hilt installs into the activity component; it declares no accessors.
 */
package app.profile2;


import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface ProfileSelectEntryPoint {
}
