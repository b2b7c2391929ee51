/*
 * Mixes the three words for MD5's fourth round. hasher.super() binds it to the given Md5Hasher.
 */
package com.fenvolio.im.v3.utils;

/**
 * MD5 round 4 function: y xor (x or not z).
 */
class RoundI extends Md5Hasher.RoundFunction {

    RoundI(Md5Hasher hasher) {
        hasher.super();
    }

    @Override
    int apply(int x, int y, int z) {
        return y ^ (x | ~z);
    }
}
