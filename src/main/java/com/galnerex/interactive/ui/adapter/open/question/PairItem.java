/*
 * Plain pair of an integer code and its display label.
 */
package com.galnerex.interactive.ui.adapter.open.question;

public class PairItem {
    public int code;
    public String label;
}
