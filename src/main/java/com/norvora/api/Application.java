/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.norvora.api;

public class Application {
}
