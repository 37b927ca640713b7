/*
 * Turns the resources a WebView page asks for in a PermissionRequest into the Android permission
 * names the app must hold, so a caller can check or request them before granting. Each resource
 * adds zero or more permissions to one list, which is returned as a set.
 */
package lucy.downloader.extensions;

import android.annotation.TargetApi;
import android.webkit.PermissionRequest;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

public final class PermissionMappingKt {
    /**
     * Maps the WebView resources of the request to the Android permissions they need.
     */
    @TargetApi(21)
    public static final Set<String> requiredPermissions(PermissionRequest request) {
        Intrinsics.checkParameterIsNotNull(request, "$this$requiredPermissions");
        String[] resources = request.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        Collection destination$iv = new ArrayList();
        int i$iv$iv = 0;
        int length$iv$iv = resources.length;
        while (i$iv$iv < length$iv$iv) {
            List addAll;
            String element = resources[i$iv$iv];
            if (element != null) {
                // Cases match on the string's hash code, and the equals check inside each case
                // rejects a different string that happens to share that hash.
                switch (element.hashCode()) {
                    case -1660821873:
                        addAll = element.equals("android.webkit.resource.VIDEO_CAPTURE")
                                ? CollectionsKt.listOf("android.permission.CAMERA")
                                : CollectionsKt.emptyList();
                        break;
                    case 968612586:
                        addAll = element.equals("android.webkit.resource.AUDIO_CAPTURE")
                                ? CollectionsKt.listOf(new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"})
                                : CollectionsKt.emptyList();
                        break;
                    default:
                        // MIDI_SYSEX, PROTECTED_MEDIA_ID and any other resource need no permission
                        addAll = CollectionsKt.emptyList();
                        break;
                }
            } else {
                // A null entry in the resources array adds nothing instead of failing.
                addAll = CollectionsKt.emptyList();
            }
            CollectionsKt.addAll(destination$iv, (Iterable) addAll);
            i$iv$iv++;
        }
        // Converting to a set drops duplicates. For example, VIDEO_CAPTURE plus AUDIO_CAPTURE
        // yields CAMERA, RECORD_AUDIO and MODIFY_AUDIO_SETTINGS, and an empty request yields an
        // empty set.
        return (Set) CollectionsKt.toSet((Iterable) (List) destination$iv);
    }
}
