/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenvolio.im.v3.activity;

class UnusedPlaceholder {
}
