/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.norvora.lastest_app.adapter;

public class ListSearchDialogCompat {
}
