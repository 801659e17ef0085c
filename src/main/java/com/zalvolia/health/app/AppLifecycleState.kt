/*
 * Names three lifecycle states an activity can be in: alive, resumed and paused.
 */
package com.zalvolia.health.app

/**
 * activity生命周期
 */
enum class AppLifecycleState {
    LIFE, RESUME, PAUSE;
}
