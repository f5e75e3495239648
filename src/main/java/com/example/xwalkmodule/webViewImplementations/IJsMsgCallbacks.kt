/*
 * Native callbacks a JavaScript message receiver invokes for client readiness, closing, logout,
 * lobby menu visibility and URL opening.
 */
package com.example.xwalkmodule.webViewImplementations

import com.example.xwalkmodule.entities.j2n.J2NGeneralOpenUrl

interface IJsMsgCallbacks {

    fun clientReady(id: String)

    fun onClosed(closeGame: Boolean)

    fun closeGame(reason: String?)

    fun logout()

    fun openLobbyMenu(visible: Boolean)

    fun openUrl( openUrlObj: J2NGeneralOpenUrl)

}
