package com.melnotix.model

import com.melnotix.model.error.Errors

/**
 * Status of an operation that is provided to the UI, together with an optional
 * error, error details, message or response.
 */
data class ResourceState(val status: Status, val error: Throwable?, val errors: Errors? = null, val msg: String?, val response: Any? = null) {

    /**
     * Factories for every Status; fields a factory does not take stay null.
     */
    companion object {


        /**
         * Creates a [ResourceState] with [Status.SUCCESS].
         */
        fun success() = ResourceState(Status.SUCCESS, null, null, null)

        /**
         * Creates a [ResourceState] with [Status.SUCCESS] and the given `msg`.
         */
        fun successWithMsg(msg: String?) = ResourceState(Status.SUCCESS, null, null, msg)

        /**
         * Creates a [ResourceState] with [Status.SUCCESS] and the given `response`.
         */
        fun successWithResponse(response: Any?) = ResourceState(Status.SUCCESS, null, null, null, response)

        /**
         * Creates a [ResourceState] with [Status.CANCEL] and the given `msg`.
         */
        fun cancel(msg: String) = ResourceState(Status.CANCEL, null, null, msg)

        /**
         * Creates a [ResourceState] with [Status.ERROR] and the given error.
         */
        fun error(e: Throwable? = null) = ResourceState(Status.ERROR, e, null, null)

        /**
         * Creates a [ResourceState] with [Status.ERROR], the given error and `msg`.
         */
        fun error(e: Throwable? = null, msg: String?) = ResourceState(Status.ERROR, error = e, msg = msg)

        /**
         * Creates a [ResourceState] with [Status.ERROR], the given error, `msg` and `errors`.
         */
        fun error(e: Throwable? = null, msg: String?, errors: Errors?) = ResourceState(Status.ERROR, error = e, msg = msg, errors = errors)


        /**
         * Creates a [ResourceState] with [Status.ERROR] carrying only the structured `errors`,
         * with no throwable or message. Called with no argument, it sits beside the other
         * defaulted `error` overloads, so a bare call needs the argument named to pick one.
         */
        fun error(errors: Errors? = null) =  ResourceState(Status.ERROR, null, errors, null)

        /**
         * Creates a [ResourceState] with [Status.ERROR] and no further details.
         */
        fun generalError() = ResourceState(Status.ERROR, null, null, null)

        /**
         * Creates a [ResourceState] with [Status.LOADING].
         */
        fun loading() = ResourceState(Status.LOADING, null, null, null)

        /**
         * Creates a [ResourceState] with [Status.INITIAL_LOADING].
         */
        fun initialLoading() = ResourceState(Status.INITIAL_LOADING, null, null, null)

        /**
         * Creates a [ResourceState] with [Status.IN_PROGRESS].
         */
        fun inProgress() = ResourceState(Status.IN_PROGRESS, null, null, null)
    }
}
