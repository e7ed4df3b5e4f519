/*
 * Runs a multiple-choice quiz for the book whose id arrives in the intent, falling back to the
 * shared feedback questions when that book has no quiz. The questions list, questionIndex and
 * correctCount form the quiz state. showCurrentState draws the question at questionIndex, or the
 * result screen once the index passes the end. onAnswerSelected disables and colours the options,
 * counts a correct answer, then after 800 ms advances the index and calls showCurrentState again.
 * showResult turns correctCount into coins and a score message.
 */
package com.sytavia.rwanda.presentation.reader

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import app.base.BaseActivity
import app.reader.QuizClickListener
import app.reader.QuizOptionClickListener
import app.reader.QuizQuestion
import app.reader.ReaderQuizData
import app.ui.support.ThemeResources
import com.sytavia.rwanda.databinding.ActivityQuizBinding as ManagerLoginBinding
import repository.ProfileRepository
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class QuizActivity : BaseActivity() {

    @Inject lateinit var profileRepository: ProfileRepository

    lateinit var binding: ManagerLoginBinding
    /**
     * Stays -1 when the intent has no book_id extra; that id is then looked up like any other and
     * normally falls through to the feedback questions.
     */
    private var bookId: Long    = -1L
    var profileId: Long = -1L
    var questions: List<QuizQuestion> = emptyList()
    @JvmField var questionIndex = 0
    var correctCount  = 0
    val coinsPerCorrect = 5
    val questionLimit = 20

    // Option buttons
    val optionButtons: List<Button> by lazy {
        listOf(
            binding.optionA, binding.optionB,
            binding.optionC, binding.optionD
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManagerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bookId    = intent.getLongExtra("book_id", -1L)
        profileId = intent.getLongExtra("profile_id", -1L)

        // Get questions for this book — or generic feedback if no book-specific quiz
        questions = (ReaderQuizData.bookQuizzes as Map<Long, List<QuizQuestion>>)[bookId]
            ?: ReaderQuizData.feedbackQuestions  // fallback — use feedback questions
        // The close button's handler gets this activity and 0; what it does with them lives in
        // QuizClickListener.
        binding.closeButton.setOnClickListener(QuizClickListener(this, 0))
        showCurrentState()
    }

    fun showCurrentState() {
        // Quiz finished
        if (questionIndex >= questions.size) {
            // This branch also handles an empty question list, which goes straight to the result
            // screen on open.
            showResult()
            return
        }

        val question = questions[questionIndex]

        // Set question text
        binding.questionText.text = question.question

        // Progress
        binding.scoreText.text  = "Question ${questionIndex + 1} of ${questions.size}"
        // Progress counts the question being shown, so the first of 10 questions reads "Question 1
        // of 10" with the bar at 1 of 10.
        binding.progressBar.max = questions.size
        binding.progressBar.progress = questionIndex + 1

        // Hint based on position
        binding.hintText.text = listOf(
            "🤔", "💭", "📖", "🧠"
        )[questionIndex % 4]

        // Set up options — only show as many as question has
        optionButtons.forEachIndexed { i, btn ->
            if (i < question.options.size) {
                btn.visibility = View.VISIBLE
                btn.text       = question.options[i]
                // The theme tint is restored on every question because onAnswerSelected overwrites
                // the chosen and correct buttons with green or red.
                btn.backgroundTintList = ThemeResources.getQuizColorStateList(this)
                btn.setTextColor(ThemeResources.getQuizColor(this))
                // onAnswerSelected disables all four buttons, so each new question turns them back
                // on.
                btn.isEnabled  = true
                btn.setOnClickListener {
                    QuizOptionClickListener(this, i, question).onClick(btn)
                }
            } else {
                // A question with three options hides optionD; button i always shows options[i],
                // so button indices match option indices.
                btn.visibility = View.GONE
            }
        }

        // Fade in question
        binding.resultLayout.visibility = View.GONE
        // The previous answer's feedback and its Next button go until this question is answered.
        binding.feedbackLayout.visibility = View.GONE
        binding.emojiText.text = ""
        binding.questionCard.apply {
            scaleX = 0.85f; scaleY = 0.85f; alpha = 0f
            animate().scaleX(1f).scaleY(1f).alpha(1f)
                .setDuration(350).start()
        }
    }

    private fun onAnswerSelected(selectedIndex: Int, question: QuizQuestion) {
        // Disable all buttons
        optionButtons.forEach { it.isEnabled = false }

        // The button index is compared directly with correctIndex, which depends on button i
        // showing options[i].
        val isCorrect = selectedIndex == question.correctIndex

        if (isCorrect) {
            correctCount++
            // Green flash on correct answer
            optionButtons[selectedIndex].backgroundTintList =
                android.content.res.ColorStateList.valueOf(0xFF58CC02.toInt()) // green
        } else {
            // Red flash on wrong answer
            optionButtons[selectedIndex].backgroundTintList =
                android.content.res.ColorStateList.valueOf(0xFFFF4B4B.toInt()) // red
            // Show correct answer in green
            optionButtons[question.correctIndex].backgroundTintList =
                android.content.res.ColorStateList.valueOf(0xFF58CC02.toInt())
        }

        // Bounce animation
        binding.questionCard.apply {
            animate()
                .scaleX(if (isCorrect) 1.08f else 0.95f)
                .scaleY(if (isCorrect) 1.08f else 0.95f)
                .setDuration(200)
                .withEndAction {
                    animate().scaleX(1f).scaleY(1f).setDuration(150).start()
                }
                .start()
        }

        // Next question after 800ms
        Handler(Looper.getMainLooper()).postDelayed({
            // The index moves only after the delay; after the last question the next
            // showCurrentState call lands in showResult.
            questionIndex++
            showCurrentState()
        }, 800)
    }

    private fun showResult() {
        val total = questions.size
        // For example, 7 correct answers at 5 coins each give 35 coins.
        val coins = correctCount * coinsPerCorrect

        // The question card and options are hidden so only the result layout shows.
        binding.questionCard.visibility = View.GONE
        binding.optionsLayout.visibility = View.GONE

        // Show result layout
        binding.resultLayout.visibility = View.VISIBLE
        binding.resultLayout.alpha = 1f
        binding.resultLayout.setBackgroundColor(ThemeResources.getQuizAccentColor(this))

        // Score & message — emoji based on score
        val emoji = when {
            // With an empty list, total and correctCount are both 0, so the trophy branch is
            // chosen.
            correctCount == total -> "🏆"
            // Integer division rounds the threshold down: with 5 questions, 5 / 2 is 2, so 2
            // correct already earns the star.
            correctCount >= total / 2 -> "⭐"
            else -> "📖"
        }
        val message = when {
            correctCount == total -> "Perfect Score!\nYou're a reading star!"
            correctCount >= total / 2 -> "Great job!\nKeep reading to improve!"
            else -> "Good effort!\nEvery book makes you smarter!"
        }

        binding.titleText.text  = "Quiz Complete!"
        binding.scoreText.text  = "$correctCount / $total correct"
        // The bar reuses its question-progress role to show the score, for example 7 of 10
        // correct.
        binding.progressBar.progress = correctCount
        binding.progressBar.max      = total
        binding.emojiText.text  = emoji
        binding.messageText.text= message
        binding.coinsText.text  = "You earned $coins 🪙 coins!"

        // Update button text for after-quiz context
        binding.backButton.text = "Back to Reading 📚"
        binding.backButton.setOnClickListener {
            // Closing the activity returns to whichever screen opened the quiz.
            finish()
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
