// Stand-in for CameraX's ProcessCameraProvider (androidx.camera:camera-lifecycle, not served here): binds use cases to the front camera for a lifecycle.
package androidx.camera.lifecycle;

import android.content.Context;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ProcessCameraProvider {

    private static ProcessCameraProvider instance;

    private final Context context;
    private final List<UseCase> bound = new ArrayList<>();

    private ProcessCameraProvider(Context context) {
        this.context = context;
    }

    /** One provider per application; the future is already complete. */
    public static synchronized ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new ProcessCameraProvider(app);
        }
        ProcessCameraProvider provider = instance;
        // The future is complete before it is returned here, unlike CameraX, which completes it
        // once camera initialisation ends.
        return CallbackToFutureAdapter.getFuture(completer -> {
            completer.set(provider);
            return "ProcessCameraProvider";
        });
    }

    /** Binds the use cases to the front camera until unbindAll or until the owner is destroyed. */
    public void bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        // This stub ignores the selector and returns nothing, while CameraX picks the camera by
        // the selector and returns the bound Camera.
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        List<UseCase> added = Arrays.asList(useCases);
        synchronized (bound) {
            for (UseCase useCase : added) {
                useCase.attach(context);
                bound.add(useCase);
            }
        }
        owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                unbind(added);
            }
        });
    }

    public void unbindAll() {
        synchronized (bound) {
            unbind(new ArrayList<>(bound));
        }
    }

    private void unbind(List<UseCase> useCases) {
        synchronized (bound) {
            for (UseCase useCase : useCases) {
                useCase.detach();
                bound.remove(useCase);
            }
        }
    }
}
