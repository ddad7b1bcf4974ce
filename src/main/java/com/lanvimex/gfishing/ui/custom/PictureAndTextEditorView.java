/*
 * Edits a post as text with inline images and converts between that text and a list of ContentBean
 * parts. insertImage draws each image at once, from a local file or as a grey placeholder that a
 * later Glide load replaces. getContents walks the image spans in text order to split text from
 * images. setContents rebuilds the text by appending text and calling insertImage at the end.
 */
package com.lanvimex.gfishing.ui.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lanvimex.gfishing.bean.params.ContentBean;
import com.lanvimex.gfishing.utils.ImageProcessUtils;
import com.lanvimex.gfishing.utils.OSSUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Text with images inline. Each image is one marker character under an ImageSpan whose source is
 * a local file path (starts with "/") or an OSS object key.
 */
public class PictureAndTextEditorView extends AppCompatEditText {
    /**
     * The object replacement character, the one character each image span covers.
     */
    private static final String MARK = "\uFFFC";

    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Inserts the image on its own line at the cursor. */
    public void insertImage(final String path) {
        // Newlines on both sides put the image on its own line; the span covers index 1 to 2, the
        // marker alone.
        SpannableStringBuilder sb = new SpannableStringBuilder("\n" + MARK + "\n");
        sb.setSpan(new ImageSpan(drawableOf(path), path), 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // getSelectionStart can be -1 when there is no cursor, so insertion then falls back to the
        // start.
        int start = Math.max(getSelectionStart(), 0);
        getText().insert(start, sb);
        setSelection(start + sb.length());
        if (!path.startsWith("/")) {
            Glide.with(getContext()).asBitmap().load(OSSUtils.getUrlByName(path)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    Editable text = getText();
                    // Every span whose source equals this path is swapped, because an ImageSpan's
                    // drawable is fixed. A key inserted twice has both copies replaced, and one
                    // the user already deleted is simply not found.
                    for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
                        if (path.equals(span.getSource())) {
                            int s = text.getSpanStart(span);
                            int e = text.getSpanEnd(span);
                            text.removeSpan(span);
                            text.setSpan(new ImageSpan(fit(new BitmapDrawable(getResources(), resource)), path), s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                }
            });
        }
    }

    /** The parts in order: flag 1 text, flag 2 image (path or key). */
    public List<ContentBean> getContents() {
        final Editable text = getText();
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        // Spans are sorted by start because getSpans does not promise text order.
        Arrays.sort(spans, (a, b) -> text.getSpanStart(a) - text.getSpanStart(b));
        List<ContentBean> list = new ArrayList<>();
        int pos = 0;
        for (ImageSpan span : spans) {
            addText(list, text.subSequence(pos, text.getSpanStart(span)));
            list.add(new ContentBean(2, span.getSource()));
            // Jumping to the span end drops the marker itself. For "Hi", a newline, an image, a
            // newline and "Bye", the result is text "Hi", the image's source, then text "Bye".
            pos = text.getSpanEnd(span);
        }
        addText(list, text.subSequence(pos, text.length()));
        return list;
    }

    /** Replaces the text with the given parts. */
    public void setContents(List<ContentBean> contents) {
        setText("");
        for (ContentBean c : contents) {
            if (c.getFlag() == 2) {
                insertImage(c.getContent());
            } else if (c.getContent() != null) {
                getText().append(c.getContent());
                // Moving the cursor to the end makes the next insertImage land after this text.
                setSelection(getText().length());
            }
        }
    }

    private static void addText(List<ContentBean> list, CharSequence s) {
        // Trimmed, so whitespace-only runs such as the newlines around an image produce no part.
        String t = s.toString().trim();
        if (!t.isEmpty()) {
            list.add(new ContentBean(1, t));
        }
    }

    private Drawable drawableOf(String path) {
        int w = width();
        // Only local paths are decoded now. A key, or a file that yields no bitmap, gets a light
        // grey box as wide as the view and half as high.
        Bitmap bm = path.startsWith("/") ? ImageProcessUtils.compressBySize(path, w, w) : null;
        if (bm == null) {
            Drawable d = new ColorDrawable(Color.LTGRAY);
            d.setBounds(0, 0, w, w / 2);
            return d;
        }
        return fit(new BitmapDrawable(getResources(), bm));
    }

    private Drawable fit(BitmapDrawable d) {
        int w = width();
        int bw = Math.max(d.getIntrinsicWidth(), 1);
        // Scales to the full width and keeps the aspect ratio: a 400 by 300 image at width 1000
        // gets height 300 * 1000 / 400 = 750. The max guards against dividing by a zero width.
        d.setBounds(0, 0, w, d.getIntrinsicHeight() * w / bw);
        return d;
    }

    private int width() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Before layout the view is 0 wide, so the screen width is used.
        return w > 0 ? w : getResources().getDisplayMetrics().widthPixels;
    }
}
