/*
 * Single entry point a dashboard presenter exposes to begin loading its data.
 */
package app.health.dashboard

interface HealthStarter {
    fun start()
}
