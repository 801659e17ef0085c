/*
 * An empty presenter type that VerifyPwdActivity hands to MvpComponent.
 */
package com.zalvolia.health.app.home.mine.profile.mobile

class VerifyPwdPresenter
