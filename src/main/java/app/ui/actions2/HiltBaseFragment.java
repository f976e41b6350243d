/*
 * Base fragment that gives six fragment types, picked by componentIndex, a Hilt-wrapped context
 * and an injected analytics wrapper. On attach, the index's injectFragmentX method wraps the base
 * context once through FragmentComponentManager, then injectFragment casts this to the matching
 * subclass and fills its analytics field from the MainComponent that generatedComponent returns.
 * That component comes from a single component manager per instance, created lazily under a lock.
 * getContext, onGetLayoutInflater and the view-model factory then hand out the Hilt versions
 * instead of the plain ones. The index must match the concrete class, or the cast in
 * injectFragment throws.
 */
package app.ui.actions2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragment;
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragmentOfSettings;
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment;
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment;
import com.gardevex.antitheftalarm.ui.fragments.SplashFragment;

import app.alarm.MainComponent;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Wrapper around the attach context, made by FragmentComponentManager; it is built once,
     * returned by getContext from then on, and used by onAttach(Activity) to find the activity of
     * an earlier attach.
     */
    public ContextWrapper contextWrapper;
    /**
     * Volatile so that a thread reading it outside the lock sees either null or a fully built
     * manager, which the double-checked creation relies on.
     */
    public volatile FragmentComponentManager componentManager;
    /**
     * Guards creation of componentManager; each instance has its own lock, so separate fragments
     * never block each other.
     */
    public final Object lock;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the base context; when true,
     * getContext keeps returning the wrapper even after super.getContext() has become null.
     */
    public boolean injected;
    /**
     * Set to true before the analytics field is assigned, so injectFragment fills that field at
     * most once per instance however many attaches occur.
     */
    public boolean injectedFlag;

    /**
     * Selects the subclass: 0 HomeFragment, 1 LanguageFragment, 2 LanguageFragmentOfSettings, 3
     * SensorDetectedFragment, 4 SettingsFragment, and any other value SplashFragment, as the casts
     * in injectFragment require.
     */
    public final int componentIndex;

    /**
     * Each subclass passes the index that matches its own class; the lock is created here, so it
     * exists before any thread can reach getComponentManager.
     */
    public HiltBaseFragment(int componentIndex) {
        this.lock = new Object();
        this.injectedFlag = false;
        this.componentIndex = componentIndex;
    }

    @Override
    public final Object generatedComponent() {
        // Every branch returns the component of the one lazily created manager; the index does not
        // change the result.
        switch (componentIndex) {
            case 0:
                return getComponentManager().generatedComponent();
            case 1:
                return getComponentManager().generatedComponent();
            case 2:
                return getComponentManager().generatedComponent();
            case 3:
                return getComponentManager().generatedComponent();
            case 4:
                return getComponentManager().generatedComponent();
            default:
                return getComponentManager().generatedComponent();
        }
    }

    /**
     * Double-checked creation: the outer null test skips the lock once the manager exists, and the
     * inner test stops two threads that both saw null from building two managers.
     */
    private FragmentComponentManager componentManagerOne() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Same double-checked creation as componentManagerOne, reached for index 1; the next three
     * copies serve indices 2, 3 and 4.
     */
    private FragmentComponentManager componentManagerTwo() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    private FragmentComponentManager componentManagerThree() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    private FragmentComponentManager componentManagerFour() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    private FragmentComponentManager componentManagerFive() {
        if (this.componentManager == null) {
            Object lock = this.lock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = this.createComponentManager();
                }
            }
        }

        return this.componentManager;
    }

    /**
     * Sends indices 0 to 4 to one of five identical creators and handles every other index with
     * the inline copy in the default branch, so each index ends with the same single manager.
     */
    public final FragmentComponentManager getComponentManager() {
        switch (componentIndex) {
            case 0:
                return componentManagerOne();
            case 1:
                return componentManagerTwo();
            case 2:
                return componentManagerThree();
            case 3:
                return componentManagerFour();
            case 4:
                return componentManagerFive();
            default:
                if (this.componentManager == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if (this.componentManager == null) {
                            this.componentManager = this.createComponentManager();
                        }
                    }
                }

                return this.componentManager;
        }
    }

    /**
     * Reached only from inside the lock; a new FragmentComponentManager bound to this fragment is
     * returned for every index.
     */
    public final FragmentComponentManager createComponentManager() {
        switch (componentIndex) {
            case 0:
                return new FragmentComponentManager(this);
            case 1:
                return new FragmentComponentManager(this);
            case 2:
                return new FragmentComponentManager(this);
            case 3:
                return new FragmentComponentManager(this);
            case 4:
                return new FragmentComponentManager(this);
            default:
                return new FragmentComponentManager(this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so the base context exists for the injectFragmentX call to
        // wrap, and injectFragment runs last, once the fragment is attached. If the framework's
        // attach forwards to onAttach(Activity), that override does the same work first, and the
        // null-wrapper test and injectedFlag turn these calls into no-ops.
        switch (componentIndex) {
            case 0:
                super.onAttach(context);
                injectFragmentFour();
                injectFragment();
                return;
            case 1:
                super.onAttach(context);
                injectFragmentThree();
                injectFragment();
                return;
            case 2:
                super.onAttach(context);
                injectFragmentTwo();
                injectFragment();
                return;
            case 3:
                super.onAttach(context);
                injectFragmentSeven();
                injectFragment();
                return;
            case 4:
                super.onAttach(context);
                injectFragmentSix();
                injectFragment();
                return;
            default:
                super.onAttach(context);
                injectFragmentFive();
                injectFragment();
                return;
        }
    }

    /**
     * Builds the wrapper only once. A later attach keeps the first wrapper, and injected is taken
     * from FragmentGetContextFix on that same base context.
     */
    public final void injectFragmentFour() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Same once-only wrapper setup as injectFragmentFour, used for index 1; Two serves index 2,
     * Seven index 3, Six index 4 and Five every other index.
     */
    public final void injectFragmentThree() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragmentTwo() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragmentSeven() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragmentSix() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final void injectFragmentFive() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
            this.injected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless injected is true; otherwise it makes sure the wrapper
        // exists and returns it, so callers get the Hilt wrapper, not the raw host context.
        // Example: before onAttach, super.getContext() is null and injected is false, so the
        // result is null.
        int i = componentIndex;
        ContextWrapper contextWrapperInflater = null;
        switch (i) {
            case 0:
                if (super.getContext() != null || this.injected) {
                    injectFragmentFour();
                    contextWrapperInflater = this.contextWrapper;
                    return contextWrapperInflater;
                }
                return null;

            case 1:
                if (super.getContext() != null || this.injected) {
                    injectFragmentThree();
                    contextWrapperInflater = this.contextWrapper;
                    return contextWrapperInflater;
                }
                return null;


            case 2:
                if (super.getContext() != null || this.injected) {
                    injectFragmentTwo();
                    contextWrapperInflater = this.contextWrapper;
                    return contextWrapperInflater;
                }
                return null;


            case 3:
                if (super.getContext() != null || this.injected) {
                    injectFragmentSeven();
                    contextWrapperInflater = this.contextWrapper;
                    return contextWrapperInflater;
                }
                return null;


            case 4:
                if (super.getContext() != null || this.injected) {
                    injectFragmentSix();
                    contextWrapperInflater = this.contextWrapper;
                    return contextWrapperInflater;
                }
                return null;


            default:
                if (super.getContext() != null || this.injected) {
                    injectFragmentFive();
                    contextWrapperInflater = this.contextWrapper;
                    return contextWrapperInflater;
                }
                return null;

        }
    }

    /**
     * The result is the same for every index: the Hilt fragment factory wrapped around the default factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (componentIndex) {
            case 0:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Each branch casts this to the subclass named for its index and stores a new analytics
     * wrapper from MainComponent's appModule; generatedComponent must return a MainComponent, or
     * that cast throws.
     */
    public final void injectFragment() {
        switch (componentIndex) {
            case 0:
                // The flag is set before the component is asked, so a later attach finds it true
                // and keeps the field already stored.
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    ((HomeFragment) this).analyticsHelper = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
                }
                return;
            case 1:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    ((LanguageFragment) this).analyticsHelper = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
                }
                return;
            case 2:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    ((LanguageFragmentOfSettings) this).firebaseAnalyticsHelper = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
                }
                return;
            case 3:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    ((SensorDetectedFragment) this).firebaseAnalyticsHelperUtil = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
                }
                return;
            case 4:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    ((SettingsFragment) this).firebaseAnalyticsHelper = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
                }
                return;
            default:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    ((SplashFragment) this).firebaseAnalyticsHelperUtil = ((MainComponent) generatedComponent()).appModule.createAnalyticsWrapper();
                }
        }
    }

    /**
     * Every inflater is cloned around a new fragment context wrapper built from the inflater and
     * this fragment. A new wrapper is made on each call.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (componentIndex) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
            }
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        // Same steps as onAttach(Context), with one check first: a fragment whose wrapper was made
        // for one activity may not be attached to another.
        int i = componentIndex;
        switch (i) {
            case 0: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.contextWrapper;
                // sameContext is false only when a wrapper already exists and the activity found from
                // it is a different object from this activity, which is the re-attach case the
                // message names.
                boolean sameContext = (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity ? true : false);
                // checkState throws with this message when sameContext is false, before any
                // wrapper setup or injection runs; on a first attach the wrapper is null and the
                // check passes.
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentFour();
                injectFragment();
                return;
            }
            case 1: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity ? true : false);
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentThree();
                injectFragment();
                return;
            }
            case 2: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity ? true : false);
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentTwo();
                injectFragment();
                return;
            }
            case 3: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity ? true : false);
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentSeven();
                injectFragment();
                return;
            }
            case 4: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity ? true : false);
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentSix();
                injectFragment();
                return;
            }
            default: {
                super.onAttach(activity);
                ContextWrapper wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity ? true : false);
                Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentFive();
                injectFragment();
                return;
            }
        }
    }
}
