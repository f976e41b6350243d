/*
 * Callback that receives a work spec together with its new constraints state.
 */
package work;

import workmodel.WorkSpecRecord;

public interface ConstraintsListener {
    void onConstraintsStateChanged(WorkSpecRecord workSpec, ButtonActions state);
}
