/*
 * Plain data holder; both fields are boxed, so a missing value reads as null.
 */
package com.syvetor.basis.bean;

/** One entry of the server's first-splash timeout strategy: the user group it is for and its timeout in seconds. */
public class FirstSplashTimeoutBean {
    public Integer userGroup;
    public Integer timeout;
}
