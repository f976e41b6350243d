/*
 * Interface for serializing a view's bounds and its data into JSON objects.
 */
package app.viewjson;

import android.view.View;

import org.json.JSONObject;

public interface ViewJsonSerializer {
    JSONObject getBounds(View view);

    void collectViewJson(View view, JSONObject captured, Callback callback, boolean recursive);
}
