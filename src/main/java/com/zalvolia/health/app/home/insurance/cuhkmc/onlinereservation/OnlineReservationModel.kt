/*
 * Empty model class created lazily by OnlineReservationComponent.
 */
package com.zalvolia.health.app.home.insurance.cuhkmc.onlinereservation

class OnlineReservationModel
