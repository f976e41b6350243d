/*
 * Coroutine body that stores the path and date of the latest image in the private "AntiTheftPref"
 * preferences and sets "isNewImage" to true, the flag ClearNewImageFlag resets to false. It then
 * cancels its scope. invoke builds a fresh copy through create and runs the body at once.
 */
package app.alarm;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class SaveLatestImage extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object scope;
    public final Context context;
    public final String imagePath;
    public final String imageDate;

    public SaveLatestImage(Context context, String imagePath, String imageDate, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.imagePath = imagePath;
        this.imageDate = imageDate;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        SaveLatestImage image = new SaveLatestImage(context, imagePath, imageDate, continuation);
        image.scope = scope;
        return image;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        SaveLatestImage image = (SaveLatestImage) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        image.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope = (CoroutineScope) this.scope;
        SharedPreferences prefs = context.getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE);
        // All three values go through one editor and one apply, so a reader never sees the new
        // path paired with the old flag.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("latestImagePath", imagePath);
        editor.putString("latestImageDate", imageDate);
        // Set together with the path, so the flag being true means the stored path and date belong
        // to the newest image.
        editor.putBoolean("isNewImage", true);
        editor.apply();
        // Cancelling the scope also ends any other work launched in it.
        CoroutineScopeKt.cancel(scope, null);
        return Unit.INSTANCE;
    }
}
