/*
 * Handshake data made of an id, a Native2Js name and a Capabilities object. The two nullable
 * Capabilities flags start as null and are set through chainable setters that return the same
 * instance.
 */
package com.example.xwalkmodule.entities.n2j

import com.example.xwalkmodule.webViewImplementations.Native2Js

class N2JHanshake(val id: String, val capabilities: Capabilities, val name: Native2Js) {

    class Capabilities {
        var overrideLobbyMenu: Boolean? = null
        var logoutOnHome: Boolean? = null

        fun setOverrideLobbyMenu(overrideLobbyMenu: Boolean): Capabilities{
            this.overrideLobbyMenu = overrideLobbyMenu
            return this
        }

        fun setLogoutOnHome(logoutOnHome: Boolean): Capabilities{
            this.logoutOnHome = logoutOnHome
            return this
        }
    }
}
