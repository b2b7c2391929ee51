/*
 * Model for a tip row: text, its visibility flag and optional picture.
 */
package com.galnerex.interactive.ui.adapter.open.question;

public class TipItem {
    public boolean visible;
    public String imageUrl;
    public String text;
}
