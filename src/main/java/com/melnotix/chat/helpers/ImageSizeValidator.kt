/*
 * Checks image dimensions against configured width and height limits and reports the first limit
 * that is broken. findFailedValidation walks the validations in list order and sends each max rule
 * to checkMaxSize and each min rule to checkMinSize. Those helpers test every image point in the
 * map against one rule.
 */
package com.melnotix.chat.helpers

import android.graphics.Point
import com.melnotix.model.lightchat.ChatValidation
import app.insertad.model.ConfigKey

class ImageSizeValidator() {

    /**
     * Returns the validation as soon as any image's matching dimension exceeds it. A null point or
     * a non-max type gives no result.
     */
    private fun checkMaxSize(
        imageSizeMap: HashMap<Int, Point?>,
        validation: ChatValidation
    ): ChatValidation? {
        imageSizeMap.values.forEach { point ->
            with(validation) {
                val imageSize = when (type) {
                    ConfigKey.MAX_WIDTH_PX.value -> point?.x
                    ConfigKey.MAX_HEIGHT_PX.value -> point?.y
                    else -> null
                }
                imageSize?.let {
                    // The rule's value is cast to Double before the compare. A negative dimension
                    // is ignored. For example, a limit of 1080.0 with a width of 1200 returns this
                    // rule.
                    if (it >= 0 && it > value as Double) {
                        return@checkMaxSize this
                    }
                }
            }
        }
        return null
    }

    private fun checkMinSize(
        imageSizeMap: HashMap<Int, Point?>,
        validation: ChatValidation
    ): ChatValidation? {
        imageSizeMap.values.forEach { point ->
            with(validation) {
                val imageSize = when (type) {
                    ConfigKey.MIN_WIDTH_PX.value -> point?.x
                    ConfigKey.MIN_HEIGHT_PX.value -> point?.y
                    else -> null
                }
                imageSize?.let {
                    // This mirrors the max check. A height of 300 against a minimum of 480.0
                    // fails.
                    if (it >= 0 && it < value as Double) {
                        return@checkMinSize this
                    }
                }
            }
        }
        return null
    }

    /**
     * A null validation list or an unrecognised type yields no failure. Only the first failing
     * rule is returned, so list order decides which one is reported.
     */
    fun findFailedValidation(imageSizeMap: HashMap<Int, Point?>, validations: List<ChatValidation>?): ChatValidation? {
        validations?.forEach { validation ->
            ConfigKey.fromValue(validation.type)?.value?.also { type ->
                when (type) {
                    ConfigKey.MAX_WIDTH_PX.value -> checkMaxSize(imageSizeMap, validation)?.let { return it }
                    ConfigKey.MIN_WIDTH_PX.value -> checkMinSize(imageSizeMap, validation)?.let { return it }
                    ConfigKey.MAX_HEIGHT_PX.value -> checkMaxSize(imageSizeMap, validation)?.let { return it }
                    ConfigKey.MIN_HEIGHT_PX.value -> checkMinSize(imageSizeMap, validation)?.let { return it }
                    else -> return@forEach
                }
            }
        }
        return null
    }
}
