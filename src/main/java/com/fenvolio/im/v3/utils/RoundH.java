/*
 * Each result bit is the parity of the three input bits. hasher.super() binds it to the given
 * Md5Hasher.
 */
package com.fenvolio.im.v3.utils;

/**
 * MD5 round 3 function: x xor y xor z.
 */
class RoundH extends Md5Hasher.RoundFunction {

    RoundH(Md5Hasher hasher) {
        hasher.super();
    }

    @Override
    int apply(int x, int y, int z) {
        return x ^ y ^ z;
    }
}
