/*
 * Wires a lobby content binding to the shared lobby and game contexts, the user data, a presenter
 * and a LobbyViewController. It reuses the controller it is given, or else creates one with a new
 * HlgrTableAdapter. It then sets up the subcategory list: orientation, an overlay that frames the
 * table being played, and a larger view cache. It returns the same binding, so callers can read
 * the chosen viewController straight from the result.
 */
@file:JvmName("LobbyPresentersKt")

package com.bralevo.live.lobby

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.drawable.BitmapDrawable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import com.bralevo.live.CommonApplication
import com.bralevo.live.R
import com.bralevo.live.databinding.LayoutLobbyContentBinding
import com.bralevo.live.databinding.LbyTableItemBinding
import com.bralevo.live.logic.GameContext
import com.bralevo.live.utils.BindingHolder
import com.bralevo.live.utils.U
import com.bralevo.live.utils.views

fun LayoutLobbyContentBinding.bind(presenter: LobbyPresenter, viewController: LobbyViewController? = null): LayoutLobbyContentBinding {
    val context = this.root.context

    this.lobbyContext = LobbyContext.getInstance();
    this.gameContext = GameContext.getInstance();
    this.userData = CommonApplication.instance.userData
    this.presenter = presenter
    // A new controller gets a new adapter, whose controller map starts empty.
    this.viewController = viewController ?: LobbyViewController(this.lobbyContext!!, HlgrTableAdapter(context))

    subcategories!!.list.apply {
        val isPortrait = U.isPort()

        // Vertical in portrait and horizontal in landscape. The orientation is read only here, so
        // a later rotation needs a fresh bind, such as the floating lobby's reopen, to change it.
        layoutManager =
                LinearLayoutManager(context, if (isPortrait) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false)

        setHasFixedSize(true)

        // Draws a frame with a corner icon around the table the user is currently playing at
        addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Used both as the stroke width and as the bitmap's inset from the corner. Because the
            // stroke is centred on the rectangle's edges, about half of it falls outside the row
            // bounds.
            var frameWidth = context.resources.getDimension(R.dimen.lby_hlgr_current_table_frame_width)

            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = context.resources.getColor(R.color.lby_hlgr_current_table_frame_color)
                strokeWidth = frameWidth
            }

            var iconWidth = context.resources.getDimension(R.dimen.lby_hlgr_current_table_frame_icon_width)

            var bitmap = (context.resources.getDrawable(R.drawable.ic_selected_table) as BitmapDrawable).bitmap

            // onDrawOver runs after the children are drawn, so the frame appears on top of the row
            // content.
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)

                if (parent != null) {
                    // A row is framed only while the user is in a game and the row's table id
                    // equals the id of the current table.
                    parent.views.forEach {
                        @Suppress("UNCHECKED_CAST")
                        val holder = parent.findContainingViewHolder(it) as BindingHolder<LbyTableItemBinding>

                        val inGame = gameContext!!.isInGame
                        val tableSelected = holder.binding.viewModel?.id == gameContext!!.currentTableInfo?.tableInfo?.id

                        val drawFrame = inGame and tableSelected

                        if (drawFrame) {
                            paint.style = Paint.Style.STROKE

                            c.drawRect(it.left.toFloat(),
                                    it.top.toFloat(),
                                    it.right.toFloat(),
                                    it.bottom.toFloat(),
                                    paint)

                            // Outlines a right triangle in the bottom-right corner with legs of
                            // iconWidth. For right=500, bottom=300 and iconWidth=40, the points
                            // are (460,300), (500,300) and (500,260); filling the path closes it.
                            val path = Path().apply {
                                moveTo(it.right - iconWidth, it.bottom.toFloat())
                                lineTo(it.right.toFloat(), it.bottom.toFloat())
                                lineTo(it.right.toFloat(), it.bottom - iconWidth)
                            }

                            paint.style = Paint.Style.FILL
                            c.drawPath(path, paint)

                            // Places the bitmap inset by frameWidth from the bottom-right corner.
                            // For right=500, frameWidth=4 and a bitmap 24 wide, its left edge sits
                            // at 472.
                            c.drawBitmap(bitmap,
                                it.right - frameWidth - bitmap.width,
                                it.bottom - frameWidth - bitmap.height,
                                null)
                        }
                    }
                }
            }
        })

        // Keeps up to 30 off-screen rows bound and ready before they go back to the shared
        // recycled pool.
        setItemViewCacheSize(30)
        isDrawingCacheEnabled = true
        drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
    }

    return this
}
