/*
 * Provides copying and in-place string operations on StringBuilder: cutting a range into a new
 * builder, trimming spaces, replacing the first match, and comparing content with a String. The
 * trim and replace methods change the builder passed in, while substringToBuilder works on a copy
 * and leaves the original unchanged.
 */
package lucy.downloader.extensions;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.Collection;
import java.util.Iterator;

public final class StringBuilderExtensionsKt {
    public static final StringBuilder substringToBuilder(StringBuilder builder, int start, int end) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$substringToBuilder");

        StringBuilder stringBuilder = new StringBuilder((CharSequence) builder);
        // The tail is removed before the head so that end still refers to positions in the
        // original text. For example, "abcdef" with start 1 and end 4 becomes "abcd" and then
        // "bcd".
        stringBuilder.replace(end, builder.length(), "");
        stringBuilder.replace(0, start, "");
        return stringBuilder;
    }

    public static final void inlineTrim(StringBuilder builder) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$inlineTrim");

        // Only the space character is stripped; tabs and newlines stay.
        while (builder.indexOf(" ") == 0) {
            builder.replace(0, 1, "");
        }
        // On an empty builder, lastIndexOf returns -1, which equals length - 1, so the length
        // check is what ends the loop.
        while (builder.lastIndexOf(" ") == builder.length() - 1 && builder.length() > 0) {
            builder.replace(builder.length() - 1, builder.length(), "");
        }
    }

    public static final void inlineReplace(StringBuilder builder, String toReplace, String replacement) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$inlineReplace");
        Intrinsics.checkParameterIsNotNull(toReplace, "toReplace");
        Intrinsics.checkParameterIsNotNull(replacement, "replacement");
        // Only the first occurrence is replaced; when there is no match the builder is left as it
        // is.
        int index = builder.indexOf(toReplace);
        if (index >= 0) {
            builder.replace(index, toReplace.length() + index, replacement);
        }
    }

    public static final boolean stringEquals(StringBuilder builder, String equal) {
        Intrinsics.checkParameterIsNotNull(builder, "$this$stringEquals");
        Intrinsics.checkParameterIsNotNull(equal, "equal");
        int length = builder.length();
        if (length != equal.length()) {
            return false;
        }
        boolean all;
        // Compares characters one by one and stops at the first mismatch; two empty values compare
        // equal.
        Iterable<Integer> indices = (Iterable) RangesKt.until(0, length);
        boolean isCollection = indices instanceof Collection;
        if (isCollection && ((Collection) indices).isEmpty()) {
            all = true;
        } else {
            all = true;
            Iterator<Integer> iterator = indices.iterator();
            while (iterator.hasNext()) {
                boolean mismatch;
                int index = ((IntIterator) iterator).nextInt();
                int charAt = builder.charAt(index);
                if (charAt != equal.charAt(index)) {
                    mismatch = true;
                } else {
                    mismatch = false;
                }
                if (mismatch) {
                    all = false;
                    break;
                }
            }
        }
        return all;
    }
}
