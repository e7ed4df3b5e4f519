/*
 * Handles a tap on one quiz answer. It locks every answer button and colours the correct one, plus
 * the chosen one when it is wrong. For a correct answer it also credits coins and XP on an IO
 * coroutine. It then fades in the feedback panel and rewires the next button, whose label depends
 * on whether more questions remain. All the state it touches lives on the QuizActivity passed in,
 * so each option gets its own listener holding its own index.
 */
package app.reader

import android.view.View
import app.ui.support.ThemeResources
import app.reader.QuizQuestion as QuestionResponse
import com.sytavia.rwanda.presentation.reader.QuizActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuizOptionClickListener(
    val activity: QuizActivity,
    val selectedIndex: Int,
    val question: QuestionResponse,
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Disabling every option first means a second tap cannot score the same question twice.
        for (btn in activity.optionButtons) {
            btn.isEnabled = false
        }
        val correctIdx = question.correctIndex
        val isCorrect = selectedIndex == correctIdx
        // With correctIndex 2 and selectedIndex 0, button 2 gets the quiz colours, button 0 the
        // error colours, and the rest keep their look.
        activity.optionButtons.forEachIndexed { i, btn ->
            if (i == correctIdx) {
                btn.backgroundTintList = ThemeResources.getQuizColorStates(activity)
                btn.setTextColor(ThemeResources.getQuizTextColor(activity))
            } else if (i == selectedIndex && !isCorrect) {
                btn.backgroundTintList = ThemeResources.getErrorColorStates(activity)
                btn.setTextColor(ThemeResources.getQuizTextColor(activity))
            }
        }
        if (isCorrect) {
            // This is counted on the click thread before the background launch, so the score rises
            // even when no profile is selected.
            activity.correctCount++

            CoroutineScope(Dispatchers.IO).launch {
                val profileId = activity.profileId
                // No profile selected: nothing to reward
                if (profileId == -1L) return@launch
                activity.profileRepository.addCoins(profileId, activity.coinsPerCorrect)
                activity.profileRepository.addXp(activity.profileId, activity.questionLimit)
            }
        }

        val binding = activity.binding
        val emoji = if (isCorrect) "🎉" else "😊"
        binding.emojiText.text = emoji
        val feedback = if (isCorrect) "Correct! Well done!" else "Not quite — keep trying!"
        binding.feedbackText.text = feedback
        val xpText = if (isCorrect) "+" + activity.coinsPerCorrect + " 🪙  +" + activity.questionLimit + "✨ XP!" else "Keep reading to earn coins!"
        binding.xpText.text = xpText
        binding.xpText.visibility = View.VISIBLE
        binding.feedbackLayout.visibility = View.VISIBLE
        binding.feedbackLayout.alpha = 0.0F
        binding.feedbackLayout.animate().alpha(1.0F).setDuration(300L).start()
        // With 5 questions, index 4 is the last and gets the score label.
        val isLast = activity.questionIndex == activity.questions.size - 1
        val nextLabel = if (isLast) "See My Score 🏆" else "Next Question →"
        binding.nextButton.text = nextLabel
        binding.nextButton.setOnClickListener(QuizClickListener(activity, 1))
    }
}
