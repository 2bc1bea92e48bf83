package app.scanner;

/** The camera provider future completed without a provider. */
public final class NoCameraProviderError extends Exception {}
