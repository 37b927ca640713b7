/*
 * Per-line callback for forEachLine: each line is appended to a builder shared across calls and
 * handed with the entry list to the AdBlocker's parser, then the builder is cut back to empty so
 * the next line starts without it.
 */
package lucy.downloader.adblock;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

final class LineAppender extends Lambda implements Function1 {
    final StringBuilder builder;
    final ArrayList list;

    LineAppender(StringBuilder sb, ArrayList arrayList) {
        super(1);
        this.builder = sb;
        this.list = arrayList;
    }

    public final void consumeLine(String line) {
        Intrinsics.checkParameterIsNotNull(line, "it");
        builder.append(line);
        AdBlocker.Companion.parseLine(builder, list);
        builder.setLength(0);
    }

    @Override
    public Object invoke(Object obj) {
        consumeLine((String) obj);
        return Unit.INSTANCE;
    }
}
