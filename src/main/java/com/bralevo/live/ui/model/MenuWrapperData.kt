/*
 * Holds the data a menu screen binds to: the content and menu inflaters, the owning activity,
 * where regulation icons go, and three lines of player info. Those lines are formatted, and their
 * visibility decided, once at construction from GameContext, app resources and the feature config.
 * Later changes in those sources therefore show only in a new instance. The setUmsInfo binding
 * adapter applies each line to a TextView.
 */
package com.bralevo.live.ui.model

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bralevo.live.ConfigurationManager
import com.bralevo.live.R
import com.bralevo.live.config.enums.UMSInfo
import com.bralevo.live.configuration.regulations.RegulationsConfig
import com.bralevo.live.lobby.BrandingContext
import com.bralevo.live.lobby.LobbyContext
import com.bralevo.live.logic.GameContext
import com.bralevo.live.ui.activity.AbstractLiveActivity
import com.bralevo.live.ui.views.RegulationIconsView
import com.bralevo.live.utils.Inflatable
import com.bralevo.live.utils.U

class MenuWrapperData(val contentLayout: Inflatable,
                      val menuLayout: Inflatable,
                      val controller: AbstractLiveActivity,
                      val regulationsDisplayLocation: RegulationIconsView.DisplayLocation? = null) {

    val branding: BrandingContext
        get() = LobbyContext.getInstance().brandingContext

	val umsPlayerId: UMSInfoModel
	val umsLastLogin: UMSInfoModel
	val umsVersion: UMSInfoModel

	val regulationConfig: RegulationsConfig

	constructor(controller: AbstractLiveActivity,
				regulationsDisplayLocation: RegulationIconsView.DisplayLocation? = null)
		: this(emptyInflatable, emptyInflatable, controller, regulationsDisplayLocation)

	init {
		val r = U.resources()
		val gameContext = GameContext.getInstance()
		var text = r.getString(R.string.codice_fiscale_code, gameContext.umsPlayerInfo?.personalId)
		// Each line shows only if its UMSInfo flag is in the configured feature set.
		var visible = U.config().features.umsInfo.contains(UMSInfo.PLAYER_ID)
		umsPlayerId = UMSInfoModel(text, visible)

		text = r.getString(R.string.ultimo_accesso_code, gameContext.previousLoginTime)
		visible = U.config().features.umsInfo.contains(UMSInfo.LAST_LOGIN)
		umsLastLogin = UMSInfoModel(text, visible)

		text = r.getString(R.string.application_title, U.app().versionName)
		visible = U.config().features.umsInfo.contains(UMSInfo.VERSION)
		umsVersion = UMSInfoModel(text, visible)

		regulationConfig = ConfigurationManager.getRegulationsConfig()
	}

    companion object {
        /**
         * An Inflatable that does nothing, used where no content or menu layout is given.
         */
        private val emptyInflatable = object : Inflatable {
            override fun inflate(parent: ViewGroup) {}
        }

		@BindingAdapter("umsInfo")
		@JvmStatic
		fun setUmsInfo(textView: TextView, umsInfo: UMSInfoModel) {
			// A line is hidden when its flag is off or its text is empty, and the text is set in
			// both cases.
			textView.visibility = if (!umsInfo.visible || TextUtils.isEmpty(umsInfo.text))
				View.GONE
			else
				View.VISIBLE

			textView.text = umsInfo.text
		}

		/**
		 * Unlike the secondary constructor, this requires a non-null display location.
		 */
		@JvmStatic
        fun create(controller: AbstractLiveActivity,
					regulationsDisplayLocation: RegulationIconsView.DisplayLocation) =
            MenuWrapperData(emptyInflatable, emptyInflatable, controller, regulationsDisplayLocation)
    }

	class UMSInfoModel(val text: CharSequence, val visible: Boolean)
}
