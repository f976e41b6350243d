/*
 * Defers one of five UI or audio actions behind a single Runnable, chosen by an integer tag and
 * applied to an untyped target object. Tags 16 to 18 size a permission bottom sheet after its
 * content has been measured, choosing expanded or collapsed by comparing the content height with
 * the screen height. Tag 19 shows a short toast. Tag 20 runs one pass of sound classification that
 * may stop classification and start an alarm for a clap or a whistle. The caller must pair each
 * tag with the matching target type, and the object holds no state beyond its two final fields.
 */
package com.applovin.adview;

import android.app.Dialog;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.view.ViewGroup;
import android.widget.Toast;

import app.alarm.SoundClassifier;

import app.databinding.DisplayOverRationaleBinding;
import app.databinding.PermissionDialogBinding;

import app.permission.dialogs.CameraPermissionFragment;
import app.permission.dialogs.CameraPermissionRationaleFragment;
import app.permission.dialogs.PostNotificationDialogFragment;
import app.permission.dialogs.PostNotificationRationaleFragment;

import antitheft.detection.AlarmTriggerContinuation;
import antitheft.detection.ServiceHolder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import org.tensorflow.lite.support.audio.TensorAudio;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.audio.classifier.AudioClassifier;
import org.tensorflow.lite.task.audio.classifier.Classifications;

/**
 * Runs one of several deferred actions on its target, selected by the tag.
 */
public final class TaskDispatcher implements Runnable
{
    /**
     * Selects the case in run(); only the values 16 through 20 have an action.
     */
    public final int tag;
    /**
     * Receiver of the action; its runtime type must match the type that the tag's case casts it
     * to.
     */
    public final Object target;

    /**
     * Takes the target first and the tag second and stores both without checks, so a wrong pairing
     * only shows up when run() executes.
     */
    public TaskDispatcher( Object t, int tag )
    {
        this.tag=tag;
        target =t;
    }

    /**
     * Runs the action synchronously on the calling thread; cases 16 to 19 touch views, dialogs and
     * toasts, which Android expects on the main thread.
     */
    @Override // java.lang.Runnable
    public final void run()
    {
        // Each case casts target to a fixed type, so a tag paired with the wrong target type
        // throws ClassCastException. A tag without its own case does nothing.
        switch( tag )
        {
            // Camera permission sheet: reads the root's measured height, so it must run after
            // layout. Example: with heightPixels 2400, content 1800 gives state 3 (expanded),
            // while content of 2400 or more gives 4 (collapsed).
            case 16:
            {
             CameraPermissionFragment permissionFragment = ( CameraPermissionFragment )target;
                int size = permissionFragment.requireActivity().getResources().getDisplayMetrics().heightPixels;
                PermissionDialogBinding permissionDialogBinding = permissionFragment.binding;
                // Throws if the binding is null, before any height is read.
                Intrinsics.checkNotNull(permissionDialogBinding);
                int measuredHeight = permissionDialogBinding.root.getMeasuredHeight();
                Dialog dialog = permissionFragment.getDialog();
                // A dialog that is not a BottomSheetDialog, or no dialog at all, leaves the
                // behavior null, so no state is set.
                BottomSheetDialog sheetDialog = dialog instanceof BottomSheetDialog ? ( BottomSheetDialog )dialog : null;
                BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getBehavior() : null;
                if ( bottomSheetBehavior != null )
                {
                    // 3 and 4 are BottomSheetBehavior's STATE_EXPANDED and STATE_COLLAPSED; equal
                    // heights count as too tall and collapse the sheet.
                    bottomSheetBehavior.setState( measuredHeight >= size ? 4 : 3 );
                }
        return;
            }
            case 17:
            {
            // Same sizing rule as tag 16, applied to the camera rationale sheet through its own
            // binding type.
            CameraPermissionRationaleFragment permissionFragment = ( CameraPermissionRationaleFragment )target;
                int size = permissionFragment.requireActivity().getResources().getDisplayMetrics().heightPixels;
                DisplayOverRationaleBinding displayOverRationaleBinding = permissionFragment.binding;
                Intrinsics.checkNotNull(displayOverRationaleBinding);
                int dialogHeight = displayOverRationaleBinding.root.getMeasuredHeight();
                Dialog dialog = permissionFragment.getDialog();
                BottomSheetDialog sheetDialog = dialog instanceof BottomSheetDialog ? ( BottomSheetDialog )dialog : null;
                BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getBehavior() : null;
                if ( bottomSheetBehavior != null )
                {
                    bottomSheetBehavior.setState( dialogHeight >= size ? 4 : 3 );
                }
        return;
            }
            case 18:
            {
             // Notification permission sheet: unlike tags 16 and 17, the screen height comes from
             // the fragment's own resources, and a sheet that is too tall is also shrunk.
             PostNotificationDialogFragment fragment = ( PostNotificationDialogFragment )target;
                int size = fragment.getResources().getDisplayMetrics().heightPixels;

                PermissionDialogBinding permissionDialogBinding = fragment.binding;
                Intrinsics.checkNotNull(permissionDialogBinding);
                if ( permissionDialogBinding.root.getMeasuredHeight() < size )
                {
                    // The dialog height is less than the screen height.
                    Dialog dialog = fragment.getDialog();
                    BottomSheetDialog sheetDialog = dialog instanceof BottomSheetDialog ? ( BottomSheetDialog )dialog : null;
                    BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getBehavior() : null;
                    if ( bottomSheetBehavior != null )
                    {
                        bottomSheetBehavior.setState( 3 );
                    }
                }
                else
                {
                    // The dialog height is at least the screen height.
                    PermissionDialogBinding layoutBinding = fragment.binding;
                    Intrinsics.checkNotNull(layoutBinding);
                    ViewGroup.LayoutParams layoutParams = layoutBinding.root.getLayoutParams();
                    Intrinsics.checkNotNullExpressionValue( layoutParams, "getLayoutParams(...)" );

                    // Caps the root at 85% of the screen height, and the cast truncates: 2400
                    // gives 2040, and 2401 gives 2040.85, which becomes 2040.
                    layoutParams.height = (int) ( size*0.85);
                    PermissionDialogBinding permissionDialogBinding1 = fragment.binding;
                    Intrinsics.checkNotNull(permissionDialogBinding1);
                    // Setting the params again makes the view pick up the changed height on its
                    // next layout.
                    permissionDialogBinding1.root.setLayoutParams(layoutParams);

                    Dialog dialog = fragment.getDialog();
                    BottomSheetDialog sheetDialog = dialog instanceof BottomSheetDialog ? ( BottomSheetDialog )dialog : null;
                    BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getBehavior() : null;
                    if ( bottomSheetBehavior != null )
                    {
                        // Collapses the shrunk sheet rather than expanding it.
                        bottomSheetBehavior.setState( 4 );
                    }
                }
        return;
            }
            case 19:
            {
        // Rationale fragment: only shows a short toast from its activity; requireActivity throws
        // if the fragment is not attached.
        PostNotificationRationaleFragment fragment = ( PostNotificationRationaleFragment )target;
                Intrinsics.checkNotNullParameter(fragment, "$this_run");

                Toast.makeText(fragment.requireActivity(), "onAction not working", Toast.LENGTH_SHORT).show();
        return;
            }
            case 20:
            {
        SoundClassifier soundClassifier = ( SoundClassifier )target;
                Intrinsics.checkNotNullParameter( soundClassifier, "this$0" );

                // classifierState yields the AudioRecord, audioRecord yields the TensorAudio
                // buffer, and outputTensor yields the AudioClassifier; with no recorder the case
                // does nothing.
                AudioRecord audioRecord = (AudioRecord) soundClassifier.classifierState.getValue();
                if ( audioRecord != null )
                {
                    TensorAudio audioTensorAudio = (TensorAudio) soundClassifier.audioRecord.getValue();
                    if ( audioTensorAudio != null )
                    {
                        // The buffer must already have the recorder's channel count and sample
                        // rate: a mismatch fails before any samples are read. The read does not
                        // block; 16-bit samples are scaled by 32767 to lie near -1..1.
                        int loadResult = audioTensorAudio.load( audioRecord );

                        // Negative load results are AudioRecord error codes; each becomes an
                        // IllegalStateException naming the code, which escapes run(). Non-negative
                        // results fall through to classification.
                        if ( loadResult == -6 )
                        {
                            throw new IllegalStateException( "AudioRecord.ERROR_DEAD_OBJECT" );
                        }

                        if ( loadResult == -3 )
                        {
                            throw new IllegalStateException( "AudioRecord.ERROR_INVALID_OPERATION" );
                        }

                        if ( loadResult == -2 )
                        {
                            throw new IllegalStateException( "AudioRecord.ERROR_BAD_VALUE" );
                        }

                        if ( loadResult == -1 )
                        {
                            throw new IllegalStateException( "AudioRecord.ERROR" );
                        }
                    }

                    SystemClock.uptimeMillis();
                    AudioClassifier audioClassifier = (AudioClassifier) soundClassifier.outputTensor.getValue();
                    // A null classifier leaves the result list null, so resolved stays null and no
                    // alarm can fire.
                    List<Classifications> audioClassifications = audioClassifier != null ? audioClassifier.classify( (TensorAudio) soundClassifier.audioRecord.getValue() ) : null;
                    SystemClock.uptimeMillis();
                    ServiceHolder holder = soundClassifier.listener;
                    Object resolved = null;
                    if ( audioClassifications != null )
                    {
                        // Only the first classification head is read.
                        Classifications classifications = (Classifications) audioClassifications.get(0);
                        if ( classifications != null )
                        {
                            List<Category> categories = classifications.getCategories();
                            if ( categories != null )
                            {
                                // Example: scores of 0.55 for Whistling and 0.3 for another label
                                // keep only Whistling.
                                List<Category> filteredModelOutput = new ArrayList<>();

                                for ( Object o : ( Iterable )categories )
                                {
                                    Category category = (Category) o;
                                    // Categories whose score is at least 0.4 are kept. A value of
                                    // exactly 0.4 passes.
                                    if ( category.getScore() >= 0.4 )
                                    {
                                        filteredModelOutput.add( category );
                                    }
                                }

                                // Throws a NullPointerException if listener is null, before any
                                // labels are checked.
                                holder.getClass();
                                boolean clapDetected = false;
                                boolean whistleDetectedresults = false;
                                Iterator iterator = filteredModelOutput.iterator();

                                // Once a clap or a whistle is found among the results, the flag stays set.
                                while (iterator.hasNext())
                                {
                                    Category category = ( Category )iterator.next();
                                    String categoryDetectedName = category != null ? category.getLabel() : null;
                                    // Clap labels come from a set held by the service, while a
                                    // whistle matches only the exact label "Whistling"; a null
                                    // label matches neither unless the set contains null.
                                    if ( ( (Set) holder.service.clapLabels.getValue() ).contains( categoryDetectedName ) )
                                    {
                                        clapDetected = true;
                                    }
                                    if ( Intrinsics.areEqual( categoryDetectedName, "Whistling" ) )
                                    {
                                        whistleDetectedresults = true;
                                    }
                                }

                                // Clap is checked first: if both sounds are found and both are
                                // enabled, only the clap alarm starts. A clap with clap detection
                                // disabled still lets an enabled whistle fire.
                                if ( holder.service.clapEnabled && clapDetected )
                                {
                                    // Classification is stopped before the alarm coroutine is
                                    // launched on a new scope bound to the main dispatcher; the
                                    // string tells the continuation which sound triggered it.
                                    holder.service.stopAudioClassification();
                                    BuildersKt.launch( CoroutineScopeKt.CoroutineScope( Dispatchers.getMain() ), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlarmTriggerContinuation( holder.service, "clap_detection", null ) );
                                }
                                else if ( holder.service.whistleEnabled && whistleDetectedresults )
                                {
                                    holder.service.stopAudioClassification();
                                    BuildersKt.launch( CoroutineScopeKt.CoroutineScope( Dispatchers.getMain() ), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AlarmTriggerContinuation( holder.service, "whistle_detection", null ) );
                                }

                                // Marks that the category list was processed, whether or not an
                                // alarm started.
                                resolved = Unit.INSTANCE;
                            }
                        }
                    }

                    // When a step yielded null, only the listener null check runs here.
                    if ( resolved == null )
                    {
                        holder.getClass();
                    }
                }

        return;
            }
        }
    }
}
