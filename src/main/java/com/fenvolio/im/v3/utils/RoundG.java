/*
 * For each bit, z picks x where it is 1 and y where it is 0. hasher.super() binds it to the given
 * Md5Hasher.
 */
package com.fenvolio.im.v3.utils;

/**
 * MD5 round 2 function: (x and z) or (y and not z).
 */
class RoundG extends Md5Hasher.RoundFunction {

    RoundG(Md5Hasher hasher) {
        hasher.super();
    }

    @Override
    int apply(int x, int y, int z) {
        return (x & z) | (y & ~z);
    }
}
