/*
 * Data for a close message: a Native2Js name and whether to close immediately.
 */
package com.example.xwalkmodule.entities.n2j

import com.example.xwalkmodule.webViewImplementations.Native2Js

class N2JClose(val name: Native2Js, val immediately: Boolean)
