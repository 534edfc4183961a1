/*
 * Backs a profile screen: it loads location attributes once at construction, answers region and
 * subarea lookups from that cached copy, and sends profile updates, avatar uploads and password
 * changes through the user repository. Results reach the UI only through MutableLiveData fields.
 * Each profile request sets loading before it starts and clears it when it finishes, and failures
 * land in errorMessage. Rx subscriptions share one CompositeDisposable that is cleared in
 * onCleared. The profile update instead uses a listener and posts its values.
 */
package app.profile

import android.app.Application
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.melnotix.core.utils.AppHelpers
import com.melnotix.model.User
import com.melnotix.model.base_model.ApiRequest
import com.melnotix.model.base_model.Auth
import com.melnotix.model.common.Values
import com.melnotix.model.location.LocationAttributes
import com.melnotix.model.location.SubareaValues
import com.melnotix.model.profile.ProfilePicUploadResponse
import com.melnotix.remote.repository.LocationRepository
import com.melnotix.remote.repository.NuAuthRepository
import com.melnotix.remote.repository.UserRepository
import app.config.AdConfig
import app.config.AppConfig2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers
import app.resources.ErrorCode
import ui.forms.FileAttachmentHelper

class ProfileViewModel(
    private val locationRepository: LocationRepository,
    private val nuAuthRepository: NuAuthRepository,
    private val userRepository: UserRepository,
    application: Application
) : AndroidViewModel(application) {

    /**
     * Failures from every request arrive here, and so does the server message after any password
     * change response, including a successful one.
     */
    val errorMessage  = MutableLiveData<String>()
    val updateResult  = MutableLiveData<Map<String, Any>>()
    val loading       = MutableLiveData<Boolean>()

    /**
     * Stays null until loadLocation succeeds, so every lookup below returns null or an empty list
     * until then.
     */
    private var locationAttributes: LocationAttributes? = null

    // Looks up the subarea value with one of the given subarea ids among the subareas of the given regions.
    fun findValues(region: String, subArea: String): Values? {
        // Later matches overwrite earlier ones, so only the last match found is returned.
        var aValues: Values? = null
        // Both arguments are comma-separated integers, and toInt throws on a blank or non-numeric
        // entry, such as the single "" that an empty string splits into.
        val id = region.split(",")
        val aId = subArea.split(",")
        // For example, region "3,5" collects every subarea group whose parentId is 3 or 5.
        val filter = ArrayList<SubareaValues>()
        id.forEach {
            val index = it.toInt()
            locationAttributes?.subarea?.values?.forEach { sub ->
                if (sub.parentId == index) {
                    filter.add(sub)
                }
            }
        }
        // With subArea "12,40" and both ids present, the value for 40 is returned, because it is
        // checked last.
        aId.forEach {
            val index = it.toInt()
            filter.forEach { sub ->
                sub.values.find { value -> value.id == index }?.let { value ->
                    aValues = value
                }
            }
        }
        return aValues
    }
    private val updateCallback = object : UserRepository.AuthResultListener {
        override fun onResult(data: Auth<User, ApiRequest<User>>?, code: Int, params: Map<String, Any>) {
            // Retrofit's callback thread is the main thread only where it detects Android; post.
            loading.postValue(false)
            // Missing data counts as an empty status, which fails the check below.
            val status = data?.status ?: ""
            // Success needs both the OK code and an "OK" status, and it publishes the request
            // params that were sent, not the response.
            if (code == ErrorCode.OK.code && status.equals("OK", ignoreCase = true)) {
                updateResult.postValue(params)
            } else {
                // A null message is posted as an empty string.
                errorMessage.postValue(data?.message.orEmpty())
            }
        }
    }

    fun updateProfile(params: HashMap<String, Any>) {
        // Assigning value directly means updateProfile has to be called on the main thread.
        loading.value = true
        userRepository.submitNuAuth(params, updateCallback, nuAuthRepository.buildTokenParams())
    }

    private val disposables = CompositeDisposable()
    override fun onCleared() {
        super.onCleared()
        // Disposing the subscriptions stops their handlers from writing to LiveData after the view
        // model is gone.
        disposables.clear()
    }

    val profilePicResult = MutableLiveData<ProfilePicUploadResponse>()
    fun uploadImage(imageUri: Uri?) {
        loading.value = true
        val proPicPath = AppConfig2.newInsertAdApiBaseUrl + AppConfig2.uploadAvatarPath
        val actualProPicPath = AppHelpers.buildUrlWithParams(
            proPicPath, nuAuthRepository.buildTokenParams()
        )
        // Uri.path keeps only the path component, so the scheme, host and query string are not
        // included in what is passed on.
        val path = Uri.parse(actualProPicPath).path ?: ""
        // The request is subscribed on the io scheduler and observed on the main thread, so the
        // handlers can assign value directly.
        userRepository.uploadProfilePicture(
            uploadUrl = path,
            subType = FileAttachmentHelper.toMediaType("0"),
            file = imageUri?.let { FileAttachmentHelper.buildFilePart(getApplication<Application>(), "image", it) }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { resp ->
                    loading.value = false
                    profilePicResult.value = resp
                },
                { error ->
                    loading.value = false
                    // Throwable.message can be null.
                    errorMessage.value = error.message
                }
            ).addTo(disposables)
    }

    /**
     * Only ever set to true here, and never reset by this class.
     */
    val passwordChanged = MutableLiveData<Boolean>()
    fun changePassword(currentPassword: String, newPassword: String) {
        val params = hashMapOf<String, Any>(
            "current_password" to currentPassword,
            "new_password"     to newPassword
        )
        val fullPath = AppConfig2.newInsertAdApiBaseUrl + AppConfig2.changePasswordPath
        val actualPath = AppHelpers.buildUrlWithParams(fullPath, nuAuthRepository.buildTokenParams())
        val path = Uri.parse(actualPath).path ?: ""
        loading.value = true
        userRepository.fetchUserDetail(path, params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { resp ->
                    loading.value = false
                    val newStatus = resp.status.orEmpty()
                    errorMessage.value = resp.msg
                    // Status is compared case-insensitively, and a missing status is treated as
                    // empty and so fails.
                    if (newStatus.equals("OK", ignoreCase = true)) {
                        passwordChanged.value = true
                    }
                },
                { error ->
                    loading.value = false
                    errorMessage.value = error.message
                }
            ).addTo(disposables)
    }

    val locationLoaded = MutableLiveData<Boolean>()

    /**
     * Kotlin runs initializers in textual order, so this block must stay below disposables and
     * locationLoaded, which loadLocation uses.
     */
    init {
        loadLocation()
    }

    /**
     * A null id yields an empty list, and groups that share a parentId are concatenated.
     */
    fun getValuesByParent(id: Int?): List<Values> {
        val filter = ArrayList<Values>()
        locationAttributes?.subarea?.values?.forEach {
            if (id != null && it.parentId == id) {
                filter.addAll(it.values)
            }
        }
        return filter
    }

    fun loadLocation() {
        // If getLocation returns null, nothing subscribes and locationLoaded is never set.
        locationRepository.getLocation()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(
                { response ->
                    locationAttributes = response
                    // Each successful reload replaces the cached attributes and sets this flag
                    // again.
                    locationLoaded.value = true
                },
                // load errors are reported through errorMessage
                { error -> errorMessage.value = error.message }
            )
            ?.addTo(disposables)
    }

    fun getRegionValues(): List<Values>? {
        // Entries without an id are dropped, while a missing region gives null rather than an
        // empty list.
        val list = locationAttributes?.region?.values?.filter {
            it.id != null
        }?.toMutableList()
        return list
    }

    fun findRegionValue(id: Int): Values? {
        // Returns the first entry whose id matches.
        return locationAttributes?.region?.values?.find {
            id == it.id
        }
    }
}
