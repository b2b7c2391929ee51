/*
 * Html tag handler that, on each opening cloze tag, marks the last character already emitted with
 * a coloured span built from the next ClozeItem; it ignores closing tags and other tags.
 */
package com.galnerex.interactive.ui.adapter.answer.details.cloze;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;

import com.example.ui.widget.span.ClozeSpanUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

import java.util.List;

import org.xml.sax.XMLReader;

final class ClozeTagHandler implements Html.TagHandler {

    /**
     * Count of opening cloze tags handled so far, which is also the index of the next item to
     * read.
     */
    int index;
    final List items;

    ClozeTagHandler(List items) {
        this.items = items;
        this.index = 0;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase(ClozeHelper.CLOZE_TAG) && opening) {
            final ClozeHelper.ClozeItem item = (ClozeHelper.ClozeItem) items.get(index);
            final String str = XSResourceUtil.getString(R.string.txt_interactive_cloze_empty, item.text);
            final int color = item.correct ? XSResourceUtil.getColor(R.color.color_answer_detail_correct) : XSResourceUtil.getColor(R.color.color_answer_detail_not_correct);
            // The span starts one character back, so at least one character must come before each
            // cloze tag; more tags than items makes items.get throw.
            output.setSpan(ClozeSpanUtil.createSpan(str, color), output.length() - 1, output.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index++;
        }
    }
}
