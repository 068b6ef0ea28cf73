/*
 * Error variant of ChromeState carrying a message that may be null. Equality, hash code and text
 * form all depend only on that message.
 */
package app.chrome;

import kotlin.jvm.internal.Intrinsics;

/** Hata durumu; hata mesajını taşır. */
public final class ErrorState extends ChromeState {

    public final String message;

    public ErrorState(String message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorState)) {
            return false;
        }
        return Intrinsics.areEqual(this.message, ((ErrorState) obj).message);
    }

    @Override
    public final int hashCode() {
        // A null message hashes to 0. This stays consistent with equals, which treats two null
        // messages as equal.
        return this.message == null ? 0 : this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Error(message=" + this.message + ")";
    }
}
