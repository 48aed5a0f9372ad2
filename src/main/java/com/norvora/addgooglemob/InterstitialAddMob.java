/*
 * Declares an empty class with no fields or methods.
 */
package com.norvora.addgooglemob;

public class InterstitialAddMob {
}
