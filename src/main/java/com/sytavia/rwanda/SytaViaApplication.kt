package com.sytavia.rwanda

import app.base.BaseApplication
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Application class for Kids Reads Rwanda.
 * Starts background startup work and holds the Application-level CoroutineScope.
 */
@HiltAndroidApp
class SytaViaApplication : BaseApplication() {

    @Inject lateinit var database: com.sytavia.rwanda.data.local.AppDatabase

    // Application-level scope — never cancelled (lives for process lifetime)
    // Used for one-time startup work
    private val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onCreate() {
        // Hilt injects database inside super.onCreate(), so this call must come before any use of
        // it.
        super.onCreate()

        // PdfBox-Android reads its fonts and glyph lists from the app's assets
        PDFBoxResourceLoader.init(applicationContext)

        // Seed the database in the background
        applicationScope.launch {
            // Runs on the IO pool, so onCreate returns before seeding finishes; early reads may
            // find the database not yet seeded.
            app.delegate.SeedDatabaseAction(this@SytaViaApplication).invoke()
        }
    }
}
