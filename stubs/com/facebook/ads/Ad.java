/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which no registry here serves
 * and whose ad server is not reachable: an ad that a listener is told about.
 */
package com.facebook.ads;

public interface Ad {
}
