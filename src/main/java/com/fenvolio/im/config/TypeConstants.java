/*
 * Three practice modes, 1 to 3; declared in an interface, so each constant is implicitly public
 * static final.
 */
package com.fenvolio.im.config;

/**
 * The "practice" values of the English practice host: the net-school tiles and other apps'
 * launches open synchronous practice, the oral mock exam or video dubbing with them.
 */
public interface TypeConstants {
    int PRACTICE_XSN = 1;
    int PRACTICE_MOCK_EXAM = 2;
    int PRACTICE_DUBBING = 3;
}
