/*
 * Declares an empty class with no fields or methods.
 */
package com.ixtefen.android.talktalk.plugin.gift;

public class Placeholder {
}
