package com.euphonichorizon.dexian.merchant;

import android.app.Activity;
import android.os.Bundle;

import app.credential.durability.CredentialDurabilityHandler;
import io.flutter.embedding.engine.dart.DartMessenger;

/**
 * The launcher activity. It stands where the Flutter host's activity would: it makes the engine's
 * messenger and registers the app's channels on it.
 */
public class MainActivity extends Activity {
    public DartMessenger messenger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new DartMessenger();
        new CredentialDurabilityHandler(this, messenger);
    }
}
