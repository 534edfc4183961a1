/*
 * Supplies app configuration to the UI: getAppConfig and getAppUpgradeStatus read what the
 * repository already holds, while fetchAppConfig asks the server with user and device details and
 * answers through its callback on success and on error alike. Network work is subscribed on the io
 * scheduler and results are observed on the main thread. Each subscription joins a
 * CompositeDisposable that onCleared disposes, so the callback stops firing once the ViewModel is
 * gone.
 */
package com.melnotix.my.dash.viewmodels

import android.os.Build
import androidx.lifecycle.ViewModel
import app.config.AdConfig
import com.melnotix.model.UserAccount
import com.melnotix.model.appUpgrade.AppUpgradeStatus
import com.melnotix.model.common.AppConfig
import com.melnotix.model.common.CommonConfig
import com.melnotix.model.common.CommonData
import com.melnotix.remote.repository.AppConfigRepository
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AppConfigViewModel(private val appConfigRepository: AppConfigRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    /**
     * Falls back to a default config with an empty CommonConfig when the repository returns null,
     * so callers never receive null here.
     */
    fun getAppConfig() = appConfigRepository.getAppUpgradeConfiguration() ?: AppConfig(CommonData("config", "config", CommonConfig(), null, null))

    fun getAppUpgradeStatus() = appConfigRepository.getIgnoreAppUpdateConfig()

    fun fetchAppConfig(onCompleteCallback: (AppConfig<CommonConfig>) -> Unit) {
        val params = mutableMapOf<String, Any>()
        params["userId"] = UserAccount.userData.userMemberId
        params["platform"] = "android"
        params["app_version"] = AdConfig.versionCode
        params["os"] = Build.VERSION.SDK_INT
        params["device_model"] = Build.MODEL
        appConfigRepository.callAppConfig(params).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io()).subscribe({ configData -> onCompleteCallback(configData) }) {
                onCompleteCallback(AppConfig(CommonData("config", "config", CommonConfig(), null, null)))
            }.addTo(disposables)
    }

    fun saveAppUpgradeStatus(appUpgradeStatus: AppUpgradeStatus) {
        appConfigRepository.saveAppUpgradeStatus(appUpgradeStatus)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
