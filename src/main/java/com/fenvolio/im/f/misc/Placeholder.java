/*
 * Empty public class with no members.
 */
package com.fenvolio.im.f.misc;

public class Placeholder {
}
