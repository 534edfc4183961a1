/*
 * Dashboard states: loading with an actions flag, a single shared error object, or success holding
 * untyped data.
 */
package com.melnotix.model.dashboard.actionstate

sealed class MyDashboardState {
    data class Loading(
        var isActions: Boolean = false
    ) : MyDashboardState()

    object ErrorHandler : MyDashboardState()

    data class DashboardSuccessHandler(
        var data: Any?,
    ) : MyDashboardState()

}
