package lucy.downloader.extensions;

import android.annotation.TargetApi;
import android.webkit.PermissionRequest;

import e.a.h_2;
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
    public static final Set<String> requiredPermissions(PermissionRequest $this$requiredPermissions) {
        Intrinsics.checkParameterIsNotNull($this$requiredPermissions, "$this$requiredPermissions");
        String[] resources = $this$requiredPermissions.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        Collection destination$iv = new ArrayList();
        int i$iv$iv = 0;
        int length$iv$iv = resources.length;
        while (i$iv$iv < length$iv$iv) {
            List addAll;
            String element = resources[i$iv$iv];
            if (element != null) {
                switch (element.hashCode()) {
                    case -1660821873:
                        addAll = element.equals("android.webkit.resource.VIDEO_CAPTURE")
                                ? h_2.a("android.permission.CAMERA")
                                : h_2.a();
                        break;
                    case 968612586:
                        addAll = element.equals("android.webkit.resource.AUDIO_CAPTURE")
                                ? h_2.b(new String[]{"android.permission.RECORD_AUDIO", "android.permission.MODIFY_AUDIO_SETTINGS"})
                                : h_2.a();
                        break;
                    default:
                        // MIDI_SYSEX, PROTECTED_MEDIA_ID and any other resource need no permission
                        addAll = h_2.a();
                        break;
                }
            } else {
                addAll = h_2.a();
            }
            h_2.a(destination$iv, (Iterable) addAll);
            i$iv$iv++;
        }
        return (Set) h_2.c((Iterable) (List) destination$iv);
    }
}
