package com.example.xwalkmodule.webViewImplementations

/**
 * Names of app → page (N2J) messages; Native2JsSerializer writes the constant's name as a string.
 */
enum class Native2Js {
    HANDSHAKE,
    CLOSE
}
