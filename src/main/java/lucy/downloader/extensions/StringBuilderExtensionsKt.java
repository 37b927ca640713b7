package lucy.downloader.extensions;

import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import java.util.Collection;
import java.util.Iterator;

public final class StringBuilderExtensionsKt {
    public static final StringBuilder substringToBuilder(StringBuilder $this$substringToBuilder, int start, int end) {
        Intrinsics.checkParameterIsNotNull($this$substringToBuilder, "$this$substringToBuilder");

        StringBuilder stringBuilder = new StringBuilder((CharSequence) $this$substringToBuilder);
        stringBuilder.replace(end, $this$substringToBuilder.length(), "");
        stringBuilder.replace(0, start, "");
        return stringBuilder;
    }

    public static final void inlineTrim(StringBuilder $this$inlineTrim) {
        Intrinsics.checkParameterIsNotNull($this$inlineTrim, "$this$inlineTrim");

        while ($this$inlineTrim.indexOf(" ") == 0) {
            int charSequence = 1;
            $this$inlineTrim.replace(0, charSequence, "");
        }
        while ($this$inlineTrim.lastIndexOf(" ") == $this$inlineTrim.length() - 1 && $this$inlineTrim.length() > 0) {
            $this$inlineTrim.replace($this$inlineTrim.length() - 1, $this$inlineTrim.length(), "");
        }
    }

    public static final void inlineReplace(StringBuilder $this$inlineReplace, String toReplace, String replacement) {
        Intrinsics.checkParameterIsNotNull($this$inlineReplace, "$this$inlineReplace");
        Intrinsics.checkParameterIsNotNull(toReplace, "toReplace");
        Intrinsics.checkParameterIsNotNull(replacement, "replacement");
        int index = $this$inlineReplace.indexOf(toReplace);
        if (index >= 0) {
            $this$inlineReplace.replace(index, toReplace.length() + index, replacement);
        }
    }

    public static final boolean stringEquals(StringBuilder $this$stringEquals, String equal) {
        Intrinsics.checkParameterIsNotNull($this$stringEquals, "$this$stringEquals");
        Intrinsics.checkParameterIsNotNull(equal, "equal");
        int length = $this$stringEquals.length();
        if (length != equal.length()) {
            return false;
        }
        boolean all;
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
                int charAt = $this$stringEquals.charAt(index);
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
