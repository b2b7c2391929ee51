/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixnevel.h5.service;

public class Placeholder {
}
