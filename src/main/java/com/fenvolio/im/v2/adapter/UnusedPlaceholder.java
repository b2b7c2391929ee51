/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenvolio.im.v2.adapter;

class UnusedPlaceholder {
}
