/*
 * Android view model that holds a LocationRepository alongside the application and adds no
 * behaviour of its own.
 */
package app.profile

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.melnotix.remote.repository.LocationRepository

class LocationViewModel(
    private val locationRepository: LocationRepository,
    application: Application
) : AndroidViewModel(application)
