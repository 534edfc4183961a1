/*
 * Supplies shared plumbing for AndroidViewModels: subclasses provide the MutableLiveData that
 * postResult writes to, and register Rx subscriptions with addDisposable, all of which are
 * disposed together when onCleared runs. The remaining helpers classify a Throwable:
 * parseErrorGroups reads the error body of an HttpException with a status from 400 to 500 into
 * ApiError2 entries, isInvalidTokenError and isNoInternetError match status codes or IOException
 * messages, and handleInvalidToken also logs the session out when given a context.
 */
package app.auth2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import app.auth3.SessionManager
import errors.ErrorType
import app.resources.Logger
import login.LogoutType
import app.tracking.model.ApiError2
import app.tracking.model.ErrorResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.melnotix.core.utils.CrashReporter
import com.melnotix.remote.interceptors.exception.RemoteException
import okhttp3.ResponseBody
import retrofit2.HttpException
import java.io.IOException
import java.nio.charset.Charset

abstract class BaseViewModel<T>(application: Application) : AndroidViewModel(application) {

    private val disposable = CompositeDisposable()

    abstract val liveData: MutableLiveData<T>

    /**
     * Every add and the dispose in onCleared go through this getter, so an override changes which
     * container is cleared.
     */
    open val disposables: CompositeDisposable
        get() = disposable

    private fun clearDisposables() {
        if (!disposables.isDisposed) {
            disposables.dispose()
        }
    }

    override fun onCleared() {
        super.onCleared()
        clearDisposables()
    }

    /**
     * Once the container is disposed, RxJava disposes anything added afterwards immediately.
     */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    protected open fun postResult(data: T) {
        // setValue requires the main thread; LiveData throws when it is called from another
        // thread.
        liveData.setValue(data)
    }

    protected open fun parseErrorGroups(t: Throwable?): List<ApiError2> {
        if (t is HttpException) {
            var errors: List<ApiError2> = emptyList()

            val code = t.code()
            // Inclusive range: 404 and 500 are parsed, while 503 or 399 return an empty list.
            if (code in 400..500) {
                val response = t.response()
                if (response != null && response.errorBody() != null) {
                    val source = (response.errorBody() as ResponseBody).source()
                    // Requesting Long.MAX_VALUE buffers the whole body, and reading a clone leaves
                    // the original buffer unconsumed.
                    source.request(Long.MAX_VALUE)
                    val buffer = source.buffer

                    val gson = GsonBuilder().create()
                    try {
                        val errorGroups: ErrorResponse? = gson.fromJson(
                            buffer.clone().readString(Charset.forName("UTF-8")), ErrorResponse::class.java)

                        if (errorGroups != null) {
                            errors = errorGroups.errors
                        }
                    } catch (e: JsonSyntaxException) {
                        Logger.exception("jsonException: ", e)
                        CrashReporter.reporter.recordThrowable(e)
                    }
                }
            }
            return errors
        }
        return emptyList()
    }

    protected open fun handleInvalidToken(context: Context?, throwable: Throwable?): Boolean {
        if (throwable is RemoteException) {
            val exception: RemoteException = throwable
            // Returns true for a matching RemoteException even when context is null, in which case
            // no logout happens.
            if (exception.message == ErrorType.INVALID_TOKEN.msg) {
                if (context != null) {
                    Logger.debug("Logging out in base view model")
                    val authHelper = SessionManager(context)
                    authHelper.logout(context.applicationContext, LogoutType.AUTO_LOGOUT)
                }
                return true
            }
        }
        return false
    }

    protected open fun isInvalidTokenError(t: Throwable?): Boolean {
        if (t == null) {
            return false
        }
        if (t is HttpException) {
            val statusCode: Int = t.code()
            // Both 401 and 402 count as an invalid token, and an IOException carrying the
            // invalid-token message does too.
            if (statusCode == 402 || statusCode == 401) {
                return true
            }
        }
        if (t is IOException && t.message != null && t.message == ErrorType.INVALID_TOKEN.msg) {
            return true
        }
        return false
    }

    protected open fun isNoInternetError(t: Throwable?): Boolean {
        if (t == null) {
            return false
        }
        if (t is IOException && t.message != null && t.message == ErrorType.NO_INTERNET.msg) {
            return true
        }
        return false
    }
}
