/*
 * Decides whether to show forced or optional upgrade dialogs, using the remote app config, and
 * records how the user answered them. checkForUpgrade maps an activity name to a configured page,
 * picks a force or optional prompt, and throttles optional prompts by a stored upgrade status. The
 * dialogs call back through UpgradeDialogListener, which saves that status and tells the
 * UpgradePromptListener given to checkForUpgrade to hide or show. Fetching the config also copies
 * auth hosts into AppConfig2, and the getters at the end return other sections of the same config.
 */
package app.favourite

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import app.config.AppConfig2
import app.injection.AppComponent2
import app.upgrade.ForceUpgradeDialog
import app.upgrade.OptionalUpgradeDialog
import com.melnotix.model.appUpgrade.AppUpgradeConfig
import com.melnotix.model.appUpgrade.AppUpgradeData
import com.melnotix.model.appUpgrade.AppUpgradeStatus
import com.melnotix.model.appUpgrade.AppUpgradeType
import com.melnotix.model.appUpgrade.AuthConfig
import com.melnotix.model.appUpgrade.PageName
import com.melnotix.model.common.AdViewConfig
import com.melnotix.model.common.AdViewGrid
import com.melnotix.model.common.PermissionConfig
import com.melnotix.model.common.WebDeepLinkConfig
import com.melnotix.model.dfp.DfpConfig
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.model.menu.MenuConfig
import java.util.Date
import java.util.concurrent.TimeUnit

class AppUpgradeManager(private val context: Context) : UpgradeDialogListener {
  /**
   * Set by checkForUpgrade; it stays null until then, so the dialog callbacks skip the hide and
   * show notices.
   */
  private var appUpgradeCallback: UpgradePromptListener? = null
  private val appComponent = AppComponent2.builder()
      .application(context.applicationContext as Application)
      .build()

  /**
   * Calls onCompleteCallback with false only when a forced dialog is shown, and with true when
   * upgrades are off, the OS is below minOSVersion or the config is not forced.
   */
  fun checkForcedUpgrade(fragmentManager: FragmentManager, onCompleteCallback: (Boolean) -> Unit) =
    AppUpgradeManager(context)
        .fetchUpgradeConfig { config ->
          if (config.enable && Build.VERSION.SDK_INT >= config.minOSVersion) {
            if (config.force) {
              ForceUpgradeDialog.newInstance(fragmentManager,
                  config.version,
                  config.title,
                  config.message,
                  this,
                  forceUpgrade = false
              )

              onCompleteCallback(false)
            } else {
              onCompleteCallback(true)
            }
          } else {
            onCompleteCallback(true)
          }
        }

  fun checkForUpgrade(
      fragmentManager: FragmentManager,
      activityName: String,
      appUpgradeCallback: UpgradePromptListener
  ): Boolean {
    // Stored before any dialog is shown so that later dialog callbacks can reach this listener.
    this.appUpgradeCallback = appUpgradeCallback
    return showUpgradeForActivity(fragmentManager, activityName)
  }

  private fun showUpgradeForActivity(
      fragmentManager: FragmentManager,
      activityName: String
  ): Boolean {
    val upgradeData = getUpgradeData(activityName)
    // NOTHING matches neither branch and falls through to false, as does a forced page with no
    // page data.
    when (upgradeData.appUpgradeType.value) {
      AppUpgradeType.FORCE_UPGRADE.value -> {
        val version = upgradeData.version?.toInt() ?: return false
        upgradeData.page?.let { page ->
          ForceUpgradeDialog.newInstance(
              fragmentManager,
              version,
              page.title,
              page.message,
              this,
              forceUpgrade = true
          )
          return true
        }
      }
      AppUpgradeType.OPTIONAL_UPGRADE.value -> {
        // Missing count, page or version ends the check with false rather than showing a
        // half-filled dialog.
        val optionalUpgradeNoOfDaysCount = upgradeData.count?.toInt() ?: return false
        val page = upgradeData.page ?: return false
        val optionalUpgradVersion = upgradeData.version?.toInt() ?: return false

        val optionalTitle = page.title
        val optionalMessage = page.message

        if (shouldPromptUpgrade(optionalUpgradeNoOfDaysCount, optionalUpgradVersion)) {
          OptionalUpgradeDialog.newInstance(
              fragmentManager,
              optionalUpgradVersion,
              optionalTitle,
              optionalMessage,
              this
          )
          return true
        }
      }
    }
    return false
  }

  /**
   * Results arrive through a callback; with no attributes the caller gets a default
   * AppUpgradeConfig and AppConfig2 is left as it was.
   */
  private fun fetchUpgradeConfig(onResult: (AppUpgradeConfig) -> Unit) {
    appComponent.createAppConfigViewModel().fetchAppConfig() { config ->
      val attributes = config.data?.attributes
      if (attributes == null) {
        onResult(AppUpgradeConfig())
        return@fetchAppConfig
      }

      val upgradeConfig = attributes.appUpgrade ?: AppUpgradeConfig()
      // Apply Nu Auth config if available
      attributes.nuAuthConfig?.let { nuAuthConfig ->
        if (nuAuthConfig.authConfig.url.isNotBlank()) {
          val uriAuth = Uri.parse(nuAuthConfig.authConfig.url)
          AppConfig2.apiScheme = uriAuth.scheme.toString()
          AppConfig2.nuAuthHost = uriAuth.host.toString()
        }

        // When both URLs are set, the profile URL's scheme overwrites the one just taken from the
        // auth URL.
        if (nuAuthConfig.authProfileConfig.url.isNotBlank()) {
          val uriUserProfile = Uri.parse(nuAuthConfig.authProfileConfig.url)
          AppConfig2.apiScheme = uriUserProfile.scheme.toString()
          AppConfig2.nuAuthUserProfileHost = uriUserProfile.host.toString()
        }

        // Stored even when both URLs are blank.
        AppConfig2.networkConfig = nuAuthConfig
      }
      onResult(upgradeConfig)
    }
  }

  /**
   * Reads getAppConfig() in place rather than through the fetch callback, so any AppConfig2
   * updates in fetchUpgradeConfig are not applied here.
   */
  private fun getAppUpgradeConfig(): AppUpgradeConfig {
    val config = appComponent.createAppConfigViewModel().getAppConfig()
    return config.data?.attributes?.appUpgrade ?: AppUpgradeConfig()
  }

  /**
   * Any unlisted activity name maps to PageName.EMPTY, which only matches a configured page whose
   * name equals that value.
   */
  private fun toPageName(pageName: String): PageName = when (pageName) {
    "UserLiveAdsActivity" -> PageName.MY_ADS
    "FavouriteActivity" -> PageName.FAVOURITE
    "NewHomePageActivity" -> PageName.HOMEPAGE
    "SellItemActivity" ->  PageName.INSERT_AD
    "AdViewActivity" ->  PageName.ADVIEW
    "SavedSearchActivity" -> PageName.SAVED_SEARCH
    "ListingSearchActivity" -> PageName.LISTING
    else -> PageName.EMPTY
  }

  /**
   * Only the first page whose name matches the mapped PageName value, ignoring case, counts; its
   * force flag picks FORCE_UPGRADE or OPTIONAL_UPGRADE, and the screen count and config version
   * are shared by all pages.
   */
  private fun getUpgradeData(activityName: String): AppUpgradeData {
    val appUpgradeManager = AppUpgradeManager(context)
    val appUpgradeConfig = appUpgradeManager.getAppUpgradeConfig()
    if (appUpgradeConfig.enable) {
      val version = appUpgradeConfig.version
      val count = appUpgradeConfig.screen.count
      val pages = appUpgradeConfig.screen.pages

      val pageName = appUpgradeManager.toPageName(activityName)
      pages.forEach { page ->
        if (page.pageName.equals(pageName.value, ignoreCase = true)) {
          if (page.force) {
            return AppUpgradeData(AppUpgradeType.FORCE_UPGRADE, page, count, version)
          } else {
            return AppUpgradeData(AppUpgradeType.OPTIONAL_UPGRADE, page, count, version)
          }
        }
      }
    }
    return AppUpgradeData(AppUpgradeType.NOTHING, null, null, null)
  }

  /**
   * Example: count 3 and a last save 5 days ago gives dayCount 5, so it prompts; after 2 days it
   * does not. A saved version equal to the offered one with disable set blocks the prompt, and an
   * offered version above the saved one always prompts.
   */
  private fun shouldPromptUpgrade(
      optionalUpgradeNoOfDaysCount: Int,
      optionalUpgradVersion: Int
  ): Boolean {
    // Stays true when no status was ever saved, so the first optional offer is always shown.
    var isTimeToPrompt = true
    val upgradeStatus = appComponent.createAppConfigViewModel().getAppUpgradeStatus()

    upgradeStatus?.let {
      val timeDiffInMilliSeconds = Date().time - upgradeStatus.lastDateTimeInMillis
      // A last time in the future leaves the day check skipped and the prompt allowed.
      if (timeDiffInMilliSeconds > 0) {
        val dayCount =
          TimeUnit.DAYS.convert(timeDiffInMilliSeconds, TimeUnit.MILLISECONDS)
        isTimeToPrompt = dayCount >= optionalUpgradeNoOfDaysCount
      }

      if (upgradeStatus.version == optionalUpgradVersion) {
        if (upgradeStatus.disable) {
          isTimeToPrompt = false
        }
      }
      if (optionalUpgradVersion > upgradeStatus.version) {
        isTimeToPrompt = true
      }
    }
    return isTimeToPrompt
  }

  /**
   * Updates the saved status, or a new one, and stamps the current time, which restarts the day
   * count used by shouldPromptUpgrade.
   */
  private fun saveUpgradeStatus(disable: Boolean, version: Int) {
    val upgradeStatus = appComponent.createAppConfigViewModel().getAppUpgradeStatus() ?: AppUpgradeStatus()

    upgradeStatus.version = version
    upgradeStatus.disable = disable
    upgradeStatus.lastDateTimeInMillis = Date().time

    appComponent.createAppConfigViewModel().saveAppUpgradeStatus(upgradeStatus)
  }

  override fun onProgress(disable: Boolean, version: Int) {
    saveUpgradeStatus(disable, version)
    appUpgradeCallback?.onHide()
  }

  override fun onError(disable: Boolean, version: Int) {
    saveUpgradeStatus(disable, version)
    appUpgradeCallback?.onHide()
  }

  /**
   * The disable flag chooses which link to open; NEW_TASK is set because context may not be an
   * activity.
   */
  override fun onSuccess(disable: Boolean, version: Int) {
    try {
      if (disable) {
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://applink.example/upgrade-a"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
      } else {
        val intent = Intent(Intent.ACTION_VIEW,
            Uri.parse("https://applink.example/upgrade-b"))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
      }

      // Saving with disable false keeps later offers of this version possible. If starting the
      // activity throws, this save is skipped and only the toast is shown.
      saveUpgradeStatus(false, version)
    } catch (e: Exception) {
      Toast.makeText(
          context.applicationContext,
          "Unable to Connect Try Again...",
          Toast.LENGTH_LONG
      ).show()

      e.printStackTrace()
    }
  }

  override fun onNoContent() {
    appUpgradeCallback?.onShow()
  }

  /**
   * Unlike the getters below, which return null when their section is absent, this one falls back
   * to a default LightChatConfig.
   */
  fun getLightChatConfig(): LightChatConfig {
    val appConfig = appComponent.createAppConfigViewModel().getAppConfig()
    return appConfig.data?.attributes?.lightChatConfig ?: LightChatConfig()
  }

  fun getAdViewGrid(): AdViewGrid? {
    val appConfig = appComponent.createAppConfigViewModel().getAppConfig()
    return appConfig.data?.attributes?.adViewGridSection
  }

  fun getDfpConfig(): DfpConfig? {
    return appComponent.createAppConfigViewModel().getAppConfig().data?.attributes?.dfpConfig
  }

  fun getAdViewConfig(): AdViewConfig? {
    return appComponent.createAppConfigViewModel().getAppConfig().data?.attributes?.adViewConfig
  }

  fun getAuthConfig(): AuthConfig?  {
    return appComponent.createAppConfigViewModel().getAppConfig().data?.attributes?.authConfig
  }

  fun getMenuConfig(): MenuConfig?  {
    return appComponent.createAppConfigViewModel().getAppConfig().data?.attributes?.menuConfig
  }

  fun getPermissionConfig(): PermissionConfig? {
    return appComponent.createAppConfigViewModel().getAppConfig().data?.attributes?.permissionConfig
  }

  fun getWebDeepLinkConfig(): WebDeepLinkConfig? {
    return appComponent.createAppConfigViewModel().getAppConfig().data?.attributes?.webDeepLinkConfig
  }
}
