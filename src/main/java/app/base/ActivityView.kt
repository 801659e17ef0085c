/*
 * Gives an activity view every routing method of ActivityRouter and adds none of its own.
 */
package app.base

import app.route.ActivityRouter

interface ActivityView: ActivityRouter
