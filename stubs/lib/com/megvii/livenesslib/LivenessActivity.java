// Stand-in for the Megvii Face++ liveness SDK (com.megvii), which no registry serves: only the members this app calls.
package com.megvii.livenesslib;

import android.app.Activity;
import android.os.Bundle;

/**
 * The liveness check screen. It needs the device camera and a licence, neither of which is here:
 * it finishes at once with RESULT_CANCELED. (On success it would answer with the extras "result",
 * a JSON text whose "result" is the verify_success text, and "images", a HashMap<String, byte[]>
 * holding "image_best".)
 */
public class LivenessActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
