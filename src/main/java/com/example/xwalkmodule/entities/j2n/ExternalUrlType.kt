package com.example.xwalkmodule.entities.j2n

/**
 * Kinds of URL the page asks the app to open; Cashier goes to the app's deposit screen.
 */
enum class ExternalUrlType {
    Cashier;

    companion object {
        /** Null for a type the app does not know. */
        @JvmStatic
        fun fromString(type: String?): ExternalUrlType? = values().firstOrNull { it.name.equals(type, ignoreCase = true) }
    }
}
