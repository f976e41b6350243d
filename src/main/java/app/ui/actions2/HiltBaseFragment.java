package app.ui.actions2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.gardevex.antitheftalarm.ui.fragments.HomeFragment;
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragment;
import com.gardevex.antitheftalarm.ui.fragments.LanguageFragmentOfSettings;
import com.gardevex.antitheftalarm.ui.fragments.SensorDetectedFragment;
import com.gardevex.antitheftalarm.ui.fragments.SettingsFragment;
import com.gardevex.antitheftalarm.ui.fragments.SplashFragment;

import app.alarm.MainComponent;

/**
 * One base for six fragment types, chosen by componentIndex: 0 HomeFragment, 1 LanguageFragment, 2
 * LanguageFragmentOfSettings, 3 SensorDetectedFragment, 4 SettingsFragment, and any other value
 * SplashFragment. The index must match the concrete subclass, or the casts in injectFragment throw
 * ClassCastException on attach.
 */
public abstract class HiltBaseFragment extends Fragment implements hg.b_2 {
    public fg.l_2 contextWrapper;
    /**
     * Volatile so the unlocked null check in the double-checked init never sees a half-built
     * manager from another thread.
     */
    public volatile fg.g_2 componentManager;
    /**
     * The only monitor used to create componentManager, so at most one manager is ever assigned.
     */
    public final Object lock;
    /**
     * Set only together with contextWrapper. It lets getContext keep returning the wrapper after
     * super.getContext() has become null.
     */
    public boolean injected;
    /**
     * Makes field injection run at most once per instance, although onAttach can be entered more
     * than once.
     */
    public boolean injectedFlag;

    /**
     * Indexes 0 to 4 are handled explicitly; any other value takes the default (Splash) branches.
     */
    public final int componentIndex;

    public HiltBaseFragment(int componentIndex) {
        this.lock = new Object();
        this.injectedFlag = false;
        this.componentIndex = componentIndex;
    }

    /**
     * Every index takes the same path, so the result depends only on the lazily created manager.
     */
    @Override
    public final Object d() {
        switch (componentIndex) {
            case 0:
                return getComponentManager().d();
            case 1:
                return getComponentManager().d();
            case 2:
                return getComponentManager().d();
            case 3:
                return getComponentManager().d();
            case 4:
                return getComponentManager().d();
            default:
                return getComponentManager().d();
        }
    }

    /**
     * The five componentManager methods and the default branch of getComponentManager are the same
     * double-checked init.
     */
    private fg.g_2 componentManagerOne() {
        // The unlocked check is the fast path once created. The second check inside the lock stops
        // two threads that both saw null from each building a manager.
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

    private fg.g_2 componentManagerTwo() {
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

    private fg.g_2 componentManagerThree() {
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

    private fg.g_2 componentManagerFour() {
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

    private fg.g_2 componentManagerFive() {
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

    public final fg.g_2 getComponentManager() {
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
     * Builds a new manager on every call. It is reached only under lock while the field is null,
     * so each fragment keeps a single manager.
     */
    public final fg.g_2 createComponentManager() {
        switch (componentIndex) {
            case 0:
                return new fg.g_2(this);
            case 1:
                return new fg.g_2(this);
            case 2:
                return new fg.g_2(this);
            case 3:
                return new fg.g_2(this);
            case 4:
                return new fg.g_2(this);
            default:
                return new fg.g_2(this);
        }
    }

    /**
     * super.onAttach runs first because the wrapper is built from super.getContext(), which is
     * null before attach. androidx Fragment.onAttach(Context) also calls onAttach(Activity) when
     * the host has an activity, so injection can run twice in a row. The null and flag guards make
     * the second pass do nothing.
     */
    @Override
    public final void onAttach(Context context) {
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
     * from y3.f_2.c0 on that same base context.
     */
    public final void injectFragmentFour() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new fg.l_2(context, this);
            this.injected = y3.f_2.c0(super.getContext());
        }
    }

    public final void injectFragmentThree() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new fg.l_2(context, this);
            this.injected = y3.f_2.c0(super.getContext());
        }
    }

    public final void injectFragmentTwo() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new fg.l_2(context, this);
            this.injected = y3.f_2.c0(super.getContext());
        }
    }

    public final void injectFragmentSeven() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new fg.l_2(context, this);
            this.injected = y3.f_2.c0(super.getContext());
        }
    }

    public final void injectFragmentSix() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new fg.l_2(context, this);
            this.injected = y3.f_2.c0(super.getContext());
        }
    }

    public final void injectFragmentFive() {
        if (this.contextWrapper == null) {
            Context context = super.getContext();
            this.contextWrapper = new fg.l_2(context, this);
            this.injected = y3.f_2.c0(super.getContext());
        }
    }

    /**
     * Returns the wrapper, never the base context. The result is null only when the fragment is
     * not attached and injected is false.
     */
    @Override
    public final Context getContext() {
        int i = componentIndex;
        fg.l_2 contextWrapperInflater = null;
        switch (i) {
            case 0:
                // When attached but the wrapper is not built yet, the call below builds it before
                // returning.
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
     * The result is the same for every index: ze.f_2.p applied to the default factory.
     */
    @Override
    public final androidx.lifecycle.e1_2 getDefaultViewModelProviderFactory() {
        switch (componentIndex) {
            case 0:
                return ze.f_2.p(this, super.getDefaultViewModelProviderFactory());
            case 1:
                return ze.f_2.p(this, super.getDefaultViewModelProviderFactory());
            case 2:
                return ze.f_2.p(this, super.getDefaultViewModelProviderFactory());
            case 3:
                return ze.f_2.p(this, super.getDefaultViewModelProviderFactory());
            case 4:
                return ze.f_2.p(this, super.getDefaultViewModelProviderFactory());
            default:
                return ze.f_2.p(this, super.getDefaultViewModelProviderFactory());
        }
    }

    /**
     * Casts this to the subclass for its index and sets that subclass's analytics field from the
     * app module.
     */
    public final void injectFragment() {
        switch (componentIndex) {
            case 0:
                // Set before the lookup, so a second attach skips it even if this one threw.
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    HomeFragmentEntryPoint entryPoint = (HomeFragmentEntryPoint) d();
                    ((HomeFragment) this).analyticsHelper = ((MainComponent) entryPoint).appModule.provideAnalyticsHelper();
                }
                return;
            case 1:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    LanguageFragmentEntryPoint entryPoint = (LanguageFragmentEntryPoint) this.d();
                    ((LanguageFragment) this).analyticsHelper = ((MainComponent) entryPoint).appModule.provideAnalyticsHelper();
                }
                return;
            case 2:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    LanguageSettingsEntryPoint entryPoint = (LanguageSettingsEntryPoint) d();
                    ((LanguageFragmentOfSettings) this).firebaseAnalyticsHelper = ((MainComponent) entryPoint).appModule.provideAnalyticsHelper();
                }
                return;
            case 3:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    SensorDetectedEntryPoint entryPoint = (SensorDetectedEntryPoint) d();
                    ((SensorDetectedFragment) this).firebaseAnalyticsHelper = ((MainComponent) entryPoint).appModule.provideAnalyticsHelper();
                }
                return;
            case 4:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    SettingsEntryPoint entryPoint = (SettingsEntryPoint) d();
                    ((SettingsFragment) this).firebaseAnalyticsHelper = ((MainComponent) entryPoint).appModule.provideAnalyticsHelper();
                }
                return;
            default:
                if (!this.injectedFlag) {
                    this.injectedFlag = true;
                    SplashEntryPoint entryPoint = (SplashEntryPoint) d();
                    ((SplashFragment) this).analyticsHelper = ((MainComponent) entryPoint).appModule.provideAnalyticsHelper();
                }
        }
    }

    /**
     * Every inflater is cloned around a new fg.l_2 built from the inflater and this fragment. A
     * new wrapper is made on each call.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        switch (componentIndex) {
            case 0: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new fg.l_2(inflater, this));
            }
            case 1: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new fg.l_2(inflater, this));
            }
            case 2: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new fg.l_2(inflater, this));
            }
            case 3: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new fg.l_2(inflater, this));
            }
            case 4: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new fg.l_2(inflater, this));
            }
            default: {
                LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
                return inflater.cloneInContext(new fg.l_2(inflater, this));
            }
        }
    }

    /**
     * Reached from onAttach(Context) through the framework as well as directly. It then runs the
     * same wrapper build and injection steps.
     */
    @Override
    public final void onAttach(Activity activity) {
        int i = componentIndex;
        switch (i) {
            case 0: {
                super.onAttach(activity);
                fg.l_2 wrapper = this.contextWrapper;
                // sameContext is false only when a wrapper already exists and fg.g_2.b(wrapper) is
                // a different object from this activity, which is the re-attach case the message
                // names.
                boolean sameContext = (wrapper == null || fg.g_2.b(wrapper) == activity ? true : false);
                com.bumptech.glide.d_2.I(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentFour();
                injectFragment();
                return;
            }
            case 1: {
                super.onAttach(activity);
                fg.l_2 wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || fg.g_2.b(wrapper) == activity ? true : false);
                com.bumptech.glide.d_2.I(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentThree();
                injectFragment();
                return;
            }
            case 2: {
                super.onAttach(activity);
                fg.l_2 wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || fg.g_2.b(wrapper) == activity ? true : false);
                com.bumptech.glide.d_2.I(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentTwo();
                injectFragment();
                return;
            }
            case 3: {
                super.onAttach(activity);
                fg.l_2 wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || fg.g_2.b(wrapper) == activity ? true : false);
                com.bumptech.glide.d_2.I(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentSeven();
                injectFragment();
                return;
            }
            case 4: {
                super.onAttach(activity);
                fg.l_2 wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || fg.g_2.b(wrapper) == activity ? true : false);
                com.bumptech.glide.d_2.I(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentSix();
                injectFragment();
                return;
            }
            default: {
                super.onAttach(activity);
                fg.l_2 wrapper = this.contextWrapper;
                boolean sameContext = (wrapper == null || fg.g_2.b(wrapper) == activity ? true : false);
                com.bumptech.glide.d_2.I(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                injectFragmentFive();
                injectFragment();
                return;
            }
        }
    }
}
