/*
 * Response wrapper: optional payload, meta and included items, generic over payload and included
 * types.
 */
package com.melnotix.model.savedsearch

import com.melnotix.model.common.Included

data class SavedSearchRemote<S, T>(
    val data: S? = null,
    val meta: SavedSearchMeta? = null,
    val included: List<Included<T>>? = null
): InjectableData
