package com.ixnevel.corelib.entity.my;

/**
 * The answer to a change of class.
 */
public class ChangeClassEntity {
}
