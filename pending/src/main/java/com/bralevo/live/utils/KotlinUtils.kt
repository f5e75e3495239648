package com.bralevo.live.utils

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.net.Uri.encode
import android.util.Log
import android.widget.LinearLayout.HORIZONTAL
import android.widget.LinearLayout.VERTICAL
import androidx.annotation.ColorRes
import androidx.databinding.BindingAdapter
import androidx.drawerlayout.widget.DrawerLayout
import com.bralevo.live.config.ui.UIConfigUtils.isPortrait
import com.bralevo.live.config.ui.UIConfigUtils.isTablet
import com.bralevo.live.logic.GameContext.getInstance
import com.bralevo.live.protocol.Card
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.utils.web.WebViewerHelper.ITemplateUrlContext

object KotlinUtils {
    @JvmStatic
    fun gradient(vertical: Boolean, @ColorRes startColor: Int, @ColorRes endColor: Int): ShapeDrawable.ShaderFactory = object : ShapeDrawable.ShaderFactory() {
        override fun resize(width: Int, height: Int) = LinearGradient(0f, 0f, (if (vertical) 0 else width).toFloat(), (if (vertical) height else 0).toFloat(),
            intArrayOf(startColor, endColor), floatArrayOf(0f, 1f), Shader.TileMode.CLAMP)
    }

    @JvmStatic
    @BindingAdapter("bindAsVisibilityController")
    fun bindAsVisibilityController(drawerLayout: DrawerLayout, gravity: Int) = IVisibilityController.BindingAdapterUtil.bind(drawerLayout, drawerLayout.asVisibilityController(gravity))

    @JvmStatic
    @BindingAdapter("bindAsVisibilityController", "mainController")
    fun bindAsVisibilityController(drawerLayout: DrawerLayout, gravity: Int, activity: AbstractLiveActivity) = IVisibilityController.BindingAdapterUtil.bind(drawerLayout, drawerLayout.asVisibilityController(gravity), activity)

    @JvmStatic
    fun linearLayoutOrientationFromDeviceOrientation(reverse: Boolean = false) = if (reverse xor isPortrait()) VERTICAL else HORIZONTAL

    @JvmStatic
    fun colorDrawable(color: Int) = drawable(color)

    @JvmStatic
    fun convertCardToGameCard(card: Card) = card.toCardGame()

    @JvmStatic fun prepareUrlFromTemplate(context: ITemplateUrlContext?): URLBuilder {
        val builder = URLBuilder.newInstance()
                .also {
                    if (context != null) it.addParameter("successUrl", encode(context.getSuccessUrl()))
                        .addParameter("backUrl", encode(context.getBackUrl()))
                }

        val userData = U.app().userData
        val config = U.config()
        val hashUsed = config.internal.useHashedPasswordForCashier.let {
            it && getInstance() != null
        }
        val hashedPassword = if (hashUsed) getInstance().hashedPassword else ""

        // falls back to the stored password when no hashed one is available
        val password = if (hashedPassword.isEmpty() && userData != null) {
            try {
                userData.password
            } catch (ex: Exception) {
                Utils.Log(Log.ERROR, "Bralevo", "Unable to decrypt password :$ex")
                hashedPassword
            }
        } else hashedPassword
        val login = userData?.login?.let {
            if (config.features.uppercaseUser) it.toUpperCase() else it
        }
        val userHash = Utils.createUserHash(userData?.login, password)
        builder.addParameter("userIdHash", userHash)
                .addParameter("vendorId", config.internal.getVendorId(isTablet()))
                .addParameter("login", login)
                .addParameter("password", password)
                .addParameter("ipAddress", Utils.getCurrentIp())
                .addParameter("ipaddress", Utils.getCurrentIp())
                .addParameter("uuid", Utils.getDeviceUID())
                .addParameter("gameRoundStarted", "0")
                .addParameter("username", login)
                .addParameter("account", login)
                .addParameter("sys_source_id", config.internal.sysSourceId)
        return builder
    }
}
