/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), of which no version served here
 * has every call the app makes, and whose ad server is not reachable: an ad that a listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
