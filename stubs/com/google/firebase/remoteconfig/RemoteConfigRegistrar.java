// Stand-in for Firebase Remote Config's RemoteConfigRegistrar (firebase-config, not on Maven Central): registers RemoteConfigComponent with FirebaseApp.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.Dependency;

import java.util.Collections;
import java.util.List;

public class RemoteConfigRegistrar implements ComponentRegistrar {

    @Override
    public List<Component<?>> getComponents() {
        // Firebase's registrar also requires FirebaseApp and Installations, while this stub
        // requires only a Context.
        return Collections.singletonList(Component.builder(RemoteConfigComponent.class)
                .name("fire-rc")
                .add(Dependency.required(Context.class))
                .factory(container -> new RemoteConfigComponent(container.get(Context.class)))
                .build());
    }
}
