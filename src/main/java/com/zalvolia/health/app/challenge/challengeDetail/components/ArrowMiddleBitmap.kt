/*
 * Decodes the icon_arrow_middle drawable into a new Bitmap through this Context's resources on
 * each call.
 */
package com.zalvolia.health.app.challenge.challengeDetail.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.hangseng.gbawellness.R

internal inline fun Context.arrowMiddleBitmap():Bitmap = BitmapFactory.decodeResource(resources,R.drawable.icon_arrow_middle)
