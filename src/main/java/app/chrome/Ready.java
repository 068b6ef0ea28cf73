/*
 * Ready variant of ChromeState with value semantics. equals compares all four fields in turn,
 * hashCode folds them together with the multiplier 31, and toString lists them. The constructor
 * throws on a null chromeVersion or currentUA before storing anything.
 */
package app.chrome;

import kotlin.jvm.internal.Intrinsics;

/**
 * Chrome bilgileri okunduğunda yayınlanan durum.
 *
 * isRoot: root erişimi olup olmadığı; chromeInstalled: Chrome'un kurulu olup olmadığı;
 * chromeVersion: Chrome sürümü; currentUa: geçerli user-agent.
 */
public final class Ready extends ChromeState {

    public final boolean isRoot;

    public final boolean chromeInstalled;

    public final String chromeVersion;

    public final String currentUa;

    public Ready(boolean isRoot, boolean chromeInstalled, String chromeVersion, String currentUA) {
        super();
        Intrinsics.checkNotNullParameter(chromeVersion, "chromeVersion");
        Intrinsics.checkNotNullParameter(currentUA, "currentUA");
        this.isRoot = isRoot;
        this.chromeInstalled = chromeInstalled;
        this.chromeVersion = chromeVersion;
        this.currentUa = currentUA;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ready)) {
            return false;
        }
        Ready ready = (Ready) obj;
        // The cheap boolean fields are compared before the two strings.
        if (this.isRoot != ready.isRoot) {
            return false;
        }
        if (this.chromeInstalled != ready.chromeInstalled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chromeVersion, ready.chromeVersion)) {
            return false;
        }
        return Intrinsics.areEqual(this.currentUa, ready.currentUa);
    }

    @Override
    public final int hashCode() {
        // The booleans use Boolean's hash values, 1231 for true and 1237 for false. For example,
        // isRoot true and chromeInstalled false give 1231*31+1237 = 39398; that is then multiplied
        // by 31 and chromeVersion's hash added, and the result again multiplied by 31 with
        // currentUa's hash added.
        return this.currentUa.hashCode() + ((this.chromeVersion.hashCode() + ((((this.isRoot ? 1231 : 1237) * 31) + (this.chromeInstalled ? 1231 : 1237)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "Ready(isRoot=" + this.isRoot + ", chromeInstalled=" + this.chromeInstalled + ", chromeVersion=" + this.chromeVersion + ", currentUA=" + this.currentUa + ")";
    }
}
