package app.camera.session;

/** The app-wide camera component that use case components hang off. */
public final class AppComponent {
}
