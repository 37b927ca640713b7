/*
 * Wraps a single non-null BuildType as a value object whose equality, hash and text form all come
 * from that one field.
 */
package lucy.downloader.config;

import kotlin.jvm.internal.Intrinsics;

public final class BuildInfo {

    private final BuildType buildType;

    public BuildInfo(BuildType buildType) {
        // Throws at once on a null buildType, so every instance holds a value.
        Intrinsics.checkParameterIsNotNull(buildType, "buildType");
        this.buildType = buildType;
    }

    @Override
    public boolean equals(Object otherObject) {
        if (this != otherObject) {
            if (otherObject instanceof BuildInfo) {
                BuildInfo other = (BuildInfo) otherObject;
                // Null-safe comparison, so two distinct instances built with RELEASE are equal.
                if (Intrinsics.areEqual(this.buildType, other.buildType)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        BuildType buildType = this.buildType;
        return buildType != null ? buildType.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "BuildInfo(buildType=" + this.buildType + ")";
    }
}
