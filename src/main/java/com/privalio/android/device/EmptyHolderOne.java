/*
 * Declares an empty package-private class with no members.
 */
package com.privalio.android.device;

class EmptyHolderOne {
}
