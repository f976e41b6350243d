/*
 * Holds a boolean flag and an integer kind that together pick behaviour. Constructors set the flag
 * from whichever camera quirk the kind names, or take it directly, and the instance methods read
 * it. initialize() does one-time application setup, choosing between two parallel sets of static
 * holders by kind (5 versus any other), and uses the same flag as its done-marker through
 * isInitialized(). decodeSvg() sizes an SVG from its root element, and the two contains methods
 * scan capture requests only when the flag is set. applyFlashMode() is static and uses no instance
 * state.
 */
package camera.quirks;

import android.app.UiModeManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;
import android.hardware.camera2.CaptureRequest;
import android.view.WindowManager;

import checks.Checks;

import compat.Quirks;

import display.HdmiAudioReceiver;

import executor.UiModeState;

import extensions.ExtensionQuirks;
import extensions.SessionQuirk;
import extensions.StillCaptureQuirk;

import impl.CaptureConfig;
import impl.CaptureConfigBuilder;
import impl.DeferrableSurface;

import internal.ViewBox;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import options.CaptureOptionsBuilder;

import quirk.AutoFlashQuirk;
import quirk.DeviceQuirks;
import quirk.FlashModeQuirk;
import quirk.TorchStateQuirk;

import registry.ContextRegistry;

import runtime.Intrinsics;

import state.UiModeHolder;

import svg.SvgDocument;
import svg.SvgParseException;
import svg.SvgRoot;

public final class CameraCompat {
    /**
     * Doubles as the quirk-present flag and as initialize()'s done-marker, so an instance built
     * with it already true, for example by the no-argument constructor, skips all setup in
     * initialize().
     */
    public boolean enabled;
    /**
     * Kind 5 takes the first initialize() branch; every other value, including 1 to 4 and 7 set by
     * the constructors, takes the second.
     */
    public int kind;

    public final void initialize(Context context) {
        switch (kind) {
            case 5:
                Checks.checkNotNull(context, "Application Context cannot be null");
                if (!isInitialized()) {
                    // Set before the remaining steps, so a repeat call returns early even if a
                    // later step throws part-way through.
                    enabled = true;

                    ContextRegistry.primary().register(context);

                    measurement.Bootstrap.instance.init(context);

                    if (context != null) {
                        // "uimode" and "window" are the platform service names for UiModeManager
                        // and WindowManager; the results, like the display density, are kept in
                        // static fields for later readers.
                        UiModeState.uiModeManager = (UiModeManager) context.getSystemService("uimode");
                    }

                    if (context != null) {
                        display.DisplayInfo.density = context.getResources().getDisplayMetrics().density;
                        display.DisplayInfo.windowManager = (WindowManager) context.getSystemService("window");
                    }

                    IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                    // Registers for HDMI audio plug broadcasts on the passed context; the
                    // receiver's constructor argument is 0 in this branch and 1 in the other.
                    context.registerReceiver(new HdmiAudioReceiver(0), filter);

                    measurement.AppContextHolder.instance.appContext = context.getApplicationContext();

                    measurement.StateMonitor holder = measurement.StateMonitor.instance;

                    // The started guard makes observer setup happen once per monitor singleton,
                    // even if several instances are initialized; the listener is assigned before
                    // start(), and the active state is read only after start().
                    if (!holder.started) {
                        measurement.ScreenStateObserver helper = holder.observer;

                        helper.attach(context);

                        helper.listener = holder;

                        helper.start();

                        boolean active;
                        switch (helper.variant) {
                            case 0:
                                active = helper.active;
                                break;
                            default:
                                active = helper.active;
                        }
                        // Both switch arms read the same field, so the monitor's active state is
                        // whatever the observer holds right after start().
                        holder.active = active;
                        holder.started = true;
                    }
                }
                break;
            default:
                com.bumptech.glide.d_2.b(context, "Application Context cannot be null");
                if (!isInitialized()) {
                    enabled = true;

                    // Mirrors the kind-5 branch against the secondary registry and the tracking
                    // holders, though the observer is still of the measurement ScreenStateObserver
                    // type.
                    ContextRegistry.secondary().register(context);

                    tracking.Bootstrap.instance.init(context);

                    if (context != null) {
                        UiModeHolder.uiModeManager = (UiModeManager) context.getSystemService("uimode");
                    }

                    if (context != null) {
                        screen.DisplayInfo.density = context.getResources().getDisplayMetrics().density;
                        screen.DisplayInfo.windowManager = (WindowManager) context.getSystemService("window");
                    }

                    IntentFilter filter = new IntentFilter("android.media.action.HDMI_AUDIO_PLUG");
                    context.registerReceiver(new HdmiAudioReceiver(1), filter);

                    tracking.AppContextHolder.instance.appContext = context.getApplicationContext();

                    tracking.StateMonitor holder = tracking.StateMonitor.instance;

                    if (!holder.started) {
                        measurement.ScreenStateObserver helper = holder.observer;

                        helper.attach(context);

                        helper.listener = holder;

                        helper.start();

                        boolean active;
                        switch (helper.variant) {
                            case 0:
                                active = helper.active;
                                break;
                            default:
                                active = helper.active;
                        }
                        holder.active = active;
                        holder.started = true;
                    }
                }
        }
    }

    /**
     * Returns the flag whatever the kind, since both switch arms read the same field.
     */
    public final boolean isInitialized() {
        boolean enabled;
        switch (kind) {
            case 5:
                enabled = this.enabled;
                break;
            default:
                enabled = this.enabled;
        }
        return enabled;
    }

    // Returns null when the SVG cannot be parsed.
    public final PictureDrawable decodeSvg(ByteArrayInputStream source) {
        PictureDrawable result = null;
        try {
            SvgDocument svg = SvgDocument.fromInputStream(source);
            Intrinsics.checkNotNullExpressionValue(svg, "getFromInputStream(source)");
            SvgRoot rootElement = svg.root;
            if (rootElement == null) {
                // An empty document throws IllegalArgumentException, which the catch below does
                // not handle, so it reaches the caller instead of producing null.
                throw new IllegalArgumentException("SVG document is empty");
            }

            ViewBox viewBox = rootElement.viewBox;

            // A missing viewBox leaves the rect null, which is what later allows one to be built
            // from the root size.
            RectF viewBoxRect = viewBox == null ? null : new RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY());

            float toUse;
            float y;
            if (enabled && viewBoxRect != null) {
                toUse = viewBoxRect.width();
                y = viewBoxRect.height();
            } else {
                if (svg.root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }

                toUse = svg.requireRoot().width;
                if (svg.root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }
                y = svg.requireRoot().height;
            }
            // Only when there was no viewBox and both root dimensions are positive: a root of 200
            // by 100 gets a viewBox from the origin with those dimensions; a zero or negative
            // dimension leaves the root unchanged.
            if (viewBoxRect == null && toUse > 0.0F && y > 0.0F) {
                SvgRoot root = svg.root;
                if (root == null) {
                    throw new IllegalArgumentException("SVG document is empty");
                }

                root.viewBox = new ViewBox(0.0F, 0.0F, toUse, y);
            }
            result = new PictureDrawable(svg.renderToPicture());
        } catch (SvgParseException exception) {
        }
        return result;
    }

    /**
     * Returns true at the first request whose FLASH_MODE is 2 (torch); an empty list, a clear flag
     * or shouldCheck false all give false, and the list is not read in the last two cases.
     */
    public final boolean containsTorchRequest(ArrayList arrayList, boolean shouldCheck) {
        if (enabled && shouldCheck) {
            for (CaptureRequest request : (ArrayList<CaptureRequest>) arrayList) {
                Integer flashMode = request.get(CaptureRequest.FLASH_MODE);

                if (flashMode != null && flashMode == 2) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * AE modes 2 and 3 are the auto-flash and always-flash settings; the first match returns true,
     * otherwise the result is false under the same conditions as containsTorchRequest.
     */
    public final boolean containsAutoFlashRequest(ArrayList arrayList, boolean shouldCheck) {
        if (enabled && shouldCheck) {
            for (CaptureRequest request : (ArrayList<CaptureRequest>) arrayList) {
                int mode = request.get(CaptureRequest.CONTROL_AE_MODE).intValue();
                if (mode == 2 || mode == 3) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Leaves the flag false, so initialize() runs its setup on the first call.
     */
    public CameraCompat(int kind, int extra) {
        this.kind = kind;
    }

    public CameraCompat() {
        this(true);
    }

    public CameraCompat(boolean enabled) {
        kind = 7;
        this.enabled = enabled;
    }

    /**
     * Kind 1 checks the torch-state quirk, 3 the session quirk and 4 the still-capture quirk; 2
     * and any unlisted kind check the flash-mode quirk, and kind keeps the passed value.
     */
    public CameraCompat(int type) {
        kind = type;
        switch (type) {
            case 1:
                enabled = DeviceQuirks.quirks.get(TorchStateQuirk.class) != null;
                break;
            case 2:
            default:
                enabled = DeviceQuirks.quirks.get(FlashModeQuirk.class) != null;
                break;
            case 3:
                enabled = ExtensionQuirks.quirks.get(SessionQuirk.class) != null;
                break;
            case 4:
                enabled = ExtensionQuirks.quirks.get(StillCaptureQuirk.class) != null;
                break;
        }
    }

    /**
     * Uses the same kind as the flash-mode constructor, but the flag comes from the auto-flash
     * quirk in the given list rather than the device registry.
     */
    public CameraCompat(Quirks list) {
        kind = 2;
        enabled = list.contains(AutoFlashQuirk.class);
    }

    /**
     * Builds a new config with the input's template type, surfaces and options, then adds options
     * setting FLASH_MODE to 0 (off) after the copied ones; the input is only read.
     */
    public static CaptureConfig applyFlashMode(CaptureConfig config) {
        CaptureConfigBuilder builder = new CaptureConfigBuilder();
        builder.templateType = config.templateType;
        for (Iterator iterator = Collections.unmodifiableList(config.surfaces).iterator(); iterator.hasNext();) {
            DeferrableSurface surface = (DeferrableSurface) iterator.next();
            builder.surfaces.add(surface);
        }
        builder.addImplementationOptions(config.implementationOptions);
        CaptureOptionsBuilder optionsBuilder = new CaptureOptionsBuilder(0);
        optionsBuilder.setOption(CaptureRequest.FLASH_MODE, 0);
        builder.addImplementationOptions(optionsBuilder.build());
        return builder.build();
    }
}
