/*
 * Loads the signed-in user's dashboard as soon as the view model is created and reports progress
 * through a single LiveData of MyDashboardState. Each call to getDashboardData runs in
 * viewModelScope and posts Loading first. It then posts DashboardSuccessHandler with the fetched
 * data, or ErrorHandler.
 */
package app.dashboard.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth2.BaseViewModel
import app.remote.repository.ApolloRepository
import com.melnotix.model.dashboard.actionstate.MyDashboardState
import com.melnotix.remote.repository.NuAuthRepository
import kotlinx.coroutines.launch
import result.ApiResult

class MyDashboardViewModel(
    private val nuAuthRepository: NuAuthRepository,
    private val apolloRepository: ApolloRepository,
    application: Application
) : BaseViewModel<MyDashboardState>(application) {
    private val stateLiveData by lazy { MutableLiveData<MyDashboardState>() }

    override val liveData: MutableLiveData<MyDashboardState>
        get() = stateLiveData

    init {
        // Starts the first load in the constructor, so observers that attach later are not needed
        // to trigger it.
        getDashboardData()
    }

    fun getDashboardData() {
        viewModelScope.launch {
            // Loading is posted before the user id and token are read, so it comes ahead of any
            // result.
            postResult(MyDashboardState.Loading())
            // A missing user id or token becomes an empty string rather than stopping the request.
            val userId = nuAuthRepository.getUserId().orEmpty()
            val irisToken = nuAuthRepository.getIrisToken().orEmpty()
            // Errors and Exception both post ErrorHandler, so observers cannot tell them apart.
            when (val result = apolloRepository.getDashBoardData(userId = userId, chatToken = irisToken)) {
                is ApiResult.Success -> {
                    postResult(MyDashboardState.DashboardSuccessHandler(result.data))
                }

                is ApiResult.Errors -> postResult(MyDashboardState.ErrorHandler)
                is ApiResult.Exception -> postResult(MyDashboardState.ErrorHandler)
            }
        }
    }
}
