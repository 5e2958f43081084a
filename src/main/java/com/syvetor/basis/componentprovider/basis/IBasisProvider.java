package com.syvetor.basis.componentprovider.basis;

/** The basis module's side of the app's routed web pages. */
public interface IBasisProvider {
    /** The parameter the routed web pages carry: the signed-in user's id, empty before sign-in. */
    String getRouteParam();
}
