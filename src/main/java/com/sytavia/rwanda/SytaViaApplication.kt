package com.sytavia.rwanda

import android.app.Application
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import util.CursorUtil

/**
 * Application class for Kids Reads Rwanda.
 * Starts background startup work and holds the Application-level CoroutineScope.
 */
@HiltAndroidApp
class SytaViaApplication : Application() {

    @Inject lateinit var database: com.sytavia.rwanda.data.local.AppDatabase

    // Application-level scope — never cancelled (lives for process lifetime)
    // Used for one-time startup work
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        // Hilt injects database inside super.onCreate(), so this call must come before any use of
        // it.
        super.onCreate()

        // Store AssetManager for asset access via CursorUtil
        CursorUtil.assets = applicationContext.applicationContext.assets

        // Seed the database in the background
        applicationScope.launch {
            // Runs on the IO pool, so onCreate returns before seeding finishes; early reads may
            // find the database not yet seeded.
            app.delegate.SeedDatabaseAction(this@SytaViaApplication).invoke()
        }
    }
}
