package app.screen

/**
 * One home challenge card: the challenge id (its position for the navigator), and whether it is a
 * quiz and whether it is over.
 */
data class QuestionState(val position: Int, val isAnswer: Boolean, val isOver: Boolean)
