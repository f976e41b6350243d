package app.geometry

import app.math.PointMath
import kotlin.math.abs

class CornerPointsAction(
    private val left: Float,
    private val right: Float,
    private val bottom: Float,
    private val pivotX: Float,
    private val pivotY: Float,
    private val mode: Int
) : () -> Any? {

    /**
     * Mode 0 gives distances from the pivot to four points; other modes give per-axis offsets. For
     * example, pivotX 5 and right 2 give 3.
     */
    fun cornerPoints(): Array<Float> = when (mode) {
        0 -> arrayOf(
            PointMath.distance(pivotX, pivotY, 0f, left),
            PointMath.distance(pivotX, pivotY, right, left),
            PointMath.distance(pivotX, pivotY, right, bottom),
            PointMath.distance(pivotX, pivotY, 0f, bottom)
        )
        else -> arrayOf(
            abs(pivotX - 0f),
            abs(pivotX - right),
            abs(pivotY - left),
            abs(pivotY - bottom)
        )
    }

    override fun invoke(): Any? = cornerPoints()
}
