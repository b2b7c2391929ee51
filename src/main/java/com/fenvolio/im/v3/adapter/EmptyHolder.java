/*
 * Declares an empty holder type with no fields or behavior.
 */
package com.fenvolio.im.v3.adapter;

class EmptyHolder {
}
