// Stand-in for Play services' Status: the outcome of a service call; no member is read here.
package com.google.android.gms.common.api;

public final class Status {}
