/*
 * Empty model class handed to the sign-in component's MvpComponent.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.base

class SignInAndTeleServiceModel
