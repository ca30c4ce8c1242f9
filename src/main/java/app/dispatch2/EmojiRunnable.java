/*
 * Runs one of six actions chosen by kind. Kind 3 does most of the work: it fetches an emoji font,
 * builds a typeface and metadata from the mapped font file, and reports either the metadata or the
 * failure to h under lock d. After either outcome it calls b. Kind 4 shows the soft keyboard for a
 * view, and the default case makes a progress bar visible.
 */
package app.dispatch2;

import L1.i_2;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.core.widget.ContentLoadingProgressBar;

import java.lang.reflect.Method;
import java.nio.MappedByteBuffer;

import m1.j;

import yads.b43;
import yads.c43;
import yads.jm;
import yads.uj;

public final class EmojiRunnable implements Runnable {

    public final int kind;
    public final Object target;

    public EmojiRunnable(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                b43.a((c43) target);
                return;
            case 1:
                jm.d((jm) target);
                return;
            case 2:
                ((uj) target).b();
                return;
            case 3:
                androidx.emoji2.text.e_2.b_2 b = (androidx.emoji2.text.e_2.b_2) target;
                // If h is already null when checked under d, no fetch starts and b is not called.
                synchronized (b.d) {
                    if (b.h == null) {
                        // loading has already finished
                        return;
                    }
                }
                // t captures anything the try block throws, including the RuntimeExceptions it
                // raises itself, so every failure takes the single reporting path below.
                Throwable t = null;
                try {
                    // Fetch the font that carries the emoji metadata.
                    final r1.k_2.b_2 result = b.c();
                    // Check that fetchFonts had a success.
                    final int resultCode = result.e;
                    if(resultCode == 2) {
                        synchronized (b.d) {
                        }
                    }
                    // Any result code other than 0 aborts through the catch into the failure
                    // report; for example, code 1 produces the message "fetchFonts result is not
                    // OK. (1)".
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }

                    // Now trying to create a Typeface
                    MappedByteBuffer buffer; // Convert metadata to MappedByteBuffer
                    Typeface typeface;
                    final L1.j metadataList;
                    try {
                        Method method_ = q1.k_2.b;
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        final androidx.emoji2.text.e_2.a_2 config = b.c;
                        config.getClass();

                        final r1.k_2.b_2[] fonts = new r1.k_2.b_2[]{
                                result
                        };
                        final Context context = b.a;
                        final j fontRegistry = m1.e_2.a;

                        E3.a_2.a("TypefaceCompat.createFromFontInfo");
                        try {
                            // If creating the typeface throws, the finally block still ends the
                            // trace section before the exception reaches the outer catch.
                            typeface = fontRegistry.b(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }

                        // Map the font file and build the metadata from it.
                        buffer = m1.k_2.e(b.a, result.a);
                        // Both the mapped buffer and the typeface are required, and if either is
                        // null the error takes the same failure path as a bad fetch.
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }

                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            // The metadata combines the typeface with the result of i_2.a on the
                            // buffer, and an exception here also ends in the failure report.
                            metadataList = new L1.j(
                                    typeface,
                                    i_2.a(buffer)
                            );
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Method method1 = q1.k_2.b;
                        Trace.endSection();
                    }

                    // h is checked again under d instead of relying on the first check, so a null
                    // h at this point is skipped rather than dereferenced.
                    synchronized (b.d) {
                        if (b.h != null) {
                            b.h.b(metadataList);
                        }
                    }
                    // On success, b runs after lock d has been released, the same as on the
                    // failure path below.
                    b.b();
                    return;
                } catch (Throwable throwable) {
                    t = throwable;
                }
                // If we reach this point this means we have a failure.
                synchronized (b.d) {
                    if (b.h != null) {
                        b.h.a(t);
                    }
                }
                b.b();
                return;
            case 4:
                View v = (View) target;
                InputMethodManager imm = (InputMethodManager) j1.a_2.getSystemService(v.getContext(), InputMethodManager.class);
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT, which requests the keyboard without
                // forcing it.
                imm.showSoftInput(v, 1);
                return;
            default:
                final int MIN_SHOW_TIME = ContentLoadingProgressBar.d;
                ContentLoadingProgressBar cpb = (ContentLoadingProgressBar) target;
                // Throws NullPointerException before anything is made visible if target is null.
                cpb.getClass();
                System.currentTimeMillis();
                cpb.setVisibility(View.VISIBLE);
        }
    }
}
