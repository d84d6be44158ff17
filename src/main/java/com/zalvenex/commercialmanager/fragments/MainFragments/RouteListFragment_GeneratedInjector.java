/*
 * Declares the method that injects the dependencies of a RouteListFragment.
 */
package com.zalvenex.commercialmanager.fragments.MainFragments;

public interface RouteListFragment_GeneratedInjector {
    void injectRouteListFragment(RouteListFragment routeListFragment);
}
