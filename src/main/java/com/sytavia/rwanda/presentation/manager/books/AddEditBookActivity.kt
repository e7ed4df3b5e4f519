/*
 * Lets a manager add a new book, or edit one passed in the intent under "book", through a single
 * form. onCreate fills the form from the passed book, sets up pickers that only remember the
 * chosen URIs, and keeps the checked category chip in defaultCategoryId. When Save is tapped,
 * picked files are copied into app storage and a Book is built from the form. It is passed to the
 * view model's addBook or updateBook, and then the screen closes.
 */
package com.sytavia.rwanda.presentation.manager.books

import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.base.BaseActivity
import com.bumptech.glide.Glide
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.manager.ManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.AddEditBookBinding
import java.io.File

@AndroidEntryPoint
class AddEditBookActivity : BaseActivity() {

    private val viewModel: ManagerViewModel by viewModels()
    private lateinit var binding: AddEditBookBinding

    /**
     * Null means a new book is being added. onCreate sets it once, and the save handler uses it to
     * choose between addBook and updateBook.
     */
    private var book: Book? = null
        /**
         * Stays null until a cover is picked, so a save keeps the stored cover path.
         */
        private var coverUri: Uri? = null
        /**
         * Stays null until a PDF is picked, so a save keeps the stored PDF path.
         */
        private var fileUri: Uri? = null
    /**
     * The checked chip's category; an edited book starts with its own, a new book with 1.
     */
    private var defaultCategoryId: Long = 1L

    /**
     * GetContent gives null when the user backs out of the picker, so a cancelled pick keeps any
     * earlier choice.
     */
    private val coverPicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) coverUri = uri
    }

    private val filePicker = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) fileUri = uri
    }

    companion object {
        const val NONE = 0
    }

    /** Copies a picked cover into the app's files folder and returns the copy's path. */
    private fun ManagerViewModel.saveCoverImage(uri: Uri): String = copyToFiles(uri, "covers", "jpg")

    /** Copies a picked PDF into the app's files folder and returns the copy's path. */
    private fun ManagerViewModel.savePdf(uri: Uri): String = copyToFiles(uri, "books", "pdf")

    /**
     * Creates the folder under filesDir if it is missing. Each call names a new file by the
     * current time in milliseconds, so saving again writes a fresh copy and leaves earlier copies
     * in place.
     */
    private fun copyToFiles(uri: Uri, folder: String, extension: String): String {
        val file = File(File(filesDir, folder).apply { mkdirs() }, "${System.currentTimeMillis()}.$extension")
        contentResolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } }
        return file.path
    }

    override fun onCreate(saveInstanceState: Bundle?) {
        super.onCreate(saveInstanceState)
        binding = AddEditBookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The typed getParcelableExtra only exists from API 33; older versions need the untyped
        // form.
        book = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("book", Book::class.java)
        } else {
            intent.getParcelableExtra("book")
        }

        // Runs only when a book was passed in, and fills each form field from it.
        book?.run {
            binding.etTitle.setText(title)
            binding.etAuthor.setText(author)
            binding.etDescription.setText(description)
            binding.etAgeMin.setText(ageGroupMin.toString())
            binding.etAgeMax.setText(ageGroupMax.toString())
            binding.etPageCount.setText(pageCount.toString())
            binding.switchFree.isChecked = isFree
            binding.switchFeatured.isChecked = isFeatured
            binding.switchNew.isChecked = isNew
            binding.etRebLink.setText(rebCurriculumLink)
            binding.btnSave.setText("Update Book")
            // Keeps the book's own category if the user never touches the chips.
            defaultCategoryId = categoryId

            // The cover is only loaded if its file still exists on disk.
            if (coverImagePath.isNotBlank()) {
                val coverFile = File(coverImagePath)
                if (coverFile.exists()) {
                    Glide.with(this@AddEditBookActivity).load(coverFile).into(binding.ivCover)
                }
            }

            // Ids 1 to 10 each check their chip; any other id checks no chip, though
            // defaultCategoryId still holds it. The chip listener is attached later, so these
            // checks do not go through it.
            when (categoryId) {
                1L -> binding.chipCategory1.isChecked = true
                2L -> binding.chipCategory2.isChecked = true
                3L -> binding.chipCategory3.isChecked = true
                4L -> binding.chipCategory4.isChecked = true
                5L -> binding.chipCategory5.isChecked = true
                6L -> binding.chipCategory6.isChecked = true
                7L -> binding.chipCategory7.isChecked = true
                8L -> binding.chipCategory8.isChecked = true
                9L -> binding.chipCategory9.isChecked = true
                10L -> binding.chipCategory10.isChecked = true
            }

            // This text reflects only the stored PDF; picking a new PDF does not change it.
            if (filePath.isNotBlank()) {
                binding.tvPdfStatus.text = "PDF loaded"
            }
        }

        binding.btnBack.setOnClickListener { finish() }
        binding.btnChooseCover.setOnClickListener { coverPicker.launch("image/*") }
        binding.btnChoosePdf.setOnClickListener { filePicker.launch("application/pdf") }

        // Only the first checked id is read, and an unknown chip id maps to 3. An empty list, as
        // when the checked chip is unchecked, leaves defaultCategoryId unchanged, so unchecking
        // chip 4 still saves category 4.
        binding.chipGroupCategory.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.isNotEmpty()) {
                val categoryId = when (checkedIds[0]) {
                    R.id.chipCategory1 -> 1L
                    R.id.chipCategory2 -> 2L
                    R.id.chipCategory3 -> 3L
                    R.id.chipCategory4 -> 4L
                    R.id.chipCategory5 -> 5L
                    R.id.chipCategory6 -> 6L
                    R.id.chipCategory7 -> 7L
                    R.id.chipCategory8 -> 8L
                    R.id.chipCategory9 -> 9L
                    R.id.chipCategory10 -> 10L
                    else -> 3L
                }
                defaultCategoryId = categoryId
            }
        }

        // Only the status hint changes here; isFree is read from the switch at save time.
        binding.switchFree.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.tvPdfStatus.hint = "Free PDF file"
            } else {
                binding.tvPdfStatus.hint = "PDF file"
            }
        }

        binding.btnSave.setOnClickListener {
            val title = binding.etTitle.text.toString()
            val author = binding.etAuthor.text.toString()
            val description = binding.etDescription.text.toString()
            // All three text fields are required; if any is empty the tap does nothing and shows
            // no message. Whitespace-only text passes this check.
            if (title.isEmpty() || author.isEmpty() || description.isEmpty()) {
                return@setOnClickListener
            }

            // Files are copied only at save time, and only for pickers that returned a URI.
            val coverPath = coverUri?.let { uri -> viewModel.saveCoverImage(uri) }
            val pdfPath = fileUri?.let { file -> viewModel.savePdf(file) }

            // Unparseable numbers fall back, e.g. an empty age max gives 6 and an empty page count
            // gives 0. id 0 marks a new book, and a new book's language is English. An edit starts
            // from the stored book, so the columns the form has no field for stay as stored.
            val bookData = (book ?: Book(title = "", author = "", description = "", coverImagePath = "", filePath = "",
                categoryId = 1L, ageGroupMin = 0, ageGroupMax = 6, language = "en", isFree = false, pageCount = 0)).copy(
                id = book?.id ?: 0L,
                title = title,
                author = author,
                description = description,
                ageGroupMin = binding.etAgeMin.text.toString().toIntOrNull() ?: 0,
                ageGroupMax = binding.etAgeMax.text.toString().toIntOrNull() ?: 6,
                categoryId = defaultCategoryId,
                pageCount = binding.etPageCount.text.toString().toIntOrNull() ?: 0,
                isFree = binding.switchFree.isChecked,
                isFeatured = binding.switchFeatured.isChecked,
                isNew = binding.switchNew.isChecked,
                rebCurriculumLink = binding.etRebLink.text.toString(),
                coverImagePath = coverPath ?: book?.coverImagePath ?: "",
                filePath = pdfPath ?: book?.filePath ?: "",
                language = book?.language ?: "en"
            )

            // Adds when the screen was opened without a book, and updates otherwise.
            if (book == null) viewModel.addBook(bookData)
            else viewModel.updateBook(bookData)

            // The screen closes straight after the hand-off, without waiting for the view model's
            // result.
            finish()
        }
    }
}
