/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads): why an ad did not load.
 */
package com.facebook.ads;

public class AdError {
}
