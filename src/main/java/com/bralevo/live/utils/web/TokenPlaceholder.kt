package com.bralevo.live.utils.web

import java.util.regex.Pattern

/**
 * Temp-token placeholder in viewer URLs and POST data: [tempToken], [tempToken:TYPE] or
 * [tempToken:TYPE:id], e.g. [tempToken:CASHIER_SHORT_ONE_TIME:5]. Group 1 is the TokenType name,
 * group 2 the system id; WebViewerHelper replaces the placeholder with a fresh temp token.
 */
internal val pattern: Pattern = Pattern.compile("\\[tempToken(?::([A-Za-z_]+))?(?::(\\d+))?]")
