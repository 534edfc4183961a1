/*
 * Fetches a Ccauds audience profile from GalritraApi as an Observable, keyed by an advertising id.
 */
package com.melnotix.remote.repository

import api.GalritraApi

import com.melnotix.model.galritra.Ccauds

import io.reactivex.rxjava3.core.Observable

/**
 * Pass-through to GalritraApi with no mapping or caching.
 */
class GalritraRepository(private val galritraService: GalritraApi) {

    /**
     * All three arguments reach the service unchanged and in the same order.
     */
    fun fetchGalritraProfile(timeOut: Int, advertisingId: String, tokenType: String): Observable<Ccauds> {
        return galritraService.getGalritraAudience(timeOut, advertisingId, tokenType)
    }

}
