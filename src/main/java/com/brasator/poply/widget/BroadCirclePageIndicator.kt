/*
 * Draws a horizontal row of circles for a ViewPager, one per adapter page, with a filled circle
 * marking the current page. The circles' centres are five radii apart. The overridden pager
 * callbacks record the page and scroll offset in this class's own fields and still pass each call
 * on to the superclass. onDraw reads those fields to place the filled circle. onMeasure uses the
 * same span formula to size the width.
 */
package com.brasator.poply.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.viewpagerindicator.CirclePageIndicator

/**
 * A horizontal [CirclePageIndicator] that spreads its circles wider: their centres are five radii
 * apart instead of three. Colours, radius, stroke, centring and snapping come from the usual
 * CirclePageIndicator attributes.
 */
class BroadCirclePageIndicator : CirclePageIndicator {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var viewPager: ViewPager? = null
    private var currentPage = 0
    private var pageOffset = 0f

    private val paintPageFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val paintStroke = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val paintFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    override fun setViewPager(view: ViewPager) {
        super.setViewPager(view)
        viewPager = view
        // Reading the pager's current item makes the first draw correct before any scroll callback
        // arrives.
        currentPage = view.currentItem
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        currentPage = position
        pageOffset = positionOffset
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        // When snapping, onDraw ignores pageOffset. Selecting a page sets the filled circle
        // straight onto it.
        if (isSnap) {
            currentPage = position
            pageOffset = 0f
        }
        super.onPageSelected(position)
    }

    override fun onDraw(canvas: Canvas) {
        // Nothing is drawn without a pager, an adapter or at least one page.
        val count = viewPager?.adapter?.count ?: return
        if (count == 0) {
            return
        }

        val spacing = radius * SPACING
        // The span runs from the first circle's left edge to the last circle's right edge.
        // Example: radius 4 and 3 pages give a spacing of 20 and a span of 2 × 20 + 8 = 48.
        val span = (count - 1) * spacing + 2 * radius
        var firstX = paddingLeft + radius
        if (isCentered) {
            // Centring adds half of the free width. With width 100, no padding and span 48, the
            // first centre moves from 4 to 30.
            firstX += (width - paddingLeft - paddingRight - span) / 2f
        }
        val y = paddingTop + radius

        paintPageFill.color = pageColor
        paintStroke.color = strokeColor
        paintStroke.strokeWidth = strokeWidth
        paintFill.color = fillColor

        // The stroke is drawn inside the radius, so filled and stroked circles are the same size.
        val pageRadius = if (strokeWidth > 0) radius - strokeWidth / 2f else radius
        for (i in 0 until count) {
            val x = firstX + i * spacing
            // A fully transparent page colour skips the fill, so only the outlines show.
            if (Color.alpha(pageColor) > 0) {
                canvas.drawCircle(x, y, pageRadius, paintPageFill)
            }
            // pageRadius differs from radius only when strokeWidth is positive, so outlines are
            // drawn only for a positive stroke width.
            if (pageRadius != radius) {
                canvas.drawCircle(x, y, radius, paintStroke)
            }
        }

        // Without snapping, the filled circle slides between positions. Page 1 at offset 0.25 puts
        // it a quarter of a spacing past the second circle.
        val selected = if (isSnap) currentPage.toFloat() else currentPage + pageOffset
        canvas.drawCircle(firstX + selected * spacing, y, radius, paintFill)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = viewPager?.adapter?.count ?: return
        // An exact width from the parent keeps the superclass measurement. The height always comes
        // from super.onMeasure.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            return
        }
        // This is the span from onDraw plus padding and 1. Example: radius 4, 3 pages and no
        // padding give 40 + 8 + 1 = 49.
        var width = (paddingLeft + paddingRight + (count - 1) * radius * SPACING + 2 * radius + 1).toInt()
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            // Under AT_MOST, the computed width is capped at the parent's limit.
            width = minOf(width, MeasureSpec.getSize(widthMeasureSpec))
        }
        setMeasuredDimension(width, measuredHeight)
    }

    private companion object {
        /** Distance between the centres of two circles, in radii. */
        const val SPACING = 5f
    }
}
