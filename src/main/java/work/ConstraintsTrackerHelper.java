/*
 * Starts constraint tracking for one work spec on a given dispatcher and returns the job that owns
 * the tracking. TAG is a logger tag built once when the class loads.
 */
package work;

import androidx.work.Logger;

import constraints.TrackerSet;

import coroutines.Dispatcher;
import coroutines.JobHandle;

import runtime.RuntimeChecks;

import scopes.CoroutineFactory;

import workmodel.CoroutineLauncher;
import workmodel.WorkSpecRecord;

public abstract class ConstraintsTrackerHelper {
    public static final String TAG;

    static {
        String tag = Logger.tagWithPrefix("WorkConstraintsTracker");
        // Fails at class load if the logger returns null for the tag.
        RuntimeChecks.checkNotNullExpressionValue(tag, "tagWithPrefix(\"WorkConstraintsTracker\")");
        TAG = tag;
    }

    public static final JobHandle launchConstraintsTracking(TrackerSet trackers, WorkSpecRecord workSpec, Dispatcher dispatcher, ConstraintsListener listener) {
        RuntimeChecks.checkNotNullParameter(trackers, "<this>");
        RuntimeChecks.checkNotNullParameter(dispatcher, "dispatcher");
        RuntimeChecks.checkNotNullParameter(listener, "listener");
        // The caller gets this job back and can stop the tracking coroutine through it.
        JobHandle job = CoroutineFactory.createJob();
        // Runs the tracking on the dispatcher, bound to the returned job
        CoroutineLauncher.launch(CoroutineFactory.createScope(RuntimeChecks.plus(dispatcher, job)), null, null, new BannerCallbacks(trackers, workSpec, listener, null), 3);
        return job;
    }
}
