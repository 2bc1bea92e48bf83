// Stand-in for Firebase Auth's component registrar: one component whose factory builds FirebaseAuth
// from five qualified executors taken from the container.
package com.google.firebase.auth;

import com.google.firebase.components.ComponentRegistrar;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import app.secure.adapter.CipherMigrationTask;
import b8.b_2;
import b8.s_2;
import components.Component;

public class FirebaseAuthRegistrar implements ComponentRegistrar {
    @Override public List<Component> getComponents() {
        CipherMigrationTask factory = new CipherMigrationTask(3);
        factory.primary = new s_2("Background", Executor.class);
        factory.secondary = new s_2("Blocking", Executor.class);
        factory.tertiary = new s_2("Lightweight", Executor.class);
        factory.callback = new s_2("Scheduled", Executor.class);
        factory.state = new s_2("UiThread", Executor.class);
        // Firebase Auth's registrar also lists heartbeat and library-version components and needs
        // FirebaseApp; this stub returns the executor component alone.
        return Collections.singletonList(new Component(FirebaseAuth.class, factory));
    }

    public static Object _lambda$getComponents$0(s_2 a, s_2 b, s_2 c, s_2 d, s_2 e, b_2 container) {
        return new FirebaseAuth(container.get(a), container.get(b), container.get(c), container.get(d), container.get(e));
    }
}
