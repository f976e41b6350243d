/*
 * Builds one of three objects each time get() is called, choosing by the kind code fixed at
 * construction; primary and secondary carry that kind's two inputs. Kind 0 makes an
 * AppSettingsStore from a FirebaseApp's d() key and a Context. Kind 1 sorts a ComponentSpec's
 * dependencies into five unmodifiable type sets. It stores them in a ScopedContainer that
 * delegates to the ComponentRegistry and passes that container to the spec's InstanceFactory. Any
 * other kind makes a SharedStateStore from a name and a Context.
 */
package app.firestore;

import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import e8.ScopedContainer;

import p8.EventPublisher;

import q8.SharedStateStore;

import s8.Provider;

import u7.ComponentRegistry;
import u7.ComponentSpec;
import u7.DependencySpec;
import u7.InstanceFactory;
import u7.QualifiedType;

import w8.AppSettingsStore;

public final class ComponentFactory implements Provider {
    public final int kind;
    public final Object primary;
    public final Object secondary;

    /**
     * Callers must pass primary and secondary as the types the chosen kind casts them to, or get()
     * throws ClassCastException.
     */
    public ComponentFactory(int kind, Object primary, Object secondary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object get() {
        int currentKind = this.kind;
        Object first = this.primary;
        Object second = this.secondary;
        Object result;
        switch(currentKind) {
            case 0:
                FirebaseApp app = (FirebaseApp)first;
                Context context = (Context)second;
                String key = app.d();
                EventPublisher publisher = (EventPublisher)app.d.a(EventPublisher.class);
                result = new AppSettingsStore(context, key);
                return result;
            case 1:
                ComponentRegistry registry = (ComponentRegistry)first;
                ComponentSpec component = (ComponentSpec)second;
                registry.getClass();
                InstanceFactory factory = component.factory;
                ScopedContainer container = new ScopedContainer();
                HashSet directTypes = new HashSet();
                HashSet providerTypes = new HashSet();
                HashSet deferredTypes = new HashSet();
                HashSet setTypes = new HashSet();
                HashSet setProviderTypes = new HashSet();
                Iterator iterator = component.dependencies.iterator();

                // Sort each dependency by how it is injected and whether it is a set.
                while(iterator.hasNext()) {
                    DependencySpec dependency = (DependencySpec)iterator.next();
                    boolean direct;
                    // Injection 0 means the target is injected directly, injection 2 means
                    // deferred, and any other value goes to the provider sets.
                    if (dependency.injection == 0) {
                        direct = true;
                    } else {
                        direct = false;
                    }

                    int isSet;
                    // Type 2 marks a set dependency. For example, injection 1 with type 2 lands in
                    // setProviderTypes, while injection 2 ignores this flag and always lands in
                    // deferredTypes.
                    if (dependency.type == 2) {
                        isSet = 1;
                    } else {
                        isSet = 0;
                    }

                    QualifiedType target = dependency.target;
                    if (direct) {
                        if (isSet != 0) {
                            setTypes.add(target);
                        } else {
                            directTypes.add(target);
                        }
                    } else if (dependency.injection == 2) {
                        deferredTypes.add(target);
                    } else if (isSet != 0) {
                        setProviderTypes.add(target);
                    } else {
                        providerTypes.add(target);
                    }
                }

                Set events = component.publishedEvents;
                // A component that publishes events also gets EventPublisher as a direct
                // dependency, even if it did not list one.
                if (!events.isEmpty()) {
                    directTypes.add(QualifiedType.of(EventPublisher.class));
                }

                container.directTypes = Collections.unmodifiableSet(directTypes);
                container.providerTypes = Collections.unmodifiableSet(providerTypes);
                container.deferredTypes = Collections.unmodifiableSet(deferredTypes);
                container.setTypes = Collections.unmodifiableSet(setTypes);
                container.setProviderTypes = Collections.unmodifiableSet(setProviderTypes);
                container.publishedEvents = events;
                container.delegate = registry;
                result = factory.create(container);
                return result;
            // Any kind other than 0 and 1 reaches this branch, not just 2; first must be the name
            // and second the Context.
            default:
                Context storeContext = (Context)second;
                String name = (String)first;
                result = new SharedStateStore(storeContext, name);
                return result;
        }
    }

    /**
     * Sets kind 2 for the SharedStateStore branch and stores the string in primary and the context
     * in secondary, the reverse of the parameter order.
     */
    public ComponentFactory(Context context, String str) {
        this.kind = 2;
        this.primary = str;
        this.secondary = context;
    }
}
