/*
 * Hands screens the access token currently held by the repository, passing it on unchanged,
 * including a null.
 */
package lanvomex.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnotix.remote.repository.NuAuthRepository

class AuthTokenViewModel(
        private val nuAuthRepository: NuAuthRepository,
        application: Application) : AndroidViewModel(application) {

    fun getAuthToken(): String? {
        return nuAuthRepository.getAccessToken()
    }
}
