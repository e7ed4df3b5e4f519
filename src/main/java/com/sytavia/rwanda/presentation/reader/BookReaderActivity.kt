/*
 * Shows a book's PDF one page at a time as a bitmap and routes every control to helpers that take
 * the activity as their argument. onCreate sets up the layout and speech engine and wires each
 * control to a numbered action. It then applies the saved night mode, asks the view model to load
 * the book and starts two lifecycle-bound coroutines. The renderer, its file descriptor, the
 * current bitmap and the speech engine live in fields that the helpers read and set, and onDestroy
 * releases them. All page drawing goes through renderPage, which runs renders one at a time under
 * a single lock.
 */
package com.sytavia.rwanda.presentation.reader

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ColorMatrixColorFilter
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.base.BaseActivity
import app.reader.ReaderActionClickListener
import app.reader.ReaderFadeStep
import app.reader.SpeechRateListener
import app.reader.TtsProgressListener
import app.reader.lifecycleFlowCoroutine
import app.reader.lifecycleLauncherCoroutine
import app.reader.pageBitmapLoader
import app.reader.pageSpeechCoroutine
import app.ui.support.ThemeResources
import com.sytavia.rwanda.databinding.ActivityBookReaderBinding
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import preferences.PreferencesManager

/**
 * The book reader: the pages of the book's PDF as images, bookmarks, read-aloud, night mode, reward
 * banners and the quiz prompt after the last page. Its body is the helpers in app.reader; this
 * screen holds their state and wires them.
 */
@AndroidEntryPoint
class BookReaderActivity : BaseActivity() {

    /**
     * Obtained through viewModels(), so it survives configuration changes and the same instance
     * serves every helper given this activity.
     */
    val viewModel: BookReaderViewModel by viewModels()

    @Inject
    lateinit var preferencesManager: PreferencesManager

    lateinit var binding: ActivityBookReaderBinding

    @JvmField
    var textToSpeech: TextToSpeech? = null
    /**
     * Set by loadSampleBook; renderPage does nothing while it is null.
     */
    var pdfRenderer: PdfRenderer? = null
    var fileDescriptor: ParcelFileDescriptor? = null
    var bookFile: File? = null
    var currentBitmap: Bitmap? = null
    var nightMode = false

    /** Pages of the open PDF; the view model takes it as the page that counts as the last. */
    var pageCount = 0
        set(value) {
            // Every assignment, such as the one in loadSampleBook, also passes the count to the
            // view model, so the two always agree.
            field = value
            viewModel.sessionCounter = value
        }

    // The other names the helpers use for the same things
    val tts: TextToSpeech? get() = textToSpeech
    val pdfFile: File? get() = bookFile
    val isReadingAloud: Boolean get() = viewModel.finished.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBookReaderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Created with an empty init listener; the progress of each utterance is reported to
        // TtsProgressListener.
        textToSpeech = TextToSpeech(this) { }
        textToSpeech?.setOnUtteranceProgressListener(TtsProgressListener(this))
        binding.speechRate.setOnSeekBarChangeListener(SpeechRateListener(this))

        // Every control gets the same listener class with a different number from 0 to 7, and that
        // number selects the action it runs, so each number must stay matched to its control.
        binding.closeButton.setOnClickListener(ReaderActionClickListener(this, 0))
        binding.bookmarkIcon.setOnClickListener(ReaderActionClickListener(this, 1))
        binding.speakIcon.setOnClickListener(ReaderActionClickListener(this, 2))
        binding.previousButton.setOnClickListener(ReaderActionClickListener(this, 3))
        binding.nextButton.setOnClickListener(ReaderActionClickListener(this, 4))
        binding.voiceButton.setOnClickListener(ReaderActionClickListener(this, 5))
        binding.nightModeButton.setOnClickListener(ReaderActionClickListener(this, 6))
        binding.overlay.setOnClickListener(ReaderActionClickListener(this, 7))

        // binding must already be set at this point, because applyNightMode writes to its views;
        // doing it here means the saved mode shows from the first frame.
        nightMode = preferencesManager.prefs.getBoolean("night_mode_reader", false)
        applyNightMode(nightMode)

        viewModel.loadBook(getBookId(), getProfileId())
        lifecycleScope.launch { lifecycleLauncherCoroutine(this@BookReaderActivity) }
        lifecycleScope.launch { lifecycleFlowCoroutine(this@BookReaderActivity) }
    }

    fun getBookId(): Long = intent.getLongExtra(EXTRA_BOOK_ID, -1L)

    fun getProfileId(): Long = intent.getLongExtra(EXTRA_PROFILE_ID, -1L)

    // PdfRenderer allows one open page at a time, so quick page turns render one after another.
    private val renderLock = Mutex()

    fun renderPage(pageIndex: Int) {
        val renderer = pdfRenderer ?: return
        // Each render holds renderLock for its whole run. For example, two quick taps on next
        // queue pages n+1 and n+2, and the second render waits until the first releases the lock.
        lifecycleScope.launch { renderLock.withLock { pageBitmapLoader(this@BookReaderActivity, pageIndex, renderer) } }
    }

    suspend fun speakPage(pageIndex: Int) = pageSpeechCoroutine(this, pageIndex)

    /** Reads the shown page aloud; with [restart] the speech in progress stops first. */
    fun readCurrentPage(restart: Boolean) {
        if (restart) textToSpeech?.stop()
        lifecycleScope.launch { speakPage(viewModel.currentPage.value) }
    }

    /**
     * Opens the book from the app's assets when its file path is not a file on the device (the
     * seeded books keep the bare asset name, e.g. seed_book_1.pdf): the asset is copied to the
     * app's files once and opened like any book file.
     */
    fun loadSampleBook() {
        // Only the last path segment is used, so a stored path such as books/seed_book_1.pdf looks
        // up the asset seed_book_1.pdf. With no book or no path, the method returns at once.
        val name = viewModel.book.value?.filePath?.let { File(it).name } ?: return
        try {
            val file = File(filesDir, name)
            if (!file.exists()) {
                assets.open(name).use { input -> file.outputStream().use { input.copyTo(it) } }
            }
            // PdfRenderer needs a seekable file descriptor, which an asset stream cannot give, so
            // the asset is opened from its copy in filesDir.
            fileDescriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            pdfRenderer = PdfRenderer(fileDescriptor!!)
            pageCount = pdfRenderer!!.pageCount
            bookFile = file
            // Shows the view model's current page first rather than page 0.
            renderPage(viewModel.currentPage.value)
        } catch (e: Exception) {
            // A missing asset or an invalid PDF stops the setup at that step, so pageCount and
            // bookFile keep their earlier values and a toast is shown.
            e.printStackTrace()
            Toast.makeText(this, "This book could not be opened", Toast.LENGTH_SHORT).show()
        }
    }

    /** Night mode shows the page inverted (light text on dark) on a dark background. */
    fun applyNightMode(night: Boolean) {
        binding.root.setBackgroundColor(if (night) ThemeResources.getReaderColor(this) else Color.WHITE)
        val textColor = if (night) Color.WHITE else ThemeResources.getReaderTextColor(this)
        binding.titleText.setTextColor(textColor)
        binding.pageIndicator.setTextColor(textColor)
        binding.pageImage.colorFilter = if (night) ColorMatrixColorFilter(INVERT) else null
    }

    override fun onDestroy() {
        // The renderer is closed before its file descriptor, because it reads the PDF through that
        // descriptor.
        textToSpeech?.stop()
        textToSpeech?.shutdown()
        pdfRenderer?.close()
        fileDescriptor?.close()
        currentBitmap?.recycle()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_ZERO = 0
        const val EXTRA_BOOK_ID = "book_id"
        const val EXTRA_PROFILE_ID = "profile_id"

        /**
         * A 4x5 ColorMatrix in row order. Each of R, G and B is multiplied by -1 and offset by
         * 255, and alpha passes through, so white paper (255) becomes black (0) and black text
         * becomes white.
         */
        private val INVERT = floatArrayOf(
            -1f, 0f, 0f, 0f, 255f,
            0f, -1f, 0f, 0f, 255f,
            0f, 0f, -1f, 0f, 255f,
            0f, 0f, 0f, 1f, 0f
        )

        /**
         * Builds the launch intent with the two extras that getBookId and getProfileId read back;
         * when an extra is absent, they return -1.
         */
        fun newIntent(context: Context, bookId: Long, profileId: Long): Intent =
            Intent(context, BookReaderActivity::class.java)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_PROFILE_ID, profileId)

        /**
         * Shows the overlay card (level up, badge). It pops in, then ReaderFadeStep step 1 fades it
         * out after about 3 s; a tap dismisses it sooner.
         */
        fun showInfoCard(activity: BookReaderActivity, emoji: String, title: String, subtitle: String, message: String) {
            val binding = activity.binding
            binding.infoEmoji.text = emoji
            binding.infoTitle.text = title
            binding.infoSubtitle.text = subtitle
            binding.infoMessage.text = message
            val card = binding.overlay
            card.visibility = View.VISIBLE
            // Alpha is reset to 1 in case an earlier fade left the card transparent, and the card
            // starts at 80% scale so it pops up to full size over 250 ms.
            card.alpha = 1f
            card.scaleX = 0.8f
            card.scaleY = 0.8f
            // The fade is chained through withEndAction, so it starts only after the pop-in ends.
            card.animate().scaleX(1f).scaleY(1f).setDuration(250L)
                .withEndAction(ReaderFadeStep(card, 1)).start()
        }
    }
}
