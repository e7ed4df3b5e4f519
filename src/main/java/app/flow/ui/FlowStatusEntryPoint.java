package app.flow.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** An empty Hilt entry point installed in ActivityComponent; the hand-written bases inject the fields. */
@InstallIn(ActivityComponent.class)
@GeneratedEntryPoint
public interface FlowStatusEntryPoint {}
