// Stand-in for FirebaseAuth: a sign-in with a credential succeeds at once with that credential.
package com.google.firebase.auth;

import base.ValueHolder;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import credentials.TokenResult;

public class FirebaseAuth {
    // What the component container handed over, in the factory's order.
    public final Object[] deps;

    public FirebaseAuth(Object... deps) {
        this.deps = deps;
    }

    public Task<TokenResult> signInWithCredential(ValueHolder credential) {
        return Tasks.forResult(new TokenResult(credential));
    }
}
