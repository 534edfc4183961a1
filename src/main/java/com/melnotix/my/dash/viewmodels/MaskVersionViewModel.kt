/*
 * Requests the mask API version and runs the given callback on the main thread when the request
 * ends, whether it succeeded or failed; the response itself is not read. The subscription is held
 * in a CompositeDisposable cleared in onCleared, so a request still running then is disposed and
 * its callback does not run.
 */
package com.melnotix.my.dash.viewmodels

import androidx.lifecycle.ViewModel
import com.melnotix.remote.repository.MaskVersionRepository
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

class MaskVersionViewModel (private val theMaskVersionRepository: MaskVersionRepository) : ViewModel() {
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Both handlers call onCompleteCallback, so it runs once per finished request; errors are
     * neither logged nor passed to the caller.
     */
    fun fetchMaskVersion(onCompleteCallback: () -> Unit) {
        theMaskVersionRepository.getMaskApiVersion()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    //onSuccess
                    onCompleteCallback()
                },
                {
                    //onError
                    onCompleteCallback()
                }
            )
            .addTo(disposables)
    }
}
