/*
 * Gates capture-session work on a capture-session quirk and chains session opening after
 * device-state futures. The constructor picks the gating future: with the quirk present it comes
 * from FutureAdapter around a SessionResolver bound to this helper, and otherwise it is already
 * complete with null. createCaptureSession() gathers each state callback's open future, combines
 * them into one list future, and hands the result to an OpenSessionCallback that carries the
 * device, session config, outputs and surfaces.
 */
package camera.quirks;

import android.hardware.camera2.CameraDevice;

import compat.Quirks;

import concurrent.FutureAdapter;

import executor.DirectExecutor;

import futures.FutureChain;
import futures.Futures;
import futures.ListFuture;

import internal.OpenSessionCallback;
import internal.SessionCallback;
import internal.SessionConfig;
import internal.SessionResolver;
import internal.SessionStateCallback;

import java.util.ArrayList;
import java.util.List;

import params.OutputConfigs;

import quirk.CaptureSessionQuirk;

public final class CaptureSessionHelper {
        public final Object future;
        public boolean closed;
        public final boolean enabled;
        public final Object lock = new Object();
        public Object pendingResult;
        /**
         * The callback and the resolver both receive this instance, so they can reach the lock,
         * closed and pendingResult fields.
         */
        public final Object sessionCallback = (new SessionCallback(this));

        public CaptureSessionHelper(Quirks quirks) {
            enabled = quirks.contains(CaptureSessionQuirk.class);
            if (enabled) {
                future = FutureAdapter.getFuture(new SessionResolver(this, 5));
            } else {
                future = Futures.immediateFuture(null);
            }
        }

    public static FutureChain createCaptureSession(final CameraDevice device, final SessionConfig sessionConfig, OutputConfigs outputConfigs, List surfaces, ArrayList deviceStateCallbacks) {
        ArrayList futureList = new ArrayList<>();
        // Each callback contributes one future, in list order; an empty list yields a combined
        // future over no inputs.
        for (SessionStateCallback callback : (ArrayList<SessionStateCallback>) deviceStateCallbacks) {
            futureList.add(callback.openFuture());
        }

        FutureChain futureCombiner = FutureChain.from(new ListFuture(new ArrayList<>(futureList), false, com.bumptech.glide.d_2.e0()));

        final OpenSessionCallback openSessionCallback = new OpenSessionCallback(sessionConfig, device, outputConfigs, surfaces);

        DirectExecutor executor = com.bumptech.glide.d_2.e0();
        futureCombiner.getClass();
        return Futures.transformAsync(futureCombiner, openSessionCallback, executor);
    }

}
