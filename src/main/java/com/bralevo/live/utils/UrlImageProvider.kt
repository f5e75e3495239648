/*
 * Image source given by a URL string; equality and hashing come from url.
 */
package com.bralevo.live.utils

data class UrlImageProvider(val url: String) : ImageProvider()
