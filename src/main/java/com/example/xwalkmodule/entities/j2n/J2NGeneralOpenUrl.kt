package com.example.xwalkmodule.entities.j2n

/**
 * Data of the page's "openUrl" message: type (an ExternalUrlType name, e.g. "Cashier") and url.
 */
class J2NGeneralOpenUrl(val type: String?, val url: String?)
