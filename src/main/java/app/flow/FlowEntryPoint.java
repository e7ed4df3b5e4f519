package app.flow;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

/** An empty Hilt entry point installed in FragmentComponent; the hand-written bases inject the fields. */
@InstallIn(FragmentComponent.class)
@GeneratedEntryPoint
public interface FlowEntryPoint {}
