/*
 * Runs one of two list-screen actions as a no-argument function: mode 0 forwards a back press to
 * the list fragment, and any other mode shares the selected selfies. Sharing turns each selected
 * item into a FileProvider content URI and opens a chooser with one multi-image send intent.
 */
package app.talvitec

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.antitheftalarm.donttouchmyphone.phonesecurity.R
import com.gardevex.antitheftalarm.ui.fragments.talviTec.TalviTecListFragment
import java.io.File
import java.util.ArrayList

class ShareSelfiesAction(
    private val fragment: TalviTecListFragment,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        runAction()
    }

    private fun runAction() {
        val f = mode
        val g = fragment
        when (f) {
            0 -> {
                TalviTecListFragment.onBackPressed(g)
            }
            else -> {
                // Without an activity there is no context for the files or the chooser, so the
                // action stops.
                val activity: Context = g.activity ?: return
                val selectedItems = g.selectedItems
                if (selectedItems.isEmpty()) {
                    val msg = g.getString(R.string.no_selfie_is_being_selected)
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    return
                }

                val imageUris = ArrayList<Uri>()
                val directory = File(
                    activity.filesDir?.absolutePath + File.separator + "Intruders" + File.separator
                )

                for (item in selectedItems) {
                    // Keeps only the file name of imagePath and looks it up in the Intruders
                    // folder. For example, /a/b/x.jpg becomes <filesDir>/Intruders/x.jpg, and
                    // missing files are skipped.
                    val file = File(directory, File(item.imagePath).name)
                    if (file.exists()) {
                        // This authority must match the app's FileProvider declaration, or
                        // getUriForFile throws.
                        val authority = activity.packageName + ".fileprovider"
                        val fileUri = FileProvider.getUriForFile(activity, authority, file)
                        imageUris.add(fileUri)
                    }
                }

                // A selection whose files are all gone gets the same toast as an empty selection.
                if (imageUris.isEmpty()) {
                    val msg = g.getString(R.string.no_selfie_is_being_selected)
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
                    return
                }

                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND_MULTIPLE
                    putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
                    type = "image/*"
                    // Lets the chosen app read the content URIs.
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                activity.startActivity(Intent.createChooser(shareIntent, "Share images via"))
            }
        }
    }
}
