/*
 * Contract for turning a view hierarchy into JSON. getBounds gives a view's box as a JSONObject,
 * and traverseChildren hands each child of a view to a visitor together with the parent's JSON
 * node.
 */
package viewtraversal;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

public interface ViewNode {

    /**
     * The view may be null; the implementation shown answers with a zero-sized box at 0,0 in that
     * case.
     */
    JSONObject getBounds(@Nullable View view);

    /**
     * When orderByZ is set, the shown implementation visits children grouped by elevation instead
     * of by child index; includeNonSemanticDescription is passed through to the visitor.
     */
    void traverseChildren(@Nullable View view,
                          @NonNull JSONObject node,
                          @Nullable ViewVisitor visitor,
                          boolean orderByZ,
                          boolean includeNonSemanticDescription);
}
