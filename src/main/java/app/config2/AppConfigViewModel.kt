package app.config2

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.f0_2
import app.config.AppConfig2
import com.melnotix.model.UserAccount
import lp.addTo
import so.CompositeDisposable

class AppConfigViewModel(private val configRepository: AppConfigRepository2, application: Application) : AndroidViewModel(application) {
    private val disposables = lazy { CompositeDisposable() }
    val configLoaded: f0_2<Boolean> = f0_2()

    override fun onCleared() {
        super.onCleared()
        // Disposing stops a pending fetch from updating configLoaded after the ViewModel is
        // cleared.
        disposables.value.dispose()
    }

    fun loadConfig() {
        val params: MutableMap<String, Any> = mutableMapOf(
            "userId" to UserAccount.userData.userMemberId,
            "platform" to "android",
            "app_version" to AppConfig2.APP_VERSION,
            "os" to Build.VERSION.SDK_INT,
            "device_model" to Build.MODEL,
        )
        // subscribeOn runs the request on the io scheduler wherever it is placed; observeOn
        // delivers results on the main thread.
        configRepository.fetchConfig(params)
            .observeOn(ro.Schedulers.mainThread())
            .subscribeOn(qp.Schedulers.io())
            .subscribe(
                {
                    configLoaded.m(true)
                },
                {
                    // Any failure, including a parse error while applying config, is reported as
                    // false.
                    configLoaded.m(false)
                }
            ).addTo(disposables.value)
    }
}
