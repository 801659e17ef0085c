package quiz

import java.io.Serializable

/**
 * One answer option of a quiz question. index is the option's position in its question;
 * optionId is what an answer sends back (read as text).
 */
class QuestionOption(
    val index: Int,
    val optionId: String,
    val content: String,
    val isCorrect: Boolean
) : Serializable {
    var selected: Boolean = false

    val text: String get() = optionId
}
