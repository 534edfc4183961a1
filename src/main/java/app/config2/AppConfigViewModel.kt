/*
 * Builds request parameters from the user and the device, starts a config fetch, and reports the
 * outcome as true or false through configLoaded. Work is subscribed on the io scheduler and
 * results are delivered on the main thread, and each subscription is added to a disposable
 * container that is disposed in onCleared.
 */
package app.config2

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.config.AppConfig2
import com.melnotix.model.UserAccount
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class AppConfigViewModel(private val configRepository: AppConfigRepository2, application: Application) : AndroidViewModel(application) {
    /**
     * onCleared reads value, so the container is created at that point even if loadConfig never
     * ran.
     */
    private val disposables = lazy { CompositeDisposable() }
    val configLoaded: MutableLiveData<Boolean> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        disposables.value.dispose()
    }

    /**
     * A null versionName is sent as "". Each call starts a new request without disposing earlier
     * ones, so several results can reach configLoaded.
     */
    fun loadConfig() {
        val params: MutableMap<String, Any> = mutableMapOf(
            "userId" to UserAccount.userData.userMemberId,
            "platform" to "android",
            "app_version" to getApplication<Application>().let { it.packageManager.getPackageInfo(it.packageName, 0).versionName ?: "" },
            "os" to Build.VERSION.SDK_INT,
            "device_model" to Build.MODEL,
        )
        configRepository.fetchConfig(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    // Posted only after the repository has applied every present section.
                    configLoaded.setValue(true)
                },
                {
                    // Any error, including a parse failure while applying the config, is reduced
                    // to false without further detail.
                    configLoaded.setValue(false)
                }
            ).addTo(disposables.value)
    }
}
