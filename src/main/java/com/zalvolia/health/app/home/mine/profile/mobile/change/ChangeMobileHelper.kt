/*
 * Takes a ChangeMobileComponent but does not keep it and declares no members.
 */
package com.zalvolia.health.app.home.mine.profile.mobile.change

class ChangeMobileHelper(component: ChangeMobileComponent)
