/*
 * Turns lists of blank answers into display items and renders cloze text into a TextView, with
 * each blank shown as a coloured span. Items are consumed strictly in order. setClozeText pairs
 * the i-th gap between split pieces with items.get(i). setHtmlText hands the list to a
 * ClozeTagHandler, which pairs the i-th opening cloze tag with the i-th item. Both pick the
 * correct or not-correct answer colour from each item's flag, so the list must hold at least as
 * many items as there are blanks.
 */
package com.galnerex.interactive.ui.adapter.answer.details.cloze;

import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.ui.widget.span.ClozeSpanUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItemBinder;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem.BlankAnswer;

import java.util.ArrayList;
import java.util.List;

public class ClozeHelper {

    /**
     * Regular expression for a run of digits between two '#' characters, such as "#12#".
     */
    public static String PLACEHOLDER_PATTERN = "#[0-9]+#";
    /**
     * Tag name that ClozeTagHandler compares, ignoring case, against each tag Html reports to it;
     * it is public and not final, so it can be reassigned at runtime.
     */
    public static String CLOZE_TAG = "";
    /**
     * Regular expression passed to String.split in setClozeText; each match marks where one blank
     * goes.
     */
    public static String SPLIT_REGEX = "";

    private static final String EMPTY_B = "";
    private static final String EMPTY_C = "";
    private static final String UNDERLINE_OPEN_TAG = "<span style=\"text-decoration: underline;\">";
    private static final String SPAN_CLOSE_TAG = "</span>";
    private static final String LINE_BREAK = "\r\n";
    private static final String EMPTY_F = "";
    private static final String EMPTY_G = "";
    private static final String EMPTY_H = "";

    /**
     * Returns "" at once for empty input. Otherwise it replaces, as regular expressions and in
     * this order, the underline opening span tag, CRLF pairs and closing span tags with the
     * EMPTY_F, EMPTY_G and EMPTY_H constants.
     */
    public static String stripMarkup(@NonNull String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.replaceAll(UNDERLINE_OPEN_TAG, EMPTY_F)
                .replaceAll(LINE_BREAK, EMPTY_G)
                .replaceAll(SPAN_CLOSE_TAG, EMPTY_H);
    }

    /**
     * Builds one ClozeItem per answer in the same order, copying answerText and isCorrect(); an
     * empty list gives an empty list.
     */
    public static List<ClozeItem> toClozeItems(@NonNull List<BlankAnswer> answers) {
        final List<ClozeItem> clozeItems = new ArrayList<>();
        for (BlankAnswer b : answers) {
            clozeItems.add(ClozeItem.create(b.answerText, b.isCorrect()));
        }
        return clozeItems;
    }

    /**
     * Works like toClozeItems, but an answer whose text is null or empty gets the "not filled"
     * resource string instead, so its blank still has a label.
     */
    public static List<ClozeItem> toClozeItemsWithDefault(@NonNull List<BlankAnswer> answers) {
        final List<ClozeItem> clozeItems = new ArrayList<>();
        for (BlankAnswer b : answers) {
            String answer = b.answerText;
            final String defaultTip = XSResourceUtil.getString(R.string.txt_interactive_not_fill);
            if (TextUtils.isEmpty(answer)) {
                answer = defaultTip;
            }
            clozeItems.add(ClozeItem.create(answer, b.isCorrect()));
        }
        return clozeItems;
    }

    /**
     * Parses src as HTML with a fresh ClozeTagHandler whose counter starts at zero, so on each
     * call the items are matched to cloze tags from the first one.
     */
    public static void setHtmlText(@NonNull List<ClozeItem> items, TextView view, String src) {
        final Spanned spanned = Html.fromHtml(src, null, new ClozeTagHandler(items));
        view.setText(spanned);
    }

    /**
     * Rebuilds the text from its split pieces with a formatted blank between each pair. Three
     * pieces give piece0, blank0, piece1, blank1, piece2, so two items are read. If piece0 is "I "
     * (2 chars) and blank0's formatted text is 5 chars, blank0's span covers [2, 7).
     */
    public static void setClozeText(@NonNull List<ClozeItem> items, TextView view, String text) {
        final String[] strs = text.split(SPLIT_REGEX);
        final SpannableStringBuilder builder = new SpannableStringBuilder();
        final List<ClozeItemBinder.ClozeSpan> clozeSpans = new ArrayList<>();
        final int size = strs.length;
        int i = 0;
        for (String str : strs) {
            builder.append(str);
            // Stopping after the last piece keeps a blank from being appended at the end and keeps
            // items.get from reading past the number of gaps.
            if (i == size - 1) {
                break;
            }
            // start is taken before the blank text is appended and end after it, so the span
            // covers exactly the blank.
            final int start = builder.length();
            final ClozeItem item = items.get(i);
            final String text1 = item.text;
            final String text2 = XSResourceUtil.getString(R.string.txt_interactive_cloze_empty, text1);
            builder.append(text2);
            final int end = builder.length();
            final int color = item.correct ? XSResourceUtil.getColor(R.color.color_answer_detail_correct) : XSResourceUtil.getColor(R.color.color_answer_detail_not_correct);
            clozeSpans.add(ClozeItemBinder.ClozeSpan.create(start, end, ClozeSpanUtil.createSpan(text2, color)));
            i++;
        }
        // Spans are attached once the whole text is built. INCLUSIVE_EXCLUSIVE makes text inserted
        // at a span's start join the span, while text inserted at its end stays outside it.
        for (ClozeItemBinder.ClozeSpan span : clozeSpans) {
            builder.setSpan(span.span, span.start, span.end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        view.setText(builder);
    }

    /**
     * Display text of one blank plus whether it was answered correctly, which selects the span
     * colour.
     */
    public static class ClozeItem {
        public String text;
        public boolean correct;

        public static ClozeItem create(String text, boolean correct) {
            final ClozeItem clozeItem = new ClozeItem();
            clozeItem.text = text;
            clozeItem.correct = correct;
            return clozeItem;
        }

    }
}
