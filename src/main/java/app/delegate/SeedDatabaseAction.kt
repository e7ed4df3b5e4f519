/*
 * Calling an instance suspends while DatabaseSeeder seeds the application's database.
 */
package app.delegate

import com.sytavia.rwanda.SytaViaApplication
import app.seed.database.DatabaseSeeder

class SeedDatabaseAction(private val application: SytaViaApplication) {
    suspend operator fun invoke() {
        DatabaseSeeder.seed(application.database)
    }
}
