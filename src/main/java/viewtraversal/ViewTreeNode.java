/*
 * Walks a view hierarchy for JSON output. getBounds reads a view's on-screen position and size.
 * traverseChildren and collectViewJson each pass every child of a ViewGroup, with this node and
 * the parent's JSON node, to a walker. The two walks are the same except for the walker class they
 * cast to and the description flag that traverseChildren forwards. With orderByZ set, children are
 * grouped by Z and visited from the lowest Z up, keeping index order within a group; otherwise
 * they go in index order. The location array is reused on each getBounds call, so one instance
 * must not serve two threads at once.
 */
package viewtraversal;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

import app.viewjson.JsonVisitor;
import app.viewjson.ViewJsonSerializer;
import jsonwalk.JsonTreeWalker;
import viewbounds.ViewBounds;
import viewrect.ViewRect;
import viewwalk.ViewTreeWalker;

public final class ViewTreeNode implements ViewNode, ViewJsonSerializer {
    /**
     * Scratch buffer that getLocationOnScreen fills with x then y. It is overwritten on every
     * getBounds call, so its contents are valid only until the next call.
     */
    public final int[] location;
    /**
     * Mode 0 makes getBounds build a ViewBounds; any other value makes it build a ViewRect.
     */
    public final int mode;


    /**
     * location ends up a fresh two-int array whatever the mode, and mode is read only by
     * getBounds.
     */
    public ViewTreeNode(int mode) {
        this.mode = mode;

        if (mode != 1) {
            this.location = new int[2];
            return;
        }
        this.location = new int[2];

    }

    @Override
    public JSONObject getBounds(@Nullable final View view) {
        // For example, mode 0 with a view at screen x 40, y 120, 300 wide and 80 tall gives
        // ViewBounds.create(40, 120, 300, 80); mode 1 passes the same four numbers to
        // ViewRect.create.
        switch (mode) {
            case 0:
                // A null view gives a zero-sized box at 0,0 instead of throwing.
                if (view == null) {
                    return ViewBounds.create(0, 0, 0, 0);
                } else {
                    // These are screen coordinates, which include window and status-bar offsets,
                    // not offsets within the parent.
                    view.getLocationOnScreen(location);
                    return ViewBounds.create(
                            location[0],
                            location[1],
                            view.getWidth(),
                            view.getHeight()
                    );
                }

            default:
                if (view == null) {
                    return ViewRect.create(0, 0, 0, 0);
                } else {
                    view.getLocationOnScreen(location);
                    return ViewRect.create(
                            location[0],
                            location[1],
                            view.getWidth(),
                            view.getHeight()
                    );
                }

        }

    }

    @Override
    public void traverseChildren(@Nullable final View view,
                                     @NonNull final JSONObject node,
                                     @Nullable final ViewVisitor visitor,
                                     final boolean orderByZ,
            final boolean includeNonSemanticDescription) {
        // Only a ViewGroup has children to visit; instanceof is false for null, so a null view
        // also stops the walk here.
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup;


        viewGroup = (ViewGroup) view;

        if (orderByZ) {
            // Group children by Z value and visit the groups in ascending Z order
            HashMap<Float, ArrayList<View>> map = new HashMap<Float, ArrayList<View>>();
            // For example, children A (z 0), B (z 4) and C (z 0) are visited A, C, B: groups are
            // sorted by Z, and index order is kept inside each group.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // getZ is boxed to a Float key. Equal values share a list, while -0f and 0f are
                // distinct keys, so they form separate groups.
                ArrayList<View> children = map.get(child.getZ());
                if (children == null) {
                    children = new ArrayList<View>();
                    map.put(child.getZ(), children);
                }
                children.add(child);
            }

            ArrayList<Float> lays = new ArrayList<Float>(map.keySet());
            // Natural Float order, so negative Z values are visited first, and -0f sorts before
            // 0f.
            Collections.sort(lays);
            for (Float l : lays) {
                // The visitor must be a ViewTreeWalker at runtime, because each visit call casts
                // it.
                for (View child : map.get(l)) {
                    ((ViewTreeWalker) visitor).visit(child, this, node, includeNonSemanticDescription);
                }
            }
        } else {
            // Without Z ordering, children are visited in plain child-index order, which is also
            // their drawing order when no custom order is set.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                ((ViewTreeWalker) visitor).visit(child, this, node, includeNonSemanticDescription);
            }
        }
    }

    /**
     * Same walk as traverseChildren, used for the serializer path: the visitor must be a
     * JsonTreeWalker, and no description flag is forwarded.
     */
    @Override
    public void collectViewJson(View view, JSONObject node, final JsonVisitor visitor, boolean orderByZ) {
        if (!(view instanceof ViewGroup)) {
            return;
        }

        ViewGroup viewGroup;


        viewGroup = (ViewGroup) view;

        if (orderByZ) {
            // Group children by Z value and visit the groups in ascending Z order
            HashMap<Float, ArrayList<View>> map = new HashMap<Float, ArrayList<View>>();
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                // Grouping works as in traverseChildren: one list per distinct Float Z value,
                // filled in child-index order.
                ArrayList<View> children = map.get(child.getZ());
                if (children == null) {
                    children = new ArrayList<View>();
                    map.put(child.getZ(), children);
                }
                children.add(child);
            }

            ArrayList<Float> lays = new ArrayList<Float>(map.keySet());
            Collections.sort(lays);
            for (Float l : lays) {
                // Each child goes to the JsonTreeWalker with this node and the parent's JSON node,
                // lowest Z group first.
                for (View child : map.get(l)) {
                    ((JsonTreeWalker) visitor).visit(child, this, node);
                }
            }
        } else {
            // Plain child-index order when Z is ignored.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                ((JsonTreeWalker) visitor).visit(child, this, node);
            }
        }
    }


}
