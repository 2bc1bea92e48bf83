package com.euphonichorizon.dexian.merchant;

import android.app.Activity;
import android.os.Bundle;

import app.credential.durability.CredentialDurabilityHandler;
import app.scanner.ScannerHandler;
import io.flutter.embedding.engine.dart.DartMessenger;
import io.flutter.view.TextureRegistry;
import plugin.ListenerRegistrar;

/**
 * The launcher activity. It stands where the Flutter host's activity would: it makes the engine's
 * messenger and registers the app's channels on it.
 */
public class MainActivity extends Activity implements androidx.lifecycle.w_2 {
    public DartMessenger messenger;
    // The engine's permission-result listeners and textures, as the scanner plugin gets them.
    public final ListenerRegistrar permissionListeners = new ListenerRegistrar();
    public final TextureRegistry textures = new TextureRegistry();
    public ScannerHandler scanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new DartMessenger();
        new CredentialDurabilityHandler(this, messenger);
        scanner = new ScannerHandler(this, messenger, textures, permissionListeners);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        permissionListeners.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
