package app.profile2;

import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point for ProfileSelectActivity, installed in the activity component. It declares no
 * members.
 */
@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ProfileSelectActivity.class)
@GeneratedEntryPoint
public interface ProfileSelectEntryPoint {
}
