/*
 * For each bit, x picks y where it is 1 and z where it is 0. hasher.super() is needed because
 * RoundFunction is an inner class of Md5Hasher.
 */
package com.fenvolio.im.v3.utils;

/**
 * MD5 round 1 function: (x and y) or (not x and z).
 */
class RoundF extends Md5Hasher.RoundFunction {

    RoundF(Md5Hasher hasher) {
        hasher.super();
    }

    @Override
    int apply(int x, int y, int z) {
        return (x & y) | (~x & z);
    }
}
