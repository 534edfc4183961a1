/*
 * Pairs a view status with optional data, errors and the request origin, so an observer gets one
 * value per state change. The companion factories are the usual way to build one. Loading variants
 * carry neither data nor errors. Dialog, toast, logout and error-page variants may carry both.
 * Equality and hashing ignore requestFrom, so resources with different origins but the same
 * status, errors and data compare equal.
 */
package com.melnotix.model.savedsearch

import com.melnotix.model.error.Errors

class ViewResource<out T>(
    val requestFrom: RequestFrom?,
    val viewStatus: ViewStatus,
    val data: T? = null,
    val errors: Errors? = null
) {
    companion object {
        fun <T> success(from: RequestFrom? = null, data: T? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.SUCCESS, data = data, errors = null)

        /**
         * Progress factories always pass null data and errors, so observers read only viewStatus
         * and requestFrom.
         */
        fun <T> hideLoading(from: RequestFrom? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.HIDE_PROGRESS, data = null, errors = null)

        fun <T> showLoading(from: RequestFrom? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.SHOW_PROGRESS, data = null, errors = null)

        fun <T> hideDialogLoading(from: RequestFrom? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.HIDE_DIALOG_PROGRESS, data = null, errors = null)

        fun <T> showDialogLoading(from: RequestFrom? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.SHOW_DIALOG_PROGRESS, data = null, errors = null)

        fun <T> showDialog(from: RequestFrom? = null, data: T? = null, errors: Errors? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.SHOW_DIALOG, data = data, errors = errors)

        fun <T> showToast(from: RequestFrom? = null, data: T? = null, errors: Errors? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.SHOW_TOAST, data = data, errors = errors)

        fun <T> forceLogout(from: RequestFrom? = null, data: T? = null, errors: Errors? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.FORCE_LOGOUT, data = data, errors = errors)

        fun <T> errorPage(from: RequestFrom? = null, data: T? = null, errors: Errors? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.SHOW_ERROR_PAGE, data = data, errors = errors)

        /**
         * Relies on the constructor defaults, leaving data and errors null.
         */
        fun <T> emptyPage(from: RequestFrom? = null): ViewResource<T> =
            ViewResource(requestFrom = from, viewStatus = ViewStatus.SHOW_EMPTY_PAGE)
    }

    override fun toString(): String {
        // requestFrom is left out of this text.
        return "ViewResource[network=$viewStatus',errors='$errors',data=$data]"
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Type arguments are erased, so ViewResource<A> and ViewResource<B> with equal fields are
        // equal.
        if (other == null || ViewResource::class.java != other::class.java) return false
        other as ViewResource<*>
        if (viewStatus != other.viewStatus) return false
        if (errors != other.errors) return false
        return if (data != null) data == other.data else other.data == null
    }

    override fun hashCode(): Int {
        // Folds the same three fields equals compares with multiplier 31 and 0 for nulls. For
        // example, status hash 5, null errors and data hash 2 give 31*(31*5+0)+2 = 4807.
        return 31 * (31 * viewStatus.hashCode() + (errors?.hashCode() ?: 0)) + (data?.hashCode() ?: 0)
    }

}
