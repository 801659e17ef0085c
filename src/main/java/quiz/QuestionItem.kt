package quiz

import java.io.Serializable

/**
 * One quiz question. correctIndex is the position of the correct option (-1 if none);
 * selectedIndex the chosen one, null while unanswered. The other names read the same values.
 */
class QuestionItem(
    val questionId: Int,
    val index: Int,
    val title: String,
    val explanation: String,
    val correctIndex: Int,
    val options: List<QuestionOption>,
    var selectedIndex: Int?,
    val analysis: String
) : Serializable {
    val correctAnswer: Int get() = correctIndex
    val answer: Int get() = correctIndex
    val selectedAnswer: Int? get() = selectedIndex
    var selected: Int?
        get() = selectedIndex
        set(value) { selectedIndex = value }
}
