package com.applovin.adview;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.alarm.AudioFormatBuilder;
import app.alarm.SoundClassifier;

import app.databinding.DisplayOverRationaleBinding;
import app.databinding.PermissionDialogBinding;

import app.permission.dialogs.CameraPermissionFragment;
import app.permission.dialogs.CameraPermissionRationaleFragment;
import app.permission.dialogs.PostNotificationDialogFragment;
import app.permission.dialogs.PostNotificationRationaleFragment;

import app.telemetry.AdManager;

import app.util2.CommonUtils;

import antitheft.detection.AlarmTriggerContinuation;
import antitheft.detection.ServiceHolder;

import audio.AudioBuffer;
import audio.AudioBufferFormat;

import collections.ShowInterstitialCoroutine;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.exoplayer2.ui.b_2;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.c_2;
import com.monetization.ads.mediation.banner.d_2;
import com.gardevex.antitheftalarm.services.SensorDetectionService;
import com.gardevex.antitheftalarm.utils.MyApplication;
import com.vungle.ads.o0_2;
import com.vungle.ads.s_2;

import core.Unit;

import dispatch.ComponentInterface;

import div.ResultContinuation;
import div.ViewVisibilityTracker;
import div.VisibilityListener;

import drag.DragHelper;

import internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import jobs.QueuedJob;

import launcher.CoroutineLauncher;

import mainthread.MainDispatcherHolder;

import messaging.IntentRequest;

import module.AppModule;

import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.audio.classifier.AudioClassifier;
import org.tensorflow.lite.task.audio.classifier.Classifications;

import queue.TaskQueue;

import scheduler.BackgroundScheduler;

import scope.ScopeFactory;

import sheet.SheetDialog;

import support.FragmentSpan;
import support.InterstitialCallbacks;
import support.PreferenceQueue;

import sync.SyncTask;

import tasks.DeferredTask;

/**
 * Runs one of several deferred actions on its target, selected by the tag.
 */
public final class TaskDispatcher implements Runnable
{
    public final int tag;
    public final Object target;

    /**
     * tag selects the branch in run(), and t must be of the type that branch casts to.
     */
    public TaskDispatcher( Object t, int tag )
    {
        this.tag=tag;
        target =t;
    }

    @Override // java.lang.Runnable
    public final void run()
    {
        // Each case casts target to a fixed type, so a tag paired with the wrong target type
        // throws ClassCastException. Any tag without its own case, including negative ones, runs
        // the default branch.
        switch( tag )
        {
            case 0:
        AppLovinFullscreenActivity.a( (AppLovinFullscreenActivity)target );
        return;
            case 1:
         b_2.b( (b_2)target );
        return;
            case 2:
         MessagingServiceImpl.b( (AppLovinCommunicatorMessage)target );
        return;
            case 3:
         MaxNativeAdView.c( (MaxNativeAdView)target );
        return;
            case 4:
         MaxAdPlacer.b( (MaxAdPlacer)target );
        return;
            case 5:
            {
             AppModule appModule_instanceAppLovinSdk = ( AppModule )target;
                // getClass() only forces a NullPointerException when target is null, before the
                // callback captures it.
                appModule_instanceAppLovinSdk.getClass();
                InterstitialCallbacks callback = new InterstitialCallbacks(appModule_instanceAppLovinSdk, 18);
                TaskQueue api_applovin_max_interstitialAdd = ( TaskQueue )appModule_instanceAppLovinSdk.taskQueue;
                api_applovin_max_interstitialAdd.enqueue(callback);
        return;
            }
            case 6:
         ( (CarouselLayoutManager)target ).M();
        return;
            case 8:
            {
             FragmentSpan settleTracker = ( FragmentSpan )target;
                // The pending flag is cleared before settling continues, so
                // continueSettlingToState can schedule another run of this task.
                settleTracker.settlePending = false;
                DragHelper dragHelper = (( SideSheetBehavior )settleTracker.owner).i;
                // While the drag helper is still settling, the next frame is requested. Once it
                // stops, or when there is no helper, w is called with the target state only if h
                // is still 2.
                if ( dragHelper == null || !dragHelper.continueSettling() )
                {
                    SideSheetBehavior sideSheetBehavior = ( SideSheetBehavior )settleTracker.owner;
                    if ( sideSheetBehavior.h == 2 )
                    {
                        sideSheetBehavior.w( settleTracker.targetState );
                    }
                }
                else
                {
                    settleTracker.continueSettlingToState(settleTracker.targetState);
                }
        return;
            }
            case 9:
         ((c_2)target).t( true );
        return;
            case 10:
            {
             com.google.android.material.textfield.j_2 dropdownDelegate = ( com.google.android.material.textfield.j_2 )target;
                // The popup state is read once, so t and m see the same value even if the popup
                // changes afterwards.
                boolean isPopupShowing = dropdownDelegate.h.isPopupShowing();
                dropdownDelegate.t(isPopupShowing);
                dropdownDelegate.m = isPopupShowing;
        return;
            }
            case 11:
         ( (TextInputLayout)target ).f.requestLayout();
        return;
            case 12:
            {
         SyncTask syncTask = ( SyncTask )target;
                Object lock = SyncTask.LOCK;
                syncTask.perform(false);
        return;
            }
            case 13:
            {
            // Persist the value with a synchronized block
             PreferenceQueue preferenceQueue = ( PreferenceQueue )target;
                // The queue is locked while it is joined and written, so it cannot change
                // mid-iteration. Every entry is followed by the separator, so ["a","b"] with ","
                // is stored as "a,b,". An empty queue stores "". commit() writes synchronously on
                // this thread.
                synchronized ( preferenceQueue.queue )
                {
                    SharedPreferences.Editor editor = ( (SharedPreferences)preferenceQueue.preferences ).edit();
                    String prefName = (String) preferenceQueue.queueName;
                    StringBuilder sb = new StringBuilder();
                    for ( String str : ( ArrayDeque<String> )preferenceQueue.queue)
                    {
                        sb.append( str );
                        sb.append(( String )preferenceQueue.separator);
                    }
                    editor.putString( prefName, sb.toString() ).commit();
                }
        return;
            }
            case 14:
            {
        IntentRequest request = ( IntentRequest )target;
                Log.w( "FirebaseMessaging", "Service took too long to process intent: " + request.intent.getAction() + " finishing." );
                // trySetResult only completes the task if nothing has completed it yet. If the
                // intent already finished, this call has no effect beyond the log.
                request.resultSource.trySetResult(null);
        return;
            }
            case 15:
        com.monetization.ads.mediation.banner.e_2.b( (d_2)target );
        return;
            case 16:
            {
             CameraPermissionFragment permissionFragment = ( CameraPermissionFragment )target;
                int size = permissionFragment.requireActivity().getResources().getDisplayMetrics().heightPixels;
                PermissionDialogBinding permissionDialogBinding = permissionFragment.binding;
                Intrinsics.c(permissionDialogBinding);
                int measuredHeight = permissionDialogBinding.root.getMeasuredHeight();
                Dialog dialog = permissionFragment.getDialog();
                SheetDialog sheetDialog = dialog instanceof SheetDialog ? ( SheetDialog )dialog : null;
                BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getSheetBehavior() : null;
                if ( bottomSheetBehavior != null )
                {
                    // 4 is passed when the content is at least as tall as the screen, else 3. For
                    // example, content of 2100 px on a 2000 px screen gives 4.
                    bottomSheetBehavior.H( measuredHeight >= size ? 4 : 3 );
                }
        return;
            }
            case 17:
            {
            CameraPermissionRationaleFragment permissionFragment = ( CameraPermissionRationaleFragment )target;
                int size = permissionFragment.requireActivity().getResources().getDisplayMetrics().heightPixels;
                DisplayOverRationaleBinding displayOverRationaleBinding = permissionFragment.binding;
                Intrinsics.c(displayOverRationaleBinding);
                int dialogHeight = displayOverRationaleBinding.root.getMeasuredHeight();
                Dialog dialog = permissionFragment.getDialog();
                SheetDialog sheetDialog = dialog instanceof SheetDialog ? ( SheetDialog )dialog : null;
                BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getSheetBehavior() : null;
                if ( bottomSheetBehavior != null )
                {
                    // Same rule as the camera dialog: content of 1900 px on a 2000 px screen gives
                    // 3.
                    bottomSheetBehavior.H( dialogHeight >= size ? 4 : 3 );
                }
        return;
            }
            case 18:
            {
             PostNotificationDialogFragment fragment = ( PostNotificationDialogFragment )target;
                int size = fragment.getResources().getDisplayMetrics().heightPixels;

                PermissionDialogBinding permissionDialogBinding = fragment.binding;
                Intrinsics.c(permissionDialogBinding);
                // Content exactly as tall as the screen takes the else branch and is resized.
                if ( permissionDialogBinding.root.getMeasuredHeight() < size )
                {
                    // The dialog height is less than the screen height.
                    Dialog dialog = fragment.getDialog();
                    SheetDialog sheetDialog = dialog instanceof SheetDialog ? ( SheetDialog )dialog : null;
                    BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getSheetBehavior() : null;
                    if ( bottomSheetBehavior != null )
                    {
                        bottomSheetBehavior.H( 3 );
                    }
                }
                else
                {
                    // The dialog height is at least the screen height.
                    PermissionDialogBinding layoutBinding = fragment.binding;
                    Intrinsics.c(layoutBinding);
                    ViewGroup.LayoutParams layoutParams = layoutBinding.root.getLayoutParams();
                    Intrinsics.e( layoutParams, "getLayoutParams(...)" );

                    // The root is capped at 85% of the screen height, truncated: 2000 px gives
                    // 1700, and 2001 px gives 1700 (from 1700.85).
                    layoutParams.height = (int) ( size*0.85);
                    PermissionDialogBinding permissionDialogBinding1 = fragment.binding;
                    Intrinsics.c(permissionDialogBinding1);
                    permissionDialogBinding1.root.setLayoutParams(layoutParams);

                    Dialog dialog = fragment.getDialog();
                    SheetDialog sheetDialog = dialog instanceof SheetDialog ? ( SheetDialog )dialog : null;
                    BottomSheetBehavior bottomSheetBehavior = sheetDialog != null ? sheetDialog.getSheetBehavior() : null;
                    if ( bottomSheetBehavior != null )
                    {
                        bottomSheetBehavior.H( 4 );
                    }
                }
        return;
            }
            case 19:
            {
        PostNotificationRationaleFragment fragment = ( PostNotificationRationaleFragment )target;
                Intrinsics.f(fragment, "$this_run");

                Toast.makeText(fragment.requireActivity(), "onAction not working", Toast.LENGTH_SHORT).show();
        return;
            }
            case 20:
            {
        SoundClassifier soundClassifier = ( SoundClassifier )target;
                Intrinsics.f( soundClassifier, "this$0" );

                AudioRecord audioRecord = (AudioRecord) soundClassifier.classifierState.getValue();
                if ( audioRecord != null )
                {
                    // If the buffer is null, reading is skipped but classification below still
                    // runs. Only a null recorder skips the whole run.
                    AudioBuffer audioTensorAudio = (AudioBuffer) soundClassifier.audioRecord.getValue();
                    if ( audioTensorAudio != null )
                    {
                        AudioFormat audioFormat = audioRecord.getFormat();
                        AudioFormatBuilder audioTensorAudioFormatBuilder = new AudioFormatBuilder();
                        audioTensorAudioFormatBuilder.channels = 1;
                        audioTensorAudioFormatBuilder.channels = audioFormat.getChannelCount();
                        audioTensorAudioFormatBuilder.sampleRate = audioFormat.getSampleRate();
                        AudioBufferFormat audioTensorAudioFormat = audioTensorAudioFormatBuilder.build();
                        // The buffer must already have the recorder's channel count and sample
                        // rate. A mismatch fails here before any samples are read.
                        CoroutineLauncher.checkArgument( audioTensorAudio.format.equals( audioTensorAudioFormat ), "Incompatible audio format." );

                        int loadResult;
                        // 4 is AudioFormat.ENCODING_PCM_FLOAT and 2 is ENCODING_PCM_16BIT. Any
                        // other encoding throws before a read is attempted.
                        if ( audioRecord.getAudioFormat() == 4 )
                        {
                            // Audio data is returned as float.

                            int numberOfSamples = audioRecord.getChannelCount()*audioRecord.getBufferSizeInFrames();
                            float[] floatBuffer = new float[numberOfSamples];
                            loadResult = audioRecord.read( floatBuffer, 0, floatBuffer.length, AudioRecord.READ_NON_BLOCKING );
                            if ( loadResult > 0 )
                            {
                                audioTensorAudio.load( floatBuffer, loadResult );
                            }
                        }
                        else
                        {
                            if ( audioRecord.getAudioFormat() != 2 )
                            {
                                throw new IllegalArgumentException( "Unsupported encoding. Requires ENCODING_PCM_16BIT or ENCODING_PCM_FLOAT." );
                            }

                            // Audio data is returned as short int, so we convert it to float.

                            int sampleLength = audioRecord.getChannelCount()*audioRecord.getBufferSizeInFrames();
                            short[] shortBuffer = new short[sampleLength];
                            loadResult = audioRecord.read( shortBuffer, 0, shortBuffer.length, AudioRecord.READ_NON_BLOCKING );
                            if ( loadResult > 0 )
                            {
                                int offset = 0;
                                CoroutineLauncher.checkArgument( offset + loadResult <= shortBuffer.length, String.format( "Index out of range. offset (%d) + size (%d) should <= newData.length (%d)", offset, loadResult, shortBuffer.length ) );
                                float[] floatBuffer = new float[loadResult];
                                for ( int i = 0; i < loadResult; i++ )
                                {
                                    // Samples are scaled by 32767 to lie near -1..1: 32767 gives
                                    // 1.0, 16384 gives about 0.5, and -32768 gives about -1.00003,
                                    // slightly outside the range.
                                    floatBuffer[i] = ( (float)shortBuffer[i] )*1.0F/ 32767.0F;
                                }

                                audioTensorAudio.load( floatBuffer, loadResult );
                            }
                        }

                        // These values match the AudioRecord error constants named in the
                        // messages: -6 ERROR_DEAD_OBJECT, -3 ERROR_INVALID_OPERATION, -2
                        // ERROR_BAD_VALUE, -1 ERROR. A result of 0 loads nothing and throws
                        // nothing, so classification below still runs on whatever the buffer
                        // already holds.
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
                    List<Classifications> audioClassifications = audioClassifier != null ? audioClassifier.c( (AudioBuffer) soundClassifier.audioRecord.getValue() ) : null;
                    SystemClock.uptimeMillis();
                    ServiceHolder holder = soundClassifier.listener;
                    Object resolved = null;
                    if ( audioClassifications != null )
                    {
                        // Only the first Classifications in the list is examined.
                        Classifications classifications = (Classifications) audioClassifications.get(0);
                        if ( classifications != null )
                        {
                            List<Category> categories = classifications.a();
                            if ( categories != null )
                            {
                                List<Category> filteredModelOutput = new ArrayList<>();

                                for ( Object o : ( Iterable )categories )
                                {
                                    Category category = (Category) o;
                                    // Categories whose d is at least 0.4 are kept. A value of
                                    // exactly 0.4 passes.
                                    if ( category.d >= 0.4 )
                                    {
                                        filteredModelOutput.add( category );
                                    }
                                }

                                holder.getClass();
                                boolean clapDetected = false;
                                boolean whistleDetectedresults = false;
                                Iterator iterator = filteredModelOutput.iterator();

                                // Once a clap or a whistle is found among the results, the flag stays set.
                                while (iterator.hasNext())
                                {
                                    Category category = ( Category )iterator.next();
                                    String categoryDetectedName = category != null ? category.b : null;
                                    // Clap labels come from a configurable set, while the whistle
                                    // match is an exact, case-sensitive comparison with
                                    // "Whistling".
                                    if ( ShowInterstitialCoroutine.contains( (Set) holder.service.clapLabels.getValue(), categoryDetectedName ) )
                                    {
                                        clapDetected = true;
                                    }
                                    if ( Intrinsics.a( categoryDetectedName, "Whistling" ) )
                                    {
                                        whistleDetectedresults = true;
                                    }
                                }

                                // A clap takes precedence: when both flags are set and both
                                // detectors are enabled, only the clap alarm fires. Classification
                                // is stopped before the alarm coroutine is launched, and the
                                // string passed names the detector that fired.
                                if ( holder.service.clapEnabled && clapDetected )
                                {
                                    holder.service.stopAudioClassification();
                                    BackgroundScheduler dispatcher = ComponentInterface.defaultDispatcher;
                                    CoroutineLauncher.launch( ScopeFactory.create( MainDispatcherHolder.dispatcher ), null, null, new AlarmTriggerContinuation( holder.service, "clap_detection", null ), 3 );
                                }
                                else if ( holder.service.whistleEnabled && whistleDetectedresults )
                                {
                                    holder.service.stopAudioClassification();
                                    BackgroundScheduler dispatcher = ComponentInterface.defaultDispatcher;
                                    CoroutineLauncher.launch( ScopeFactory.create( MainDispatcherHolder.dispatcher ), null, null, new AlarmTriggerContinuation( holder.service, "whistle_detection", null ), 3 );
                                }

                                // resolved is set only when a category list was obtained.
                                // Otherwise the branch below runs.
                                resolved = Unit.a;
                            }
                        }
                    }

                    if ( resolved == null )
                    {
                        // getClass() here and on holder above only forces a NullPointerException
                        // when holder is null.
                        holder.getClass();
                    }
                }

        return;
            }
            case 21:
         Intrinsics.f( (AdManager)target, "this$0" );
                CommonUtils.logWithClassTag( MyApplication.lock, "mmmmmmmmmmmmmmmmmmmmmmmmm the listener = $" + MyApplication.sessionTracker );
        return;
            case 22:
        s_2.c( (com.vungle.ads.internal.executor.l_2)target );
        return;
            case 23:
        o0_2.b( (o0_2)target );
        return;
            case 24:
         com.vungle.ads.internal.load.k_2.a( (com.vungle.ads.internal.load.k_2)target );
        return;
            case 25:
         DeferredTask.execute( (DeferredTask)target );
        return;
            case 26:
         QueuedJob.execute( (QueuedJob)target );
        return;
            case 27:
         com.vungle.ads.internal.util.h_2.a( (com.vungle.ads.internal.util.h_2)target );
        return;
            case 28:
            {
             ResultContinuation container = (ResultContinuation)target;
                int i = ResultContinuation.sharedState;
                Intrinsics.f( container, "this$0" );
                
                // Each element obtained from the container is passed, with the release visitor, to
                // Z1 before removeAllViews. Clearing first would leave nothing to visit.
                Iterator iterator = com.bumptech.glide.c_2.o( container ).iterator();
                while (iterator.hasNext())
                {
                    View next = (View) iterator.next();
                    com.bumptech.glide.d_2.Z1( container.getReleaseViewVisitor$div_release(), next );
                }

                container.removeAllViews();
        return;
            }
            default:
            {
             ViewVisibilityTracker tracker = (ViewVisibilityTracker)target;
                Intrinsics.f( tracker, "this$0" );
                VisibilityListener listener = tracker.listener;
                WeakHashMap weakHashMap = tracker.visibleViews;
                listener.getClass();

                Intrinsics.f( weakHashMap, "visibleViews" );
                listener.delegate.getClass();
                // Clearing checkScheduled marks that this scheduled check has run.
                tracker.checkScheduled = false;
        return;
            }
        }
    }
}
