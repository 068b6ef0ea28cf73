// Stand-in for androidx's activity result (an intent and a result code) (not served by any registry).
package results;

import android.content.Intent;

public final class ResultData {
    public final Intent intent;
    public final int resultCode;

    public ResultData(Intent intent, int resultCode) {
        this.intent = intent;
        this.resultCode = resultCode;
    }
}
