/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.fenvolio.im.frame.util;

class EmptyPlaceholder {
}
