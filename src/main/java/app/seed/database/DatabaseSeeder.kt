/*
 * Fills an empty AppDatabase with starter content: ten categories, ten books spread over the first
 * three of them, and one reader profile. A single read of the category list decides whether
 * anything happens. If that list is non-empty, the call returns without writing. Otherwise three
 * DAO inserts run one after another, in the order categories, books, profile. Books point at
 * categories through fixed numeric ids, so the category rows and the book rows must stay in step.
 * Cover images use android_asset URIs, while book files are plain asset names.
 */
package app.seed.database

import com.sytavia.rwanda.data.local.AppDatabase
import com.sytavia.rwanda.data.local.entity.BookEntity
import com.sytavia.rwanda.data.local.entity.CategoryEntity
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import kotlinx.coroutines.flow.first

/**
 * A stateless singleton whose only entry point is seed. Calling it again after one complete run
 * does nothing, because the category check then finds rows. Callers such as SeedDatabaseAction can
 * therefore invoke it on every start without duplicating data. It holds no reference to the
 * database between calls; the AppDatabase is passed in each time.
 */
object DatabaseSeeder {
    /** Fills in default categories, books and a reader profile when no categories exist yet. */
    suspend fun seed(database: AppDatabase) {
        // getAllCategories returns a Flow. first() suspends until that Flow emits once, takes that
        // list, and cancels the collection, so this is a one-time snapshot rather than an ongoing
        // observation. If the Flow completes without emitting, first() throws
        // NoSuchElementException and seeding stops before any insert.
        val existingCategories = database.categoryDao().getAllCategories().first()
        // Only categories are checked. Books and the profile are never looked at. Suppose a
        // category insert succeeds but the book insert then throws: every later call sees ten
        // categories, returns here, and never writes the books or the profile. Equally, any
        // category created by other code before the first run stops all three seed inserts.
        if (existingCategories.isNotEmpty()) return

        // Ten categories are written in one list call, with ids 1 to 10 and a displayOrder equal
        // to each id. So "Mathematics" has id 2 and displayOrder 2, and category-based screens can
        // sort by displayOrder to get the same order as the ids. Each row carries an English name,
        // a Kinyarwanda name, an icon resource name and a #RRGGBB colour string. Book rows later
        // use categoryId 1, 2 or 3, so ids 1 to 3 here must not change without changing those
        // books as well.
        database.categoryDao().insertCategories(
            listOf(
                CategoryEntity(
                    id = 1L,
                    name = "Language & Literacy",
                    nameKinyarwanda = "Ururimi n'Umusomero",
                    description = "Alphabet, phonics, reading and writing",
                    iconName = "ic_category_literacy",
                    colorHex = "#1B8C3E",
                    displayOrder = 1
                ),
                CategoryEntity(
                    id = 2L,
                    name = "Mathematics",
                    nameKinyarwanda = "Imibare",
                    description = "Numbers, shapes, problem solving",
                    iconName = "ic_category_math",
                    colorHex = "#1565C0",
                    displayOrder = 2
                ),
                CategoryEntity(
                    id = 3L,
                    name = "Rwanda Stories & Folklore",
                    nameKinyarwanda = "Inkuru z'u Rwanda",
                    description = "Traditional tales and cultural stories",
                    iconName = "ic_category_stories",
                    colorHex = "#FF6D00",
                    displayOrder = 3
                ),
                CategoryEntity(
                    id = 4L,
                    name = "Science & Environment",
                    nameKinyarwanda = "Siyansi",
                    description = "Plants, animals, body and earth",
                    iconName = "ic_category_science",
                    colorHex = "#00897B",
                    displayOrder = 4
                ),
                CategoryEntity(
                    id = 5L,
                    name = "Creative Arts",
                    nameKinyarwanda = "Ubuhanzi",
                    description = "Drawing, music and crafts",
                    iconName = "ic_category_arts",
                    colorHex = "#8E24AA",
                    displayOrder = 5
                ),
                CategoryEntity(
                    id = 6L,
                    name = "Social Studies",
                    nameKinyarwanda = "Inyigisho z'Imibereho",
                    description = "Rwanda, community and citizenship",
                    iconName = "ic_category_social",
                    colorHex = "#E53935",
                    displayOrder = 6
                ),
                CategoryEntity(
                    id = 7L,
                    name = "Physical Education",
                    nameKinyarwanda = "Imyitozo ngororamubiri",
                    description = "Movement, sports and wellbeing",
                    iconName = "ic_category_pe",
                    colorHex = "#F57C00",
                    displayOrder = 7
                ),
                CategoryEntity(
                    id = 8L,
                    name = "ICT & Digital Literacy",
                    nameKinyarwanda = "Ikoranabuhanga",
                    description = "Computers, internet and coding",
                    iconName = "ic_category_ict",
                    colorHex = "#039BE5",
                    displayOrder = 8
                ),
                CategoryEntity(
                    id = 9L,
                    name = "Life Skills",
                    nameKinyarwanda = "Ubuzima",
                    description = "Values, leadership and character",
                    iconName = "ic_category_life",
                    colorHex = "#6D4C41",
                    displayOrder = 9
                ),
                CategoryEntity(
                    id = 10L,
                    name = "Cross-Curricular Readers",
                    nameKinyarwanda = "Ibitabo by'Indimi Nyinshi",
                    description = "Bilingual and trilingual books",
                    iconName = "ic_category_cross",
                    colorHex = "#546E7A",
                    displayOrder = 10
                )
            )
        )

        // There are ten books with fixed ids 1 to 10. Ids 1–4 go to category 1, ids 5–8 to
        // category 2, and ids 9–10 to category 3, so categories 4 to 10 start with no books.
        // The first three books of each category are free; fields left out, such as ageGroupMax,
        // take BookEntity's defaults. filePath
        // holds a bare file name per book, shipped in the app's assets. rating and
        // readCount start at these preset values rather than at zero.
        database.bookDao().insertBooks(
            listOf(
                BookEntity(
                    id = 1L,
                    title = "Alphabet Adventures in Kinyarwanda",
                    author = "REB",
                    description = "Learn all the letters of the Kinyarwanda alphabet through fun stories and colorful pictures.",
                    coverImagePath = "file:///android_asset/seed_cover_1.png",
                    filePath = "seed_book_1.pdf",
                    isFree = true,
                    categoryId = 1,
                    ageGroupMin = 5,
                    language = "rw",
                    pageCount = 24,
                    rating = 4.8f,
                    readCount = 120
                ),
                BookEntity(
                    id = 2L,
                    title = "English Phonics Fun",
                    author = "REB",
                    description = "Explore the sounds of English letters with exciting phonics activities.",
                    coverImagePath = "file:///android_asset/seed_cover_2.png",
                    filePath = "seed_book_2.pdf",
                    isFree = true,
                    categoryId = 1,
                    ageGroupMin = 6,
                    language = "en",
                    pageCount = 30,
                    rating = 4.7f,
                    readCount = 98
                ),
                BookEntity(
                    id = 3L,
                    title = "First Words in Kinyarwanda",
                    author = "REB",
                    description = "My first picture dictionary — everyday words in Kinyarwanda.",
                    coverImagePath = "file:///android_asset/seed_cover_3.png",
                    filePath = "seed_book_3.pdf",
                    isFree = true,
                    categoryId = 1,
                    ageGroupMin = 5,
                    language = "rw",
                    pageCount = 20,
                    rating = 4.9f,
                    readCount = 200
                ),
                BookEntity(
                    id = 4L,
                    title = "Reading Comprehension P1-P3",
                    author = "REB",
                    description = "Build reading skills with age-appropriate passages aligned to Rwanda curriculum.",
                    coverImagePath = "file:///android_asset/seed_cover_4.png",
                    filePath = "seed_book_4.pdf",
                    categoryId = 1,
                    ageGroupMin = 8,
                    language = "en",
                    pageCount = 48,
                    rating = 4.5f,
                    readCount = 65
                ),
                BookEntity(
                    id = 5L,
                    title = "Counting Adventures 1-10",
                    author = "REB",
                    description = "Count with friendly Rwandan animals from 1 to 10!",
                    coverImagePath = "file:///android_asset/seed_cover_5.png",
                    filePath = "seed_book_5.pdf",
                    isFree = true,
                    categoryId = 2,
                    ageGroupMin = 5,
                    language = "en",
                    pageCount = 22,
                    rating = 4.9f,
                    readCount = 180
                ),
                BookEntity(
                    id = 6L,
                    title = "Shapes and Patterns",
                    author = "REB",
                    description = "Discover shapes all around us in Rwanda — circles, squares and more!",
                    coverImagePath = "file:///android_asset/seed_cover_6.png",
                    filePath = "seed_book_6.pdf",
                    isFree = true,
                    categoryId = 2,
                    ageGroupMin = 6,
                    language = "en",
                    pageCount = 28,
                    rating = 4.6f,
                    readCount = 145
                ),
                BookEntity(
                    id = 7L,
                    title = "Addition and Subtraction Stories",
                    author = "REB",
                    description = "Learn to add and subtract through exciting market stories.",
                    coverImagePath = "file:///android_asset/seed_cover_7.png",
                    filePath = "seed_book_7.pdf",
                    isFree = true,
                    categoryId = 2,
                    ageGroupMin = 8,
                    language = "en",
                    pageCount = 36,
                    rating = 4.7f,
                    readCount = 112
                ),
                BookEntity(
                    id = 8L,
                    title = "Market Math with Francs",
                    author = "REB",
                    description = "Real-world maths using Rwandan francs, markets and everyday life.",
                    coverImagePath = "file:///android_asset/seed_cover_8.png",
                    filePath = "seed_book_8.pdf",
                    categoryId = 2,
                    ageGroupMin = 12,
                    language = "en",
                    pageCount = 40,
                    rating = 4.4f,
                    readCount = 78
                ),
                BookEntity(
                    id = 9L,
                    title = "The Clever Hare of Rwanda",
                    author = "Traditional",
                    description = "A classic Rwandan folk tale about the clever hare who outwitted the lion.",
                    coverImagePath = "file:///android_asset/seed_cover_9.png",
                    filePath = "seed_book_9.pdf",
                    isFree = true,
                    categoryId = 3,
                    ageGroupMin = 9,
                    language = "rw",
                    pageCount = 18,
                    rating = 5.0f,
                    readCount = 320
                ),
                BookEntity(
                    id = 10L,
                    title = "Bedtime Stories in Kinyarwanda",
                    author = "Traditional",
                    description = "Soothing bedtime stories for little ones told in beautiful Kinyarwanda.",
                    coverImagePath = "file:///android_asset/seed_cover_10.png",
                    filePath = "seed_book_10.pdf",
                    isFree = true,
                    categoryId = 3,
                    ageGroupMin = 7,
                    language = "rw",
                    pageCount = 32,
                    rating = 4.8f,
                    readCount = 255
                )
            )
        )

        // One unlocked reader profile with id 1 is written last, through scheduleDao, so it only
        // appears once the categories and books are in place. It reads in the 6–8 age group and
        // has no PIN.
        database.scheduleDao().insertProfile(
            ReaderProfileEntity(
                id = 1L,
                nickname = "Amani",
                avatarIndex = 0,
                ageGroupMin = 6,
                ageGroupMax = 8
            )
        )
    }
}
