/*
 * Copies what a view shows into an ImageView, with the mode set only by constructor argument
 * order. The (imageView, view) order hands both to ImageCapture.capture, while the (view,
 * imageView) order renders the view into a new ARGB_8888 bitmap the size of the view.
 */
package app.snapshot

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import app.capture.ImageCapture

class ViewSnapshotAction private constructor(
    private val mode: Int,
    private val view: View,
    private val imageView: ImageView
) : () -> Unit {

    constructor(view: View, imageView: ImageView) : this(1, view, imageView)
    constructor(imageView: ImageView, view: View) : this(0, view, imageView)

    override fun invoke() {
        when (mode) {
            0 -> ImageCapture.capture(view, imageView)
            else -> {
                // Draws the view's scrolled content into a bitmap shown by the image view
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                // Shifting by the negative scroll offsets puts the visible region at the bitmap
                // origin; with scrollY 200, content at y 200 is drawn at y 0.
                canvas.translate(-view.scrollX.toFloat(), -view.scrollY.toFloat())
                view.draw(canvas)
                imageView.setImageBitmap(bitmap)
            }
        }
    }
}
