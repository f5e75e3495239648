/*
 * Data for a play sound message: a Native2Js name and a mute flag.
 */
package com.example.xwalkmodule.entities.n2j

import com.example.xwalkmodule.webViewImplementations.Native2Js

class N2JPlaySound(val name: Native2Js, val mute: Boolean)
