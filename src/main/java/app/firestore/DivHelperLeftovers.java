package app.firestore;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.core.app.RemoteInput;
import androidx.datastore.preferences.protobuf.n1_2;

import d0.ContinuationUtils;

import fd.ExpressionsRuntime;

import gd.RuntimeStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import app.callback.VariableStore;

import k3.g0_2;

import lg.Result;
import lg.Unit;

import nc.DotsIndicatorHost;

import oc.PagerAdapterWrapper;

import oe.Variable;
import oe.VariableError;

import of.EvaluationContext;

import org.json.JSONArray;
import org.json.JSONObject;

import xd.ResultContinuation;

import app.ui.dispatch.ContainerElement;
import app.ui.dispatch.CustomElement;
import app.ui.dispatch.DivElement;
import app.ui.dispatch.GalleryElement;
import app.ui.dispatch.GifImageElement;
import app.ui.dispatch.GridElement;
import app.ui.dispatch.ImageElement;
import app.ui.dispatch.IndicatorElement;
import app.ui.dispatch.InputElement;
import app.ui.dispatch.PagerElement;
import app.ui.dispatch.SelectElement;
import app.ui.dispatch.SeparatorElement;
import app.ui.dispatch.SliderElement;
import app.ui.dispatch.StateElement;
import app.ui.dispatch.TabsElement;
import app.ui.dispatch.TextElement;
import app.ui.dispatch.VideoElement;

import y8.Observer;

import yg.Function1;

import ze.Intrinsics;

import app.callbacks.ProviderLambda;

/**
 * DivKit visitor and helpers (variables, RemoteInput bundles, suppressLayout, dots indicator) moved
 * unchanged out of DivHelper.java, which keeps the app's dialog slot. Kept out of the build.
 * Visitor over div elements. Every visit hook defaults to resolve(), so a subclass overrides only
 * the element types it treats differently.
 */
public abstract class DivHelperLeftovers {
    /**
     * Shared by all instances. Once cleared after a NoSuchMethodError, it stays false for the life
     * of the process.
     */
    public static boolean tryHiddenSuppressLayout = true;
    public static int mode = 2;

    public abstract void attachCallback(Object obj, Object obj2, ProviderLambda callback);

    public abstract PagerAdapterWrapper createPager(Object obj, Object obj2);

    public abstract void addObserver(Observer observer);

    public abstract Object getAdapter(Object obj);

    public abstract void onError(Throwable th);

    public abstract Object resolve(DivElement div, EvaluationContext resolver);

    /**
     * Copies the array, replacing containers nested deeper than depth with "...". For example,
     * [1,[2,[3]]] at depth 1 becomes [1,[2,"..."]]. A negative depth never reaches 0, so nothing
     * is cut.
     */
    public static JSONArray truncateArray(JSONArray array, int depth) {
        JSONArray result = new JSONArray();
        int length = array.length();
        for (int i = 0; i < length; i++) {
            Object opt = array.opt(i);
            if (opt instanceof JSONObject) {
                // At depth 0 the nested container is replaced rather than copied, which stops the
                // recursion.
                opt = depth != 0 ? truncateObject((JSONObject) opt, depth - 1) : "...";
            } else if (opt instanceof JSONArray) {
                opt = depth != 0 ? truncateArray((JSONArray) opt, depth - 1) : "...";
            }
            result.put(opt);
        }
        return result;
    }

    /**
     * Same truncation rule as truncateArray, applied to object values. Keys are copied in the
     * order keys() returns them.
     */
    public static JSONObject truncateObject(JSONObject object, int depth) {
        try {
            JSONObject result = new JSONObject();
            Iterator<String> keys = object.keys();
            Intrinsics.checkNotNullExpressionValue(keys, "keys");
            while (keys.hasNext()) {
                String next = keys.next();
                Object opt = object.opt(next);
                Intrinsics.checkNotNullExpressionValue(next, "key");
                if (opt instanceof JSONObject) {
                    opt = depth != 0 ? truncateObject((JSONObject) opt, depth - 1) : "...";
                } else if (opt instanceof JSONArray) {
                    opt = depth != 0 ? truncateArray((JSONArray) opt, depth - 1) : "...";
                }
                result.put(next, opt);
            }
            return result;
        } catch (Throwable thrown) {
            // Passes a checked JSONException from put() on unchanged, without declaring it.
            throw rethrow(thrown);
        }
    }

    /**
     * Prefers the runtime the store maps to this resolver and falls back to the view's own
     * runtime. Returns null if there is no runtime or the name is not defined there.
     */
    public static Variable getVariable(ResultContinuation divView, String name, EvaluationContext resolver) {
        Variable value = null;
        Intrinsics.checkNotNullParameter(divView, "divView");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        ExpressionsRuntime runtime = divView.getExpressionsRuntime$div_release();
        RuntimeStore store;
        // The store lookup is skipped when the view has no runtime or the runtime has no store.
        ExpressionsRuntime resolvedRuntime = (runtime == null || (store = runtime.store) == null) ? null : (ExpressionsRuntime) store.runtimes.get(resolver);
        if (resolvedRuntime == null) {
            resolvedRuntime = divView.getExpressionsRuntime$div_release();
        }
        VariableStore variables = resolvedRuntime != null ? resolvedRuntime.variables : null;
        if (variables != null) {
            value = variables.getVariable(name);
        }
        return value;
    }

    /**
     * A null array gives null. A bundle without allowedDataTypes gets an empty set rather than
     * null.
     */
    public static RemoteInput[] toRemoteInputs(Bundle[] bundles) {
        if (bundles == null) {
            return null;
        }
        RemoteInput[] remoteInputs = new RemoteInput[bundles.length];
        for (int i = 0; i < bundles.length; i++) {
            Bundle bundle = bundles[i];
            ArrayList<String> stringArrayList = bundle.getStringArrayList("allowedDataTypes");
            HashSet hashSet = new HashSet();
            if (stringArrayList != null) {
                Iterator<String> it = stringArrayList.iterator();
                while (it.hasNext()) {
                    hashSet.add(it.next());
                }
            }
            remoteInputs[i] = new RemoteInput(bundle.getString("resultKey"), bundle.getCharSequence("label"), bundle.getCharSequenceArray("choices"), bundle.getBoolean("allowFreeFormInput"), 0, bundle.getBundle("extras"), hashSet);
        }
        return remoteInputs;
    }

    /**
     * Returns null on success. Otherwise it returns the error and also reports it to the view, so
     * callers need not report it again.
     */
    public static VariableError setVariable(ResultContinuation div2View, String name, String value, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(div2View, "div2View");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Variable variable = getVariable(div2View, name, resolver);
        // An undefined name is reported without a cause. A failed assignment below carries the
        // thrown cause.
        if (variable == null) {
            String message = com.google.android.gms.internal.ads.c_2.j("Variable '", name, "' not defined!");
            VariableError error = new VariableError(message, null);
            ContinuationUtils.reportError(div2View, error);
            return error;
        }
        Object result;
        // Any throwable from setValue is captured as a failure result so that it is reported
        // instead of propagating.
        try {
            variable.setValue(value);
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = Intrinsics.j(th);
        }
        Throwable failure = Result.a(result);
        if (failure == null) {
            return null;
        }
        String message = com.google.android.gms.internal.ads.c_2.j("Variable '", name, "' mutation failed!");
        VariableError mutationError = new VariableError(message, failure);
        ContinuationUtils.reportError(div2View, mutationError);
        return mutationError;
    }

    /**
     * The function receives the current variable and returns one whose value is copied into it.
     * Failures are only reported to the view, never returned or thrown.
     */
    public static void updateVariable(ResultContinuation div2View, String name, EvaluationContext resolver, Function1 function1) {
        Intrinsics.checkNotNullParameter(div2View, "div2View");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        Variable variable = getVariable(div2View, name, resolver);
        if (variable == null) {
            String message = com.google.android.gms.internal.ads.c_2.j("Variable '", name, "' not defined!");
            ContinuationUtils.reportError(div2View, new VariableError(message, null));
            return;
        }
        Object result;
        // Exceptions thrown by the function itself are also caught and reported as a mutation
        // failure.
        try {
            variable.setValueFrom((Variable) function1.invoke(variable));
            result = Unit.INSTANCE;
        } catch (Throwable th) {
            result = Intrinsics.j(th);
        }
        Throwable failure = Result.a(result);
        if (failure != null) {
            String message = com.google.android.gms.internal.ads.c_2.j("Variable '", name, "' mutation failed!");
            ContinuationUtils.reportError(div2View, new VariableError(message, failure));
        }
    }

    /**
     * On API 29 and above the call is made directly. Below that it is attempted until the first
     * NoSuchMethodError.
     */
    public static void suppressLayout(ViewGroup group, boolean suppress) {
        if (Build.VERSION.SDK_INT >= 29) {
            g0_2.b(group, suppress);
        } else if (tryHiddenSuppressLayout) {
            // Older platforms may lack the method; stop trying after the first failure.
            try {
                g0_2.b(group, suppress);
            } catch (NoSuchMethodError e) {
                tryHiddenSuppressLayout = false;
            }
        }
    }

    public Object visitSeparator(SeparatorElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitState(StateElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitSlider(SliderElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitTabs(TabsElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitText(TextElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitVideo(VideoElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitInput(InputElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitCustom(CustomElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitContainer(ContainerElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitGrid(GridElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    /**
     * Dispatches on the concrete element type. Gallery, indicator, gif image and select elements
     * go straight to resolve(), so no visit hook can intercept them.
     */
    public Object resolveDiv(DivElement div, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(div, "div");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        if (div instanceof ContainerElement) {
            return visitContainer((ContainerElement) div, resolver);
        }
        if (div instanceof TabsElement) {
            return visitTabs((TabsElement) div, resolver);
        }
        if (div instanceof ImageElement) {
            return visitImage((ImageElement) div, resolver);
        }
        if (div instanceof VideoElement) {
            return visitVideo((VideoElement) div, resolver);
        }
        if (div instanceof SeparatorElement) {
            return visitSeparator((SeparatorElement) div, resolver);
        }
        if (div instanceof PagerElement) {
            return visitPager((PagerElement) div, resolver);
        }
        if (div instanceof SliderElement) {
            return visitSlider((SliderElement) div, resolver);
        }
        if (div instanceof TextElement) {
            return visitText((TextElement) div, resolver);
        }
        if (div instanceof CustomElement) {
            return visitCustom((CustomElement) div, resolver);
        }
        if (div instanceof InputElement) {
            return visitInput((InputElement) div, resolver);
        }
        if (div instanceof StateElement) {
            return visitState((StateElement) div, resolver);
        }
        if (div instanceof GalleryElement) {
            return resolve((GalleryElement) div, resolver);
        }
        if (div instanceof IndicatorElement) {
            return resolve((IndicatorElement) div, resolver);
        }
        if (div instanceof GifImageElement) {
            return resolve((GifImageElement) div, resolver);
        }
        if (div instanceof SelectElement) {
            return resolve((SelectElement) div, resolver);
        }
        if (div instanceof GridElement) {
            return visitGrid((GridElement) div, resolver);
        }
        // Any element type not listed above ends here with an exception.
        throw new n1_2(0, 0);
    }

    /**
     * The adapter must already be set. The callback is attached and the pager set before
     * refresh(), so refresh sees the new pager.
     */
    public void bindDotsIndicator(DotsIndicatorHost baseDotsIndicator, Object obj) {
        Intrinsics.checkNotNullParameter(baseDotsIndicator, "baseDotsIndicator");
        Object adapter = getAdapter(obj);
        if (adapter != null) {
            attachCallback(obj, adapter, new ProviderLambda(baseDotsIndicator, 16));
            baseDotsIndicator.setPager(createPager(obj, adapter));
            baseDotsIndicator.refresh();
            return;
        }
        // Reached only when getAdapter returned null.
        throw new IllegalStateException("Please set an adapter to the view pager (1 or 2) or the recycler before initializing the dots indicator");
    }

    public Object visitImage(ImageElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    public Object visitPager(PagerElement data, EvaluationContext resolver) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(resolver, "resolver");
        return resolve(data, resolver);
    }

    // Throws the given throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
