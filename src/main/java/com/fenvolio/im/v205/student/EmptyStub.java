/*
 * Declares an empty public class that has no fields, methods or behavior.
 */
package com.fenvolio.im.v205.student;

public class EmptyStub {
}
