// Stand-in for AndroidX Core's ContextCompat (not served by any registry): registers a receiver
// with the given export flags.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ContextCompat {

    public static final int RECEIVER_EXPORTED = 2;

    public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int flags) {
        return context.registerReceiver(receiver, filter, flags);
    }
}
