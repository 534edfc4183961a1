/*
 * Stores gatekeeper flags per app id in concurrent maps, keyed inside each app by flag name.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val gateKeepersByAppId = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? =
        gateKeepersByAppId[appId]?.map { (_, gatekeeper) -> gatekeeper }

    fun setGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        // A fresh map replaces the app's old one whole, and a repeated name keeps its last entry.
        val gateKeepers = ConcurrentHashMap<String, GateKeeper>()
        gateKeeperList.forEach { gateKeepers[it.name] = it }
        gateKeepersByAppId[appId] = gateKeepers
    }
}
