/*
 * Plain mutable holder that pairs a TextBookInfo with three ints, index, count and status, all set
 * by the constructor and open to direct field access.
 */
package com.galnerex.practive.adapter;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookInfo;

public class TextBookWrapper {
    public int index;
    public int count;
    public int status;
    public TextBookInfo textBook;

    public TextBookWrapper(int index, int count, int status, TextBookInfo textBook) {
        this.index = index;
        this.count = count;
        this.status = status;
        this.textBook = textBook;
    }
}
