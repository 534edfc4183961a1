/*
 * Opens the dialer, email apps and SMS apps with implicit intents, lists the apps that accept a
 * plain-text share, tags share links with their target, and shows a focusable popup centered on
 * the screen with the window behind it dimmed. The intent methods follow one pattern: build the
 * intent, start it from the given context, and on ActivityNotFoundException log it and show a
 * short toast. The SMS method also handles SecurityException that way. The popup method relies on
 * findActivity for its anchor view. Nothing here keeps state between calls.
 */
package com.melnotix.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Toast
import androidx.core.net.toUri
import app.config.SharePackage
import app.resources.Logger
import sharing.Share

open class ContactIntents {
    companion object {
        @JvmStatic
        fun dialPhone(phone: String, context: Context) {
            try {
                // ACTION_VIEW on a tel: URI hands the number to whichever app handles that scheme;
                // this code places no call itself.
                val intent = Intent(Intent.ACTION_VIEW)
                // The parameter is shadowed by its URI form: "12345" becomes "tel:12345", while
                // "tel:12345" is kept as is, so the prefix is never doubled.
                val phone: String =
                    if (phone.startsWith("tel:")) {
                        phone
                    } else {
                        "tel:" + phone
                    }
                Logger.d("phone: $phone")
                intent.data = phone.toUri()
                context.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                Logger.e(ex)
                Toast.makeText(
                    context.applicationContext,
                    "Sorry, your device does not support this action",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Sizes the popup to wrap its content and makes it focusable, so it takes input ahead of
         * the screen below, and dismissible by an outside touch. The background drawable is set
         * before showing.
         */
        fun showDimmedPopup(popupView: View?, context: Context): PopupWindow {
            val popupWindow = PopupWindow(
                popupView,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                true
            )
            popupWindow.animationStyle = android.R.style.Animation_Dialog
            popupWindow.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            popupWindow.isOutsideTouchable = true
            popupWindow.isFocusable = true


            // The decor view of the Activity found by unwrapping context serves only as a window
            // token for centering. When no Activity is found, popupView itself is used as the
            // anchor.
            val anchor: View? = findActivity(context)?.window?.decorView ?: popupView
            popupWindow.showAtLocation(anchor, Gravity.CENTER, 0, 0)
            // Dimming has to come after showAtLocation, because the popup's window and its layout
            // params exist only once it is shown. Any exception here, such as a cast that does not
            // fit the view tree, is caught, and the popup stays shown undimmed.
            try {
                // Dim the window behind the popup
                var container: View = popupWindow.contentView.parent as View
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                // If the content's parent has FrameLayout params, it is a wrapper inside the popup
                // rather than the window root. The walk then goes up one more level, to the view
                // whose params are WindowManager.LayoutParams.
                if (container.layoutParams is FrameLayout.LayoutParams) {
                    container = popupWindow.contentView.parent.parent as View
                }
                val params = container.layoutParams as WindowManager.LayoutParams
                params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND
                // dimAmount runs from 0 (no dimming) to 1 (fully dark), so 0.4 darkens the window
                // behind partway.
                params.dimAmount = 0.4f
                // updateViewLayout applies the changed flags and dim amount to the window that is
                // already showing.
                wm.updateViewLayout(container, params)
            } catch (e: Exception) {
            }
            return popupWindow
        }

        /**
         * Walks baseContext through nested ContextWrapper layers until an Activity turns up. A
         * chain that ends in a context that is not a wrapper yields null.
         */
        private fun findActivity(context: Context): Activity? {
            var c: Context? = context
            while (c is ContextWrapper) {
                if (c is Activity) return c
                c = c.baseContext
            }
            return null
        }

        fun sendEmail(
            emailAddress: String,
            subject: String,
            body: String,
            context: Context
        ) {
            try {
                // SENDTO with a mailto: URI limits matches to apps that handle that scheme.
                // Subject and body travel as the standard extras.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = ("mailto:$emailAddress").toUri()
                intent.putExtra(Intent.EXTRA_SUBJECT, subject)
                intent.putExtra(Intent.EXTRA_TEXT, body)
                // Wrapping the intent in a chooser titled "Send via" shows the app picker on each
                // call instead of opening a default app.
                context.startActivity(Intent.createChooser(intent, "Send via"))
            } catch (ex: ActivityNotFoundException) {
                Logger.e(ex)
                Toast.makeText(
                    context.applicationContext,
                    "Sorry, your device does not support this action",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Queries every activity that accepts ACTION_SEND of text/plain (flags 0) and loads each
         * one's label and icon. The result keeps the order the package manager returned, minus one
         * package; an empty query gives an empty list.
         */
        fun getShareTargets(context: Context): List<Share> {
            val shareContent = Intent(Intent.ACTION_SEND)
            shareContent.type = "text/plain"
            val resInfos: List<ResolveInfo> =
                context.packageManager.queryIntentActivities(shareContent, 0)
            val targets = mutableListOf<Share>()
            for (resolveInfo: ResolveInfo in resInfos) {
                val label = resolveInfo.loadLabel(context.packageManager).toString()
                val icon = resolveInfo.loadIcon(context.packageManager)
                val packageId = resolveInfo.activityInfo.packageName

                // Google Maps is left out of the share targets
                if (!packageId.equals(
                        "com.google.android.apps.maps",
                        ignoreCase = true
                    )
                ) {
                    targets.add(Share(icon, label, packageId))
                }
            }

            return targets
        }

        /**
         * Appends the source and a target tag mapped from shareTo. For example, "page" with
         * WHATSAPP_PACKAGE becomes "page?share_from=android&share_to=whatsapp", and "page?id=5"
         * with null becomes "page?id=5&share_from=android&share_to=other".
         */
        fun buildShareUrl(body: String, shareTo: SharePackage?): String {
            var shareContent = body
            val share_to = when (shareTo) {
                SharePackage.FACEBOOK_MESSENGER_PACKAGE -> "facebook_messenger"
                SharePackage.FACEBOOK_PACKAGE -> "facebook"
                SharePackage.INSTAGRAM_PACKAGE -> "instagram"
                SharePackage.WECHAT_PACKAGE -> "wechat"
                SharePackage.WHATSAPP_PACKAGE -> "whatsapp"
                else -> "other"
            }
            // A "?" anywhere in body picks "&" as the joiner; otherwise "?" starts a new query
            // string.
            shareContent += if (body.indexOf("?") != -1) {
                "&share_from=android&share_to=$share_to"
            } else {
                "?share_from=android&share_to=$share_to"
            }
            return shareContent
        }

        fun sendSms(phone: String, message: String?, context: Context) {
            try {
                // The phone string follows smsto: exactly as given, with no prefix check as in
                // dialPhone.
                val uri = "smsto:$phone"  // Contact number goes here
                val smsVndIntent =
                    Intent(Intent.ACTION_SENDTO, uri.toUri()) // Action Send Message
                // A null message still puts the sms_body key, with a null value.
                smsVndIntent.putExtra("sms_body", message)  // Body content

                context.startActivity(smsVndIntent)
            } catch (ex: SecurityException) {
                Logger.e(ex)
                Toast.makeText(
                    context.applicationContext,
                    "Sorry, your device does not support this action",
                    Toast.LENGTH_SHORT
                ).show()
            } catch (ex: ActivityNotFoundException) {
                Logger.e(ex)
                Toast.makeText(
                    context.applicationContext,
                    "Sorry, your device does not support this action",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }
}
