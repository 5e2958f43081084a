/*
 * One read-only question, answered in this package by FeatureProvider.
 */
package com.syvetor.basis.componentprovider.app;

/** The app's feature switch (pages show their optional parts, e.g. the case-number footer, when it is on). */
public interface IFeatureProvider {
    boolean isEnabled();
}
