// Stand-in for the Pangle content (DP) SDK's draw-play activity class (vendor SDK, not served by the registries); the app only tests for it.
package com.bytedance.sdk.dp.core.act;

import android.app.Activity;

public class DPDrawPlayActivity extends Activity {
}
