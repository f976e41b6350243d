package com.applovin.adview;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import app.telemetry.AdManager;

import app.util2.CommonUtils;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.exoplayer2.ui.b_2;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textfield.c_2;
import com.monetization.ads.mediation.banner.d_2;
import com.gardevex.antitheftalarm.utils.MyApplication;
import com.vungle.ads.o0_2;
import com.vungle.ads.s_2;

import div.ResultContinuation;
import div.ViewVisibilityTracker;
import div.VisibilityListener;

import drag.DragHelper;

import internal.Intrinsics;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.WeakHashMap;

import jobs.QueuedJob;

import messaging.IntentRequest;

import module.AppModule;

import queue.TaskQueue;

import support.FragmentSpan;
import support.InterstitialCallbacks;
import support.PreferenceQueue;

import sync.SyncTask;

import tasks.DeferredTask;

// Branches moved out of TaskDispatcher unchanged (tags 0-15, 21-28 and the default): internals of
// libraries (AppLovin, Material carousel/side sheet/text field, Firebase Messaging, Vungle, DivKit,
// job queues) whose classes are not in the repo. The app's tags 16-20 stay in TaskDispatcher.
// This file stays out of the build.

/**
 * Runs one of several deferred actions on its target, selected by the tag.
 */
public final class TaskDispatcherLeftovers implements Runnable
{
    public final int tag;
    public final Object target;

    /**
     * tag selects the branch in run(), and t must be of the type that branch casts to.
     */
    public TaskDispatcherLeftovers( Object t, int tag )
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
