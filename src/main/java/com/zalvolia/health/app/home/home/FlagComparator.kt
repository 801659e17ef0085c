/*
 * Sorts QuestionState items ascending by isAnswer, so unanswered (0) come before answered (1); any
 * other element type fails the cast.
 */
package com.zalvolia.health.app.home.home

import app.screen.QuestionState
import java.util.Comparator

class FlagComparator<T : Any> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val first = when ((o1 as QuestionState).isAnswer) {
            true -> 1
            false -> 0
        }
        val second = when ((o2 as QuestionState).isAnswer) {
            true -> 1
            false -> 0
        }
        return compareValues(first, second)
    }
}
