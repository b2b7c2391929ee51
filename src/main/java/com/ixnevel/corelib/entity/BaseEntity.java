/*
 * A generic envelope; T is the data type each request expects.
 */
package com.ixnevel.corelib.entity;

/**
 * The envelope of the module's server answers: status "1000" means success, msg explains a
 * failure and data holds the answer.
 */
public class BaseEntity<T> {

    public String status;
    public String msg;
    public T data;

    @Override
    public String toString() {
        // Includes data's own toString, so nested entities print the way their classes define.
        return "BaseEntity{status='" + status + "', msg='" + msg + "', data=" + data + '}';
    }
}
